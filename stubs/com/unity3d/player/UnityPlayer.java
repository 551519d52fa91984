/*
 * Stand-in for Unity's engine (com.unity3d.player), which is not rebuilt here:
 * UnitySendMessage logs, under the tag "Unity", what would reach the game's scripts.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}
