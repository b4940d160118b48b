/*
 * Creates an interstitial ad and starts loading it, storing it in a static field that getAd
 * returns; before createAd runs, getAd returns null.
 */
package com.obnezo.tebakayat;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager extends Activity {
	static InterstitialAd ad;
	public void createAd(Context c) {		
		ad = new InterstitialAd(c);
		ad.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
		AdRequest adRequest = new AdRequest.Builder().build();
		ad.loadAd(adRequest);
	}
	
	public static InterstitialAd getAd() {
		return ad;
	}
}
