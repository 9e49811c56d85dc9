package com.zenvinor.sanguo.ui;

import android.app.Dialog;
import android.widget.EditText;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.robolectric.shadows.ShadowDialog;

/** The way to the alliance screens as a player takes it: the home tab, its alliance button, the hall. */
final class Alliance {

	private Alliance() {
	}

	/** The home tab up with the group's data loaded, the group at level 25; its alliance button tapped. */
	static ShouYeActivityGroup home() throws Exception {
		ShouYeActivity home = HomeButtons.home();
		ShouYeActivityGroup group = (ShouYeActivityGroup) home.getParent();
		home.getSuiApp().getGroupInfo().level = "25";
		home.findViewById(R.id.ShouYeMengjun).performClick();
		GameHost.idle();
		return group;
	}

	/** On the creation screen: opens the name dialog, types the name and confirms. */
	static LianMengMianActivity create(ShouYeActivityGroup group, String name) {
		LianMengMianActivity screen = (LianMengMianActivity) group.getCurrentActivity();
		screen.findViewById(R.id.lmm_btn_lianmeng_create).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.mdt_edit_create_legion_name)).setText(name);
		dialog.findViewById(R.id.mdt_btn_create_legion_confirm).performClick();
		return screen;
	}

	/** The hall of a newly created alliance, its leader the player. */
	static LianMengDaDingActivity hall() throws Exception {
		ShouYeActivityGroup group = home();
		create(group, "魏武");
		GameHost.idle();
		return (LianMengDaDingActivity) group.getCurrentActivity();
	}

	/** A screen of the hall's menu, opened from the leader's hall, its first reply in. */
	static BaseActivity fromHall(int menuButton) throws Exception {
		LianMengDaDingActivity hall = hall();
		hall.findViewById(menuButton).performClick();
		GameHost.idle();
		return (BaseActivity) ((ActivityStackGroup) hall.getParent()).getCurrentActivity();
	}
}
