/*
 * Click handler bound to one row's position: it stores that position as the activity's
 * selectedIndex and calls notifyDataSetChanged so all rows redraw their backgrounds.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

class MingGeChangSelectListener
  implements View.OnClickListener
{
  final MingGeChangAdapter adapter;
  private final int position;

  MingGeChangSelectListener(MingGeChangAdapter paramMingGeChangAdapter, int paramInt)
  {
    this.adapter = paramMingGeChangAdapter;
    this.position = paramInt;
  }

  @Override
  public void onClick(View paramView)
  {
    this.adapter.activity.selectedIndex=this.position;
    this.adapter.notifyDataSetChanged();
  }
}
