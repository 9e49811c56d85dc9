/*
 * Handles a tap on one row's add-friend button. While the friend count is under the limit, it
 * hides the button, records the row position and sends the request; otherwise it shows a limit
 * toast.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ChatMessage;

class AddFriendClickListener implements View.OnClickListener {
	final FriendListAdapter activity;
	private final int position;
	private final ChatMessage friend;

	AddFriendClickListener(FriendListAdapter adapter, int position, ChatMessage friend) {
		this.activity = adapter;
		this.position = position;
		this.friend = friend;
	}

	@Override
	public void onClick(View v) {
		// The test is strict less-than: with a limit of 50, a count of 49 still sends a request
		// and a count of 50 shows the toast.
		if(activity.activity.friendCount < activity.activity.maxFriends){
			v.setVisibility(View.INVISIBLE);
			// Marks this row in the activity's params map, keyed by its position.
			activity.activity.params.put(position, true);
			AddFriendActivity.requestFriend(activity.activity, friend.groupId);
		}else{
			activity.activity.showToastRes((Context) activity.activity, R.string.to_add_friend_no_more_than_50);
		}
	}
}
