/*
 * Has no layout of its own: onCreate calls finishAffinity right after the superclass call, so the
 * screen closes before it is ever drawn.
 */
package com.dorranor.atmpin.finder;

import android.app.Activity;
import android.os.Bundle;

/**
 * Exit screen that back on PreviewScreen opens: it ends the app by finishing every activity of
 * the task.
 */
public class Exit extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finishAffinity();
	}
}
