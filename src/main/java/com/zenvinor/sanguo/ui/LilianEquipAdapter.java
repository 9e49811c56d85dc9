/*
 * Supplies grid cells for LilianActivity.equPieces, one EquipSpInfo each. Each cell shows the
 * equipment's name, a frame and badge chosen by its quality, its icon and an owned/needed piece
 * count. The upgrade button's look and the model's canUpgrade flag are derived from the per-piece
 * counts. Both the icon and the button carry the model as tag and send clicks to the activity.
 */
package com.zenvinor.sanguo.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.CardInfo;
import com.zenvinor.sanguo.model.EquipSpInfo;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.ResourceIconMapper;

import java.util.HashMap;

public class LilianEquipAdapter extends BaseAdapter {

	final LilianActivity activity;

	public LilianEquipAdapter(LilianActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		return this.activity.equPieces.size();
	}

	public Object getItem(int position) {
		return this.activity.equPieces.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("UseSparseArrays")
	public View getView(int position, View convertView, ViewGroup parent) {
		EquipSpInfo model = (EquipSpInfo) this.activity.equPieces.get(position);
		LilianViewHolder holder;
		HashMap<Integer, View> cache = new HashMap<Integer, View>();
		View view;
		if (cache.get(Integer.valueOf(position)) == null) {
			view = View.inflate(activity, R.layout.lilian_equip_item, null);
			holder = new LilianViewHolder();

			holder.frame = ((FrameLayout) view.findViewById(R.id.piece_item));
			holder.icon = ((ImageView) view.findViewById(R.id.icon_lilian_piece));
			holder.background = ((ImageView) view.findViewById(R.id.lilian_background));

			holder.nameLabel = ((TextView) view.findViewById(R.id.lilian_info_label));
			holder.upgradeButton = ((ImageButton) view
					.findViewById(R.id.shengxing_equip_btn));

			holder.countLabel = ((TextView) view.findViewById(R.id.lilian_label));

			holder.icon.setTag(model);

			view.setTag(holder);
		} else {
			view = (View) cache.get(Integer.valueOf(position));
			holder = (LilianViewHolder) view.getTag();
		}
		ViewGroup.LayoutParams lp = holder.frame.getLayoutParams();

		// Each cell side is the screen width less 30, divided by 5 in integer division, e.g. a
		// width of 720 gives (720 - 30) / 5 = 138.
		lp.height = (LilianActivity.screenWidth - 30) / 5;
		lp.width = (LilianActivity.screenWidth - 30) / 5;

		holder.countLabel.setText(new StringBuilder().append(model.spHave).append("/")
				.append(model.spCount).toString());

		String code = model.equId;

		// Only the built card's name and quality are used; the quality picks both the icon frame
		// and the badge background.
		CardInfo info = GameUtils.buildCard(activity, code, "0", false, null);

		holder.nameLabel.setText(info.name);

		holder.icon
				.setBackgroundDrawable(activity.getResources().getDrawable(
						ResourceIconMapper.getFrameIcon(info.quality, false)));

		holder.icon.setImageResource(activity
				.getImageResByCode(model.equId, 4));

		holder.background
				.setBackgroundDrawable(activity.getResources().getDrawable(
						ResourceIconMapper.getBadgeIcon(info.quality, false)));

		holder.icon.setOnClickListener(activity);

		// Holds counts for pieces 1 to 10 in order, so spCount must not exceed 10.
		int[] pieces = new int[] { model.sp1Count, model.sp2Count, model.sp3Count, model.sp4Count,
				model.sp5Count, model.sp6Count, model.sp7Count, model.sp8Count, model.sp9Count, model.sp10Count };

		// The first piece among the first spCount with a count of zero or less sets the disabled
		// button and canUpgrade false, then ends the loop. Counts 2, 1, 0 with spCount 3 end
		// disabled, while 2, 1, 4 end enabled. With spCount 0 the loop does not run, so the button
		// and flag keep their earlier values.
		for (int i = 0; i < model.spCount; i++) {
			if (pieces[i] <= 0) {
				holder.upgradeButton.setBackgroundResource(R.drawable.shengxing_lilian_btn_de);

				model.canUpgrade = false;
				break;
			} else {
				holder.upgradeButton.setBackgroundResource(R.drawable.shengxing_lilian_btn);

				model.canUpgrade = true;
			}
		}

		holder.upgradeButton.setTag(model);
		holder.upgradeButton.setOnClickListener(activity);

		return view;
	}
}
