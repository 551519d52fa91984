/*
 * Starts an app update by showing a horizontal progress dialog and passing the activity, URL,
 * dialog and file name to an MFUpdate$2 thread. showAlert lets another thread swap that dialog for
 * an alert.
 */
package com.dorvafen.sdcard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

/**
 * 版本更新：下载安装包并安装
 *
 */
public class MFUpdate {

	public static void update(Activity activity, String url, String fileName) {
		ProgressDialog pBar = new ProgressDialog(activity);
		pBar.setTitle("版本更新");
		pBar.setMessage("正在下载，请稍候...");
		pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The dialog cannot be dismissed with the back key while the download runs.
		pBar.setCancelable(false);
		pBar.show();

		new MFUpdate$2(activity, url, pBar, fileName).start();
	}

	static void showAlert(String title, String message, ProgressDialog pBar, Activity activity) {
		// Dialogs must be touched on the UI thread, so this is safe to call from the download
		// thread.
		activity.runOnUiThread(() -> {
			pBar.dismiss();
			new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
					.setPositiveButton("确定", null).show();
		});
	}
}
