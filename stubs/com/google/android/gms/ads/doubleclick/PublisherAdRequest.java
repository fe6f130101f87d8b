// Stand-in for the Google Mobile Ads SDK's PublisherAdRequest, which no registry here serves: no
// ad server is behind it. Only the members that the app calls.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {

	public static class Builder {
		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
