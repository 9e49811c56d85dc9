/*
 * Grid adapter showing one cell per entry of the activity's drawResults. Each cell builds a card
 * from the entry's id with GameUtils.buildCard and shows the card name, two numbers parsed from
 * the entry, a "+" value taken from position, and an icon, frame and badge chosen from the card's
 * code and quality. Views are recycled, but their children are looked up again on each bind
 * because there is no holder.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.model.TroopInfo;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.ResourceIconMapper;

class DrawGridAdapter extends BaseAdapter {

    final QiYuActivity activity;

    DrawGridAdapter(QiYuActivity qiyuactivity)
    {
        activity = qiyuactivity;
    }

    public int getCount()
    {
        return activity.drawResults.size();
    }

    /**
     * Items are not exposed: callers get null and id 0 for every position.
     */
    public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // A new view is inflated only when none is passed in; every view is bound to position i.
        if(view == null)
        {
            view = LayoutInflater.from(activity).inflate(2130903247, null);
        }
            TextView textview = (TextView)view.findViewById(2131101382);
            TextView textview1 = (TextView)view.findViewById(2131101383);
            TextView textview2 = (TextView)view.findViewById(2131101384);
            TextView textview3 = (TextView)view.findViewById(2131101386);
            ImageView imageview = (ImageView)view.findViewById(2131101380);
            ImageView imageview1 = (ImageView)view.findViewById(2131101385);
            ImageView imageview2 = (ImageView)view.findViewById(2131101381);
            TroopInfo troopinfo = (TroopInfo)activity.drawResults.get(i);
            String s = troopinfo.id;
            ItemInfo2 iteminfo2 = GameUtils.buildCard(activity, s, "0", false, null);
            textview.setText(iteminfo2.name);
            // count and name are both parsed with Integer.parseInt, so each must hold a decimal
            // integer or the bind throws NumberFormatException.
            int j = Integer.parseInt(troopinfo.count);
            int k = Integer.parseInt(troopinfo.name);
            textview2.setText((new StringBuilder(String.valueOf(k))).toString());
            // The second count and its marker appear only when count is larger. For example, 5
            // and 3 shows both numbers, while 3 and 3 shows only 3.
            if(j > k)
            {
                textview3.setVisibility(View.VISIBLE);
                imageview1.setVisibility(View.VISIBLE);
                textview3.setText((new StringBuilder(String.valueOf(j))).toString());
            } else
            {
                textview3.setVisibility(View.GONE);
                imageview1.setVisibility(View.GONE);
            }
            // position is appended unchanged, e.g. "3" shows as "+3".
            textview1.setText((new StringBuilder("+")).append(troopinfo.position).toString());
            imageview.setImageResource(activity.getImageResByCode(troopinfo.id, 2));
            // The frame and badge both come from the card's quality, while the icon comes from the
            // activity by entry id with type 2.
            imageview.setBackgroundResource(ResourceIconMapper.getFrameIcon(iteminfo2.quality, true));
            imageview2.setBackgroundResource(ResourceIconMapper.getBadgeIcon(iteminfo2.quality, true));
        return view;
    }
}
