package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request, which the registries here do not serve: a request
 * carries nothing, since no ad service is asked.
 */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
