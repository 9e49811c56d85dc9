/*
 * Feeds MingGeActivity's kismetList into ming_ge_item rows showing name, description and a still
 * ring image whose clicks go to the activity. While the activity holds a pending items list, the
 * row whose id matches items[selectedIndex] fades out, and the arrows and refresh button are
 * disabled until MingGeItemAnimListener takes over at the fade's end. The activity's selection
 * holder and this adapter's currentItem both carry state to that listener and are replaced on
 * every getView.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.Kismet;

class MingGeListAdapter extends BaseAdapter {
  final MingGeActivity activity;
  Kismet currentItem;
  
  MingGeListAdapter(MingGeActivity paramMingGeActivity) {
    this.activity = paramMingGeActivity;
    this.currentItem = null;
  }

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
    // Always null; entries are read straight from kismetList.
    return null;
  }

  @Override
  public long getItemId(int paramInt) {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    // currentItem is overwritten on every getView; the fade's listener keeps the faded row's entry
    // and views.
    this.currentItem = (Kismet) this.activity.kismetList.get(paramInt);
    // A new row and holder are made on each call, and activity.selection is pointed at the newest
    // one.
    View localView = View.inflate(this.activity, R.layout.ming_ge_item, null);
    this.activity.selection = new MingGeViewHolder();
    this.activity.selection.frame = ((FrameLayout) localView.findViewById(R.id.item_frame));
    this.activity.selection.progressBar = ((ProgressBar) localView.findViewById(R.id.progress_bar));
    this.activity.selection.imageView = ((ImageView) localView.findViewById(R.id.cover));
    this.activity.selection.descText = ((TextView) localView.findViewById(R.id.description));
    this.activity.selection.nameText = ((TextView) localView.findViewById(R.id.name));
    localView.setTag(this.activity.selection);
    this.activity.selection.frame.setVisibility(View.VISIBLE);
    this.activity.selection.imageView.setVisibility(View.INVISIBLE);
    this.activity.selection.descText.setText(this.currentItem.description);
    this.activity.selection.nameText.setText(this.currentItem.name);

    // The ring drawable chosen by kismetId is shown as a static image because setIndeterminate is
    // false.
    this.activity.selection.progressBar.setIndeterminateDrawable(this.activity.getResources().getDrawable(this.activity.getRingResId(this.currentItem.kismetId)));
    this.activity.selection.progressBar.setIndeterminate(false);
    this.activity.selection.progressBar.setTag(this.currentItem);
    this.activity.selection.progressBar.setOnClickListener(this.activity);
    // Fade out the row that matches the current entry of the pending list
    if ((this.activity.items != null) && (this.currentItem.id.equalsIgnoreCase(((Kismet) this.activity.items.get(this.activity.selectedIndex)).id))) {

      // The controls stay disabled until the fade chain ends, when the item or fly-in listener
      // re-enables them.
      this.activity.leftArrow.setEnabled(false);
      this.activity.refreshButton.setEnabled(false);
      this.activity.rightArrow.setEnabled(false);
      AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
      // setAnimation is used rather than startAnimation, so the 1000 ms fade runs once the new row
      // is first drawn.
      localAlphaAnimation.setDuration(1000L);
      this.activity.selection.frame.setAnimation(localAlphaAnimation);
      // The listener is created here, after currentItem and selection point at this row, so it
      // keeps them.
      localAlphaAnimation.setAnimationListener(new MingGeItemAnimListener(this));
    }

    return localView;
  }
}
