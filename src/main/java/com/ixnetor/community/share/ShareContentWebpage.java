package com.ixnetor.community.share;

/**
 * A web page to share: title, text, link, an optional local picture and a picture URL.
 */
public class ShareContentWebpage {
    private final String title;
    private final String content;
    private final String url;
    private final String imagePath;
    private final String imageUrl;

    public ShareContentWebpage(String title, String content, String url, String imagePath, String imageUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imagePath = imagePath;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
