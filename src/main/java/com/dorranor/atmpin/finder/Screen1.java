/*
 * Shows the screen1 layout and wires its two buttons. Each tap starts a new screen on top without
 * finishing this menu, so the menu stays underneath in the task.
 */
package com.dorranor.atmpin.finder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Main menu that Splash opens and every back press returns to: one button for the input screen,
 * one for the previews.
 */
public class Screen1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen1);

		findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The application context is enough to build the explicit intent. startActivity
				// still runs on this activity, so no new-task flag is needed.
				startActivity(new Intent(getApplicationContext(),InputMode.class));
			}
		});

		findViewById(R.id.previews).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),PreviewScreen.class));
			}
		});
	}
}
