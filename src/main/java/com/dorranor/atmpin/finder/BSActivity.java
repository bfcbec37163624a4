/*
 * Builds the result page after a scan. The "changexml" extra picks one of two layouts, four views
 * get independent random digits, and the bitmap captured by CameraBraActivity is shown. On page 1
 * the name and card number from InputMode's static fields are shown too. Both share buttons first
 * call saveScreenshot, which renders outerLayout into image1.jpg at the external storage root, and
 * then send that file. A StartApp ad is loaded and shown on create, and pause and resume are
 * forwarded to it.
 */
package com.dorranor.atmpin.finder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

public class BSActivity extends Activity {

	ImageView capturedImage;

	TextView nameView, cardNoView;

	RelativeLayout outerLayout;
	
	/**
	 * The ad is bound to this activity; onPause and onResume below pass the lifecycle on to it.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// StartApp SDK initialization
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		
		// Load and show an ad before anything else
		startAppAd.loadAd();
		startAppAd.showAd();
		
		// The intent must carry extras holding "changexml"; CameraBraActivity's delayed launch
		// puts 0 or 1 there.
		int whichPage= getIntent().getExtras().getInt("changexml");

		// 1 picks the page that shows the entered details, and 0 picks the page without them.
		if (whichPage == 1)
			setContentView(R.layout.final_page);
		else if (whichPage == 0)
			setContentView(R.layout.final_page1);

		// Layout that is captured as the shared image
		outerLayout		= findViewById(R.id.outter_relative);

		// Random pin code of atm pin...
		((TextView)findViewById(R.id.first)).setText(Integer.toString(randomDigit()));
		((TextView)findViewById(R.id.second)).setText(Integer.toString(randomDigit()));
		((TextView)findViewById(R.id.third)).setText(Integer.toString(randomDigit()));
		((TextView)findViewById(R.id.fourth)).setText(Integer.toString(randomDigit()));

		// To set the name
		nameView	= findViewById(R.id.set_name);
		// To set the card no.
		cardNoView	= findViewById(R.id.set_cardno);

		// Only page 1 fills in the name and card number; on page 0 both views keep their layout
		// text.
		if (whichPage == 1)
		{
			// These values come from InputMode's static fields, which are set when its submit
			// button is clicked.
			nameView.setText(InputMode.cardHolderName);
			cardNoView.setText(InputMode.cardNumber);
		}

		// To get the captured image from previous class
		capturedImage = findViewById(R.id.imagecap);	   // initializing the image view
		// The static bitmap is set in CameraBraActivity.onPictureTaken, which runs during the
		// 6-second wait before this page opens.
		capturedImage.setImageBitmap(CameraBraActivity.capturedBitmap);

		// To Share the content of the final page...
		findViewById(R.id.share_image).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The screenshot must be written before the intent points at image1.jpg, so each
				// share sends the current page.
				saveScreenshot();

				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("image/*");
				// Same path that saveScreenshot writes: the external storage root plus image1.jpg.
				i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image1.jpg")));
				i.putExtra(Intent.EXTRA_TEXT, "This image is editing using .."+"\n"+"https://play.google.com/store/apps/details?id=com.dorranor.atmpin.finder");
				try {
					// ActivityNotFoundException is only thrown when nothing can handle the intent.
					startActivity(Intent.createChooser(i, "Share via"));
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
				}
			}
		});

		// To Share the image through WhatsApp
		findViewById(R.id.whatsapp).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveScreenshot();

				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("image/*");
				// setPackage limits the chooser to the WhatsApp app; if it is absent, the catch
				// below shows the toast.
				i.setPackage("com.whatsapp");
				i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image1.jpg")));
				i.putExtra(Intent.EXTRA_TEXT, "This image is editing using .."+"\n"+"https://play.google.com/store/apps/details?id=com.dorranor.atmpin.finder");
				try{
					startActivity(Intent.createChooser(i, "Share via"));
				}
				catch (ActivityNotFoundException ex) {
					Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
				}
			}
		});

		// To scan again
		findViewById(R.id.scan_again).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),CameraBraActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
			}
		});
	}

	// Function to generate a random digit...
	private static int randomDigit()
	{
		Random r = new Random();
		// nextInt(10) returns 0 to 9 inclusive, so a digit of 0 is possible and shows as "0".
		return r.nextInt(10);
	}

	// To take screenshot of the page...
	final void saveScreenshot()
	{
		try
		{
			// create bitmap screen capture
			outerLayout.setDrawingCacheEnabled(true);
			outerLayout.buildDrawingCache(true); 
			// The cache is copied with createBitmap before caching is turned off, because
			// disabling it frees the cached bitmap.
			Bitmap bitmap = Bitmap.createBitmap(outerLayout.getDrawingCache());
			outerLayout.setDrawingCacheEnabled(false);

			// Saving image...
			String fullPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

			try
			{
				File dir = new File(fullPath);
				if (!dir.exists())
					dir.mkdirs();

				File file = new File(fullPath, "image1.jpg");

				// Any old image1.jpg is deleted, so every share overwrites the same single file.
				if (file.exists ())
					file.delete (); 

				file.createNewFile();
				try (OutputStream fOut = new FileOutputStream(file)) {
					// Quality is 100 on a 0–100 scale, and try-with-resources closes the stream
					// even if the write fails.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
					fOut.flush();
				}
			}
			catch(Exception e)
			{
				// The inner catch only logs file errors, with no toast; the outer catch handles
				// failures while capturing the bitmap.
				Log.e("saveToExternalStorage()", e.getMessage());
			}
		}
		catch(Exception e)
		{
			Toast.makeText(getApplicationContext(), "Some Thing Went Worng Please Restart The Application", Toast.LENGTH_SHORT).show();			
		}
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        startAppAd.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }
    
    @Override
	public void onBackPressed() {
		super.onBackPressed();
		// Same back behaviour as the other screens: finish, then return to an existing Screen1.
		startActivity(new Intent(getApplicationContext(),Screen1.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}
}
