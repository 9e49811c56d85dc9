/*
 * Click handler for a ChangeDiziActivity list screen. Every click plays the click sound first,
 * then the view id picks an action on the activity: submitting, switching tabs, closing the popup,
 * or filtering and sorting the shared allGens list and refreshing listAdapter. Ids that are not
 * listed do nothing beyond the sound.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.widget.CheckBox;

import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.SoundManager;

import java.util.List;

class ChangeDiziClickListener
    implements android.view.View.OnClickListener
{
	final ChangeDiziActivity activity;

    ChangeDiziClickListener(ChangeDiziActivity changediziactivity)
    {
        super();
        activity = changediziactivity;
    }

    public void onClick(View view)
    {
        List list;
        SoundManager.playSoundEffectOne();
        switch(view.getId())
        {
        // Two separate ids lead to the same submit action.
        case 2131101035:
        case 2131102244:
        	activity.submitChange();
            return;

        case 2131101834:
        	// Switches to tab 5 on the activity two parent levels up.
        	activity.switchTab(activity.getParent().getParent(), 5);
            return;

        case 2131102091:
            activity.popupWindow.dismiss();
            return;

        case 2131102108:
            // Filter confirm needs the category box and at least one of the four quality boxes
            // checked. Otherwise a tip dialog is shown and the popup stays open.
            if(!activity.allCheckBox.isChecked())
            {
            	activity.showTitleDialog("\u8BF7\u9009\u62E9\u4E00\u4E2A\u7C7B\u522B", activity.groupActivity);
                return;
            }
            if(!activity.checkBox2.isChecked() && !activity.checkBox3.isChecked() && !activity.checkBox4.isChecked() && !activity.checkBox1.isChecked())
            {
            	activity.showTitleDialog("\u8BF7\u9009\u62E9\u4E00\u4E2A\u54C1\u8D28", activity.groupActivity);
                return;
            }
            // allGens is rebuilt from displayedGens rather than from itself, so each confirm
            // filters the same source list; the four boxes are passed in this order.
            list = activity.filterByTypes(activity.displayedGens, new CheckBox[] {
            	activity.checkBox2, activity.checkBox3, activity.checkBox4, activity.checkBox1
            });
            activity.allGens.clear();
            activity.allGens.addAll(list);
            // The sort direction follows selectRadio, and firstButton's label is set to match that
            // same value.
            GameUtils.sortList(activity.allGens, activity.selectRadio.isChecked());
            if(activity.selectRadio.isChecked())
            {
            	activity.firstButton.setText("\u964D\u5E8F\u6392\u5217");
            } else
            {
            	activity.firstButton.setText("\u5347\u5E8F\u6392\u5217");
            }
            activity.listAdapter.notifyDataSetChanged();
            activity.popupWindow.dismiss();
            return;

        case 2131102242:
            // firstLoad serves as the current sort direction: it is flipped, the label is changed,
            // and allGens is resorted with the new value. For example, true becomes false and the
            // list is sorted with false.
            if(activity.firstLoad.booleanValue())
            {
            	activity.firstLoad = Boolean.valueOf(false);
            	activity.firstButton.setText("\u5347\u5E8F\u6392\u5217");
            } else
            {
            	activity.firstLoad = Boolean.valueOf(true);
            	activity.firstButton.setText("\u964D\u5E8F\u5E8F\u6392\u5217");
            }
            GameUtils.sortList(activity.allGens, activity.firstLoad.booleanValue());
            activity.listAdapter.notifyDataSetChanged();
            return;

        case 2131102243:
            // With no entries a tip is shown and the filter popup does not open.
            if(activity.allGens.isEmpty())
            {
            	activity.showTitleDialog("\u4E3B\u516C\uFF0C\u4F60\u8FD8\u6CA1\u6709\u6B66\u5C06\u54E6\uFF01", activity.groupActivity);
                return;
            } else
            {
            	activity.showFilterPopup(view);
                return;
            }
        }
    }
}
