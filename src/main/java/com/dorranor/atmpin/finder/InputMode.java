/*
 * Collects a card holder name and card number and passes them to the result page. Submit copies
 * both fields into public static strings that BSActivity reads, and stores WhichFinalPage=1 in
 * "MyPref", the preference CameraBraActivity checks on volume up. It then opens About. Clear
 * rebuilds the screen with empty fields, and back returns to Screen1.
 */
package com.dorranor.atmpin.finder;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.startapp.android.publish.StartAppSDK;

public class InputMode extends Activity {

	EditText nameInput, cardNoInput;
	public static String cardHolderName, cardNumber;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);

		setContentView(R.layout.input_mode);

		nameInput   = findViewById(R.id.edit_name);
		cardNoInput = findViewById(R.id.edit_cardno);
		prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// These static fields last only while the process lives, but the preference
				// written below persists.
				cardHolderName = nameInput.getText().toString();
				cardNumber     = cardNoInput.getText().toString();
				prefsEditor.putInt("WhichFinalPage",1);
				// apply writes in the background, while commit writes synchronously and returns
				// whether the write succeeded.
				prefsEditor.apply();
				prefsEditor.commit();
				startActivity(new Intent(getApplicationContext(),About.class));
			}
		});

		// To clear the input given from the user...
		findViewById(R.id.clearinput).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// recreate schedules a fresh instance; the two setText calls empty the fields of
				// the current one.
				recreate();
				nameInput.setText("");
				cardNoInput.setText("");
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startActivity(new Intent(getApplicationContext(),Screen1.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}
}
