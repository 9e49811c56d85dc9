/*
 * Tab-group host for QiYuActivity: onCreate stores itself in the static instance, keeps the screen
 * on and starts QiYuActivity as its first child.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

public class QiYuActivityGroup extends ActivityGroupHost
{
  private static QiYuActivityGroup instance;

  @Override
  public boolean dispatchKeyEvent(KeyEvent event)
  {
    return super.dispatchKeyEvent(event);
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    instance = this;
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    startChild("QiYuActivity", new Intent(this, QiYuActivity.class));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Key presses go to the current child, which must exist when a key arrives.
    return getCurrentActivity().onKeyDown(keyCode, event);
  }
}
