/*
 * Stand-in for the Gamater SDK: the callback of a Facebook share.
 */
package com.gamater.sdk.facebook;

public interface FbShareCallback {
    void onShareFinish(Exception error, String postId);

    void onShareCancel();
}
