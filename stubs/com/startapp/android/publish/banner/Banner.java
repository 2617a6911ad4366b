// Stand-in for the StartApp SDK's Banner: a plain view, as there is no ad to show here.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Banner extends View {
	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showBanner() {
	}

	public void hideBanner() {
	}
}
