/*
 * Stand-in for the AdView of Google's ad SDK, which no package registry here serves. It is a
 * plain view that holds the banner's place in the layout; loadAd fetches and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The SDK's loadAd throws unless ad size and unit id are set; this one never checks.
	 */
	public void loadAd(AdRequest request) {
	}
}
