/*
 * Stand-in for Unity's engine (com.unity3d.player): the activity that hosts the game, here a plain Activity.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
