/*
 * Supplies one row per Dizi in the activity's eligibleList and reuses inflated rows through a
 * ChuangongSelectHolder kept in the view tag. Each row shows the portrait frame, name, title,
 * quality and level. It also has an image checkbox, which is drawn on only when the activity's
 * selectedList contains that Dizi. Taps on the checkbox go to a ChuangongSelectClickListener2 made
 * at bind time. That listener edits selectedList and asks the activity's adapter to redraw, and
 * the redraw rebinds rows here.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.Dizi;

class ChuangongSelectAdapter extends BaseAdapter {

	final ChuangongSelectActivity activity;
	
	ChuangongSelectAdapter(ChuangongSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.eligibleList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of the item, so callers must read eligibleList by position
		// themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Dizi dizi = (Dizi) activity.eligibleList.get(position);
		ChuangongSelectHolder holder;
		// A row is inflated only when no recycled view is offered; a recycled view already carries
		// its holder as its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity)
					.inflate(R.layout.layout_dizi_row2, null);
			holder = new ChuangongSelectHolder(activity);
			// 头像
			holder.portrait = (ImageView) convertView.findViewById(R.id.portrait);
			// 背景(头像框)
			holder.badge = (ImageView) convertView.findViewById(R.id.badge);
			// 武将姓名
			holder.nameText = (TextView) convertView.findViewById(2131101598);
			// 武将品级
			holder.statusText = (TextView) convertView.findViewById(R.id.statusText);
			// 武将等级
			holder.levelText = (TextView) convertView.findViewById(2131101600);
			// 武将职衔
			holder.titleText = (TextView) convertView.findViewById(R.id.titleText);
			holder.extraText = (TextView) convertView.findViewById(R.id.extraText);
			// 绑定checkbox
			holder.checkBox = (ImageView) convertView.findViewById(R.id.checkBox2);
			convertView.setTag(holder);
		} else {
			holder = (ChuangongSelectHolder) convertView.getTag();
		}
		activity.setQualityFrame(holder.badge, holder.portrait, dizi.genRank, dizi.genId, 2);
		// 如果当前列表中有选定的部将
		if (activity.selectedList.isEmpty() || !activity.selectedList.contains(dizi)) {
			holder.checkBox.setBackgroundResource(R.drawable.checkbox_off);
		} else {
			holder.checkBox.setBackgroundResource(R.drawable.checkbox_on);
		}
		holder.nameText.setText(dizi.genName);
		holder.titleText.setText("  " + dizi.xgfnDirections);
		activity.setDiziQuality(dizi, holder.statusText);
		holder.levelText.setText("级别：" + dizi.genLevel);
		// 绑定数据
		holder.checkBox.setTag(dizi);
		// 传承待选名单可传承级别
		if (!activity.enabledLevels.contains(dizi.genRank)) {
			// The contains check keeps enabledLevels free of duplicate ranks. It only grows when a
			// row is actually bound, so ranks of Dizi that were never scrolled into view are not
			// added.
			activity.enabledLevels.add(dizi.genRank);
		}
		// 事件绑定
		ChuangongSelectClickListener2 clickListener = new ChuangongSelectClickListener2(this, holder, dizi);
		// A new listener per bind captures this row's holder and Dizi, so a recycled row acts on
		// the Dizi it now shows, not the one it showed before.
		holder.checkBox.setOnClickListener(clickListener);
		return convertView;
	}
}
