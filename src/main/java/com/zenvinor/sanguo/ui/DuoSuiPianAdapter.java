/*
 * Lists loot targets for DuoSuiPianActivity from its pieceList. Each row shows the target's name,
 * level and shard count, plus one to three piece icons parsed from a semicolon-separated status
 * string. Views are found once when a row is inflated and cached in a DuoSuiPianViewHolder stored
 * as the row's tag. Each row's button carries its FriendInfo as its tag and shares the activity's
 * clickListener, which reads that tag to start a loot.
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
import com.zenvinor.sanguo.model.FriendInfo;
import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.util.GameUtils;

class DuoSuiPianAdapter extends BaseAdapter {

	final DuoSuiPianActivity activity;

	DuoSuiPianAdapter(DuoSuiPianActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reads pieceList from the activity on every call, so a list the activity swaps in is
		// picked up at the next refresh.
		return activity.pieceList.size();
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
	public View getView(int index, View contentView, ViewGroup parent) {
		FriendInfo settler = (FriendInfo) activity.pieceList.get(index);
		DuoSuiPianViewHolder holder;
		if (contentView == null) {
			contentView = LayoutInflater.from(activity).inflate(
					R.layout.duo_suipian_item, null);
			holder = new DuoSuiPianViewHolder(this);
			holder.button = (Button) contentView
					.findViewById(R.id.duo_suipian_btn);
			holder.shardView = (TextView) contentView
					.findViewById(R.id.tv_DuoSuiPian_suipian);
			holder.levelView = (TextView) contentView
					.findViewById(R.id.tv_DuoSuiPian_lv);
			holder.nameView = (TextView) contentView
					.findViewById(R.id.tv_DuoSuiPian_Name);
			holder.icon1 = (ImageView) contentView
					.findViewById(R.id.iv_DuoSuiPian_icon1);
			holder.icon2 = (ImageView) contentView
					.findViewById(R.id.iv_DuoSuiPian_icon2);
			holder.icon3 = (ImageView) contentView
					.findViewById(R.id.iv_DuoSuiPian_icon3);
			holder.icon4 = (ImageView) contentView
					.findViewById(R.id.iv_DuoSuiPian_icon4);
			holder.icon5 = (ImageView) contentView
					.findViewById(R.id.iv_DuoSuiPian_icon5);
			holder.icon6 = (ImageView) contentView
					.findViewById(R.id.iv_DuoSuiPian_icon6);
			holder.frame1 = (FrameLayout) contentView
					.findViewById(R.id.fl_DuoSuiPian_icon1);
			holder.frame2 = (FrameLayout) contentView
					.findViewById(R.id.fl_DuoSuiPian_icon2);
			holder.frame3 = (FrameLayout) contentView
					.findViewById(R.id.fl_DuoSuiPian_icon3);
			contentView.setTag(holder);
		} else {
			holder = (DuoSuiPianViewHolder) contentView.getTag();
		}
		holder.nameView.setText(settler.name);
		holder.levelView.setText("Lv" + settler.level);
		holder.shardView.setText("碎片" + settler.guild);
		// Drops the final character before splitting on ';', so a trailing separator gives no
		// empty entry; for example "101;102;" becomes "101;102" and two entries. An empty status
		// makes substring throw.
		String status[] = settler.status.substring(0,
				settler.status.length() - 1).split("[;]");
		ItemInfo2 card;
		// Rows are recycled, so frames 2 and 3 are hidden on every bind. Without this, a row that
		// showed three pieces would leak its extra icons into a row with fewer.
		holder.frame2.setVisibility(View.GONE);
		holder.frame3.setVisibility(View.GONE);
		// 依次落入下一分支，填充所有可见的图标
		switch (status.length) {
		// Falls through from case 3 down to case 1, so three entries fill the third, second and
		// first icon pairs in that order. A count above three matches no case and leaves every
		// icon as it was.
		case 3:
			holder.frame3.setVisibility(View.VISIBLE);
			card = GameUtils.buildCard(activity, status[2], "0", false,
					null);
			activity.setQualityFrame(holder.icon6, holder.icon3, card.quality,
					status[2], 2);
		case 2:
			holder.frame2.setVisibility(View.VISIBLE);
			card = GameUtils.buildCard(activity, status[1], "0", false,
					null);
			activity.setQualityFrame(holder.icon5, holder.icon2, card.quality,
					status[1], 2);
		case 1:
			card = GameUtils.buildCard(activity, status[0], "0", false,
					null);
			activity.setQualityFrame(holder.icon4, holder.icon1, card.quality,
					status[0], 2);
			break;
		}

		holder.button.setTag(settler);
		holder.button.setOnClickListener(activity.clickListener);
		return contentView;
	}
}
