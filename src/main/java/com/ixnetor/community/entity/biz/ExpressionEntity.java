package com.ixnetor.community.entity.biz;

/**
 * A dynamic expression of the chat's expression panel: sent alone as a message whose text is its
 * code, drawn as its picture.
 */
public class ExpressionEntity {
    public String code;
    public String name;
    public int resId;

    public ExpressionEntity(String code, String name, int resId) {
        this.code = code;
        this.name = name;
        this.resId = resId;
    }
}
