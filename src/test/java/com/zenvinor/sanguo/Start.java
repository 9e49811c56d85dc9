package com.zenvinor.sanguo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvinor.sanguo.ui.ChooseDiziActivity;
import com.zenvinor.sanguo.ui.ChooseServerActivity;
import com.zenvinor.sanguo.ui.MainActivity;
import com.zenvinor.sanguo.ui.TabHostActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: hosts the game in Robolectric with the game-server stand-in. It builds the launcher,
 * runs the main looper, follows each activity the app starts and prints each screen reached (its
 * name and the texts it shows), until the home tab is up and its screen shows the group's data. Where the game waits for the player, it
 * taps as a new player does: opens the server list, picks the first server and enters the game,
 * then confirms the starting general.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		GameHost.start();
		Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
		print(screen);
		List<Integer> taps = new ArrayList<Integer>();
		long end = System.currentTimeMillis() + 60000;
		while (!(screen instanceof TabHostActivity) && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			if (!taps.isEmpty() && tap(screen, taps.get(0))) {
				taps.remove(0);
			}
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				screen = (Activity) Robolectric.buildActivity(
						Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
						.setup().get();
				print(screen);
				taps = screen instanceof ChooseServerActivity
						? new ArrayList<Integer>(Arrays.asList(R.id.server_select, R.id.textView1, R.id.enter_game))
						: screen instanceof ChooseDiziActivity
								? new ArrayList<Integer>(Arrays.asList(R.id.choose_hero_confirm))
								: new ArrayList<Integer>();
			}
		}
		if (!(screen instanceof TabHostActivity)) {
			throw new AssertionError("the home tab was not reached; last screen " + screen.getClass().getSimpleName());
		}
		// the home tab: its group shows the home screen, which loads the group's data in the
		// background and then shows the group's name, level and resources
		Activity group = ((TabHostActivity) screen).getCurrentActivity();
		Activity home = ((ActivityGroup) group).getCurrentActivity();
		System.out.println("== " + group.getClass().getSimpleName() + " > " + home.getClass().getSimpleName());
		TextView name = (TextView) home.findViewById(R.id.title_bar_name);
		for (int i = 0; i < 200 && name.getText().length() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
		if (name.getText().length() == 0) {
			throw new AssertionError("the home screen did not show the group's data");
		}
		print(home);
	}

	static boolean tap(Activity screen, int id) {
		View view = screen.findViewById(id);
		if (view == null || !view.isShown() || !view.isEnabled()) {
			return false;
		}
		System.out.println("   (tap " + screen.getResources().getResourceEntryName(id) + ")");
		view.performClick();
		return true;
	}

	static void print(Activity screen) {
		List<String> texts = new ArrayList<String>();
		collect(screen.getWindow().getDecorView(), texts);
		System.out.println("== " + screen.getClass().getSimpleName() + ": " + String.join(" | ", texts));
	}

	static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
