/*
 * Handles the buttons on the alliance join screen: the two list tabs, search, quick join and the
 * join button on each row. Each action first sets activity.requestType, from 1 to 5. The activity
 * and LianMengListAdapter read this value, and value 2 switches rows to the ranking layout. Each
 * tab loads its list once, and later clicks only put the cached adapter back on resultList.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.LianMengInfo;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.SoundManager;

import java.util.Iterator;

class LianMengAddClickListener implements View.OnClickListener {
    final LianMengAddActivity activity;

    LianMengAddClickListener(LianMengAddActivity lianmengaddactivity) {
        activity = lianmengaddactivity;
    }

    @Override
    public void onClick(View view) {
        SoundManager.playSoundEffectOne();
        // The tag is read on every click but used only by buttonJoin1, whose tag
        // LianMengListAdapter sets to the row's LianMengInfo.
        LianMengInfo lianmenginfo = (LianMengInfo) view.getTag();
        switch (view.getId()) {
            default:
                break;

            case R.id.singleline_dialog_search_button:
                activity.requestType = 5;
                activity.getDeviceId2();
                // The search box text is trimmed before the request, so "  abc " is sent as "abc".
                activity.requestGroupInfo(activity.searchInput.getText().toString().trim());
                break;

            case R.id.lianmeng_add_radio_button_1:
                activity.requestType = 1;
                // A null allianceList means the list is not loaded yet; once it is, clicks reuse
                // allianceAdapter without another request.
                if (activity.allianceList == null) {
                    activity.loadAllianceList();
                } else {
                    activity.resultList.setAdapter(activity.allianceAdapter);
                }
                break;

            case R.id.lianmeng_add_radio_button_2:
                activity.requestType = 2;
                // Same pattern for the ranking tab, with requestType 2 telling the adapter to draw
                // ranks.
                if (activity.searchList == null) {
                    activity.loadRanking();
                } else {
                    activity.resultList.setAdapter(activity.searchAdapter);
                }
                break;

            case R.id.lianmeng_add_search_button:
                activity.showSearchDialog(activity);
                break;

            case R.id.lianmeng_add_refresh_button:
                activity.requestType = 4;
                // Before allianceList has loaded, quick join does nothing and shows no toast.
                if (activity.allianceList != null) {
                    // Quick join: the first alliance that is not full and open to join
                    Iterator iterator = activity.allianceList.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            activity.showToast(activity, "没有可快速加入联盟，请选择申请加入！");
                            return;
                        }
                        LianMengInfo lianmenginfo1 = (LianMengInfo) iterator.next();
                        // An entry qualifies when memberCount is below memberLimit and status is
                        // null or "0". The first match
                        // is joined and the loop returns.
                        if ((lianmenginfo1.statu == null || lianmenginfo1.statu.equals("0")) && GameUtils.parseIntSafe(lianmenginfo1.members) < GameUtils.parseIntSafe(lianmenginfo1.maxMembers)) {
                            // Quick join passes "" as the second argument; a row's join button
                            // passes "1".
                            activity.joinAlliance(lianmenginfo1.id, "");
                            return;
                        }


                    } while (true);
                }
                break;

            case R.id.buttonJoin1:
                activity.requestType = 3;
                String s = lianmenginfo.id;
                // The id comes from the LianMengInfo the adapter put on this row's button.
                activity.joinAlliance(s, "1");
                break;
        }
    }
}
