package com.game.talking.teddybearmark.animation;

public class FrameMapper {

	/**
	 * frame is the cue position (frameCursor), not the animation frame. Any unlisted action or
	 * position returns 1.
	 */
	public static int getSoundId(int actionId, int frame) {

		int result = 1;
		switch (actionId) {
		case 2:
			if (frame == 0)
				result = 12;
			else if (frame == 1)
				result = 13;
			else if (frame == 2)
				result = 14;
			else if (frame == 3)
				result = 15;

			break;
		// For example, action 3's second cue (frameIndex 18) maps position 1 to sound 19.
		case 3:
			if (frame == 0)
				result = 18;
			else if (frame == 1)
				result = 19;
			else if (frame == 2)
				result = 21;

			break;
		case 4:
			if (frame == 0)
				result = 22;
			else if (frame == 1)
				result = 23;
			else if (frame == 2)
				result = 24;

			break;
		case 5:
			if (frame == 0)
				result = 26;
			else if (frame == 1)
				result = 27;

			break;
		case 6:
			if (frame == 0)
				result = 30;
			else if (frame == 1)
				result = 31;
			else if (frame == 2)
				result = 32;
			else if (frame == 3)
				result = 33;
			else if (frame == 4)
				result = 34;

			break;
		case 7:
			if (frame == 0)
				result = 35;
			else if (frame == 1)
				result = 36;
			else if (frame == 2)
				result = 37;

			break;
		case 11:
			if (frame == 0)
				result = 2;

			break;
		case 12:
			if (frame == 0)
				result = 3;
			else if (frame == 1)
				result = 4;

			break;
		case 13:
			if (frame == 0)
				result = 5;

			break;
		case 14:
			if (frame == 0)
				result = 6;

			break;
		case 15:
			if (frame == 0)
				result = 7;

			break;
		case 18:
			if (frame == 0)
				result = 8;
			else if (frame == 1)
				result = 9;

			break;
		case 19:
			if (frame == 0)
				result = 10;

			break;
		default:

		}

		return result;
	}
}
