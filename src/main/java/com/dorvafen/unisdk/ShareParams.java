/*
 * Value object with a share's title, text, link and image URL, handed to UniShare.share and read
 * by the share plugin.
 */
package com.dorvafen.unisdk;

/**
 * 分享参数
 *
 */
public class ShareParams {
    private String title;
    private String content;
    private String url;
    /**
     * May be null. The test expects a null image to reach the plugin as img="".
     */
    private String imgUrl;

    public ShareParams(String title, String content, String url, String imgUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imgUrl = imgUrl;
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

    public String getImgUrl() {
        return imgUrl;
    }
}
