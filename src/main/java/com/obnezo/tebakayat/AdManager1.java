/*
 * Builds an interstitial for its own ad unit and starts loading it into a static field that getAd
 * returns; getAd gives null before createAd runs.
 */
package com.obnezo.tebakayat;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager1 extends Activity {
	static InterstitialAd ad;
	public void createAd(Context c) {		
		ad = new InterstitialAd(c);
		ad.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
		AdRequest adRequest = new AdRequest.Builder().build();
		ad.loadAd(adRequest);
	}
	
	public static InterstitialAd getAd() {
		return ad;
	}
}
