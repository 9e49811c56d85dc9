/*
 * Binds a list of Dizi records to rows inflated from dizi_item2 for FightFinishActivity. Each row
 * shows the record's name, a rank label, its level text, a portrait, and frame and badge
 * backgrounds chosen by rank. A row passed back by the list is reused, but its views are looked up
 * again on every bind because no holder is kept.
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
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.ResourceIconMapper;

import java.util.List;

class DiziAdapter2 extends BaseAdapter {

	final FightFinishActivity activity;
	/**
	 * Raw list whose entries are cast to Dizi in getView; its size is the row count.
	 */
	List items;
	boolean showAll;

	public DiziAdapter2(FightFinishActivity activity1, List items, boolean needAll) {
		this.activity = activity1;
		this.items = items;
		this.showAll = needAll;
	}

	@Override
	public int getCount() {
		return this.items.size();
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
		Dizi dizi;
		if (contentView == null) {
			contentView = LayoutInflater.from(this.activity).inflate(
					R.layout.dizi_item2, null);
		}
		TextView textView1 = (TextView) contentView
				.findViewById(R.id.dizi2_name_text);
		TextView textView2 = (TextView) contentView
				.findViewById(R.id.dizi2_quality_text);
		TextView textView3 = (TextView) contentView
				.findViewById(R.id.dizi2_level_text);
		ImageView imageView1 = (ImageView) contentView
				.findViewById(R.id.dizi2_icon_image);
		ImageView imageView2 = (ImageView) contentView
				.findViewById(R.id.dizi2_frame_image);
		dizi = (Dizi) this.items.get(index);
		textView1.setText(dizi.genName);
		textView2.setText(GameUtils.getStatusLabel(dizi.genRank));
		textView3.setText(dizi.genLevel);
		// The portrait is looked up through the activity by genId, with 2 as the second argument.
		// Both backgrounds are picked from genRank, so frame and badge follow the record's rank
		// rather than any card quality.
		imageView1.setImageResource(this.activity.getImageResByCode(dizi.genId, 2));
		imageView1.setBackgroundResource(ResourceIconMapper.getFrameIcon(dizi.genRank,
				true));
		imageView2.setBackgroundResource(ResourceIconMapper.getBadgeIcon(dizi.genRank,
				true));
		return contentView;
	}

}
