/*
 * Views of one MingGeUpdateAdapter row, kept in the row's tag.
 */
package com.zenvinor.sanguo.ui;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class MingGeUpdateViewHolder
{
  public ImageView checkMark;
  public TextView descText;
  public TextView nameText;
  public ProgressBar progressBar;
}
