/*
 * Handles the buy-or-use button of one pill row, where position 0 is the first pill and 1 the
 * second. If none are held, it closes the dialog and either opens the buy dialog or shows a
 * failure dialog. If some are held, it selects that book type, shows the experience it gives and
 * refreshes the maximum count.
 */
package com.zenvinor.sanguo.ui;

import android.view.Gravity;
import android.view.View;

class ChuangongBuyListener implements View.OnClickListener {
	private final int position;
	final ChuangongItemAdapter adapter;
	@Override
	public void onClick(final View v) {
		if (adapter.counts[position] == 0) {
			// 无丹点击购买弹出框
			adapter.activity.dialog.cancel();
			if (position == 0) {
				// The threshold matches this row's price in ChuangongItemAdapter (198 or 28). A
				// subtitle value below it shows the failure dialog instead of the buy dialog.
				if (adapter.activity.getSubtitleValue() < 198) {
					adapter.activity.showFailureDialog("购买失败", Gravity.CENTER,
							adapter.activity.clickListener2);
				} else {
					v.setTag(position);
					adapter.activity.bookType = 0;
					adapter.activity.showBuyDialog(v);
				}
			}
			if (position == 1) {
				if (adapter.activity.getSubtitleValue() < 28) {
					adapter.activity.showFailureDialog("购买失败", Gravity.CENTER,
							adapter.activity.clickListener2);
				} else {
					v.setTag(position);
					adapter.activity.bookType = 1;
					adapter.activity.showBuyDialog(v);
				}
			}
		} else {
			// 有丹点击使用传功丹
			if (position == 0) {
				adapter.activity.setBookType(0);
				adapter.activity.tvSelectedExp.setText(adapter.activity.selectedDizi.genExp);
				adapter.activity.dialog.dismiss();
			} else {
				adapter.activity.setBookType(1);
				// The second pill gives 70% of the disciple's experience, truncated, so 1000 shows
				// as 700.
				int helpExp = (int) (Integer
						.parseInt(adapter.activity.selectedDizi.genExp) * 0.7);
				adapter.activity.tvSelectedExp.setText(helpExp + " ");
				adapter.activity.dialog.dismiss();
			}
			adapter.activity.tvBookCount.setText(adapter.activity.calculateMaxCount()
					+ " ");
		}
	}
	ChuangongBuyListener(ChuangongItemAdapter adapter, int position)
	{
		this.adapter=adapter;
		this.position=position;
	}
}
