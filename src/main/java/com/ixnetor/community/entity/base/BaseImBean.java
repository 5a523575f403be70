/*
 * Base bean holding a numeric code that is read only through getCode.
 */
package com.ixnetor.community.entity.base;

public class BaseImBean {


    int code;

    public int getCode() {
        return code;
    }
}
