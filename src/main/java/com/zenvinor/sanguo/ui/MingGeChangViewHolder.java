/*
 * Holds the views of one MingGeChangAdapter row, filled once per getView and stored in the row's
 * tag.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

class MingGeChangViewHolder
{
  public TextView countText;
  public TextView descText;
  public Button button;
  public TextView extraText;
  public TextView nameText;
  public ProgressBar progressBar;
}
