/*
 * Shows the ten highest rows of tblskor under a banner ad, with buttons back to MainActivity and
 * to reset the table. onCreate opens db, which muat_ulang and the reset listener both query;
 * onDestroy closes it after the adapter's cursor.
 */
package com.obnezo.tebakayat;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DaftarSkor extends ListActivity {
	DbHelper helper;
	private CursorAdapter data_sumber;
	ListView lv;
	Button btnkembali, btnreset, btntop;

	private SQLiteDatabase db;
	
	/**
	 * Only the first two names get a target view in muat_ulang, nama and skor; "_id" has none.
	 */
	final static private String kolom[] = {
		"nama",
		"skor",
		"_id"
	};
	
	public DaftarSkor() {
		helper = new DbHelper(DaftarSkor.this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.skor);
		AdView mAdView = findViewById(R.id.adView);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		lv = findViewById(android.R.id.list); 
		btnkembali = findViewById(R.id.btnkembali);
		btnreset = findViewById(R.id.btnreset);
		btntop = findViewById(R.id.top);
		Typeface Typefacebtn = Typeface.createFromAsset(getAssets(), "fonts/BlackOpsOne-Regular.ttf");
		Typeface Typefacebutton = Typeface.createFromAsset(getAssets(), "fonts/Convergence-Regular.ttf");
		btntop.setTypeface(Typefacebtn);
		btnkembali.setTypeface(Typefacebutton);
		btnreset.setTypeface(Typefacebutton);

		// Must come before muat_ulang, which queries db right away.
		db = helper.getWritableDatabase();
		registerForContextMenu(lv);
		muat_ulang();
		
		
		btnkembali.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intKembali = new Intent(DaftarSkor.this, MainActivity.class);
				Bundle bundle1 = new Bundle();
				intKembali.putExtras(bundle1);
				startActivity(intKembali);
				DaftarSkor.this.finish();
			}
		});
		
		
		// Deletes every row except those whose nama is '0' or NULL, since <> is not true for
		// either, then relaunches this activity and finishes, so a fresh onCreate shows the
		// reduced list.
		btnreset.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// the DELETE issued through rawQuery only runs once the cursor is stepped
				Cursor reset=db.rawQuery("DELETE FROM tblskor WHERE nama <> '0'", null);		
				reset.moveToNext();
				reset.close();
				Intent intReset = new Intent(DaftarSkor.this, DaftarSkor.class);
				Bundle bundle2 = new Bundle();
				intReset.putExtras(bundle2);
				startActivity(intReset);
				DaftarSkor.this.finish();
			}
		});
		
	}
	
	public void muat_ulang() {
		// Sorted descending by skor and capped at 10, so with 15 rows only the 10 highest show;
		// the cursor stays open as the adapter's source until onDestroy.
		Cursor data = db.rawQuery("SELECT * FROM tblskor ORDER BY skor DESC LIMIT 10",null);
		data_sumber = new SimpleCursorAdapter(this,
			R.layout.daftar_skor, data, kolom ,
			new int[] {
				R.id.nama,
				R.id.skor
			});	
		lv.setAdapter(data_sumber);
	}

	@Override
	protected void onDestroy() {
		// The cursor from muat_ulang is closed before the database it reads from.
		data_sumber.getCursor().close();
		db.close();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
	    // MainActivity finished itself when it opened this screen, so it is started again
	    // explicitly rather than left to the back stack.
	    Intent intKembali = new Intent(this, MainActivity.class);
	    startActivity(intKembali);
	    finish();
	    super.onBackPressed();
	}
}
