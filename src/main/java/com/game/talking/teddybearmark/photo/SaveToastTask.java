package com.game.talking.teddybearmark.photo;

import android.widget.Toast;

import com.game.talking.teddybearmark.util.ScreenScale;
import com.game.talking.teddybearmark.main.MainActivity;

/**
 * Runs through runOnUiThread because a Toast must be shown from the UI thread.
 */
class SaveToastTask implements Runnable {
	final VideoShareLayer owner;
	private final MainActivity activity;

	SaveToastTask(VideoShareLayer paramVedioSharedLayer,
			MainActivity paramMainActivity) {
		this.owner = paramVedioSharedLayer;
		this.activity = paramMainActivity;
	}

	@Override
	public void run() {
		// 1 equals Toast.LENGTH_LONG.
		Toast.makeText(this.activity, "vidio save:" + ScreenScale.savePath
				+ "huskyVedio", 1).show();
	}
}
