package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.util.SoundManager;

/**
 * Rows of ZhuangBeiActivity.equList. In the normal mode a row's buttons open enhancing and
 * refining for its equipment; in the sell mode either button selects or deselects the row.
 */
class EquListAdapter extends BaseAdapter implements View.OnClickListener {
	final ZhuangBeiActivity activity;

	EquListAdapter(ZhuangBeiActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.equList == null ? 0 : activity.equList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.equList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EquInfo equ = (EquInfo) activity.equList.get(position);
		boolean selling = activity.mode == 2;
		convertView = bindRow(activity, convertView, equ, this,
				selling ? (activity.selectedEqus.contains(equ) ? "已选" : "选择") : "精炼");
		convertView.findViewById(R.id.equ_item_btn1).setVisibility(selling ? View.GONE : View.VISIBLE);
		return convertView;
	}

	/**
	 * Fills an equ_list_item row (inflated when convertView is null) with the equipment, tags both
	 * buttons with it and gives the second button the label.
	 */
	static View bindRow(BaseActivity activity, View convertView, EquInfo equ, View.OnClickListener listener,
			String label) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.equ_list_item, null);
		}
		activity.setEquipFrame((ImageView) convertView.findViewById(R.id.equ_item_img),
				(ImageView) convertView.findViewById(R.id.equ_item_frame), equ, 4);
		((TextView) convertView.findViewById(R.id.equ_item_name)).setText(equ.equName);
		((TextView) convertView.findViewById(R.id.equ_item_info)).setText("等级：" + equ.equLevel);
		((TextView) convertView.findViewById(R.id.equ_item_attr)).setText("精炼：+"
				+ (equ.refiningLevel == null ? "0" : equ.refiningLevel));
		Button first = (Button) convertView.findViewById(R.id.equ_item_btn1);
		Button second = (Button) convertView.findViewById(R.id.equ_item_btn2);
		second.setText(label);
		first.setTag(equ);
		second.setTag(equ);
		first.setOnClickListener(listener);
		second.setOnClickListener(listener);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		EquInfo equ = (EquInfo) v.getTag();
		if (activity.mode == 2) {
			if (!activity.selectedEqus.remove(equ)) {
				activity.selectedEqus.add(equ);
			}
			notifyDataSetChanged();
		} else if (v.getId() == R.id.equ_item_btn1) {
			activity.openActivityWithEqu(ZhuangBeiQianghuaActivity.class, equ);
		} else if (activity.canOperateEqu(equ)) {
			activity.openActivityWithEqu(ZhuangBeiJingLianActivity.class, equ);
		} else {
			activity.showTitleDialog("主公达到18级后才能精炼甲、乙品质的装备", activity.getParent());
		}
	}
}
