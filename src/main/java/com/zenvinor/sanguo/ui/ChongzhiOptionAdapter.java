/*
 * Adapter that draws one selectable row per value in ChongzhiDkActivity.rechargeOptions and marks
 * the row whose value equals the static rechargeAmount with the enabled page image. Each row's tag
 * is a ChongzhiOptionHolder carrying that value, the kind of tag ChongzhiAmountClickListener reads
 * on click. Rows are recycled through that same holder.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.widget.MiaoBianView;

class ChongzhiOptionAdapter extends BaseAdapter {

	ChongzhiDkActivity activity;

	@Override
	public int getCount() {
		return ChongzhiDkActivity.rechargeOptions.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ChongzhiOptionHolder holder = null;
		if (null == convertView) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.vip_paySuccess, null);
			holder = new ChongzhiOptionHolder(this);
			holder.icon = (ImageView) view
					.findViewById(R.id.widget_guidepage_cover_button);
			holder.label = (MiaoBianView) view
					.findViewById(R.id.zhaocaibao_img_wrap);
			view.setTag(holder);
		} else {
			holder = (ChongzhiOptionHolder) view.getTag();
		}

		// Selection is by value, so if rechargeOptions holds a value twice, both rows are marked.
		if (ChongzhiDkActivity.rechargeOptions[position] == ChongzhiDkActivity.rechargeAmount) {
			holder.icon.setBackgroundResource(R.drawable.page_enabled);
		} else {
			holder.icon.setBackgroundResource(R.drawable.page_disabled);
		}
		// This is set on every call because a recycled holder still carries the amount of the row
		// it last showed.
		holder.amount = ChongzhiDkActivity.rechargeOptions[position];

		view.setTag(holder);
		view.setOnClickListener(activity.buttonClickListener);

		activity.setViewColors(new MiaoBianView[] {});
		// The label is the option value followed by the activity's pendingOrder text.
		holder.label.setText(String.valueOf(ChongzhiDkActivity.rechargeOptions[position])
				+ activity.pendingOrder);
		return view;
	}
}
