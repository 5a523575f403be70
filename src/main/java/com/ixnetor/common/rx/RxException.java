package com.ixnetor.common.rx;

/**
 * An error raised inside an Rx chain; its message is meant for the user.
 */
public class RxException extends RuntimeException {

    public RxException(String msg) {
        super(msg);
    }

    public RxException(Object data) {
        super(data == null ? null : String.valueOf(data));
    }

    public String getMsg() {
        return getMessage();
    }
}
