/*
 * Stand-in for the AdRequest of Google's ad SDK, which no package registry here serves: a request
 * that carries nothing, built as the app builds it.
 */
package com.google.android.gms.ads;

public class AdRequest {

	/**
	 * Has only build here; the SDK's Builder also sets keywords, content URL and extras.
	 */
	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
