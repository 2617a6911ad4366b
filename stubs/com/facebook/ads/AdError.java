// Stand-in for Facebook Audience Network's AdError: the failure that its stand-ins report.
package com.facebook.ads;

public class AdError {
	public static final AdError NO_FILL = new AdError();
}
