/*
 * Supplies grid cells for LilianActivity.skillPieces, one CanzhangInfo each. Each cell shows the
 * skill name, a held/needed fragment count and an icon framed and badged by skillRank. When level
 * is above zero, the upgrade button's look and canUpgrade are derived from up to five fragment
 * counts. Both the icon and the button carry the model as tag and send clicks to the activity.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.CanzhangInfo;
import com.zenvinor.sanguo.util.ResourceIconMapper;

import java.util.HashMap;

public class LilianItemAdapter extends BaseAdapter {
	final LilianActivity activity;

	public LilianItemAdapter(LilianActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		return this.activity.skillPieces.size();
	}

	public Object getItem(int position) {
		return this.activity.skillPieces.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CanzhangInfo canzhang = (CanzhangInfo) this.activity.skillPieces
				.get(position);
		HashMap<Integer, View> layout = new HashMap<Integer, View>();
		View view;
		LilianViewHolder holder;
		if (layout.get(Integer.valueOf(position)) == null) {
			view = View.inflate(activity, R.layout.lilian_item, null);
			holder = new LilianViewHolder();
			holder.frame = ((FrameLayout) view.findViewById(R.id.piece_item));
			holder.icon = ((ImageView) view.findViewById(R.id.lilian_icon));
			holder.background = ((ImageView) view.findViewById(R.id.lilian_background));
			holder.nameLabel = ((TextView) view.findViewById(R.id.lilian_info_label));
			holder.upgradeButton = ((ImageButton) view
					.findViewById(R.id.shengxing_lilian_btn));
			holder.countLabel = ((TextView) view.findViewById(R.id.lilian_label));
			holder.icon.setTag(canzhang);
			view.setTag(holder);
		} else {
			view = (View) layout.get(Integer.valueOf(position));
			holder = (LilianViewHolder) view.getTag();
		}
		
		ViewGroup.LayoutParams lp = holder.frame.getLayoutParams();
		

		// Same sizing as the equipment grid, e.g. a width of 480 gives (480 - 30) / 5 = 90.
		lp.height = (LilianActivity.screenWidth - 30) / 5;
		lp.width = (LilianActivity.screenWidth - 30) / 5;
		

		// For example, czHave 3 and czCount 5 show "3/5".
		holder.countLabel.setText(new StringBuilder().append(canzhang.czHave).append("/")
				.append(canzhang.czCount).toString());

		holder.nameLabel.setText(canzhang.skillName);
		
		holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(
				ResourceIconMapper.getFrameIcon(canzhang.skillRank, false)));
		
		holder.icon.setImageResource(activity.getImageResByCode(canzhang.skillId, 3));
		
		holder.background.setBackgroundDrawable(activity.getResources().getDrawable(
				ResourceIconMapper.getBadgeIcon(canzhang.skillRank, false)));
		

		holder.icon.setOnClickListener(activity);
		
		// At level 0 or below the check is skipped, so the button keeps its layout background and
		// canUpgrade keeps its earlier value.
		if (canzhang.level > 0) {
			int[] pieces = new int[] { canzhang.cz1Count, canzhang.cz2Count, canzhang.cz3Count,
					canzhang.cz4Count, canzhang.cz5Count };

			// czCount must be at most 5. The first non-positive count among the first czCount
			// disables upgrade and stops the loop, e.g. counts 1, 2, 0 end disabled.
			for (int i = 0; i < canzhang.czCount; i++)
				if (pieces[i] <= 0) {
					holder.upgradeButton.setBackgroundResource(R.drawable.shengxing_lilian_btn_de);

					canzhang.canUpgrade = false;
					break;
				} else {
					holder.upgradeButton.setBackgroundResource(R.drawable.shengxing_lilian_btn);

					canzhang.canUpgrade = true;
				}
		}
		holder.upgradeButton.setTag(canzhang);
		holder.upgradeButton.setOnClickListener(activity);
		return view;
	}
}
