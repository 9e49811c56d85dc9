/*
 * Handles the buttons of the relation screen's action and message dialogs, dispatching by view id
 * to EnYuanActivity. Buttons that act on one relation carry its GroupLink as their tag. Each of
 * those buttons calls blackList with its own code string.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.GroupLink;

class EnYuanActionClickListener implements View.OnClickListener {

	final EnYuanActivity activity;

	EnYuanActionClickListener(EnYuanActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public void onClick(View v) {
		com.zenvinor.sanguo.util.SoundManager.playSoundEffectOne();
		int id = v.getId();
		switch (id) {
		case R.id.group_message_btn:
			this.activity.pk(v);
			break;
		case R.id.group_apply_friend_btn:
			GroupLink links = (GroupLink) v.getTag();
			this.activity.startZhenRongDialog(this.activity, links.groupId);
			break;
		case R.id.group_add_friend_btn:
			links = (GroupLink) v.getTag();
			this.activity.blackList(links.groupId, "4");
			break;
		case R.id.group_delete_btn:
			links = (GroupLink) v.getTag();
			this.activity.blackList(links.groupId, "3");

			break;
		case R.id.group_remove_btn:
			links = (GroupLink) v.getTag();
			this.activity.blackList(links.groupId, "5");
			break;
		case R.id.group_cancel_btn:
			this.activity.actionDialog.dismiss();
			break;
		case R.id.en_yuan_action_message_input:
			this.activity.showMessageDialog();
			break;
		// Only closes the action dialog; this handler does nothing else for this button.
		case R.id.en_yuan_action_lunjian:
			this.activity.actionDialog.dismiss();
			break;
		case R.id.en_yuan_action_friend:
			// Sending needs a non-empty message input. An empty one shows the message_not_empty
			// toast and stops; otherwise the tagged GroupLink's groupId is sent.
			if (this.activity.messageInput.getText().toString() == null
					|| this.activity.messageInput.getText().toString().length() <= 0) {
				this.activity.showToastRes((Context) this.activity,
						R.string.message_not_empty);
				break;
			}else{
				links = (GroupLink) v.getTag();
				this.activity.sendMessage(links.groupId);
				
			}
			
			
		}
	}
}
