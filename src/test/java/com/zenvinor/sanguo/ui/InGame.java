package com.zenvinor.sanguo.ui;

import android.app.Activity;
import android.app.ActivityGroup;
import android.view.View;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.GroupInfo;
import com.zenvinor.sanguo.parser.ItemStringParser;
import com.zenvinor.sanguo.server.GameServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game as a player finds it after sign-in: the tab host up, the home tab's group data loaded
 * from the server stand-in (SuiApplication's groupInfo, the local tables).
 */
final class InGame {

	private InGame() {
	}

	/** The host up and the group as the start's GetGroupInfo leaves it, with no screen open yet. */
	static GroupInfo signedIn() throws Exception {
		GameHost.start();
		GroupInfo group = new ItemStringParser().parseItem(new String(Files.readAllBytes(
				new File(GameServer.REPLIES, "GetGroupInfo.txt").toPath()), StandardCharsets.UTF_8).trim());
		((SuiApplication) RuntimeEnvironment.getApplication()).setGroupInfo(group);
		return group;
	}

	static TabHostActivity start() throws Exception {
		GameHost.start();
		TabHostActivity tabs = Robolectric.buildActivity(TabHostActivity.class).setup().get();
		GameHost.idle();
		untilLoaded(tabs.getCurrentActivity());
		return tabs;
	}

	/**
	 * A player taps on only once the tab's screen has closed its loading box and its requests have
	 * answered (the home's first: its loader closes the database the other tabs read).
	 */
	static void untilLoaded(Activity tab) throws InterruptedException {
		BaseGameActivity screen = (BaseGameActivity) (tab instanceof ActivityGroup
				? ((ActivityGroup) tab).getCurrentActivity() : tab);
		GameHost.idleUntil(() -> screen.loadingDialog == null && screen.pendingRequests.isEmpty());
	}

	/** The lineup tab, opened once the home tab has loaded the group's data. */
	static ZhenRongActivity lineup() throws Exception {
		TabHostActivity tabs = start();
		GameHost.idle();
		tabs.findViewById(R.id.tabhost_formation_tab_view).performClick();
		GameHost.idle();
		return (ZhenRongActivity) ((ZhenRongActivityGroup) tabs.getCurrentActivity()).getCurrentActivity();
	}

	/**
	 * The static state a new run of the game has, whatever an earlier test in this JVM left: none
	 * of the lists that screens fetch once a run (generals, souls, skills, kismets, equipment)
	 * counts as fetched, and the lineup stands on its first general.
	 */
	static void newRun() {
		for (String list : new String[] { "generalsLoaded", "soulsLoaded", "skillsLoaded", "kismetsLoaded", "equipsLoaded" })
			ReflectionHelpers.setStaticField(BaseGameActivity.class, list, false);
		ZhenRongActivity.currentIndex = 0;
	}

	/** Taps a button of the home screen and gives the screen it opens in the home tab. */
	static Activity fromHome(int button) throws Exception {
		start();
		ShouYeActivityGroup.getInstance().getCurrentActivity().findViewById(button).performClick();
		GameHost.idle();
		return ShouYeActivityGroup.getInstance().getCurrentActivity();
	}

	/** The text that a view's TextView shows. */
	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
