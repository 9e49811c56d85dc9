/*
 * Toggles one candidate in the activity's selectedKismets by id, flipping the row's check mark and
 * calling updateTotal with true when the candidate is added and false when it is removed.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import com.zenvinor.sanguo.model.Kismet;

class MingGeUpdateClickListener
  implements View.OnClickListener
{
  final MingGeUpdateAdapter adapter;
  private final Kismet item;
  private final MingGeUpdateViewHolder holder;

  MingGeUpdateClickListener(MingGeUpdateAdapter paramMingGeUpdateAdapter, Kismet paramKismet, MingGeUpdateViewHolder paramMingGeUpdateViewHolder)
  {
    this.adapter = paramMingGeUpdateAdapter;
    this.item = paramKismet;
    this.holder = paramMingGeUpdateViewHolder;
  }

  @Override
  public void onClick(View paramView)
  {
    // Toggle the selection state of this entry
    if (this.adapter.activity.selectedKismets.containsKey(this.item.id)) {
      this.holder.checkMark.setVisibility(View.GONE);
      this.adapter.activity.selectedKismets.remove(this.item.id);
      // updateTotal is called after the map change, so the map already reflects the new state.
      this.adapter.activity.updateTotal(this.item, false);
    } else {
      this.holder.checkMark.setVisibility(View.VISIBLE);
      // Only the key matters in the shown code; the stored value is always 0.
      this.adapter.activity.selectedKismets.put(this.item.id, Integer.valueOf(0));
      this.adapter.activity.updateTotal(this.item, true);
    }
  }
}
