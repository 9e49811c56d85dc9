/*
 * Lists each disciple's level change after a fight, one row per entry of the activity's newLevels
 * array; each entry is an "id,level" string. A row's old level comes from the diziList item at the
 * same index, so the two lists must stay in the same order. Binding the last row also applies the
 * new levels on the activity once, unless the fight is a replay.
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
import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.ResourceIconMapper;

class FightFinishDiziAdapter extends BaseAdapter {

	final FightFinishActivity activity;

	// 新等级只写入一次，行视图重绑时不再写
	private boolean levelsApplied;

	FightFinishDiziAdapter(FightFinishActivity activity1) {
		this.activity = activity1;
	}

	public int getCount() {
		return this.activity.newLevels.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int index, View contentView, ViewGroup parent) {
		if (contentView == null) {
			contentView = LayoutInflater.from(this.activity).inflate(
					R.layout.fightfinish_dizi_item, null);
		}
			TextView textView1 = (TextView) contentView
					.findViewById(R.id.textView1);
			TextView textView2 = (TextView) contentView
					.findViewById(R.id.textView2);
			TextView textView3 = (TextView) contentView
					.findViewById(R.id.textView3);
			TextView textView4 = (TextView) contentView
					.findViewById(R.id.textView4);
			ImageView imageView1 = (ImageView) contentView
					.findViewById(R.id.imageView1);
			ImageView imageView2 = (ImageView) contentView
					.findViewById(R.id.imageView2);
			ImageView imageView3 = (ImageView) contentView
					.findViewById(R.id.imageView3);

			int oldLevel, newLevel;

			if (this.activity.newLevels != null
					&& this.activity.newLevels.length > 0) {
				String id = this.activity.newLevels[index].split("[,]")[0];
				this.activity.closeDatabase();
				ItemInfo2 card = GameUtils.buildCard(this.activity, id, "0", false, null);
				this.activity.commitDatabase();
				textView1.setText(card.name);
				newLevel = Integer
						.parseInt(this.activity.newLevels[index].split("[,]")[1]);
				oldLevel = Integer
						.parseInt(((Dizi) this.activity.diziList.get(index)).genLevel);
				// For "1001,5" with an old level of "3", the row shows 3 and 5 with imageView3
				// visible. If the new level is not higher, only the new level text shows, and
				// textView4 and imageView3 are hidden.
				if (newLevel > oldLevel) {
					textView4.setVisibility(View.VISIBLE);
					imageView3.setVisibility(View.VISIBLE);
					textView3.setText(oldLevel + "");
					textView4.setText(newLevel + "");
				} else {
					textView4.setVisibility(View.GONE);
					imageView3.setVisibility(View.GONE);
					textView3.setText(this.activity.newLevels[index].split("[,]")[1]);
				}
				// Every row shows the same levelValue text from the activity.
				textView2.setText(this.activity.levelValue);
				imageView1.setImageResource(this.activity.getImageResByCode(
						this.activity.newLevels[index].split("[,]")[0], 2));
				imageView1.setBackgroundResource(ResourceIconMapper.getFrameIcon(
						card.quality, true));
				imageView2.setBackgroundResource(ResourceIconMapper.getBadgeIcon(
						card.quality, true));
			}
			// 检测是否是最后一个
			if (index == this.activity.newLevels.length - 1 && !this.activity.isReplay && !levelsApplied) {
				levelsApplied = true;
				this.activity.applyNewLevels();
			}
		return contentView;
	}
}
