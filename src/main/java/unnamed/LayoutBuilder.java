/*
 * Builds the fullscreen ad screen on the activity. If an image exists for the current orientation,
 * it places that image, a label and the close button over a translucent black root and repositions
 * the video view. Otherwise it shows the fallback. Its results go into the activity's fields (root
 * layout, sizes, offsets, views), where later code reads them.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.revmob.FullscreenActivity;

public final class LayoutBuilder implements Runnable {

	private FullscreenActivity activity;

	public LayoutBuilder(FullscreenActivity activity){
    	this.activity = activity;
    }

	@Override
	public final void run() {

		boolean hasImages = false;
		
		// The image layout needs the image for the current orientation; else the fallback shows.
		if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? activity.ad.landscapeImage != null : activity.ad.portraitImage != null){
			hasImages = true;
		}

		// The flag is only set when an extra asset exists; it is never cleared here.
		if(activity.ad.extraAsset != null){
			activity.hasExtraAsset = true;
		}		
		
		activity.rootLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		activity.setContentView(activity.rootLayout, rootParams);

		if(hasImages){

			// 0xDD000000 is black with alpha 0xDD, so what lies behind shows slightly through.
			activity.rootLayout.setBackgroundColor(0xDD000000);

			// Portrait screen: height comes from shortSide and width from longSide, each divided
			// by density. With shortSide 600 and density 2, imageHeight is 300; on a
			// 1280-pixel-tall screen topOffset is (1280 - 300) / 2 + 51 = 541.
			if(activity.screenWidth < activity.screenHeight){
				activity.imageHeight = (int)(activity.ad.shortSide / activity.density);
				activity.imageWidth = (int)(activity.ad.longSide / activity.density);
				activity.topOffset = (activity.screenHeight - activity.imageHeight) / 2 + (int)(0.17 * activity.imageHeight);
			}else{
				activity.imageHeight = (int)(activity.ad.longSide / activity.density);
				activity.imageWidth = (int)(activity.ad.shortSide / activity.density);
				activity.topOffset = (activity.screenHeight - activity.imageHeight) / 2 + (int)(0.05 * activity.imageHeight);
			}

			activity.imageLayoutParams = new RelativeLayout.LayoutParams(activity.imageWidth, activity.imageHeight);
			activity.imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

			// The text box is 80% of the image width and 25% of its height, placed topOffset from
			// the top and centered horizontally.
			activity.textLayoutParams = new RelativeLayout.LayoutParams((int)(activity.imageWidth * 0.8), (int)(activity.imageHeight * 0.25));
			activity.textLayoutParams.topMargin = activity.topOffset;
			activity.textLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

			// Ad image matching the current orientation
			activity.imageView = new ImageView(activity);
			// The orientation is stored on the activity as well as used to pick the bitmap.
			activity.orientation = activity.getResources().getConfiguration().orientation;
			if(activity.orientation == Configuration.ORIENTATION_LANDSCAPE){
				activity.imageView.setImageBitmap(activity.ad.landscapeImage);
			}else{
				activity.imageView.setImageBitmap(activity.ad.portraitImage);
			}
			// A tap on the image goes to FullscreenActivity.onImageClick.
			activity.imageView.setOnClickListener(new ReturnClickListener(activity));
			activity.rootLayout.addView(activity.imageView, activity.imageLayoutParams);

			// Label text over the image
			String labelText = activity.ad.labelText;
			activity.labelView = new TextView(activity);
			activity.labelView.setText(labelText);
			int red = activity.ad.labelRed;
			int green = activity.ad.labelGreen;
			int blue = activity.ad.labelBlue;
			// labelAlpha is scaled by 255: a value of 1 gives 255, fully opaque, and 0 gives a
			// fully transparent label.
			int alpha = activity.ad.labelAlpha * 255;
			// 12 dp is converted to pixels and then multiplied by density again; setTextSize reads
			// the number as scaled pixels.
			int textSize = (int)(Dimens.dpToPx(activity, 12) * activity.density);
			activity.labelView.setTextSize(textSize);
			activity.labelView.setTextColor(Color.argb(alpha, red, green, blue));
			activity.labelView.setGravity(Gravity.CENTER);
			activity.rootLayout.addView(activity.labelView, activity.textLayoutParams);

			// The margins below read videoLayoutParams and inset from the activity, so both must
			// be set up before this point.
			activity.layoutCloseButton();

			// With screenWidth 720, imageWidth 600 and inset 40, rightMargin is (720 - 600 - 40) /
			// 2 = 40.
			activity.videoLayoutParams.rightMargin 		= (activity.screenWidth - activity.imageWidth - activity.inset) / 2;
			activity.videoLayoutParams.topMargin 		= (activity.screenHeight - activity.imageHeight - activity.inset) / 2;

			activity.videoView.setLayoutParams(activity.videoLayoutParams);

		}else{
			// There is no image for this orientation, so none of the sizes or views above are
			// created.
			activity.showFallback();
		}		
	}
}
