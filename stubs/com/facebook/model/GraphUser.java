// Stand-in for the Facebook SDK's GraphUser: the signed-in player as the leaderboard reads it.
package com.facebook.model;

public interface GraphUser {
	String getId();

	String getFirstName();
}
