/*
 * Feeds MingGeUpdateActivity's candidateList into ming_ge_item rows with name, description, a
 * still ring and a check mark. The mark is shown when the entry's id is a key in the activity's
 * selectedKismets map. Tapping the ring goes to a per-row MingGeUpdateClickListener that toggles
 * both the map and this row's mark directly, without refreshing the list.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.Kismet;

class MingGeUpdateAdapter extends BaseAdapter
{
  final MingGeUpdateActivity activity;

  MingGeUpdateAdapter(MingGeUpdateActivity paramMingGeUpdateActivity) { this.activity = paramMingGeUpdateActivity; }

  @Override
  public int getCount() {
    int i;
    if (this.activity.candidateList != null)
      i = this.activity.candidateList.size();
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
    // A fresh row and holder are built on every call; paramView is not reused.
    Kismet localKismet = (Kismet)this.activity.candidateList.get(paramInt);
    MingGeUpdateViewHolder localMingGeUpdateViewHolder = new MingGeUpdateViewHolder();
    View localView = View.inflate(this.activity, R.layout.ming_ge_item, null);
    localMingGeUpdateViewHolder.progressBar = ((ProgressBar)localView.findViewById(R.id.progress_bar));
    localMingGeUpdateViewHolder.checkMark = ((ImageView)localView.findViewById(R.id.check));
    localMingGeUpdateViewHolder.descText = ((TextView)localView.findViewById(R.id.description));
    localMingGeUpdateViewHolder.nameText = ((TextView)localView.findViewById(R.id.name));
    localView.setTag(localMingGeUpdateViewHolder);

    localMingGeUpdateViewHolder.descText.setText(localKismet.description);
    localMingGeUpdateViewHolder.nameText.setText(localKismet.name);
    // Selection is keyed by Kismet id, so two candidates sharing an id show the same check state.
    if (this.activity.selectedKismets.containsKey(localKismet.id))
      localMingGeUpdateViewHolder.checkMark.setVisibility(View.VISIBLE);
    else {
      localMingGeUpdateViewHolder.checkMark.setVisibility(View.GONE);
    }
    localMingGeUpdateViewHolder.progressBar.setIndeterminateDrawable(this.activity.getResources().getDrawable(this.activity.getRingResId(localKismet.kismetId)));
    localMingGeUpdateViewHolder.progressBar.setIndeterminate(false);
    localMingGeUpdateViewHolder.progressBar.setTag(localKismet);
    // The listener holds this row's entry and holder, so a tap updates only this row's mark.
    localMingGeUpdateViewHolder.progressBar.setOnClickListener(new MingGeUpdateClickListener(this, localKismet, localMingGeUpdateViewHolder));

    return localView;
  }
}
