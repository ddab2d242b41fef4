package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest. The ad service is not rebuilt here: a request
 * carries nothing and is never sent.
 */
public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
