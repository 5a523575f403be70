package com.ixnetor.common.base;

/**
 * Model of the screens that have none.
 */
public class NullModel implements BaseModel {
}
