/*
 * Fills a list with one row per entry of the activity's rewardItems list, showing each item's
 * name, count and image. Rows are recycled: a new row is inflated, its child views are cached in a
 * ChuanShuViewHolder, and that holder is stored as the view tag so later calls reuse it. The
 * item's type decides how the image and quality frame are drawn, and the activity does the drawing
 * through getImageResByCode and setQualityFrame.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.util.GameUtils;

class ChuanShuListAdapter extends BaseAdapter {
	final ChuanShuActivity activity;
	ChuanShuListAdapter(final ChuanShuActivity activity) {
		this.activity = activity;
	}
	@Override
	public int getCount() 
	{
		return activity.rewardItems.size();
	}
	@Override
	public Object getItem(int position) 
	{
		// getItem returns the position itself, not the reward entry, so any caller has to look the
		// entry up in rewardItems.
		return position;
	}
	@Override
	public long getItemId(int position) 
	{
		return 0;
	}
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) 
	{
		// 获取item信息
		final ItemInfo2 info = activity.rewardItems.get(position);
		ChuanShuViewHolder holder;
		if (convertView == null) 
		{
			convertView = LayoutInflater.from(activity).inflate(R.layout.chuanshu_item, null);
			holder = new ChuanShuViewHolder(this);
			holder.nameText = ((TextView) convertView.findViewById(R.id.reward_name));
			holder.countText = ((TextView) convertView.findViewById(R.id.reward_count));
			holder.iconView = ((ImageView) convertView.findViewById(R.id.item_image_bg));
			holder.portraitView = ((ImageView) convertView.findViewById(R.id.item_image));
			holder.soulView = ((ImageView) convertView.findViewById(R.id.soul_flag));	
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (ChuanShuViewHolder) convertView.getTag();
		}
		
		// 设置物品数据
		final String name;
		// A type-1 item whose id parses below zero counts as a soul, which adds the suffix to its
		// name and shows the soul flag. Otherwise the flag is set to gone, because a recycled row
		// keeps whatever visibility the previous item left.
		if((info.type==1)&&(GameUtils.parseIntSafe(info.id)<0))
		{
			 name = info.name + " 魂魄";
			 holder.soulView.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.soulView.setVisibility(View.GONE);
			name = info.name;
		}
		holder.nameText.setText(name);
		holder.countText.setText("数量：" + info.count);
		int type = info.type;
		if(type == 0)
		{
			holder.portraitView.setImageResource((activity.getImageResByCode(info.id,info.type))); 
			holder.portraitView.setBackgroundResource(R.drawable.frame_color5);
		}
		else if(type == 1)
		{
			holder.portraitView.setImageResource(activity.getResources().getColor(R.color.transparent));
			activity.setQualityFrame(holder.portraitView,holder.iconView, info.quality,info.id,2);
		}
		else if((type == 3)||(type == 4))
		{
			holder.portraitView.setImageResource(R.color.transparent);
			// Types 3 and 4 pass the quality through GameUtils.getPriority as a string. Type 4
			// reaches setQualityFrame as 5, while type 3 goes as 3. Any other type leaves both
			// image views as the recycled row had them.
			activity.setQualityFrame(holder.portraitView,holder.iconView, GameUtils.getPriority(info.quality)+"",info.id,(type==4)?5:type);
		}
		return convertView;
	}
	
}
