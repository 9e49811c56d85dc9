/*
 * Handles the two buttons on a KuangShanListAdapter row. It takes the row's GroupLink from the
 * clicked button's tag and stores it as the activity's currentFriend. It then opens either the
 * mian info or the lineup dialog for that entry's groupId.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.GroupLink;

class KuangShanListClickListener implements View.OnClickListener {
    final KuangShanListAdapter adapter;

    KuangShanListClickListener(KuangShanListAdapter kuangshanlistadapter) {
        adapter = kuangshanlistadapter;
    }

    @Override
    public void onClick(View view) {
        // currentFriend is set before the switch, so even an id the switch does not handle
        // overwrites it.
        adapter.activity.currentFriend = (GroupLink) view.getTag();
        switch (view.getId()) {
            case R.id.buttonGet:
                KuangShanFirstActivity.openMianInfo(adapter.activity, adapter.activity.currentFriend.groupId);
                break;

            case R.id.buttonDetail:
                adapter.activity.startZhenRongDialog(adapter.activity, adapter.activity.currentFriend.groupId);
                break;

            default:
                break;
        }
    }
}
