/*
 * Handles every click on PeiYangActivity1's fostering screen. The four option views set whether
 * fostering is on and a count of 1 or 10; the foster button checks those choices against
 * trainingCount and potential before calling getDeviceId2; the back button closes the parent
 * activity. Each option marks itself with the select2 drawable and the other three with select1,
 * then restyles the foster button from trainingCount. The foster branch reads the isFostering,
 * fosterNum and clickable state those option clicks write, so it acts on the last option chosen.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

class PeiYangActivity1ClickListener
  implements View.OnClickListener
{
  final PeiYangActivity1 activity;

  PeiYangActivity1ClickListener(PeiYangActivity1 paramPeiYangActivity1)
  {
    this.activity = paramPeiYangActivity1;
  }

  @Override
  public void onClick(View paramView)
  {
    // The click sound plays for every id, including ones the switch ignores.
    SoundManager.playSoundEffectOne();
    Drawable localDrawable1 = this.activity.getResources().getDrawable(R.drawable.select2);
    Drawable localDrawable2 = this.activity.getResources().getDrawable(R.drawable.select1);
    localDrawable1.setBounds(0, 0, localDrawable1.getMinimumWidth(), localDrawable1.getMinimumHeight());
    // setCompoundDrawables draws with each drawable's own bounds, so the bounds are set to the
    // minimum size first.
    localDrawable2.setBounds(0, 0, localDrawable2.getMinimumWidth(), localDrawable2.getMinimumHeight());
    // Option map: firstOptionView is not fostering, ×1; thirdOptionView ×10. subSelectionView1
    // marks secondOptionView, fostering, ×1; subSelectionView2 marks fourthOptionView, ×10.
    switch (paramView.getId()) {
    case R.id.firstOptionView:
      this.activity.firstOptionView.setCompoundDrawables(localDrawable1, null, null, null);
      this.activity.secondOptionView.setCompoundDrawables(localDrawable2, null, null, null);
      this.activity.thirdOptionView.setCompoundDrawables(localDrawable2, null, null, null);
      this.activity.fourthOptionView.setCompoundDrawables(localDrawable2, null, null, null);
      this.activity.isFostering = false;
      this.activity.fosterNum = "1";
      this.activity.fosterButton.setClickable(true);
      // For count 1 the threshold is 5: e.g. trainingCount 3 keeps anniun with black text, while
      // trainingCount 7 switches to anniun2 with brown.
      if (this.activity.trainingCount < 5)
      {
        this.activity.fosterButton.setBackgroundResource(R.drawable.anniun);
        this.activity.fosterButton.setTextColor(this.activity.getResources().getColor(R.color.black));
      }
      else
      {
        this.activity.fosterButton.setBackgroundResource(R.drawable.anniun2);
        this.activity.fosterButton.setTextColor(this.activity.getResources().getColor(R.color.brown));
      }
      break;
    case R.id.thirdOptionView:
      this.activity.firstOptionView.setCompoundDrawables(localDrawable2, null, null, null);
      this.activity.secondOptionView.setCompoundDrawables(localDrawable2, null, null, null);
      this.activity.thirdOptionView.setCompoundDrawables(localDrawable1, null, null, null);
      this.activity.fourthOptionView.setCompoundDrawables(localDrawable2, null, null, null);
      this.activity.isFostering = false;
      this.activity.fosterNum = "10";
      this.activity.fosterButton.setClickable(true);
      // For count 10 the threshold is 50, so trainingCount 30 still gives anniun and black text.
      if (this.activity.trainingCount < 50)
      {
        this.activity.fosterButton.setBackgroundResource(R.drawable.anniun);
        this.activity.fosterButton.setTextColor(this.activity.getResources().getColor(R.color.black));
      }
      else
      {
        this.activity.fosterButton.setBackgroundResource(R.drawable.anniun2);
        this.activity.fosterButton.setTextColor(this.activity.getResources().getColor(R.color.brown));
      }
      break;
    case R.id.subSelectionView1:
      this.activity.firstOptionView.setCompoundDrawables(localDrawable2, null, null, null);
      this.activity.secondOptionView.setCompoundDrawables(localDrawable1, null, null, null);
      this.activity.thirdOptionView.setCompoundDrawables(localDrawable2, null, null, null);
      this.activity.fourthOptionView.setCompoundDrawables(localDrawable2, null, null, null);
      this.activity.isFostering = true;
      this.activity.fosterNum = "1";
      this.activity.fosterButton.setClickable(true);
      if (this.activity.trainingCount < 5)
      {
        this.activity.fosterButton.setBackgroundResource(R.drawable.anniun);
        this.activity.fosterButton.setTextColor(this.activity.getResources().getColor(R.color.black));
      }
      else
      {
        this.activity.fosterButton.setBackgroundResource(R.drawable.anniun2);
        this.activity.fosterButton.setTextColor(this.activity.getResources().getColor(R.color.brown));
      }
      break;
    case R.id.subSelectionView2:
      this.activity.firstOptionView.setCompoundDrawables(localDrawable2, null, null, null);
      this.activity.secondOptionView.setCompoundDrawables(localDrawable2, null, null, null);
      this.activity.thirdOptionView.setCompoundDrawables(localDrawable2, null, null, null);
      this.activity.fourthOptionView.setCompoundDrawables(localDrawable1, null, null, null);
      this.activity.isFostering = true;
      this.activity.fosterNum = "10";
      this.activity.fosterButton.setClickable(true);
      if (this.activity.trainingCount < 50)
      {
        this.activity.fosterButton.setBackgroundResource(R.drawable.anniun);
        this.activity.fosterButton.setTextColor(this.activity.getResources().getColor(R.color.black));
      }
      else
      {
        this.activity.fosterButton.setBackgroundResource(R.drawable.anniun2);
        this.activity.fosterButton.setTextColor(this.activity.getResources().getColor(R.color.brown));
      }
      break;
    // Although it sits mid-switch, default still matches only ids that no case names; those clicks
    // just play the sound.
    default:
      break;
    case R.id.backButton:
      // Back closes the parent activity rather than this one.
      this.activity.parentActivity.close();
      break;
    case R.id.fosterButton:
      // Fostering needs trainingCount at the threshold (50 for count 10, 5 for count 1) and
      // potential of at least 10 or 1. With enough training but too little potential a toast
      // appears; below the threshold nothing happens.
      if (this.activity.isFostering) {
        if (this.activity.fosterNum.equals("10")) {
          if (this.activity.trainingCount >= 50)
          {
            this.activity.fosterButton.setClickable(true);
            // Example: count 10, trainingCount 60 and potential 8 give the potential_not_enough
            // toast.
            if (this.activity.potential >= 10)
              this.activity.getDeviceId2();
            else {
              this.activity.showToastRes((Context)this.activity, R.string.potential_not_enough);
            }
          }
        }
        else if (this.activity.trainingCount >= 5)
        {
          this.activity.fosterButton.setClickable(true);
          if (this.activity.potential >= 1)
            this.activity.getDeviceId2();
          else {
            this.activity.showToastRes((Context)this.activity, R.string.potential_not_enough);
          }
        }
      }
      else if (this.activity.fosterNum.equals("10")) {
        // Without fostering only trainingCount is checked; below the threshold the button is made
        // unclickable, e.g. count 10 with trainingCount 40.
        if (this.activity.trainingCount >= 50)
        {
          // Plain count 10 with trainingCount of 50 or more goes straight to getDeviceId2 without
          // checking potential.
          this.activity.getDeviceId2();
        }
        else
        {
          // Choosing an option, or the fostering branches above, set the button clickable again.
          this.activity.fosterButton.setClickable(false);

          return;
        }
      } else if (this.activity.trainingCount >= 5)
      {
        this.activity.getDeviceId2();
      }
      else {
        this.activity.fosterButton.setClickable(false);
      }
      break;
    }
  }
}
