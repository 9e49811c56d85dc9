/*
 * Supplies the five rows of the home screen's bottom menu to a list. Per-row resources sit in four
 * parallel arrays filled in the constructor and indexed by position, so each array needs at least
 * five entries to match getCount. getView reuses a row through the ShouYeMenuHolder stored as its
 * tag. It then binds a ShouYeMenuClickListener to the row button, and that listener reads the
 * activity's cardIndex to decide what a click does.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenvinor.sanguo.R;

/** 首页底部菜单 */
class ShouYeMenuAdapter extends BaseAdapter {
	final ShouYeActivity activity;
	int[] iconIds;
	int[] badgeIcons;
	int[] rowBackgrounds;
	String[] labels;

	ShouYeMenuAdapter(ShouYeActivity shouYeActivity) {
		activity = shouYeActivity;

		// Each label is split on '*' into four parts, one for each text view. A label with fewer
		// than three asterisks makes getView throw ArrayIndexOutOfBoundsException.
		labels = new String[] {
				activity.getResources().getString(R.string.G_Maoxian),
				activity.getResources().getString(R.string.G_PvE),
				activity.getResources().getString(R.string.G_Huodong),
				activity.getResources().getString(R.string.G_LianMeng),
				activity.getResources().getString(R.string.G_PVP) };

		// The order matches labels, so index 0 pairs with G_Maoxian, and so on down all four
		// arrays.
		iconIds = new int[] 
				{ 
				2130838262, 
				2130838261,
				2130838265, 
				2130838264, 
				2130838263 };

		rowBackgrounds = new int[] 
				{
				R.drawable.maoxianbg,
				R.drawable.vpvebg,
				R.drawable.peiyangbg, 
				R.drawable.lianmengbg,
				R.drawable.pvpbg };

		badgeIcons = new int[] { 
				R.drawable.kaibi, 
				R.drawable.new_icon,
				R.drawable.jingchengxin, 
				R.drawable.oroom, 
				R.drawable.senkouqiang };

	}

	public int getCount() {
		// Fixed at five, the length of each array above; the count and the arrays must change
		// together.
		return 5;
	}

	public Object getItem(int arg0) {
		// Both the item and the id are simply the position.
		return arg0;
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(int arg0, View arg1, ViewGroup arg2) {

		View rowView = arg1;
		ShouYeMenuHolder holder = null;
		// A null convertView means a new row. It is inflated once and its views are cached in the
		// holder, so later binds skip findViewById.
		if (rowView == null) {
			holder = new ShouYeMenuHolder(this);
			rowView = View.inflate(activity, R.layout.new_rolerow, null);
			holder.row = (LinearLayout) rowView.findViewById(R.id.RoleTable_Row);
			holder.icon1 = (ImageView) rowView.findViewById(R.id.MyFlag1_Icon);
			holder.icon2 = (ImageView) rowView.findViewById(R.id.Friend1_Icon);
			holder.icon3 = (ImageView) rowView.findViewById(R.id.Trade1_Icon);
			holder.icon4 = (ImageView) rowView.findViewById(R.id.Role1_Head);
			holder.icon5 = (ImageView) rowView.findViewById(R.id.Role2_Head);
			holder.icon6 = (ImageView) rowView.findViewById(R.id.Role3_Head);
			holder.badge = (ImageView) rowView.findViewById(R.id.ActivityLink_Icon);
			holder.button = (Button) rowView.findViewById(R.id.ActivityLink_Number);
			holder.text1 = (TextView) rowView.findViewById(R.id.MyFlat1_Text);
			holder.text2 = (TextView) rowView.findViewById(R.id.Friend1_Text);
			holder.text3 = (TextView) rowView.findViewById(R.id.Trade1_Text);
			holder.text4 = (TextView) rowView.findViewById(R.id.ActivityLink_Text);
			rowView.setTag(holder);
		} else {
			holder = (ShouYeMenuHolder) rowView.getTag();
		}
		// The three small icons share one badge drawable, and the three head icons share one icon
		// drawable.
		holder.icon1.setBackgroundResource(badgeIcons[arg0]);
		holder.icon2.setBackgroundResource(badgeIcons[arg0]);
		holder.icon3.setBackgroundResource(badgeIcons[arg0]);

		holder.icon4.setBackgroundResource(iconIds[arg0]);
		holder.icon5.setBackgroundResource(iconIds[arg0]);
		holder.icon6.setBackgroundResource(iconIds[arg0]);

		holder.row.setBackgroundResource(rowBackgrounds[arg0]);
		// Example: a label "a*b*c*d" sets text1 to a, text2 to b, text3 to c and text4 to d.
		holder.text1.setText(labels[arg0].split("[*]")[0]);
		holder.text2.setText(labels[arg0].split("[*]")[1]);
		holder.text3.setText(labels[arg0].split("[*]")[2]);
		holder.text4.setText(labels[arg0].split("[*]")[3]);

		// The row whose position equals cardIndex gets the long_button background and the hui text
		// color. Every other row gets the button_background look.
		if (((ShouYeActivity) activity).cardIndex == arg0) {
			holder.button.setBackgroundResource(R.drawable.long_button);
			holder.button
					.setTextColor(activity.getResources().getColor(R.color.hui));
		} else {
			holder.button.setBackgroundResource(R.drawable.button_background);
			holder.button
					.setTextColor(activity.getResources().getColor(R.color.hui6));
		}

		// The badge is made visible only below VIP level 5. At level 5 and above its visibility is
		// left unchanged.
		if (activity.getVipLevel() < 5) {
			holder.badge.setVisibility(View.VISIBLE);
		}

		// A new listener is made on every bind so it carries this row's position and holder.
		holder.button.setOnClickListener(new ShouYeMenuClickListener(this,arg0,holder));
		
		return rowView;
	}
}
