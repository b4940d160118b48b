/*
 * Level picker: on open it shows the interstitial that MainActivity began loading, then reads the
 * score list through DbHelper and takes the entry at index skorid. That entry's score dims the
 * locked buttons and gates their clicks: 125 unlocks the second level, 250 the third. A locked
 * click shows a dialog and plays the mpsalah sound; an allowed one opens QuizActivity with an int
 * "level" extra and finishes this screen. mpsalah is created in onCreate and released in
 * onDestroy.
 */
package com.obnezo.tebakayat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class Level extends Activity{
	ImageView BtnMudah, BtnSedang, BtnSulit;
	Button btntop;
	String level;
	Skor nilai;
	List<Skor> skorList;
	private DbHelper database = new DbHelper(this);
	/**
	 * Always 0 here, so the first Skor returned by getSkor decides unlocking; an empty list makes
	 * get throw IndexOutOfBoundsException.
	 */
	int skorid = 0;
	final Context context = this;
	MediaPlayer mpsalah;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//will hide the title
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN); // set flag fullscreen and layout
		setContentView(R.layout.level);
		
		 	// getAd reads the static field set by createAd in MainActivity; on a path that skips
		 	// that call it is null and this screen opens without the ad.
		 	InterstitialAd ad = AdManager.getAd();
		 
		 	if(ad != null && ad.isLoaded()) {
		 		ad.show();
		 	}
        
		
		database.openDB();
    	// getSkor is called on this new helper, not on the database field opened just above.
    	DbHelper db = new DbHelper(this);
    	skorList = db.getSkor();
    	nilai = skorList.get(skorid);
    
    	
    	BtnMudah = findViewById(R.id.btnmudah);
        BtnSedang = findViewById(R.id.btnsedang);
        BtnSulit = findViewById(R.id.btnsulit);
		btntop = findViewById(R.id.btntop);
		
		Typeface Typefacebtn = Typeface.createFromAsset(getAssets(), "fonts/BlackOpsOne-Regular.ttf");
		btntop.setTypeface(Typefacebtn);
		
		mpsalah = MediaPlayer.create(this, R.raw.salah);
		
		// setAlpha takes 0 to 255, so 120 is roughly half visible. Worked cases: score 100 dims
		// both, 200 dims only BtnSulit, 300 dims neither; the final branch leaves BtnSedang at its
		// default alpha.
		if(nilai.getSKOR()<125){
			BtnSedang.setAlpha(120);
			BtnSulit.setAlpha(120);
		}else if (nilai.getSKOR()>=125 && nilai.getSKOR()<250){
			BtnSedang.setAlpha(255);
			BtnSulit.setAlpha(120);
		}else BtnSulit.setAlpha(255);
		
		BtnMudah.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intMudah = new Intent(Level.this, QuizActivity.class);
				Bundle bundle1 = new Bundle();
				// Each button sends its own value under "level": 1 here, 2 and 3 for the other
				// two.
				bundle1.putInt("level", 1  );
				intMudah.putExtras(bundle1);
				startActivity(intMudah);
				Level.this.finish();
			}
		});
		
		BtnSedang.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				// Same 125 threshold as the dimming above; the two must change together or a
				// dimmed button would open, or a bright one refuse.
				if(nilai.getSKOR()<125){
					levelSedangClick();
					mpsalah.start();
				}else {
					Intent intSedang = new Intent(Level.this, QuizActivity.class);
					Bundle bundle1 = new Bundle();
					bundle1.putInt("level", 2  );
					intSedang.putExtras(bundle1);
					startActivity(intSedang);
					Level.this.finish();
				}
			}
		});
		
		BtnSulit.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				// Only the 250 check applies here, so any score of 250 or more passes both gates.
				if(nilai.getSKOR()<250){
					levelSulitClick();
					mpsalah.start();
				}else {
					Intent intSulit = new Intent(Level.this, QuizActivity.class);
					Bundle bundle1 = new Bundle();
					bundle1.putInt("level", 3  );
					intSulit.putExtras(bundle1);
					startActivity(intSulit);
					Level.this.finish();
				}
			}
		});
	}
	
	/**
	 * Builds a fresh dialog on each locked click; levelSulitClick is the same apart from its
	 * message, and OK only cancels the dialog.
	 */
	public void levelSedangClick(){
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_dialog_level);
		Typeface Typefacetext = Typeface.createFromAsset(getAssets(), "fonts/Convergence-Regular.ttf");
		TextView text = dialog.findViewById(R.id.txt_dialog);
		TextView perhatian = dialog.findViewById(R.id.txt_perhatian);
		perhatian.setTypeface(Typefacetext);
		text.setTypeface(Typefacetext);
		text.setText("Anda harus menjawab dengan benar minimal 25 soal pada level MUDAH untuk memainkan level ini!!!");
		
		 
		Button dialogBtn_ok = dialog.findViewById(R.id.btn_ok);
		dialogBtn_ok.setTypeface(Typefacetext);
		dialogBtn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			} 
		});
		
		dialog.show();
	}
	
	public void levelSulitClick(){
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_dialog_level);
		Typeface Typefacetext = Typeface.createFromAsset(getAssets(), "fonts/Convergence-Regular.ttf");
		TextView text = dialog.findViewById(R.id.txt_dialog);
		TextView perhatian = dialog.findViewById(R.id.txt_perhatian);
		perhatian.setTypeface(Typefacetext);
		text.setTypeface(Typefacetext);
		text.setText("Anda harus menjawab dengan benar minimal 25 soal pada level SEDANG untuk memainkan level ini!!!");
		
		 
		Button dialogBtn_ok = dialog.findViewById(R.id.btn_ok);
		dialogBtn_ok.setTypeface(Typefacetext);
		dialogBtn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			} 
		});
		
		dialog.show();
	}
	
	@Override
	protected void onDestroy() {
		// Frees the player created in onCreate; it is not used after this.
		mpsalah.release();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
	    // As in the other screens, MainActivity was finished on the way here, so it is started
	    // explicitly before this one finishes.
	    Intent intKembali = new Intent(this, MainActivity.class);
	    startActivity(intKembali);
	    finish();
	    super.onBackPressed();
	}
}
