/*
 * Tracks the video button's two states, which MainMenuLayer.toggleVideo flips between.
 */
package com.game.talking.teddybearmark.photo;

public enum VideoState {
	vedioing, vediostop;

}
