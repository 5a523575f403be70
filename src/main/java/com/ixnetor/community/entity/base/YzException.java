/*
 * RxException subclass whose only constructor is protected and passes a null object.
 */
package com.ixnetor.community.entity.base;

import com.ixnetor.common.rx.RxException;

/**
 * 自定义的异常
 */

public class YzException extends RxException {

    /*不对外公开*/
    protected YzException() {
        super((Object) null);
    }
}
