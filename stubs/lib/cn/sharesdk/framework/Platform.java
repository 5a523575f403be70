// Stand-in for ShareSDK (third-party share, not served by Maven Central): only what this app calls.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * A share target (QQ, QZone, WeChat, WeChat moments). No share client is installed here, so every
 * share answers onError on the main thread.
 */
public class Platform {

    public static final int ACTION_SHARE = 9;
    /** Web page share type. */
    public static final int SHARE_WEBPAGE = 4;

    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imagePath;
        private String imageUrl;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String url) {
            this.url = url;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onError(Platform.this, ACTION_SHARE, new IllegalStateException(name + " client not installed"));
                }
            }
        });
    }
}
