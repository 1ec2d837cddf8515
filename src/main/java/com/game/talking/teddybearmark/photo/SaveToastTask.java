/*
 * Runnable posted to the UI thread that shows a long Toast naming ScreenScale.savePath followed by
 * the base video file name.
 */
package com.game.talking.teddybearmark.photo;

import android.widget.Toast;

import com.game.talking.teddybearmark.util.ScreenScale;
import com.game.talking.teddybearmark.main.MainActivity;

class SaveToastTask implements Runnable {
	final VideoShareLayer owner;
	private final MainActivity activity;

	SaveToastTask(VideoShareLayer owner,
			MainActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(this.activity, "vidio save:" + ScreenScale.savePath
				+ "huskyVedio", Toast.LENGTH_LONG).show();
	}
}
