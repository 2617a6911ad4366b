// Stand-in for the AdColony SDK: no video network here. Once configured, a rewarded video is ready;
// AdColonyV4VCAd.show plays nothing and reports a successful reward to the registered listeners.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AdColony {
	static boolean configured;
	static final List<AdColonyV4VCListener> listeners = new ArrayList<AdColonyV4VCListener>();

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		configured = true;
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		listeners.add(listener);
	}

	public static void removeV4VCListener(AdColonyV4VCListener listener) {
		listeners.remove(listener);
	}

	public static void resume(Activity activity) {
	}

	public static void pause() {
	}
}
