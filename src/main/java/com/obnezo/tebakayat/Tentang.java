/*
 * Shows the about layout full screen with no title bar. Pressing back starts the main menu again
 * and finishes this screen.
 */
package com.obnezo.tebakayat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * The about screen: what the game is and how its levels open.
 */
public class Tentang extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.tentang);
	}

	@Override
	public void onBackPressed() {
		Intent intKembali = new Intent(this, MainActivity.class);
		startActivity(intKembali);
		finish();
		super.onBackPressed();
	}
}
