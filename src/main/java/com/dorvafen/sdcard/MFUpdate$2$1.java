/*
 * A Runnable that closes the download progress dialog and then asks the system to install the
 * package file named by path and fileName.
 */
package com.dorvafen.sdcard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

class MFUpdate$2$1 implements Runnable {
	private final MFUpdate$2 thread;
	private final ProgressDialog pBar;
	private final String path;
	private final String fileName;
	private final Activity context;

	MFUpdate$2$1(MFUpdate$2 thread, ProgressDialog progressDialog, String path, String fileName, Activity activity) {
		this.thread = thread;
		this.pBar = progressDialog;
		this.path = path;
		this.fileName = fileName;
		this.context = activity;
	}

	@Override
	public void run() {
		pBar.dismiss();

		// 打开安装程序
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package is addressed as a file URI built from path joined with fileName, and typed
		// as an APK so the package installer handles it.
		intent.setDataAndType(Uri.fromFile(new File(path, fileName)),
				"application/vnd.android.package-archive");
		// Starts the installer in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
