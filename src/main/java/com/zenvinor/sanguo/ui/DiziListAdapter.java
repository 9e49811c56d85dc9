/*
 * Builds the rows of the left-hand general list from ZhenRongActivity.diziList, in one of two
 * layouts chosen by the mode string. In BUZHEN mode each row shows frame, badge, head image, name,
 * level and status. It also has an add button whose DiziSwapClickListener swaps that row with the
 * one recorded in activity.pendingIndex. ZhenRongItemClickListener sets that index, and this
 * adapter then redraws the selection. In ZHENRONG mode only the status, name and level texts are
 * filled. Each row view is linked to its DiziViewHolder2 through the view tag.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.ResourceIconMapper;

import java.util.HashMap;

/**
 * 左侧武将列表
 *
 */
public class DiziListAdapter extends BaseAdapter {
    String mode;
    /**
     * Context used to inflate rows; the activity field separately supplies the list and the
     * selection state.
     */
    BaseGameActivity host;
	final  ZhenRongActivity activity;

    public DiziListAdapter(ZhenRongActivity activity, BaseGameActivity host, String mode)
    {
    	this.activity = activity;
        this.host = host;
        this.mode = mode;
    }

    public int getCount()
    {
        // The row count follows the activity's shared list, so swaps made there show up after
        // notifyDataSetChanged.
        return this.activity.diziList.size();
    }

    public Object getItem(int position)
    {
        // Returns the boxed position rather than the Dizi; callers index diziList themselves.
        return Integer.valueOf(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        DiziViewHolder2 holder = null;
        View view = null;
        Dizi temp = (Dizi)this.activity.diziList.get(position);

        HashMap views = new HashMap();
        if (views.get(Integer.valueOf(position)) == null)
        {
            holder = new DiziViewHolder2();
            // Any mode other than BUZHEN inflates the ZHENRONG banner layout.
            if (this.mode.equals("BUZHEN"))
                view = View.inflate(this.host, R.layout.dizi_banner, null);
            else {
                view = View.inflate(this.host, R.layout.dizi_banner_zhenrong, null);
            }
            holder.headImage = ((ImageView)view.findViewById(R.id.DiZi_Image));
            holder.nameText = ((TextView)view.findViewById(R.id.DiZi_Name));
            holder.stateText = 
              ((TextView)view.findViewById(R.id.DiZi_State));

            holder.occupationText = 
              ((TextView)view.findViewById(R.id.DiZi_Occupation));

            holder.levelText = ((TextView)view.findViewById(R.id.DiZi_Level));
            holder.addButton = ((Button)view.findViewById(R.id.DiZiBtnAdd));
            holder.bannerLayout = ((LinearLayout)view.findViewById(R.id.DiZi_LinearLayout));
            // The add button may be absent from the inflated layout. When it is present, its tag
            // holds the row position, which DiziSwapClickListener reads as the swap target.
            if (holder.addButton != null) {
                holder.addButton.setTag(Integer.valueOf(position));
            }
            views.put(Integer.valueOf(position), view);
            view.setTag(holder);
        } else {
            view = (View)views.get(Integer.valueOf(position));
            holder = (DiziViewHolder2)view.getTag();
        }
        if (this.mode.equals("BUZHEN"))
        {
            // While a selection is pending, the selected row gets the highlighted banner and loses
            // its add button, and every other row shows its button as a swap target. With
            // pendingIndex at -1, the buttons keep the layout's visibility.
            if (this.activity.pendingIndex > -1) {
                if (this.activity.pendingIndex == position) {
                    view.setBackgroundResource(R.drawable.twodizi_banner2);
                    holder.addButton.setVisibility(View.INVISIBLE);
                } else {
                    holder.addButton.setVisibility(View.VISIBLE);
                }
            }

            // Both the frame and the badge are chosen from the general's rank; the head image is
            // chosen from its id.
            holder.bannerLayout.setBackgroundResource(
              ResourceIconMapper.getFrameIcon(temp.genRank, true));

            holder.headImage
              .setImageResource(this.activity.getImageResByCode(temp.genId, 2));
            holder.headImage.setBackgroundResource(
              ResourceIconMapper.getBadgeIcon(temp.genRank, true));

            holder.nameText.setText(temp.genName);

            holder.levelText.setText("级别：" + temp.genLevel);

            holder.stateText.setText(GameUtils.getStatusLabel(temp.genRank));
            
            // A new listener is attached on each bind, and it acts on whatever pendingIndex holds
            // at the moment of the click.
            holder.addButton.setOnClickListener(new DiziSwapClickListener(this));
        }
        else if (this.mode.equals("ZHENRONG"))
        {
            holder.stateText.setText(GameUtils.getStatusLabel(temp.genRank));

            holder.nameText.setText(temp.genName);
            // ZHENRONG shows the level as the number followed by 级, for example 12级, while BUZHEN
            // puts 级别： in front of it.
            holder.levelText.setText(
              new StringBuilder(String.valueOf(temp.genLevel)
              ).append("级").toString());
        }

        return view;
    }
}
