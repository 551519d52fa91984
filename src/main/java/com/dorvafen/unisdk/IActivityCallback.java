package com.dorvafen.unisdk;

import android.content.Intent;

/**
 * activity的回调接口
 * 
 */
public interface IActivityCallback {
    /**
     * Activity.onStart
     */
    void onStart();
    
    /**
     * Activity.onRestart
     */
    void onRestart();
    
    /**
     * Activity.onResume
     */
    void onResume();
    
    /**
     * Activity.onPause
     */
    void onPause();
    
    /**
     * Activity.onStop
     */
    void onStop();
    
    /**
     * Activity.onDestroy
     */
    void onDestroy();
    
    /**
     * Activity.onBackPressed
     */
    void onBackPressed();
    
    /**
     * Activity.onActivityResult
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
    
    /**
     * Activity.onNewIntent
     */
    void onNewIntent(Intent intent);

    /**
     * Activity.onRequestPermissionsResult
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
