/*
 * Fills rows from the activity's skillPieces, each a ServerInfo. Its name, address and port become
 * the name, "Lv" and "残章" labels, and its status holds the card ids shown in up to three portrait
 * slots. Each id is turned into a card by GameUtils.buildCard to get its quality, and the quality
 * and id together drive setQualityFrame for one slot. The action button carries the ServerInfo as
 * its tag and shares the activity's clickListener, which reads that tag on tap.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.model.ServerInfo;
import com.zenvinor.sanguo.util.GameUtils;

class DuoCanZhangAdapter extends BaseAdapter {

	final DuoCanZhangActivity activity;
	
	DuoCanZhangAdapter(DuoCanZhangActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.skillPieces.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServerInfo skillPiece = (ServerInfo) activity.skillPieces.get(position);
		DuoCanZhangViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity)
					.inflate(R.layout.layout_award_row, null);
			holder = new DuoCanZhangViewHolder(this);
			//抢
			holder.actionButton = (Button) convertView.findViewById(R.id.robAward);
			//残章
			holder.reserveText = (TextView) convertView.findViewById(R.id.reserveText);
			//等级
			holder.levelText = (TextView) convertView.findViewById(2131101267);
			//名称
			holder.nameText = (TextView) convertView.findViewById(2131101266);
			//武将	
			holder.portrait1 = (ImageView) convertView.findViewById(R.id.portrait1);
			holder.portrait2 = (ImageView) convertView.findViewById(2131101273);
			holder.portrait3 = (ImageView) convertView.findViewById(R.id.portrait3);
			//背景(头像框)
			holder.nation1 = (ImageView) convertView.findViewById(R.id.nation1);
			holder.nation2 = (ImageView) convertView.findViewById(R.id.nation2);
			holder.nation3 = (ImageView) convertView.findViewById(R.id.nation3);
			//layout
			holder.frame1 = (FrameLayout) convertView.findViewById(R.id.frame1);
			holder.frame2 = (FrameLayout) convertView.findViewById(R.id.frame2);
			holder.frame3 = (FrameLayout) convertView.findViewById(R.id.frame3);
			convertView.setTag(holder);
		} else {
			holder = (DuoCanZhangViewHolder) convertView.getTag();
		}
		holder.nameText.setText(skillPiece.name);
		//等级
		holder.levelText.setText("Lv"+skillPiece.address);
		//残章
		holder.reserveText.setText("残章"+skillPiece.port);
		// status (the card ids) is ';'-separated with one trailing character dropped before the split. For
		// example, "101;102;" gives ["101","102"]. An empty status makes substring throw
		// StringIndexOutOfBoundsException.
		String[] goods = skillPiece.status.substring(0, skillPiece.status.length() - 1).split("[;]");
		ItemInfo2 item;
		// Frames 2 and 3 are hidden first so that a recycled row which showed three cards does not
		// keep them when this one has fewer. frame1's visibility is never changed here.
		holder.frame2.setVisibility(View.GONE);
		holder.frame3.setVisibility(View.GONE);
		//最多三个武将
		switch (goods.length) {
		// Cases fall through, with no break until case 1: three ids fill slots 3, 2 and 1, and two
		// ids fill slots 2 and 1. For example, ["101","102"] enters at case 2, shows frame2 and
		// sets slots 2 and 1. More than three ids match no case and leave every slot untouched.
		case 3:
			holder.frame3.setVisibility(View.VISIBLE);
			// buildCard is called with "0", false and null, and only the quality of the result is
			// used.
			item = GameUtils.buildCard(activity, goods[2],
					"0", false, null);
			activity.setQualityFrame(holder.nation3, holder.portrait3,
					item.quality, goods[2], 2);
		case 2:
			holder.frame2.setVisibility(View.VISIBLE);
			item = GameUtils.buildCard(activity, goods[1],
					"0", false, null);
			activity.setQualityFrame(holder.nation2, holder.portrait2,
					item.quality, goods[1], 2);
		case 1:
			item = GameUtils.buildCard(activity, goods[0],
					"0", false, null);
			activity.setQualityFrame(holder.nation1, holder.portrait1,
					item.quality, goods[0], 2);
			break;
		}
		//抢按钮事件绑定
		holder.actionButton.setTag(skillPiece);
		holder.actionButton.setOnClickListener(activity.clickListener);
		return convertView;
	}

}
