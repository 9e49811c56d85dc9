/*
 * Binds GroupLink relations to rows of the relation screen, and a row's look depends on the
 * activity's currentTab as read at bind time. Each row's action button carries its GroupLink and
 * uses the activity's tabClickListener. A tap on the row body opens the activity's action menu for
 * that link through an EnYuanRowClickListener.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.GroupLink;

import java.util.List;

class EnYuanAdapter extends BaseAdapter {

	final EnYuanActivity activity;
	private List items;

	public EnYuanAdapter(EnYuanActivity activity1, List list) {
		activity = activity1;
		this.items = list;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int index, View contentView, ViewGroup parent) {
		GroupLink link = (GroupLink) items.get(index);
		EnYuanViewHolder holder;
		if (contentView == null) {
			contentView = LayoutInflater.from(activity).inflate(
					R.layout.enyuan_item, null);
			holder = new EnYuanViewHolder(this.activity);
			holder.nameView = (TextView) contentView
					.findViewById(R.id.enyuan_item_name_text);
			holder.infoView = (TextView) contentView
					.findViewById(R.id.enyuan_item_vocation_text);
			holder.statusView = (TextView) contentView
					.findViewById(R.id.enyuan_item_status_text);
			holder.extraView = (TextView) contentView
					.findViewById(R.id.enyuan_item_extra_text);
			holder.actionButton = (Button) contentView
					.findViewById(R.id.enyuan_friend_fight_text);
			holder.layout = (LinearLayout) contentView
					.findViewById(R.id.enyuan_item_layout);
			contentView.setTag(holder);
		} else {
			holder = (EnYuanViewHolder) contentView.getTag();
		}
		// Tab "2" labels each row by link type: type "2" gets a visible fight button, and any
		// other type keeps the button invisible. Tabs other than "2", "3" and "4" change no
		// visibility or text, so those rows keep whatever inflation or an earlier bind set.
		if (activity.currentTab.equals("2")) {
			holder.statusView.setVisibility(View.VISIBLE);
			if (link.type.equals("2")) {
				holder.statusView.setText("比武仇敌");
				holder.actionButton.setText("比武");
				holder.actionButton.setVisibility(View.VISIBLE);
			} else {
				holder.statusView.setText("掠夺仇敌");
				holder.actionButton.setText("掠夺");
				holder.actionButton.setVisibility(View.INVISIBLE);
			}
		}
		if(activity.currentTab.equals("3")){
			
			holder.actionButton.setVisibility(View.INVISIBLE);
		}
		if(activity.currentTab.equals("4")){
			
			holder.actionButton.setText("解除");
			holder.extraView.setVisibility(View.VISIBLE);
			holder.statusView.setVisibility(View.INVISIBLE);
			
		}
		holder.nameView.setText(link.groupName);
		holder.infoView.setText(link.level);
		holder.actionButton.setTag(link);
		holder.actionButton.setOnClickListener(activity.tabClickListener);
		// A fresh listener is made on every bind, so a recycled row always points at the link it
		// now shows.
		holder.layout.setOnClickListener(new EnYuanRowClickListener(this, link));
		return contentView;
	}
}
