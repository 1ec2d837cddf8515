/*
 * Maps an action id and a cue position to the sound id that TalkController.tickSound passes to
 * SoundManager.playSound when the action reaches that cue frame. Example: action 6 at frame 129 is
 * cue 4 in AnimTable's list, which returns 34. The prologue, id 1, is not listed, so its cue at
 * frame 7 plays sound 1.
 */
package com.game.talking.teddybearmark.animation;

public class FrameMapper {

	/**
	 * cue is the position in the cue list (frameCursor), not the animation frame. Any unlisted
	 * action or position returns 1.
	 */
	public static int getSoundId(int actionId, int cue) {

		int result = 1;
		switch (actionId) {
		case 2:
			if (cue == 0)
				result = 12;
			else if (cue == 1)
				result = 13;
			else if (cue == 2)
				result = 14;
			else if (cue == 3)
				result = 15;

			break;
		case 3:
			if (cue == 0)
				result = 18;
			else if (cue == 1)
				result = 19;
			else if (cue == 2)
				result = 21;

			break;
		case 4:
			if (cue == 0)
				result = 22;
			else if (cue == 1)
				result = 23;
			else if (cue == 2)
				result = 24;

			break;
		case 5:
			if (cue == 0)
				result = 26;
			else if (cue == 1)
				result = 27;

			break;
		case 6:
			if (cue == 0)
				result = 30;
			else if (cue == 1)
				result = 31;
			else if (cue == 2)
				result = 32;
			else if (cue == 3)
				result = 33;
			else if (cue == 4)
				result = 34;

			break;
		case 7:
			if (cue == 0)
				result = 35;
			else if (cue == 1)
				result = 36;
			else if (cue == 2)
				result = 37;

			break;
		case 11:
			if (cue == 0)
				result = 2;

			break;
		case 12:
			if (cue == 0)
				result = 3;
			else if (cue == 1)
				result = 4;

			break;
		case 13:
			if (cue == 0)
				result = 5;

			break;
		case 14:
			if (cue == 0)
				result = 6;

			break;
		case 15:
			if (cue == 0)
				result = 7;

			break;
		case 18:
			if (cue == 0)
				result = 8;
			else if (cue == 1)
				result = 9;

			break;
		case 19:
			if (cue == 0)
				result = 10;

			break;
		default:

		}

		return result;
	}
}
