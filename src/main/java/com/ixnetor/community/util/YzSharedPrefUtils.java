package com.ixnetor.community.util;

import com.ixnetor.common.util.SharedPrefUtils;

/**
 * The app's settings store; the same file as SharedPrefUtils.
 */
public class YzSharedPrefUtils extends SharedPrefUtils {
}
