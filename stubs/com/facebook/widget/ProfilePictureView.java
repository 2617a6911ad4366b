// Stand-in for the Facebook SDK's ProfilePictureView: keeps the profile id it is given and shows a
// plain placeholder colour instead of fetching the picture.
package com.facebook.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class ProfilePictureView extends View {
	private String profileId;

	public ProfilePictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(59, 89, 152));
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}
}
