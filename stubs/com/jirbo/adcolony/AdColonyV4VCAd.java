// Stand-in for AdColony's rewarded video: ready once AdColony is configured; show plays nothing and
// then reports a successful reward to the registered listeners, on the main thread.
package com.jirbo.adcolony;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class AdColonyV4VCAd {
	public AdColonyV4VCAd(String zoneId) {
	}

	public boolean isReady() {
		return AdColony.configured;
	}

	public void show() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (AdColonyV4VCListener listener : new ArrayList<AdColonyV4VCListener>(AdColony.listeners)) {
					listener.onAdColonyV4VCReward(new AdColonyV4VCReward(true));
				}
			}
		});
	}
}
