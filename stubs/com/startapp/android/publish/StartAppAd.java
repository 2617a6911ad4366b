// Stand-in for the StartApp SDK's full-screen ads: no ad network here, so nothing is shown.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public static void showAd(Context context) {
	}

	public static void onBackPressed(Context context) {
	}
}
