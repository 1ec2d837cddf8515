/*
 * Builds an AnimInfo for each known action id and picks idle actions by index. Each call allocates
 * a fresh record and an eight-slot cue array, filling only the leading slots, so the rest stay 0.
 * The name is an asset folder and file prefix; TalkController appends a three-digit frame number
 * and .jpg to it. Category values 1, 2, 4, 8 and 16 are single bits, matched against another
 * action's block mask.
 */
package com.game.talking.teddybearmark.animation;

public class AnimTable {

	/**
	 * Unknown ids fall to the default branch, which returns the prologue with id 1 but with a
	 * block mask of 0 and one cue at frame 3, unlike case 1.
	 */
	public static AnimInfo createAction(int id) {

		AnimInfo info = null;
		int[] frames = null;

		switch (id) {
		case 1:
			frames = new int[8];
			frames[0] = 7;
			// Block mask 8 means that while the prologue is current, every category 8 action
			// (action1 to action6, the touches and the turns) is refused. Idle, listen and speak
			// are not blocked.
			info = new AnimInfo(1, "prologue/prologue_", 37, frames, 16, 8, PlayMode.normal);
			break;
		case 2:
			frames = new int[8];
			frames[0] = 3;
			frames[1] = 30;
			frames[2] = 39;
			frames[3] = 120;
			// Example: cues at frames 3, 30, 39 and 120 pair with cue positions 0 to 3 in
			// FrameMapper and give sounds 12, 13, 14 and 15.
			info = new AnimInfo(2, "action1/action1_", 153, frames, 8, 0, PlayMode.normal);
			break;
		case 3:
			frames = new int[8];
			frames[0] = 4;
			frames[1] = 18;
			frames[2] = 53;
			info = new AnimInfo(3, "action2/action2_", 85, frames, 8, 0, PlayMode.normal);
			break;
		case 4:
			frames = new int[8];
			frames[0] = 7;
			frames[1] = 17;
			frames[2] = 43;
			info = new AnimInfo(4, "action3/action3_", 92, frames, 8, 0, PlayMode.normal);
			break;
		case 5:
			frames = new int[8];
			frames[0] = 3;
			frames[1] = 24;
			info = new AnimInfo(5, "action4/action4_", 77, frames, 8, 0, PlayMode.normal);
			break;
		case 6:
			frames = new int[8];
			frames[0] = 7;
			frames[1] = 84;
			frames[2] = 95;
			frames[3] = 105;
			frames[4] = 129;
			info = new AnimInfo(6, "action5/action5_", 140, frames, 8, 0, PlayMode.normal);
			break;
		case 7:
			frames = new int[8];
			frames[0] = 5;
			frames[1] = 12;
			frames[2] = 29;
			info = new AnimInfo(7, "action6/action6_", 40, frames, 8, 0, PlayMode.normal);
			break;

		case 8:
			frames = new int[8];
			frames[0] = -1;
			// A cue of -1 never matches, since frameIndex starts at 0 and only rises or wraps to
			// 0. So idle, listen, speak and speakend play no cue sound.
			info = new AnimInfo(8, "idle1/idle1_", 24, frames, 1, 0, PlayMode.normal);
			break;

		case 9:
			frames = new int[8];
			frames[0] = -1;
			info = new AnimInfo(9, "idle2/idle2_", 13, frames, 1, 0, PlayMode.normal);
			break;
		case 10:
			frames = new int[8];
			frames[0] = -1;
			info = new AnimInfo(10, "idle3/idle3_", 28, frames, 1, 0, PlayMode.normal);
			break;
		case 11:
			frames = new int[8];
			frames[0] = 3;
			info = new AnimInfo(11, "touchbelly/touchbelly_", 22, frames, 8, 0, PlayMode.normal);
			break;

		case 12:
			frames = new int[8];
			frames[0] = 3;
			frames[1] = 10;
			info = new AnimInfo(12, "touchfeet1/touchfeet1_", 21, frames, 8, 0, PlayMode.normal);
			break;
		case 13:
			frames = new int[8];
			frames[0] = 3;
			info = new AnimInfo(13, "touchfeet2/touchfeet2_", 23, frames, 8, 0, PlayMode.normal);
			break;
		case 14:
			frames = new int[8];
			frames[0] = 3;
			info = new AnimInfo(14, "touchhead1/touchhead1_", 20, frames, 8, 0, PlayMode.normal);
			break;
		case 15:
			frames = new int[8];
			frames[0] = 7;
			info = new AnimInfo(15, "touchhead2/touchhead2_", 38, frames, 8, 0, PlayMode.normal);
			break;
		case 16:
			frames = new int[8];
			frames[0] = -1;
			info = new AnimInfo(16, "listen/listen_", 13, frames, 2, 0, PlayMode.loop);
			break;
		case 17:
			frames = new int[8];
			frames[0] = -1;
			info = new AnimInfo(17, "speak/speak_", 13, frames, 4, 0, PlayMode.loop);
			break;

		case 18:
			frames = new int[8];
			frames[0] = 3;
			frames[1] = 12;
			info = new AnimInfo(18, "turnleft/turnleft_", 23, frames, 8, 0, PlayMode.normal);
			break;
		case 19:
			frames = new int[8];
			frames[0] = 3;
			info = new AnimInfo(19, "turnright/turnright_", 12, frames, 8, 0, PlayMode.normal);
			break;
		case 20:
			frames = new int[8];
			frames[0] = -1;
			info = new AnimInfo(20, "speakend/speakend_", 6, frames, 4, 0, PlayMode.normal);
			break;
		case 25:
			frames = new int[8];
			frames[0] = -1;
			info = new AnimInfo(25, "idle4/idle1_", 8, frames, 1, 0, PlayMode.normal);
			break;

		default:
			frames = new int[8];
			frames[0] = 3;
			info = new AnimInfo(1, "prologue/prologue_", 37, frames, 16, 0, PlayMode.normal);
		}

		return info;

	}

	/**
	 * Indexes 0 to 2 give ids 8, 9 and 10, and any other index gives 25. With TalkController's
	 * nextInt(6), id 25 comes up for 3 of the 6 values.
	 */
	public static AnimInfo getIdleAction(int index) {
		AnimInfo info = null;
		switch (index) {
		case 0:
			info = createAction(8);
			break;
		case 1:
			info = createAction(9);
			break;
		case 2:
			info = createAction(10);
			break;

		case 3:
			info = createAction(25);
			break;
		case 4:
			info = createAction(25);
			break;

		case 5:
			info = createAction(25);
			break;

		default:
			info = createAction(25);
			break;

		}

		return info;
	}

}
