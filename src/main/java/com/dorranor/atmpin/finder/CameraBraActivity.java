package com.dorranor.atmpin.finder;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.CameraPreview;

/**
 * Full-screen camera scan. It shows a preview, takes a photo, plays a scan-bar animation and after
 * a fixed delay opens the result page.
 */
public class CameraBraActivity extends Activity implements
		Camera.PictureCallback, Animation.AnimationListener {

	Camera       camera;
	CameraPreview cameraPreview;	
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	/**
	 * finalPageType is sent to BSActivity as "changexml". It stays 0 unless volume up is pressed
	 * while the stored "WhichFinalPage" is 1.
	 */
	int scanCount = 0,finalPageType = 0;

	Button scanButton, saveButton;
	Activity activity;
	public static Bitmap capturedBitmap;
	Context context;
	Animation scanAnimation;

	/** Called when the activity is first created. */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// StartApp SDK initialization
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);

		context	   = this;
		activity   = this;

		// To initialize requestWindowFeature
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// setContentView must follow requestWindowFeature; requesting a window feature after
		// content is set throws.
		setContentView(R.layout.cam_scan);
		
		prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// Camera preview surface; the camera itself is opened in onResume
		cameraPreview    = new CameraPreview(this,findViewById(R.id.surfaceView));
		cameraPreview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		((FrameLayout) findViewById(R.id.preview)).addView(cameraPreview);	
		cameraPreview.setKeepScreenOn(true);

		scanButton = findViewById(R.id.button_scan);
		scanButton.setVisibility(View.INVISIBLE);
		saveButton = findViewById(R.id.button_save_scan);

		scanAnimation = AnimationUtils.loadAnimation(this, R.anim.scanbar);
		scanAnimation.setAnimationListener(this);

		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// One capture at a time: the button is enabled again in onResume.
				saveButton.setEnabled(false);
				scanButton.setVisibility(View.VISIBLE);
				scanButton.startAnimation(scanAnimation);	        			    	  
				// camera is opened in onResume and is null after onPause. The image data arrives
				// later in onPictureTaken.
				camera.takePicture(null, null, null, CameraBraActivity.this);
				// The launch does not wait for onPictureTaken; it relies only on the 6-second
				// delay.
				new DelayedLaunchThread().start();
			}
		});
	}

	// Thread For Handle Delay In Final Output...
	final class DelayedLaunchThread extends Thread {
		@Override
		public final void run() {
			try {
				// If interrupted, the finally block still opens the result page.
				sleep(6000);
			}
			catch (final InterruptedException e) {
				e.printStackTrace();	
			}
			finally {
				// This will be always executed...
				final Intent intent = new Intent(getApplicationContext(), BSActivity.class);
				Bundle b = new Bundle();
				// finalPageType is read when the delay ends, so a volume-up press during the 6
				// seconds still counts; it is then cleared, so each scan needs its own press.
				b.putInt("changexml",finalPageType);
				finalPageType = 0;
				intent.putExtras(b);
				startActivity(intent);
			}
		}
	}

	// Take the picture and save it to the SD card
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {

		getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		try
		{
			// Every shot overwrites image0.jpg at the external storage root.
			File photo = new File(Environment.getExternalStorageDirectory(), "image0.jpg");
			try (FileOutputStream fos = new FileOutputStream(photo)) {
				fos.write(data);
			}

			Log.d("Log", "onPictureTaken - wrote bytes: " + data.length);

			// Decoded back from that file into the static field BSActivity reads.
			capturedBitmap = BitmapFactory.decodeFile(photo.getPath());
			Toast.makeText(this, "Saved JPEG!", Toast.LENGTH_SHORT).show();
		}
		catch(Exception e)
		{
			Log.e("saveToExternalStorage()", e.getMessage());
		}
	}

	@Override
	public void onAnimationStart(Animation a) {
	}

	@Override
	public void onAnimationEnd(Animation a) {
	}

	@Override
	public void onAnimationRepeat(Animation a) {
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Opened on every resume and released in onPause, so this screen holds the camera only
		// while in front.
		camera           = Camera.open();
		camera.startPreview();
		cameraPreview.setCamera(camera);
		saveButton.setEnabled(true);
	}

	@Override
	protected void onPause()
	{
		if(camera != null) {
			// Preview stops and the preview view drops its reference before release, so neither
			// touches a released camera.
			camera.stopPreview();
			cameraPreview.setCamera(null);
			camera.release();
			camera = null;
		}	

		super.onPause();
	}

	// Volume keys are consumed; volume up selects the result page with the entered details
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)  // Default volume key sound removed here
	{
		int keyCode = event.getKeyCode();

		switch (keyCode)
		{
		// Both volume keys return true so the volume never changes. Key down and key up both
		// arrive here. Other keys get the default handling.
		case KeyEvent.KEYCODE_VOLUME_UP:
		{
			if (prefs.getInt("WhichFinalPage",0)==1)
				finalPageType = 1;
		}
		return true;

		case KeyEvent.KEYCODE_VOLUME_DOWN:
		return true;

		default:
			return super.dispatchKeyEvent(event);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startActivity(new Intent(getApplicationContext(),Screen1.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}
}
