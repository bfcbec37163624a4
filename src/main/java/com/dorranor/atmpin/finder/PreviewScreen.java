package com.dorranor.atmpin.finder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppSDK;

import unnamed.AdManager;

/**
 * Swipe viewer for the two preview images; back opens Exit.
 */
public class PreviewScreen extends Activity {

	AdManager adController = new AdManager();
	ImageSwitcher imageSwitcher;
	ImageView imageView;
	float touchStartX;
	private int currentIndex=0;
	/**
	 * Must equal previewImages.length - 1; with two images that is 1.
	 */
	private int lastIndex=1; // index of the last preview image
	private static int[] previewImages={R.drawable.preview1, R.drawable.preview2}; // array declared to store images
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);

		setContentView(R.layout.previews);

		imageSwitcher=findViewById(R.id.imageSwitcher);
		// To show image of array we are get next and prev image to switch over an image
		imageView=findViewById(R.id.imageView1);
		// The ImageView background shows the current image, and the ImageSwitcher is stepped
		// alongside it.
		imageView.setBackgroundResource(previewImages[currentIndex]);
	}
	@Override
	public boolean onTouchEvent(MotionEvent touchevent) {
		switch (touchevent.getAction()) {

		// when user first touches the screen we get the x coordinate
		case MotionEvent.ACTION_DOWN: 
		{
			touchStartX=touchevent.getX();
			break;
		}
		case MotionEvent.ACTION_UP:
		{
			// Any release left of the touch-down point means next, with no minimum distance.
			// Example: down at 300, up at 120 goes to the next image. An equal X goes to the
			// previous one.
			float currentX = touchevent.getX();

			// if right to left swipe on screen then it is next image
			if ( touchStartX > currentX)
			{   

				// Bounds keep currentIndex within 0..lastIndex, so previewImages is never indexed
				// out of range.
				if (currentIndex<lastIndex)
				{
					imageSwitcher.showNext();
					currentIndex++;
					imageView.setBackgroundResource(previewImages[currentIndex]);
				}
				else
					Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_SHORT).show();
			}

			// otherwise it is prev image
			else
			{   
				if (currentIndex>0)
				{
					imageSwitcher.showPrevious();
					currentIndex--;
					imageView.setBackgroundResource(previewImages[currentIndex]);
				} 
				else
					Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		}
		return false;
	}
	// Back key opens the exit screen
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		//replaces the default 'Back' button action
		if ((keyCode == KeyEvent.KEYCODE_BACK))
		{
			// Back is consumed here, so this activity is not finished and Exit opens instead.
			startActivity(new Intent(getApplicationContext(),Exit.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
