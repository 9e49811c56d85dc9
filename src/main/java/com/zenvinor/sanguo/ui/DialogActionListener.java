/*
 * Routes clicks inside ZhenRongDialogActivity by view id and plays a sound effect first on every
 * click. Three ids toggle the detail view through the activity's wasDismissed flag: when the flag
 * is set they open a detail on the pager and clear it, otherwise they dismiss the open dialog.
 * Slot cells are recognised by their slot-index tag and open a title detail unless a dialog is
 * already showing.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.model.ChenghaoInfo;
import com.zenvinor.sanguo.util.SoundManager;

class DialogActionListener implements View.OnClickListener {
    final ZhenRongDialogActivity activity;

    DialogActionListener(ZhenRongDialogActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Dismisses and clears the activity's detailDialog; when no dialog exists it does nothing, so
     * calling it twice is harmless.
     */
    public void dismissDialog()
    {
        if (activity.detailDialog != null)
        {
            activity.detailDialog.dismiss();
            activity.detailDialog = null;
        }
    }

    @Override
    public void onClick(View clickedView)
    {
        SoundManager.playSoundEffectOne();
        switch (clickedView.getId())
        {
            case 2131100727:
                // When wasDismissed is true, this opens the title detail from the pager and clears
                // the flag; when it is false, this closes the current dialog.
                if (activity.wasDismissed)
                {
                    activity.openChenghaoDetail(activity.pager, (ChenghaoInfo)clickedView.getTag());
                    activity.wasDismissed = false;
                    return;
                }
                else
                {
                    dismissDialog();
                    return;
                }

            case 2131100732:
            case 2131100740:
                if (activity.wasDismissed)
                {
                    activity.openDetail(activity.pager);
                    activity.wasDismissed = false;
                    return;
                }
                else
                {
                    dismissDialog();
                    return;
                }

            // The clicked view's tag is copied onto the pager first, because openDetail receives
            // the pager rather than the clicked view.
            case 2131100741:
                activity.pager.setTag(clickedView.getTag());
                activity.openDetail(activity.pager);
                return;

            case 2131099757:
                activity.openDetail(clickedView);
                return;

            case 2131102296:
                // Reads the slot index that the formation adapters store; the cast throws if that
                // tag is missing. Every index from 0 to 5 takes the same path and opens the title
                // detail from the view's plain tag, and any other value does nothing.
                int slotIndex = ((Integer)clickedView.getTag(2131099725)).intValue();
                switch(slotIndex)
                {
                    case 0:
                        if (!activity.isDialogShowing())
                            activity.openChenghaoDetail(clickedView, (ChenghaoInfo)clickedView.getTag());
                        return;

                    case 1:
                        if (!activity.isDialogShowing())
                            activity.openChenghaoDetail(clickedView, (ChenghaoInfo)clickedView.getTag());
                        return;

                    case 2:
                        if (!activity.isDialogShowing())
                            activity.openChenghaoDetail(clickedView, (ChenghaoInfo)clickedView.getTag());
                        return;

                    case 3:
                        if (!activity.isDialogShowing())
                            activity.openChenghaoDetail(clickedView, (ChenghaoInfo)clickedView.getTag());
                        return;

                    case 4:
                        if (!activity.isDialogShowing())
                            activity.openChenghaoDetail(clickedView, (ChenghaoInfo)clickedView.getTag());
                        return;

                    case 5:
                        if (!activity.isDialogShowing())
                            activity.openChenghaoDetail(clickedView, (ChenghaoInfo)clickedView.getTag());
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }

    }

}
