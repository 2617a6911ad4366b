// Stand-in for the Facebook SDK's LoginButton: there is no Facebook sign-in here. A click signs in
// the player set by setPlayer (a test's own call) and hands it to the UserInfoChangedCallback, as the
// SDK does once the user's info is fetched; with no player set, a click signs nobody in.
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.model.GraphUser;

public class LoginButton extends Button {
	public interface UserInfoChangedCallback {
		void onUserInfoFetched(GraphUser user);
	}

	private UserInfoChangedCallback callback;
	private GraphUser player;

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (player != null && callback != null) {
					callback.onUserInfoFetched(player);
				}
			}
		});
	}

	public void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
		this.callback = callback;
	}

	public void setPlayer(GraphUser player) {
		this.player = player;
	}
}
