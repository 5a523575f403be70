/*
 * Shared location with coordinates and address text; the constructor sets msgType 10, the code
 * fromJson uses for it.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

public class SingleLocationMessage extends BaseSingleContentMessage
{
    public String face;//前端分辨自己
    public double longitude;
    public double latitude;
    public String msgid_;
    public String address;
    public String location_detail; //详细地址

    public SingleLocationMessage()
    {
        msgType = 10;
    }
}
