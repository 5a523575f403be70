package com.ixnetor.common.base;

/**
 * Marker of the models of the MVP screens; contract Model interfaces extend it.
 */
public interface BaseModel {
}
