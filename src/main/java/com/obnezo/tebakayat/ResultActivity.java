/*
 * Shows a finished round's score and lets the player leave or save it under a name. The score
 * arrives as the "score" extra and is displayed in textResult. The save dialog reads it back from
 * that view and passes it with the name to DbHelper.simpanskor. Each way out starts MainActivity,
 * finishes this screen, then calls ShowInterstitial.
 */
package com.obnezo.tebakayat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ResultActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_result);

		// Kept final so the nested listeners can pass this Activity as the context for the dialog,
		// toast and DbHelper.
		final ResultActivity activity = this;

		AdView mAdView = findViewById(R.id.adView2);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest1);

		final TextView t = findViewById(R.id.textResult);
		// set font nilai akhir
		Typeface Typefacenilai = Typeface.createFromAsset(getAssets(),"fonts/BlackOpsOne-Regular.ttf");
		t.setTypeface(Typefacenilai);

		// set font skor
		final TextView txtskor = findViewById(R.id.skor);
		txtskor.setTypeface(Typefacenilai);

		Button BtnKembali = findViewById(R.id.BtnKembali);
		Button BtnSimpan = findViewById(R.id.BtnSimpan);

		// set font button
		Typeface Typefacebutton = Typeface.createFromAsset(getAssets(),
				"fonts/Convergence-Regular.ttf");
		BtnKembali.setTypeface(Typefacebutton);
		BtnSimpan.setTypeface(Typefacebutton);

		// getExtras is null if the screen starts without extras; QuizActivity puts "score" in both
		// of its launches, and a missing key reads as 0.
		Bundle extra = getIntent().getExtras();
		int score = extra.getInt("score");

		final String skor = String.valueOf(score);
		t.setText(skor);

		BtnKembali.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(ResultActivity.this,
						MainActivity.class);
				startActivity(intent);
				finish();
				// Runs after finish(); the ad appears only if AdManager1 already holds a loaded
				// one.
				ShowInterstitial();
			}
		});

		BtnSimpan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// A fresh dialog is built on each press of BtnSimpan.
				final Dialog dialog = new Dialog(activity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_dialog_simpanskor);

				Typeface Typefacetext = Typeface.createFromAsset(getAssets(),"fonts/Convergence-Regular.ttf");

				TextView text = dialog.findViewById(R.id.txt_dialog);
				text.setText("Masukkan Nama Anda:");

				text.setTypeface(Typefacetext);

				Button dialogBtnSimpan = dialog.findViewById(R.id.btn_simpan);
				dialogBtnSimpan.setTypeface(Typefacetext);

				Button dialogBtnBatal = dialog.findViewById(R.id.btn_btl);
				dialogBtnBatal.setTypeface(Typefacetext);

				final EditText input = dialog.findViewById(R.id.nama);

				dialogBtnSimpan.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(activity, "Skor anda telah tersimpan",Toast.LENGTH_LONG).show();

						// The score is taken from the displayed text, so it is the int's string
						// form, such as "45".
						String skordb = t.getText().toString();
						String nama = input.getText().toString();

						// An empty name or "0" is replaced by a fixed default, so a row is never
						// stored without a name.
						if (nama.isEmpty() || nama.equals("0")) {
							   
							   nama = "Tebak Ayat";
						}
						
						// Opens a writable database for this one insert and closes the helper
						// afterwards.
						DbHelper helper = new DbHelper(activity);
						SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
						helper.simpanskor(skordb,	nama, sqLiteDatabase);
						helper.close();
						Intent intent = new Intent(ResultActivity.this,
								MainActivity.class);
						Bundle b = new Bundle();
						intent.putExtras(b);
						startActivity(intent);
						dialog.dismiss();
						finish();
						ShowInterstitial();
					}
				});

				dialogBtnBatal.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Cancelling only closes the dialog; the player stays here and can save
						// again.
						dialog.cancel();
					}
				});

				dialog.show();

			}
		});
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(ResultActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
		super.onBackPressed();
		ShowInterstitial();

	}

	/**
	 * Shows the interstitial from AdManager1.getAd() only when it exists and has finished loading;
	 * otherwise it does nothing.
	 */
	public void ShowInterstitial() {
		InterstitialAd interstitial=AdManager1.getAd();
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
		
	}

}
