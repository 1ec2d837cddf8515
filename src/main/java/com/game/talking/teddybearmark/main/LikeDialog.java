/*
 * Builds an alert titled with the app name that has two buttons: Rate opens the app's own market
 * page through a VIEW intent, and Close dismisses the dialog.
 */
package com.game.talking.teddybearmark.main;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.game.talking.teddybearmark.R;

/**
 * Asks the player to rate the game on its market page.
 */
public class LikeDialog extends AlertDialog {

	public LikeDialog(final Context context) {
		super(context);
		setTitle(R.string.app_name);
		setMessage("Do you like this game? Please rate it!");
		setButton(BUTTON_POSITIVE, "Rate", (dialog, which) -> {
			// When no installed app handles market URIs, startActivity throws, the trace is
			// printed and nothing opens.
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + context.getPackageName())));
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		});
		setButton(BUTTON_NEGATIVE, "Close", (dialog, which) -> dismiss());
	}
}
