/*
 * Message handler for QHAnimActivity: a message with what 0 finishes the activity, and any other
 * code is ignored.
 */
package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;

class QHAnimHandler extends Handler
{
  final QHAnimActivity activity;

  QHAnimHandler(QHAnimActivity paramQHAnimActivity)
  {
    this.activity = paramQHAnimActivity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what) {
    case 0:
      this.activity.finish();
    }
  }
}
