package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ItemInfo3;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.SoundManager;

/**
 * Refining materials of ZhuangBeiJingLianActivity. Each tap on a cell puts one more of that
 * material into selectedGoods (goodsId -> number), up to the number owned.
 */
class MaterialAdapter extends BaseAdapter implements View.OnClickListener {
	final ZhuangBeiJingLianActivity activity;

	MaterialAdapter(ZhuangBeiJingLianActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.materials == null ? 0 : activity.materials.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.materials.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemInfo3 item = (ItemInfo3) activity.materials.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.material_item, null);
		}
		Integer picked = (Integer) activity.selectedGoods.get(item.goodsId);
		((TextView) convertView.findViewById(R.id.material_name)).setText(item.name);
		((TextView) convertView.findViewById(R.id.material_count)).setText("x" + item.goodsNum);
		((TextView) convertView.findViewById(R.id.material_selected)).setText(picked == null ? "" : "+" + picked);
		convertView.setTag(item);
		convertView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		ItemInfo3 item = (ItemInfo3) v.getTag();
		Integer picked = (Integer) activity.selectedGoods.get(item.goodsId);
		int number = picked == null ? 0 : picked.intValue();
		if (number < GameUtils.parseIntSafe(item.goodsNum)) {
			activity.selectedGoods.put(item.goodsId, Integer.valueOf(number + 1));
			activity.selectedCount++;
			notifyDataSetChanged();
		}
	}
}
