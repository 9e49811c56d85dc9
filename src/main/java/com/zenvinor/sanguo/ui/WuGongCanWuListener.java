/*
 * Handles the back and consume buttons of WuGongCanWuActivity after playing the click sound. Back
 * empties the selected skill ids before leaving through parentHost.goBack. Consume calls
 * requestAwaken only when at least one skill is selected and the user has more tokens than the
 * activity's cost; otherwise it shows a toast.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

class WuGongCanWuListener implements OnClickListener {
    WuGongCanWuListener(WuGongCanWuActivity aty) {
        this.activity = aty;
    }

    final WuGongCanWuActivity activity;

    @Override
    public void onClick(View v) {
        SoundManager.playSoundEffectOne();
        switch (v.getId()) {
            case R.id.wugong_canwu_back:
                if (activity.selectedSkillIds.size() > 0) {
                    activity.selectedSkillIds.clear();
                }
                activity.parentHost.goBack();
                break;
            case R.id.wugong_canwu_consume:
                if (activity.selectedSkillIds.size() <= 0) {
                    activity.showToastRes(activity, R.string.Wugong_Not_Select);
                } else {
                    // tokens is held as a string and parsed here. The comparison is strict: for
                    // example, 100 tokens against a cost of 100 shows the not-enough toast.
                    if (Integer.parseInt(activity.getSuiApp().getUserInfo().tokens) > activity.cost) {
                        activity.requestAwaken();
                    } else {
                        activity.showToast((Context) activity.getParent(),
                                activity.getResources().getString(R.string.token_is_not_enough));
                    }
                }
                break;
        }
    }
}
