/*
 * Reports how many bytes the app may still use on the filesystem holding a given path.
 */
package com.dorvafen.sdcard;

import android.os.StatFs;

/**
 * 存储空间工具
 *
 */
public class MFAssetsHelp {

	/**
	 * @return 该目录所在文件系统中应用可用的字节数
	 */
	public static long getDirFreeMemory(String path) {
		StatFs stat = new StatFs(path);
		return stat.getAvailableBytes();
	}
}
