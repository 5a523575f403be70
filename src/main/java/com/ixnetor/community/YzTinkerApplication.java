package com.ixnetor.community;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The platform Application: Tinker loads any patch, then hands every lifecycle call to YzApplication.
 */
public class YzTinkerApplication extends TinkerApplication {

    public YzTinkerApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.ixnetor.community.YzApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
