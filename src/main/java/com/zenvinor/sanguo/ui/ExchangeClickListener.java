package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.NoticeInfo;
import com.zenvinor.sanguo.util.SoundManager;

/**
 * Handles the action button of one exchange row.
 */
class ExchangeClickListener implements View.OnClickListener {
	final ExchangeAdapter adapter;
	private final int position;
	private final NoticeInfo item;
	private final ExchangeViewHolder holder;

	ExchangeClickListener(ExchangeAdapter adapter, int position,
			NoticeInfo item, ExchangeViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		// Row 0 needs at least 1000 points and row 1 at least 10000; below that only a toast is
		// shown.
		if (position == 0) {
			if (adapter.activity.points < 1000) {
				adapter.activity.showToastRes(adapter.activity,
						R.string.lunjian_points_not_enough);
			} else {
				LunJianActivity.requestExchange(adapter.activity, item.id);
			}
		} else if (position == 1) {
			if (adapter.activity.points < 10000) {
				adapter.activity.showToastRes(adapter.activity,
						R.string.lunjian_points_not_enough);
			} else {
				LunJianActivity.requestExchange(adapter.activity, item.id);
			}
		} else {
			// Gift rows whose content is "False" disable their button instead of sending a
			// request.
			if (item.content.equals("False")) {
				holder.actionButton.setClickable(false);
			} else {
				LunJianActivity.requestExchange(adapter.activity, item.id);
			}
		}
		// exchangeIndex is recorded on every click, including refused ones and disabled gifts.
		adapter.activity.exchangeIndex = Integer.valueOf(item.id);
	}
}
