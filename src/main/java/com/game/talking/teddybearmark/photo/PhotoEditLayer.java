/*
 * Shows an asset photo with a frame, a decoration and close, save and share buttons, and writes or
 * shares a composited bitmap. The constructor first looks up MainActivity and the app name,
 * because the layout steps and every handler depend on them. layoutPhoto decodes the photo and the
 * decoration PNG and overlays them into photo. ccsSave and saveToFile compress photo to a file,
 * and ccsShare inserts it into the media store. onExit recycles photo, so save and share must not
 * run after it.
 */
package com.game.talking.teddybearmark.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;

import com.game.talking.teddybearmark.R;
import com.game.talking.teddybearmark.manager.AdController;
import com.game.talking.teddybearmark.util.ScreenScale;
import com.game.talking.teddybearmark.main.MainActivity;

import org.cocos2d.d.a;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class PhotoEditLayer extends a{
	private Bitmap photo,decoration;
	MainActivity activity;
	private Uri shareUri;
	private String appName;

	public PhotoEditLayer(String imagePath) {
		// The cast fails with ClassCastException unless this lookup yields a MainActivity; the
		// field is package-visible so SavedNotifier can use it as its context.
		activity=(MainActivity) org.cocos2d.f.c.e().b();
		appName=activity.getResources().getString(R.string.app_name);
		
		// Children are added in this order: frame, photo with its decoration, then the menu.
		addFrame();
		layoutPhoto(imagePath);
		addButtons();
	}
	
	/**
	 * Draws bitmap and then decoBitmap onto a new ARGB_8888 bitmap of bitmap's size, so any part
	 * of decoBitmap beyond those bounds is cut off; returns null when bitmap is null, e.g. when
	 * the asset failed to decode.
	 */
	public static Bitmap overlay(Bitmap bitmap, Bitmap decoBitmap) {      
		Bitmap bitmap2 = null;
		 if(bitmap!=null){
			 bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		  Canvas canvas = new Canvas(bitmap2);
	      canvas.drawBitmap(bitmap, 0,0, null);
	      // Both offsets are zero times the scale, so the decoration always lands at the top-left
	      // corner.
	      canvas.drawBitmap(decoBitmap, 0*ScreenScale.scaleX, 0*ScreenScale.scaleY, null);
	      canvas.save(Canvas.ALL_SAVE_FLAG);
	      canvas.restore();
		 }		    
	 return bitmap2;
	}
	
	private void layoutPhoto(String imagePath) {
		loadImages(imagePath);
		// From here on, photo holds the composite rather than the decoded original.
		this.photo=overlay(photo,decoration);
		
		org.cocos2d.f.j photo_bg=org.cocos2d.f.j.b(imagePath);
		photo_bg.setScaleX(0.91f);
		photo_bg.setScaleY(0.85f);
		photo_bg.setPosition(160, 240);
		addChild(photo_bg);
		
		// Same asset that loadImages decodes into decoration, attached under photo_bg rather than
		// under the layer.
		org.cocos2d.f.j decoBg=org.cocos2d.f.j.a("yezi_000.png",true);
		decoBg.setAnchorPoint(0.5f, 0.5f);
		decoBg.setPosition(240*ScreenScale.scaleX, 400*ScreenScale.scaleY);
		photo_bg.addChild(decoBg);
	}
	
	/**
	 * An IOException skips the remaining steps, so any field not yet assigned keeps its old value;
	 * if the first open fails, photo stays null on first use.
	 */
	private Bitmap loadImages(String imagePath) {
		InputStream is;

		try {
			is = activity.getAssets().open(imagePath);
			photo = BitmapFactory.decodeStream(is, null, new BitmapFactory.Options());
			is.close();

			is = activity.getAssets().open("yezi_000.png");
			decoration = BitmapFactory.decodeStream(is, null, new BitmapFactory.Options());
			is.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return photo;
	}

	/**
	 * Pairs each normal and pressed image with a handler name from this class. Positions are
	 * design coordinates times ScreenScale, e.g. with scaleX 1.5 the close item's x is 450*1.5 =
	 * 675.
	 */
	private void addButtons() {
		org.cocos2d.f.j close_off,close_on;
		org.cocos2d.f.j save_off,save_on;
		org.cocos2d.f.j share_off,share_on;
		
		close_off=org.cocos2d.f.j.b("close.png");
		close_on=org.cocos2d.f.j.b("close_press.png");
		
		save_off=org.cocos2d.f.j.b("p_photosave.png");//保存小海报--1
		save_on=org.cocos2d.f.j.b("p_photosavep.png");
		share_on=org.cocos2d.f.j.b("p_sharep.png");
		share_off=org.cocos2d.f.j.b("p_share.png");
		
		org.cocos2d.e.c closeButton=org.cocos2d.e.d.a(close_off, close_on,this, "ccsClose");
		closeButton.setPosition(450*ScreenScale.scaleX, 770*ScreenScale.scaleY);
		
		org.cocos2d.e.c saveButton=org.cocos2d.e.d.a(save_off, save_on, this, "ccsSave");
		// Save is scaled to 1.5 times ScreenScale and share to 1 times.
		saveButton.setScaleX(1.5f*ScreenScale.scaleX);
		saveButton.setScaleY(1.5f*ScreenScale.scaleY);
		saveButton.setPosition(240*ScreenScale.scaleX, 35*ScreenScale.scaleY);
		
		org.cocos2d.e.c shareButton=org.cocos2d.e.d.a(share_off, share_on, this, "ccsShare");
		shareButton.setPosition(30*ScreenScale.scaleX, 770*ScreenScale.scaleY);
		shareButton.setScaleX(1f*ScreenScale.scaleX);
		shareButton.setScaleY(1f*ScreenScale.scaleY);
		
		org.cocos2d.e.a menu=org.cocos2d.e.a.a(closeButton,saveButton,shareButton);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);
	}
	
	private void addFrame(){
		org.cocos2d.f.j frame1;
		frame1=org.cocos2d.f.j.b("more_frame.png");
		// Unscaled like photo_bg, so the frame and photo share one position.
		frame1.setPosition(160, 240);
		addChild(frame1);
	}
	
	/**
	 * Writes photo as PNG to appName plus a random number from 0 to 199, asks the media scanner to
	 * index it and returns its file URI. Returns null only when the stream cannot be opened. A
	 * repeated number overwrites the earlier file, since FileOutputStream truncates it.
	 */
	public Uri saveToFile() {
	    File file = new File("mnt/sdcard/"+appName+new Random().nextInt(200)+".png");
	    try {
	        // Failures here are ignored; an unusable path shows up when the stream is opened
	        // below.
	        file.createNewFile();
	    } catch (IOException e1) {}
	    
	    FileOutputStream output = null;
	    try {
	        output = new FileOutputStream(file);
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	        return null;
	    }

	    // Quality 100 has no effect for PNG, which is lossless.
	    photo.compress(Bitmap.CompressFormat.PNG, 100, output);

	    try {
	        output.flush();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }

	    try {
	        output.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }

	    final Uri uri = Uri.parse("file:///" + file.toString());
	    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
	    return uri;
	}
	
	/**
	 * Only sets the AdController state to 1; nothing else on this layer changes.
	 */
	public void ccsClose(Object sender){
		AdController.getInstance().setState(1);
	}
	/**
	 * Same steps as saveToFile, but returns nothing. On success it posts SavedNotifier to the UI
	 * thread, because a Toast has to be shown there. A failed open returns before both the
	 * broadcast and the toast.
	 */
	public void ccsSave(Object sender){
	    final File file = new File("mnt/sdcard/"+appName+new Random().nextInt(200)+".png");
	    try {
	        file.createNewFile();
	    } catch (IOException e1) {}
	    
	    FileOutputStream output = null;
	    try {
	        output = new FileOutputStream(file);
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	        return;
	    }

	    photo.compress(Bitmap.CompressFormat.PNG, 100, output);

	    try {
	        output.flush();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }

	    try {
	        output.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }

	    final Uri uri = Uri.parse("file:///" + file.toString());
	    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
	    
	    activity.runOnUiThread(new SavedNotifier(this));
	}

	/**
	 * insertImage returns null on failure, and then the file URI from saveToFile is shared
	 * instead; that URI itself is null if the file could not be opened.
	 */
	public void ccsShare(Object sender){
		String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), photo, null, null);
		if(url==null){
			shareUri=saveToFile();
		}else{
			shareUri=Uri.parse(url);
		}
		
		String str = appName+"-"+"More Talking App for android.";

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, appName+"  Picture");
		intent.putExtra(Intent.EXTRA_TEXT, str);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, shareUri);
		activity.startActivity(Intent.createChooser(intent, appName));
	}

	/**
	 * Frees the composite bitmap when the layer leaves; save and share must not be called after
	 * this.
	 */
	@Override
	public void onExit() {
		super.onExit();

		if (!photo.isRecycled()) {
			photo.recycle();
			photo=null;
		}
	}	
}
