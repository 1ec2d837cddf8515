/*
 * Holds one animation's settings as built by AnimTable: id, asset name prefix, frame count, cue
 * frames, a category bit, and a block mask that TalkController ANDs with a new action's category
 * to refuse that action.
 */
package com.game.talking.teddybearmark.animation;

public class AnimInfo {

	private int id;
	private int category;
	private PlayMode mode;
	private int frameCount;
	private String name;

	/**
	 * 音频帧
	 */
	private int[] frameIndexes;
	/**
	 * 行为阻塞信息
	 */
	private int blockMask;

	public AnimInfo(int id, String name, int count, int[] indexes, int type, int block, PlayMode mode) {
		this.id = id;
		this.name = name;
		this.frameCount = count;
		this.frameIndexes = indexes;
		this.category = type;
		this.blockMask = block;
		this.mode = mode;
	}

	public String getName() {
		return name;
	}

	public int getFrameCount() {
		return frameCount;
	}

	public int getCategory() {
		return category;
	}

	public int getBlockMask() {
		return blockMask;
	}

	public PlayMode getMode() {
		return mode;
	}

	public int getId() {
		return id;
	}

	/**
	 * Returns the array itself, and TalkController writes -1 into it when the next action replaces
	 * this one.
	 */
	public int[] getFrameIndexes() {
		return frameIndexes;
	}

}
