/*
 * Contract for the share plugin that UniShare creates from SHARE_PLUGIN.
 */
package com.dorvafen.unisdk;

/**
 * 分享插件接口
 *
 */
public interface IShare {
    String[] supportedPlatforms();

    void share(ShareParams data);

    void shareTo(String platform, ShareParams data);
}
