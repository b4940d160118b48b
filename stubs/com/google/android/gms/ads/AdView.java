package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ads SDK's banner view: an empty view that layouts can hold; loading asks no ad
 * service, so it stays empty.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing here; the SDK view requests and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
