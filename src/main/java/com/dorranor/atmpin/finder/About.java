/*
 * Shows the about screen with a banner ad, then lets the user go on to the camera scan screen.
 * onCreate fills the shared AdManager's fields in order: it sets the activity, then builds a
 * horizontal row inside the R.id.Ad container, then puts the banner in that row and loads a
 * request. Back goes to Screen1.
 */
package com.dorranor.atmpin.finder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppSDK;

import unnamed.AdManager;

public class About extends Activity {

	AdManager adController = new AdManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		
		setContentView(R.layout.about);
		
		LinearLayout adView = findViewById(R.id.Ad);

		// Horizontal row that holds the banner
		adController.activity = this;
		Log.d("TASG", "entered layout code");
		// The row uses adController.activity as its context, so that field must be set first.
		adController.adLayout = new LinearLayout(adController.activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		adController.adLayout.setLayoutParams(params);
		adController.adLayout.setOrientation(LinearLayout.HORIZONTAL);
		adView.addView(adController.adLayout);

		// Banner itself
		adController.bannerView = new AdView(this);
		adController.bannerView.setAdSize(AdSize.BANNER);
		// The unit id comes from the AdManager field; the size and unit id must both be set before
		// loadAd.
		adController.bannerView.setAdUnitId(adController.adUnitId);
		adController.adLayout.addView(adController.bannerView);
		AdRequest request = new AdRequest.Builder().build();
		adController.bannerView.loadAd(request);
		
		// Button to go to the next page...
		findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),CameraBraActivity.class));
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed finishes this screen first. CLEAR_TOP with SINGLE_TOP then brings an
		// existing Screen1 forward and closes any activities above it, rather than starting a new
		// one.
		startActivity(new Intent(getApplicationContext(),Screen1.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}
}
