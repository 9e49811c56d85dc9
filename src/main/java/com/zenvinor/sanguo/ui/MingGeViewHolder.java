/*
 * Views of one Kismet row, shared by two adapters: MingGeListAdapter sets frame and imageView,
 * MingGeDetailAdapter sets countText, button and extraText, and both set the ring, name and
 * description.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class MingGeViewHolder
{
  public TextView countText;
  public TextView descText;
  public Button button;
  public TextView extraText;
  public FrameLayout frame;
  public ImageView imageView;
  public TextView nameText;
  public ProgressBar progressBar;
}
