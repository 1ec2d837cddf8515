/*
 * Hosts the game in one activity. onCreate stacks the game's view and a 32-pixel banner in a
 * frame, sets up SharedPrefs, SoundManager and the ScreenScale factors, registers a receiver that
 * toggles the banner, and then sets AdController's main-game state. The back key goes to
 * AdController, which decides whether the activity finishes. The lifecycle callbacks pass pause,
 * resume and end to c.e() and to SoundManager. beginSaving, endSaving and notifySaved show a
 * spinner and then a toast while a video is being saved.
 */
package com.game.talking.teddybearmark.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.talking.teddybearmark.R;
import com.game.talking.teddybearmark.manager.AdController;
import com.game.talking.teddybearmark.manager.SharedPrefs;
import com.game.talking.teddybearmark.manager.SoundManager;
import com.game.talking.teddybearmark.util.ScreenScale;

import org.cocos2d.f.c;

public class MainActivity extends Activity {
	/** Stand-in for the ad banner: a plain view, no ad SDK. */
	private TextView adView;
	private ProgressDialog savingDialog;

	/** Shows or hides the banner by the "isShow" extra that AdController broadcasts. */
	private final BroadcastReceiver adReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any other value, including a missing extra, hides the banner, and GONE frees its
			// space.
			adView.setVisibility("1".equals(intent.getStringExtra("isShow")) ? View.VISIBLE : View.GONE);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		// The game view goes in first, so the banner added after it draws over the bottom edge of
		// the game view.
		root.addView(c.e().attachInView(this));
		adView = new TextView(this);
		adView.setText("Ad");
		adView.setGravity(Gravity.CENTER);
		adView.setTextColor(Color.WHITE);
		adView.setBackgroundColor(Color.DKGRAY);
		root.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 32,
				Gravity.BOTTOM));
		setContentView(root);

		SharedPrefs.getInstance().init(this);
		SoundManager.getInstance().loadSounds(this);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// On a 720 x 1280 screen, scaleX = 1.5 and scaleY = 1.6, and scale follows the width only.
		ScreenScale.scaleX = metrics.widthPixels / 480f;
		ScreenScale.scaleY = metrics.heightPixels / 800f;
		ScreenScale.scale = ScreenScale.scaleX;
		ScreenScale.savePath = Environment.getExternalStorageDirectory().getPath() + "/"
				+ getString(R.string.app_name) + "/";
		// Because the receiver is not exported, broadcasts from other apps on this action never
		// reach it.
		registerReceiver(adReceiver, new IntentFilter("com.example.game.huskytalking.ads"),
				RECEIVER_NOT_EXPORTED);
		// This runs after the receiver is registered, so a show broadcast sent here can already
		// toggle the banner.
		AdController.getInstance().setState(AdController.STATE_MAINGAME);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A true result finishes the activity, and on false the game changes screen by itself.
			// Returning true consumes the key either way, so Activity's own back handling never
			// runs.
			if (AdController.getInstance().returnToPrevious()) {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		c.e().onPause();
		SoundManager.getInstance().pauseAll();
	}

	@Override
	protected void onResume() {
		super.onResume();
		c.e().onResume();
		SoundManager.getInstance().resumeAll();
	}

	@Override
	protected void onDestroy() {
		c.e().end();
		SoundManager.getInstance().release();
		// This pairs with the registration in onCreate, and unregistering here keeps the receiver
		// from outliving the activity.
		unregisterReceiver(adReceiver);
		super.onDestroy();
	}

	public void beginSaving() {
		// savingDialog stays null until this first runs, so endSaving must come after beginSaving.
		savingDialog = ProgressDialog.show(this, null, "Saving the video...", true);
	}

	public void endSaving() {
		savingDialog.dismiss();
	}

	public void notifySaved() {
		Toast.makeText(this, "Video saved to " + ScreenScale.savePath, Toast.LENGTH_LONG).show();
	}
}
