/*
 * Feeds MingGeActivity's kismetList into ming_ge_apply_item rows. Each row shows the name, the
 * value with its type icon, a red type-and-description line, an optional linked hero name from
 * configStore and a ring image. The ring and the apply button both carry the row's Kismet as tag
 * and report clicks to the activity itself, which acts as the listener. No row is highlighted as
 * selected here.
 */
package com.zenvinor.sanguo.ui;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.Kismet;
import com.zenvinor.sanguo.util.GameUtils;

class MingGeDetailAdapter extends BaseAdapter
{
  final MingGeActivity activity;

  MingGeDetailAdapter(MingGeActivity paramMingGeActivity) { this.activity = paramMingGeActivity; }

  @Override
  public int getCount() {
    int i;
    if (this.activity.kismetList != null)
      i = this.activity.kismetList.size();
    else
      i = 0;
    return i;
  }

  @Override
  public Object getItem(int paramInt) {
    // Returns the boxed position, not the entry.
    return Integer.valueOf(paramInt);
  }

  @Override
  public long getItemId(int paramInt) {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    // Each call inflates a new row with a new holder; paramView is not reused.
    Kismet localKismet = (Kismet)this.activity.kismetList.get(paramInt);
    MingGeViewHolder localMingGeViewHolder = new MingGeViewHolder();
    View localView = View.inflate(this.activity, R.layout.ming_ge_apply_item, null);
    localMingGeViewHolder.progressBar = ((ProgressBar)localView.findViewById(R.id.progress_bar));
    localMingGeViewHolder.descText = ((TextView)localView.findViewById(R.id.desc));
    localMingGeViewHolder.nameText = ((TextView)localView.findViewById(R.id.name));
    localMingGeViewHolder.countText = ((TextView)localView.findViewById(R.id.count));
    localMingGeViewHolder.button = ((Button)localView.findViewById(R.id.apply_button));
    localMingGeViewHolder.extraText = ((TextView)localView.findViewById(R.id.extra));
    localView.setTag(localMingGeViewHolder);
    // Builds the type label and the description in red (#b10000), separated by four non-breaking
    // spaces (&#160;).
    localMingGeViewHolder.descText.setText(Html.fromHtml(this.activity.getString(R.string.ming_ge) + "<font color=\"#b10000\">" + GameUtils.getTypeLabel(localKismet.kismetType) + "</font>" + "&#160;&#160;&#160;&#160;" + this.activity.getString(R.string.mm_desc) + "<font color=\"#b10000\">" + localKismet.description + "</font>"));

    localMingGeViewHolder.nameText.setText(localKismet.name);
    // A genId of null or "0" means no linked hero, so the extra line is cleared.
    if ((localKismet.genId != null) && (!localKismet.genId.equals("0")))
    {
      // The hero name is looked up in configStore by genId and appended to the mm_hero label.
      localMingGeViewHolder.extraText.setText(this.activity.getString(R.string.mm_hero) + this.activity.configStore.find(localKismet.genId).genName);
    }
    else
    {
      localMingGeViewHolder.extraText.setText("");
    }

    // For example kismetValue 5 shows as +5 with the type icon on its left.
    localMingGeViewHolder.countText.setText("+" + localKismet.kismetValue);
    localMingGeViewHolder.countText.setCompoundDrawablesWithIntrinsicBounds(GameUtils.getIconRes(localKismet.kismetType), 0, 0, 0);

    // Without a kismetId, the bar stays indeterminate and shows tuntian_progress_anim.
    if (localKismet.kismetId != null) {
      // Turning indeterminate mode off leaves the kismetId ring as a static picture.
      localMingGeViewHolder.progressBar.setIndeterminateDrawable(this.activity.getResources().getDrawable(this.activity.getRingResId(localKismet.kismetId)));
      localMingGeViewHolder.progressBar.setIndeterminate(false);
    }
    else {
      localMingGeViewHolder.progressBar.setIndeterminateDrawable(this.activity.getResources().getDrawable(R.anim.tuntian_progress_anim));
    }
    // The tags hand the activity's one click handler the Kismet of whichever view was tapped, ring
    // or button.
    localMingGeViewHolder.progressBar.setTag(localKismet);
    localMingGeViewHolder.progressBar.setOnClickListener(this.activity);

    localMingGeViewHolder.button.setTag(localKismet);
    localMingGeViewHolder.button.setOnClickListener(this.activity);

    return localView;
  }
}
