package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ChallengeRecord;
import com.zenvinor.sanguo.util.SoundManager;

/**
 * Shared by all challenge rows; the clicked record is read from the view's tag.
 */
class ChallengeClickListener implements View.OnClickListener {
	final ChallengeListAdapter adapter;

	ChallengeClickListener(ChallengeListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		SoundManager.playSoundEffectOne();
		ChallengeRecord item = (ChallengeRecord) view.getTag();
		switch (view.getId()) {
		case R.id.action_button:
			// The adapter hides the button when action is null, so only rows with an action reach
			// this point.
			if (item.status.equals("刷新积分")) {
				adapter.activity.requestRefresh();
			} else if (item.status.equals("阵容")) {
				adapter.activity.startZhenRongDialog(adapter.activity, item.groupId);
			} else if (item.status.equals("挑战")) {
				// "挑战" and "反击" both launch a challenge against this record.
				LunJianActivity.launchChallenge(adapter.activity,
						adapter.activity.refreshGroupInfo, item);
			} else if (item.status.equals("反击")) {
				LunJianActivity.launchChallenge(adapter.activity,
						adapter.activity.refreshGroupInfo, item);
			}
			return;
		}
	}
}
