package com.ixnetor.common.base;

import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.ToastUtils;

/**
 * Base of every server response. code 1 is success; msg is the server's text.
 */
public class BaseBean {

    public int code;
    public String msg;
    /**
     * True for a bean served from the HTTP cache. Transient, so it is never read from or written to JSON.
     */
    public transient boolean isCached;

    public boolean httpRequestSuccess() {
        return getCode() == 1;
    }

    /**
     * A success that carries a payload; the other codes are "nothing new" or errors.
     */
    public boolean httpRequestHasData() {
        return getCode() == 1;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDetail() {
        return StringUtils.isEmpty(getMsg()) ? "服务器发生错误" + getCode() : getMsg();
    }

    public void toastDetail() {
        ToastUtils.show(getDetail());
    }
}
