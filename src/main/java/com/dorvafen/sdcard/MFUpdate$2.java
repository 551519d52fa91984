/*
 * Background thread that downloads url into fileName. It prefers the external download folder when
 * storage is mounted and falls back to the app's internal files folder when external space is
 * short. Progress is reported on pBar in bytes, and a failure or lack of space ends the thread
 * with an alert from MFUpdate.showAlert. A file saved internally is given mode 644 before
 * MFUpdate$2$1 is posted to the UI thread with the final path and fileName.
 */
package com.dorvafen.sdcard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class MFUpdate$2 extends Thread {
	private final Activity context;
	private final String url;
	private final ProgressDialog pBar;
	private final String fileName;

	MFUpdate$2(Activity activity, String url, ProgressDialog progressDialog, String fileName) {
		this.context = activity;
		this.url = url;
		this.pBar = progressDialog;
		this.fileName = fileName;
	}

	@Override
	public void run() {
		try {
			// 确定下载存储路径
			String path;
			boolean isSdcard = false;

			String sdCardState = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(sdCardState)) {

				// 获取SD卡的目录
				path = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/download/";
				// 创建本地存储目录
				File fdir = new File(path);
				if (!fdir.exists()) {
					fdir.mkdirs();
				}

				isSdcard = true;

			} else {
				path = context.getFilesDir().getPath() + "/";
			}

			System.out.println("path:  " + path);

			// http请求
			HttpClient client = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			HttpResponse response = client.execute(httpGet);
			HttpEntity entity = response.getEntity();
			// Content length in bytes; HttpEntity reports a negative value when it is unknown, and
			// in that case the free-space checks below never trigger.
			long length = entity.getContentLength();

			// For example, a 50 MB download with 20 MB free externally and 80 MB internally moves
			// to the internal folder and clears isSdcard, so the chmod step runs later.
			long memory = MFAssetsHelp.getDirFreeMemory(path);
			// 存储空间不足
			if (memory < length) {

				if (isSdcard) {

					isSdcard = false;
					path = context.getFilesDir().getPath() + "/";
					memory = MFAssetsHelp.getDirFreeMemory(path);

					if (memory < length) {
						MFUpdate.showAlert( "版本更新", "存储空间不足，请清理存储卡后再试。", pBar, context);
						return;
					}

				} else {
					MFUpdate.showAlert( "版本更新", "存储空间不足，请插入存储卡后再试。", pBar, context);
					return;
				}

			}

			// Max and progress are both byte counts, so the bar is full when count reaches length.
			pBar.setMax((int) length);

			InputStream is = entity.getContent();
			FileOutputStream fileOutputStream = null;
			File file = null;

			try {
				if (is != null) {
					file = new File(path, fileName);
					fileOutputStream = new FileOutputStream(file);

					byte[] buf = new byte[1024];
					int ch = -1;
					int count = 0;
					while ((ch = is.read(buf)) != -1) {
						fileOutputStream.write(buf, 0, ch);
						count += ch;

						pBar.setProgress(count);
					}

				}

				fileOutputStream.flush();
			} finally {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
				if (is != null) {
					is.close();
				}
			}

			// Only the internal copy gets chmod, and exec is not waited on. If exec throws, the
			// alert is shown and the completion step is skipped.
			if (!isSdcard) {
				try {

					String command = "chmod 644 " + file.getAbsolutePath();
					Log.i("MFUpdate", "command = " + command);
					Runtime runtime = Runtime.getRuntime();
					runtime.exec(command);

				} catch (IOException e) {
					Log.i("MFUpdate", "chmod fail!!!!");
					e.printStackTrace();
					MFUpdate.showAlert( "版本更新", "下载失败！", pBar, context);
					return;
				}
			}

			context.runOnUiThread(new MFUpdate$2$1(this, pBar, path, fileName,
					context));


		} catch (IOException e) {
			e.printStackTrace();
			MFUpdate.showAlert( "版本更新", "下载失败！", pBar, context);
		}
	}
}
