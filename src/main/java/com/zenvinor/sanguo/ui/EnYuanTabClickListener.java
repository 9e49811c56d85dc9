/*
 * Handles the relation screen's tab bar, its add-friend button and the per-row action button.
 * Switching tabs records the tab in currentTab, which EnYuanAdapter reads when binding rows. It
 * then requests that tab's data if its list is still null, or reattaches the cached adapter. The
 * row action depends on the current tab: a challenge, a jump to the fight or loot screen, or a
 * release.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.GroupLink;

class EnYuanTabClickListener implements View.OnClickListener {

	final EnYuanActivity activity;

	EnYuanTabClickListener(EnYuanActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public void onClick(View v) {
		com.zenvinor.sanguo.util.SoundManager.playSoundEffectOne();
		int id = v.getId();
		Intent i;
		switch (id) {
		// 添加好友
		case R.id.en_yuan_send_message:
			i = new Intent(this.activity, com.zenvinor.sanguo.ui.AddFriendActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Tells the add-friend screen how many friends exist, once the friends list has loaded.
			if (this.activity.friends != null) {
				i.putExtra("friendCount", this.activity.friends.size());
			}
			this.activity.parentActivity.startChild("AddFriendActivity", i);
			break;
		// 好友
		case R.id.en_yuan_tab_friends:
			this.activity.currentTab = EnYuanActivity.TAB_FRIENDS;
			this.activity.friendCountText.setVisibility(View.VISIBLE);
			// A null list means the tab was never loaded, so its data is requested instead of an
			// adapter being shown. Once loaded, later visits reuse the stored adapter without a
			// new request.
			if (this.activity.friends == null) {
				this.activity.requestGroupInfo(this.activity.currentTab);
			} else {
				this.activity.listView.setAdapter(this.activity.friendAdapter);
			}
			break;
		// 申请
		case R.id.en_yuan_tab_pending:
			// Only the friends tab shows the friend count text; the other tabs hide it before
			// switching.
			this.activity.friendCountText.setVisibility(View.INVISIBLE);
			this.activity.currentTab = EnYuanActivity.TAB_PENDING;
			if (this.activity.pendingList == null) {
				this.activity.requestGroupInfo(this.activity.currentTab);
			} else {
				this.activity.listView.setAdapter(this.activity.pendingAdapter);
			}
			break;
		// 最近关系
		case R.id.en_yuan_tab_recent:
			this.activity.friendCountText.setVisibility(View.INVISIBLE);
			this.activity.currentTab = EnYuanActivity.TAB_RECENT;
			if (this.activity.recentList == null) {
				this.activity.requestGroupInfo(this.activity.currentTab);
			} else {
				this.activity.listView.setAdapter(this.activity.recentAdapter);
			}
			break;
		case R.id.en_yuan_tab_blocked:
			this.activity.friendCountText.setVisibility(View.INVISIBLE);
			this.activity.currentTab = EnYuanActivity.TAB_BLOCKED;
			if (this.activity.blockedList == null) {
				this.activity.requestGroupInfo(this.activity.currentTab);
			} else {
				this.activity.listView.setAdapter(this.activity.blockedAdapter);
			}
			break;

		// 好友按钮,切磋
		case R.id.enyuan_friend_fight_text:
			if (this.activity.currentTab.equals("1")) {
				this.activity.pk(v);
				break;
			} else if (this.activity.currentTab.equals("2")) {
				GroupLink groupLink = (GroupLink) v.getTag();
				if (groupLink.type.equals("2")) {
					// The current child is popped through goBack before the new screen is started
					// in the same parent group.
					this.activity.parentActivity.goBack();
					i = new Intent(this.activity,
							com.zenvinor.sanguo.ui.LunJianActivity.class)
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					this.activity.parentActivity.startChild("LunJianActivity", i);
					break;
				} else {
					this.activity.parentActivity.goBack();
					i = new Intent(this.activity,
							com.zenvinor.sanguo.ui.LilianActivity.class)
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					this.activity.parentActivity.startChild("LilianActivity", i);
				}
			} else if (this.activity.currentTab.equals("4")) {
				// Releasing needs the subtitle value to be at least 1000: 999 shows the toast and
				// stops, while 1000 goes on to blackList with code "6".
				if (this.activity.getSubtitleValue() < 1000) {
					this.activity.showToast((Context) this.activity, "主公，元宝不够不能解除！");
					break;
				}
				GroupLink links = (GroupLink) v.getTag();
				this.activity.blackList(links.groupId, "6");
			}

		}
	}
}
