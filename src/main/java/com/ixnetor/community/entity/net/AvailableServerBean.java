/*
 * Describes server endpoints: a list of ServersEntity, each grouping api, cdn, pay, web, h5,
 * redpacket and lvdou addresses, plus shared imgcdn and multiurl strings. All fields are public
 * and mutable. Both classes print every field through their toString for logging.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class AvailableServerBean extends BaseBean {

    public List<ServersEntity> servers;

    public String imgcdn;

    public String multiurl;

    /**
     * Nested servers print through ServersEntity.toString, and a null list prints as "null".
     */
    @Override
    public String toString() {
        return "AvailableServerBean{" +
                "servers=" + servers +
                ", imgcdn='" + imgcdn + '\'' +
                ", multiurl='" + multiurl + '\'' +
                '}';
    }

    public static class ServersEntity {
        public String h5;
        public String redpacket;
        public String lvdou;

        /**
         * The parameter order (api, cdn, pay, web, redPacket, lveDou, h5) differs from the order
         * the fields are declared in, so positional callers must follow this signature, where h5
         * comes last.
         */
        public ServersEntity(String api, String cdn, String pay, String web, String redPacket, String lveDou, String h5) {
            this.api = api;
            this.cdn = cdn;
            this.pay = pay;
            this.web = web;
            this.h5 = h5;
            redpacket = redPacket;
            lvdou = lveDou;
        }

        public String api;

        public String cdn;

        public String pay;

        public String web;


        /**
         * Prints h5 after lvdou, which follows the constructor's order rather than the declaration
         * order.
         */
        @Override
        public String toString() {
            return "ServersEntity{" +
                    "api='" + api + '\'' +
                    ", cdn='" + cdn + '\'' +
                    ", pay='" + pay + '\'' +
                    ", web='" + web + '\'' +
                    ", redpacket='" + redpacket + '\'' +
                    ", lvdou='" + lvdou + '\'' +
                    ", h5='" + h5 + '\'' +
                    '}';
        }
    }
}
