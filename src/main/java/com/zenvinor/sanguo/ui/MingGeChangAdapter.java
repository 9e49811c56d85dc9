/*
 * Feeds a list with the Kismet entries in MingGeChangActivity's kismetList, each row showing name,
 * value, type icon, a red type-and-description line, an optional linked hero and a ring image. One
 * row at a time is marked as selected: the row whose position equals the activity's selectedIndex
 * gets the brown apply background. Tapping a row's button goes through MingGeChangSelectListener,
 * which moves selectedIndex and refreshes the list so every row recomputes its background.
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

class MingGeChangAdapter extends BaseAdapter
{
  final MingGeChangActivity activity;

  MingGeChangAdapter(MingGeChangActivity paramMingGeChangActivity) { this.activity = paramMingGeChangActivity; }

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
    // Returns the boxed position, not the Kismet entry.
    return Integer.valueOf(paramInt);
  }

  @Override
  public long getItemId(int paramInt) {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    // Each call inflates a fresh row and holder; paramView is not reused, so a refresh after a
    // selection change rebuilds every visible row.
    Kismet localKismet = (Kismet)this.activity.kismetList.get(paramInt);
    MingGeChangViewHolder localMingGeChangViewHolder = new MingGeChangViewHolder();
    View localView = View.inflate(this.activity, R.layout.ming_ge_apply_item, null);
    localMingGeChangViewHolder.progressBar = ((ProgressBar)localView.findViewById(R.id.progress_bar));
    localMingGeChangViewHolder.descText = ((TextView)localView.findViewById(R.id.desc));
    localMingGeChangViewHolder.nameText = ((TextView)localView.findViewById(R.id.name));
    localMingGeChangViewHolder.countText = ((TextView)localView.findViewById(R.id.count));
    localMingGeChangViewHolder.button = ((Button)localView.findViewById(R.id.apply_button));
    localMingGeChangViewHolder.extraText = ((TextView)localView.findViewById(R.id.extra));
    localView.setTag(localMingGeChangViewHolder);

    // The ming_ge label comes first with the type label in red, then four non-breaking spaces, the
    // mm_desc label and the description, also in red.
    localMingGeChangViewHolder.descText.setText(Html.fromHtml(this.activity.getString(R.string.ming_ge) + "<font color=\"#b10000\">" + GameUtils.getTypeLabel(localKismet.kismetType) + "</font>" + "&#160;&#160;&#160;&#160;" + this.activity.getString(R.string.mm_desc) + "<font color=\"#b10000\">" + localKismet.description + "</font>"));

    localMingGeChangViewHolder.nameText.setText(localKismet.name);
    // For example a kismetValue of 12 shows as +12, with the type's icon drawn to its left.
    localMingGeChangViewHolder.countText.setText("+" + localKismet.kismetValue);
    localMingGeChangViewHolder.countText.setCompoundDrawablesWithIntrinsicBounds(GameUtils.getIconRes(localKismet.kismetType), 0, 0, 0);

    localMingGeChangViewHolder.button.setText("");
    // A genId of null or "0" means no linked hero, so the extra line is cleared.
    if ((localKismet.genId != null) && (!localKismet.genId.equals("0")))
    {
      // The hero name comes from dataDao by genId and is prefixed with the mm_hero label.
      localMingGeChangViewHolder.extraText.setText(this.activity.getString(R.string.mm_hero) + this.activity.dataDao.find(localKismet.genId).genName);
    }
    else
    {
      localMingGeChangViewHolder.extraText.setText("");
    }

    // Example: with selectedIndex 2, only row 2 is brown and all others are black; an index
    // matching no row leaves every row black.
    if (paramInt != this.activity.selectedIndex)
      localMingGeChangViewHolder.button.setBackgroundResource(R.drawable.apply_black);
    else {
      localMingGeChangViewHolder.button.setBackgroundResource(R.drawable.apply_brown);
    }
    
    // Without a kismetId, the bar stays indeterminate and shows tuntian_progress_anim.
    if (localKismet.kismetId != null) {
      // The ring picked by kismetId is drawn as a still image because indeterminate mode is off.
      localMingGeChangViewHolder.progressBar.setIndeterminateDrawable(this.activity.getResources().getDrawable(this.activity.getRingResId(localKismet.kismetId)));
      localMingGeChangViewHolder.progressBar.setIndeterminate(false);
    } else {
      localMingGeChangViewHolder.progressBar.setIndeterminateDrawable(this.activity.getResources().getDrawable(R.anim.tuntian_progress_anim));
    }

    localMingGeChangViewHolder.button.setOnClickListener(this.activity);

    localMingGeChangViewHolder.button.setOnClickListener(new MingGeChangSelectListener(this, paramInt));

    return localView;
  }
}
