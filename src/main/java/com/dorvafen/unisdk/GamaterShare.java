/*
 * Implements IShare by posting a link, title, content and image URL through GamaterSDK.shareToFb.
 * The share callback ignores both finish and cancel, and shareTo and supportedPlatforms do no
 * sharing.
 */
package com.dorvafen.unisdk;

import android.app.Activity;

import com.gamater.sdk.facebook.FbShareCallback;
import com.gamater.sdk.game.GamaterSDK;

/**
 * Gamater分享
 * 
 */
public class GamaterShare implements IShare {
    private Activity context;
    private ShareParams sharedParams;

    public GamaterShare(Activity act) {
        context = act;
    }

    @Override
    public String[] supportedPlatforms() {
        return null;
    }

    @Override
    public void share(ShareParams data) {
        // A null image URL is passed as an empty string; the other fields go through as given.
        String imgUrl = data.getImgUrl() != null ? data.getImgUrl() : "";

        GamaterSDK.getInstance().shareToFb(data.getUrl(), data.getTitle(),
                data.getContent(), imgUrl, new FbShareCallback() {

                    @Override
                    public void onShareFinish(Exception error, String postId) {
                    }

                    @Override
                    public void onShareCancel() {
                    }
                });
    }


    @Override
    public void shareTo(String platform, ShareParams data) {
    }
}
