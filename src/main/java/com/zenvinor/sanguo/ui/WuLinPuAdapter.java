/*
 * Fills a grid of square item tiles from a list of ItemInfo2 and two lookup maps keyed by item id.
 * An item found in either map is drawn with its name, scaled image, quality frame and badge, and
 * is made clickable through the activity's tabClickListener. Any other item is shown as a blank
 * tile that does not respond to taps. A tile whose id is in the first map but not the second also
 * gets an ownership mark.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.util.BitmapUtil;
import com.zenvinor.sanguo.util.ResourceIconMapper;

import java.util.List;
import java.util.Map;

class WuLinPuAdapter extends BaseAdapter {
    private Map secondMap;
    private Map map0;
    List maps;
    final WuLinPuActivity activity;
    private List items;

    public WuLinPuAdapter(WuLinPuActivity wuLinPuActivity, List items, List maps) {
        this.activity = wuLinPuActivity;
        this.items = items;
        this.maps = maps;
        // When maps is non-empty, its first two entries are taken as map0 and secondMap. With null
        // or empty maps, getView only sizes the tiles and binds nothing else.
        if (maps != null && maps.size() > 0) {
            map0 = (Map) maps.get(0);
            secondMap = (Map) maps.get(1);
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (items == null) {
            convertView = null;
        } else {
            WuLinPuViewHolder holder;
            ItemInfo2 item = (ItemInfo2) items.get(position);
            if (null == convertView) {
                holder = new WuLinPuViewHolder();
                convertView = View.inflate(activity, R.layout.wulinpu_list_item,
                        null);
                holder.iconView = (ImageView) convertView.findViewById(R.id.item_photo);
                holder.iconBgView = (ImageView) convertView.findViewById(R.id.item_photo2);
                holder.selectedMark = (ImageView) convertView.findViewById(R.id.item_choice);
                holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
                holder.frameLayout = (FrameLayout) convertView.findViewById(R.id.item_photo_layout);
                convertView.setTag(holder);
            } else {
                holder = (WuLinPuViewHolder) convertView.getTag();
            }

            ViewGroup.LayoutParams params = holder.frameLayout.getLayoutParams();
            int width = (activity.screenWidth - 75) / 5;
            // This is the same square size as in CanWuAdapter; for example, a screenWidth of 1080
            // gives (1080 - 75) / 5 = 201 for both sides, and the image below is decoded at that
            // width.
            params.height = width;
            params.width = width;
            boolean is_ign = false;
            // For type 2 items, is_ign is true and is passed as the second argument to both
            // ResourceIconMapper calls.
            if (item.type == 2) {
                is_ign = true;
            }
            if (maps != null && maps.size() > 0) {
                // The mark is cleared first so a recycled tile never keeps a previous item's mark.
                // It is then set only for ids that are in map0 and absent from secondMap.
                holder.selectedMark.setImageDrawable(null);
                if (map0.get(item.id) != null) {
                    if (secondMap.get(item.id) == null) {
                        holder.selectedMark.setImageResource(R.drawable.is_have);
                    }
                }
                if (map0.get(item.id) != null || secondMap.get(item.id) != null) {
                    holder.nameView.setText(item.name);

                    holder.iconBgView.setImageBitmap(BitmapUtil.decodeScaled(
                            activity.getImageResByCode(item.id, item.type), width));

                    holder.iconBgView.setBackgroundResource(ResourceIconMapper.getFrameIcon(
                            item.quality, is_ign));
                    holder.iconView.setBackgroundDrawable(activity.getResources().getDrawable(
                            ResourceIconMapper.getBadgeIcon(item.quality, is_ign)));

                    holder.iconView.setTag(item);
                    holder.iconView.setOnClickListener(activity.tabClickListener);
                } else {
                    holder.nameView.setText("");
                    holder.iconBgView.setImageBitmap(null);
                    holder.iconBgView.setBackgroundResource(0);
                    holder.iconView.setBackgroundDrawable(null);
                    holder.iconView.setTag(null);
                    holder.iconView.setOnClickListener(null);
                }
            }

        }
        return convertView;
    }
}
