/*
 * Deletes a directory tree recursively, removing the children before the directory itself, since a
 * non-empty directory cannot be removed.
 */
package com.melnedor.utils;

import java.io.File;

/**
 * 文件工具
 */
public class POQDBaseActivityTools {

	/**
	 * 删除目录及其下所有文件, 全部删掉时返回true
	 */
	public static boolean deleteDirectory(String path) {
		File dir = new File(path);
		if (!dir.isDirectory())
			return false;
		boolean ok = true;
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				// A failed child clears ok, but deletion goes on with the remaining entries.
				ok &= file.isDirectory() ? deleteDirectory(file.getPath()) : file.delete();
			}
		}
		return dir.delete() && ok;
	}
}
