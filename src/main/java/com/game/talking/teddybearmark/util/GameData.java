/*
 * Holds static, process-wide values shared without an instance: a score that starts at 0 and seven
 * fixed help lines, which JobsTest counts as seven labels in the list.
 */
package com.game.talking.teddybearmark.util;

public class GameData {
	public static int score = 0;

	// The how-to-play rows of TextListLayer.
	public static String firstLine = "Talk to the bear and he talks back";
	public static String secondLine = "Touch his head, belly and feet";
	public static String thirdLine = "Swipe left or right to turn him";
	public static String fourthLine = "Press the action buttons to play";
	public static String fifthLine = "Actions 3 to 6 win puzzle pieces";
	public static String sixthLine = "Four pieces open the puzzle game";
	public static String seventhLine = "Record a video and share it";
}
