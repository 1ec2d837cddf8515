/*
 * Runnable that shows a long toast confirming the save, using the owning layer's activity as
 * context.
 */
package com.game.talking.teddybearmark.photo;

import android.widget.Toast;

class SavedNotifier implements Runnable {
 final PhotoEditLayer owner;

 SavedNotifier(PhotoEditLayer view)
 {
	 owner=view;
 }

 @Override
 public void run()
 {
	 Toast.makeText(owner.activity, "Already saved to the photo album",Toast.LENGTH_LONG).show();
 }
}
