/*
 * Drives the server chooser. The list toggle shows or hides the server list. Tapping a server name
 * stores its id, name and status and saves the choice. The enter button checks that a server is
 * picked and usable before loading its area info.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.view.View;

import com.zenvinor.sanguo.R;

class ServerSelectClickListener implements View.OnClickListener {
	final ChooseServerActivity activity;

	ServerSelectClickListener(ChooseServerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.enter_game:
				if (activity.areaId == null || activity.areaId.length() <= 0) {
					activity.showToastRes((Context) activity, R.string.pls_select_server);
					return;
				}
				// Status "2" blocks entry as full and "3" as under maintenance; any other status,
				// including none, proceeds.
				if (activity.serverCode.equals("2")) {
					activity.showToastRes((Context) activity, R.string.server_full);
				} else if (activity.serverCode.equals("3")) {
					activity.showToastRes((Context) activity, R.string.server_fixing);
				} else {
					activity.loadAreaInfo();
				}
				break;
			case R.id.server_select:
				if (!activity.scrollView.isShown()) {
					activity.scrollView.setVisibility(View.VISIBLE);
				} else {
					activity.scrollView.setVisibility(View.GONE);
				}
				break;
			case R.id.textView1:
				activity.scrollView.setVisibility(View.GONE);
				String str = (String) v.getTag();
				// The tag format is id,name[,status]. For example, "12,East,1" sets areaId "12",
				// serverName "East" and serverCode "1"; with no third field the code is blank.
				String[] strs = str.split("[,]");
				activity.areaId = strs[0];
				activity.serverName = strs[1];
				activity.serverCode = strs.length > 2 ? strs[2] : "";
				activity.serverNameView.setText(activity.serverName);
				activity.getSuiApp().setAreaId(activity.areaId);

				activity.saveSelectedServer();
				break;
		}
	}
}
