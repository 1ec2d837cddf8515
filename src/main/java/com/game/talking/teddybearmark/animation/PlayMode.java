package com.game.talking.teddybearmark.animation;

/**
 * Chooses what TalkController.update does with frameIndex on each tick.
 */
public enum PlayMode {
	/** 播放完成后切换到随机待机动作 */
	normal,
	/** 不推进帧，保持当前帧 */
	stay,
	/** 无限循环播放 */
	loop
}
