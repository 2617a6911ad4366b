// Stand-in for the Unity Ads SDK: no video network here. Once initialised a video is ready; show plays
// nothing and then reports the video watched to the end to the listener, on the main thread.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
	public enum FinishState {
		COMPLETED
	}

	public enum UnityAdsError {
	}

	private static IUnityAdsListener listener;

	public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
		listener = unityAdsListener;
	}

	public static boolean isReady() {
		return listener != null;
	}

	public static void show(Activity activity) {
		final IUnityAdsListener target = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				target.onUnityAdsFinish("video", FinishState.COMPLETED);
			}
		});
	}
}
