/*
 * Plays the click sound, then stores choice "2" for btn_mod_pyjieshou or "1" for
 * btn_cancel_pyjieshou on the activity and passes it to requestGroupInfo; other ids only play the
 * sound.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

class PeiYangActivity2ClickListener
  implements View.OnClickListener
{
  final PeiYangActivity2 activity;

  PeiYangActivity2ClickListener(PeiYangActivity2 paramPeiYangActivity2)
  {
    this.activity = paramPeiYangActivity2;
  }

  @Override
  public void onClick(View paramView)
  {
    SoundManager.playSoundEffectOne();
    switch (paramView.getId()) {
    case R.id.btn_mod_pyjieshou:
      this.activity.choice = "2";
      this.activity.requestGroupInfo(this.activity.choice);
      break;
    case R.id.btn_cancel_pyjieshou:
      this.activity.choice = "1";
      this.activity.requestGroupInfo(this.activity.choice);
      break;

    }
  }
}
