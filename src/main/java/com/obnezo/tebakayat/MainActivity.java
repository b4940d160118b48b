/*
 * Home screen: it starts an interstitial loading through AdManager for Level to show later, opens
 * the database, and wires four buttons. Three of them start Level, DaftarSkor or Tentang and
 * finish this activity, which is why those screens relaunch it on back. The fourth button and the
 * back key show the same confirm dialog, where yes finishes the activity and no just cancels the
 * dialog.
 */
package com.obnezo.tebakayat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class MainActivity extends Activity {
	Button BtnMulai, BtnSkor, BtnTentang, BtnKeluar;
	TextView tv;
	final Context context = this;
	private DbHelper database = new DbHelper(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//will hide the title
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN); // set flag fullscreen and layout
		setContentView(R.layout.activity_main);
		
		// AdManager is created with new, not launched as an activity; it only needs this as the
		// Context. createAd fills the static field Level reads, and loading runs in the
		// background, so the ad may still be unloaded when Level checks isLoaded.
		AdManager manager = new AdManager();
    	manager.createAd(this);
		
    	// Level calls openDB again on its own helper, so this is not the only open.
    	database.openDB();
		BtnMulai = findViewById(R.id.btnmulai);
		BtnSkor = findViewById(R.id.btnskor);
		BtnTentang = findViewById(R.id.btntentang);
		BtnKeluar = findViewById(R.id.btnkeluar);
		tv = findViewById(R.id.textView1);
		Typeface Typefacebtn = Typeface.createFromAsset(getAssets(), "fonts/Alhambra.ttf");
		BtnMulai.setTypeface(Typefacebtn);
		BtnSkor.setTypeface(Typefacebtn);
		BtnTentang.setTypeface(Typefacebtn);
		BtnKeluar.setTypeface(Typefacebtn);
		tv.setTypeface(Typefacebtn);
		
		BtnMulai.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick (View v){
				// Empty bundles here and in the other two handlers add no extras; the target just
				// gets a plain start.
				Intent intMulai = new Intent(MainActivity.this, Level.class);
				Bundle bundle1 = new Bundle();
				intMulai.putExtras(bundle1);
				startActivity(intMulai);
				MainActivity.this.finish();	
				
			}
		});
		
		BtnSkor.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intSkor = new Intent(MainActivity.this, DaftarSkor.class);
				Bundle bundle1 = new Bundle();
				intSkor.putExtras(bundle1);
				startActivity(intSkor);
				MainActivity.this.finish();
			}
		});
		
		BtnTentang.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intTentang = new Intent(MainActivity.this, Tentang.class);
				Bundle bundle1 = new Bundle();
				intTentang.putExtras(bundle1);
				startActivity(intTentang);
				MainActivity.this.finish();
			}
		});
		
		BtnKeluar.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				// The dialog is rebuilt on every click; this block duplicates onBackPressed, so
				// text or layout changes must be made in both.
				final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_dialog_keluar);
				TextView text = dialog.findViewById(R.id.txt_dialog);
				Typeface Typefacetext = Typeface.createFromAsset(getAssets(), "fonts/Convergence-Regular.ttf");
				text.setTypeface(Typefacetext);
				text.setText("Anda yakin akan keluar?");
				 
				Button dialogBtn_ya = dialog.findViewById(R.id.btn_ya);
				dialogBtn_ya.setTypeface(Typefacetext);
				Button dialogBtn_tdk = dialog.findViewById(R.id.btn_tidak);
				dialogBtn_tdk.setTypeface(Typefacetext);
				
				dialogBtn_ya.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Yes finishes this activity rather than dismissing the dialog.
						finish();
					}
				});
				
				dialogBtn_tdk.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
					}
				});
				
				dialog.show();
			}
		});
				
	}
	
	/**
	 * super is not called, so back never closes the screen directly; only the yes button does.
	 */
	@Override
	public void onBackPressed() {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_dialog_keluar);
		TextView text = dialog.findViewById(R.id.txt_dialog);
		Typeface Typefacetext = Typeface.createFromAsset(getAssets(), "fonts/Convergence-Regular.ttf");
		text.setTypeface(Typefacetext);
		text.setText("Anda yakin akan keluar?");
		 
		Button dialogBtn_ya = dialog.findViewById(R.id.btn_ya);
		dialogBtn_ya.setTypeface(Typefacetext);
		Button dialogBtn_tdk = dialog.findViewById(R.id.btn_tidak);
		dialogBtn_tdk.setTypeface(Typefacetext);
		
		dialogBtn_ya.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		dialogBtn_tdk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		
		dialog.show();
	}
	
}
