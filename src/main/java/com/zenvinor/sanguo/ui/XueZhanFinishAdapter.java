/*
 * Lists the parts in XueZhanFinishActivity's partsList, one row per entry. Each entry is a
 * comma-separated string whose first field is an item id and whose second field is turned into the
 * row's value text. For each row, GameUtils.buildCard builds a card from the id to get its name
 * and quality, and the quality picks the frame and badge. The image comes from the activity's
 * resource lookup by id.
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
import com.zenvinor.sanguo.util.ResourceIconMapper;

class XueZhanFinishAdapter extends BaseAdapter {
    XueZhanFinishAdapter(XueZhanFinishActivity act) {
        this.activity = act;
    }

    final XueZhanFinishActivity activity;

    @Override
    public int getCount() {
        return activity.partsList.length;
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
        // A recycled row is filled again, with no holder kept in a tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.xuezhan_finish_equip_prop, null);
        }
        TextView nameView = (TextView) convertView
                .findViewById(R.id.xuezhan_finish_equip_prop_name);
        TextView valueView = (TextView) convertView
                .findViewById(R.id.xuezhan_finish_equip_prop_value);
        ImageView imageView = (ImageView) convertView
                .findViewById(R.id.xuezhan_finish_equ_imageview);
        ImageView imageViewbg = (ImageView) convertView
                .findViewById(R.id.xuezhan_finish_equ_imageview_bg);
        if (activity.partsList != null && activity.partsList.length > 0) {
            // For example, an entry of "1001,3" gives the id "1001" here and passes "3" to
            // getXingzhuanLabel below.
            String equs[] = activity.partsList[position].split("[,]");
            String equid = equs[0];
            // Only the card's name and quality are used, and the quality is passed to
            // ResourceIconMapper with true as the second argument.
            ItemInfo2 cardItem = GameUtils.buildCard(activity, equid,
                    "0", false, null);
            nameView.setText(cardItem.name);
            imageView.setImageResource(activity.getImageResByCode(equid,
                    2));
            imageView.setBackgroundResource(ResourceIconMapper
                    .getFrameIcon(cardItem.quality, true));
            imageViewbg.setBackgroundResource(ResourceIconMapper
                    .getBadgeIcon(cardItem.quality, true));
            valueView.setText(activity
                    .getXingzhuanLabel(activity.partsList[position]
                            .split("[,]")[1]));
        }
        return convertView;
    }
}
