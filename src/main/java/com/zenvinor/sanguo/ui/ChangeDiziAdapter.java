/*
 * List adapter that draws one row per element of the activity's allGens list and casts each
 * element to Dizi. Rows reuse inflated views through a DiziPanelViewHolder kept as the view's tag,
 * and every bind writes the current Dizi into that holder. The action button and the frame share
 * one DiziSelectListener and carry the holder as their tag, which is how the listener learns which
 * Dizi was tapped. The activity's selectedDizis decides whether a row gets the highlighted or the
 * plain backgrounds.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.util.GameUtils;

class ChangeDiziAdapter extends BaseAdapter {
    final ChangeDiziActivity activity;
    /**
     * One listener instance serves every row; it can tell rows apart only through the view tags
     * set in getView.
     */
    View.OnClickListener itemClickListener = new DiziSelectListener(this);
    
    ChangeDiziAdapter(ChangeDiziActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public int getCount() {
        // The count is read from allGens on every call, so every element there must be a Dizi, or
        // the cast in getView fails.
        return activity.allGens.size();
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
        final Dizi dizi = (Dizi) activity.allGens.get(position);
        DiziPanelViewHolder holder;
        // Only a new view is inflated and searched for its children; a recycled view returns its
        // holder through the tag, so the lookups run once per view and not on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    2130903335, null);
            
            holder = new DiziPanelViewHolder(this);
            holder.frontImage = (ImageView) convertView
                    .findViewById(2131101884);
            holder.backImage = (ImageView) convertView
                    .findViewById(2131101885);
            holder.titleText = (TextView) convertView.findViewById(2131101888);
            holder.subtitleText = (TextView) convertView.findViewById(2131101890);
            holder.valueText = (TextView) convertView
                    .findViewById(2131101891);
            holder.rankText = (TextView) convertView.findViewById(2131101895);
            holder.extraText = (TextView) convertView.findViewById(2131101889);
            holder.actionButton = (Button) convertView.findViewById(2131101898);
            holder.container = (RelativeLayout) convertView
                    .findViewById(2131101882);
            holder.iconImage = (ImageView) convertView.findViewById(2131101892);
            holder.countText = (TextView) convertView.findViewById(2131101893);
            holder.statusText = (TextView) convertView.findViewById(2131101788);
            holder.frame = (FrameLayout) convertView.findViewById(2131101883);
            convertView.setTag(holder);
        } else {
            holder = (DiziPanelViewHolder) convertView.getTag();
        }
        
        // Holders move between positions when views are recycled, so the Dizi has to be reset on
        // every bind, or a recycled row's listener would act on the Dizi it showed before.
        holder.dizi = dizi;
        
        // Both branches set both backgrounds, because a recycled row may still carry the other
        // selection state.
        if (!activity.selectedDizis.isEmpty()
                && activity.selectedDizis.contains(dizi)) {
            holder.actionButton.setBackgroundResource(2130837941);
            holder.container.setBackgroundResource(2130838457);
        } else {
            holder.actionButton.setBackgroundResource(2130837940);
            holder.container.setBackgroundResource(2130838456);
        }
        
        holder.extraText.setTextColor(activity.context.getResources().getColor(2131165264));
        // isUse is a string, and only the exact text "true" shows the label. Null or any other
        // value clears the text, which also removes a label left over from a recycled row.
        if (dizi.isUse != null && dizi.isUse.equals("true")) {
            holder.extraText.setText("已上阵");
        } else {
            holder.extraText.setText("");
        }
        
        activity.setQualityFrame(holder.backImage, holder.frontImage, dizi.genRank, dizi.genId, 2);
        // These two views are hidden on every bind, so rows from this adapter never show them,
        // even when a recycled view had them visible.
        holder.valueText.setVisibility(View.GONE);
        holder.iconImage.setVisibility(View.GONE);
        
        holder.titleText.setText(dizi.genName);
        holder.subtitleText.setText("品质：" + GameUtils.getStatusLabel(dizi.genRank));
        holder.countText.setText("级别：" + dizi.genLevel);
        holder.rankText.setText(dizi.genRank);
        
        // The tag is the same holder that the row view carries, so the shared listener reads the
        // Dizi that was set for this bind.
        holder.actionButton.setTag(holder);
        holder.actionButton.setOnClickListener(itemClickListener);
        
        holder.frame.setTag(holder);
        holder.frame.setOnClickListener(itemClickListener);
        
        // The guide is shown only from the first row, when guide mode is on and the static
        // guideStep is 8; showGuide receives step 9 together with this row's button and the shared
        // listener.
        if (position == 0 && activity.isGuideMode() && ChangeDiziActivity.guideStep == 8) {
            activity.showGuide(activity.getParent(), holder.actionButton, itemClickListener, 9);
        }

        return convertView;
    }
}
