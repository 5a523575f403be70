package com.ixnetor.common.base;

/**
 * A screen that images are loaded for; loads stop mattering once it is destroyed.
 */
public interface IImageHost {
    /**
     * The kind of host; BaseFragment answers 2.
     */
    int getHostType();

    boolean hasDestroy();
}
