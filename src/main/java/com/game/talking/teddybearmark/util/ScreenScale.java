package com.game.talking.teddybearmark.util;

/**
 * Screen factors against the 480 x 800 design, and where saved videos go; MainActivity sets them
 * before the first layer is built.
 */
public class ScreenScale {
	public static float scaleX = 1;
	public static float scaleY = 1;
	public static float scale = 1;
	/** Ends in "/". */
	public static String savePath = "";
	public static String shareBody = "Look what my talking bear did! Made with a talking bear game for Android.";
}
