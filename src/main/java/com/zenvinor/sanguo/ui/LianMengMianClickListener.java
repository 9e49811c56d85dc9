/*
 * Handles the create screen. The create button validates the trimmed name input and calls
 * createAlliance only if all checks pass. A second button shows a loading dialog with the value
 * from GameUtils.randomName. A third button switches the parent group to LianMengAddActivity.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.SoundManager;
import com.zenvinor.sanguo.util.WordFilter;

class LianMengMianClickListener implements android.view.View.OnClickListener {

    final LianMengMianActivity activity;

    LianMengMianClickListener(LianMengMianActivity lianmengmianactivity) {
        activity = lianmengmianactivity;
    }

    public void onClick(View v) {
        SoundManager.playSoundEffectOne();
        switch(v.getId()) {
        case 2131101516:
            activity.getDeviceId2();
            // Filter words are loaded on every click, before containsFilteredWord runs.
            WordFilter.loadFilterWords(activity);
            // Checks run in order and stop at the first failure: length over 6, then
            // isAlphanumeric, then the word filter. For example, a 7-character name gets the
            // length message even if it also contains a filtered word.
            if(activity.allianceNameInput.getText().toString().trim().length() > 6)
                activity.showToastRes(activity, 2131297142);
            else
            if(!WordFilter.isAlphanumeric(activity.allianceNameInput.getText().toString().trim()))
                activity.showToastRes(activity, 2131297144);
            else
            if(WordFilter.containsFilteredWord(activity.allianceNameInput.getText().toString().trim()))
                activity.showToastRes(activity, 2131297147);
            else
                activity.createAlliance(activity.allianceNameInput.getText().toString().trim());
            break;
        case 2131101567:
            activity.showLoadingDialog(activity, GameUtils.randomName(activity));
            break;
        case 2131101568:
            Intent intent = (new Intent(activity, LianMengAddActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.parentGroup.switchTo("LianMengAddActivity", intent);
            break;
        }
    }
}
