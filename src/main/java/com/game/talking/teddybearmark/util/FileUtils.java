package com.game.talking.teddybearmark.util;

import java.io.File;

public class FileUtils {
	/**
	 * Makes the folder with its parents.
	 */
	public static boolean createDir(File dir) {
		return dir.mkdirs();
	}
}
