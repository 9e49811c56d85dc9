package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.GridView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChooseServerActivityTest {

	@Before
	public void host() throws Exception {
		GameHost.start();
	}

	@Test
	public void pickingAServerAndEnteringLeadsANewAccountToTheStartingGeneral() throws Exception {
		ChooseServerActivity screen = Robolectric.buildActivity(ChooseServerActivity.class).setup().get();
		GameHost.idleUntil(() -> ((GridView) screen.findViewById(R.id.serverGrid)).getAdapter() != null);
		screen.findViewById(R.id.server_select).performClick();
		GameHost.idleUntil(() -> screen.findViewById(R.id.textView1) != null);
		screen.findViewById(R.id.textView1).performClick();
		screen.findViewById(R.id.enter_game).performClick();
		Intent next = GameHost.nextStarted(screen);
		assertEquals(ChooseDiziActivity.class.getName(), next.getComponent().getClassName());
		SharedPreferences remembered = screen.getSharedPreferences("RememberServer", 0);
		assertEquals("1", remembered.getString("areaId", ""));
		assertEquals("青龙一区", remembered.getString("serverName", ""));
	}

	@Test
	public void aSecondStartShowsTheRememberedServer() {
		RuntimeEnvironment.getApplication().getSharedPreferences("RememberServer", 0).edit()
				.putString("areaId", "2").putString("serverName", "白虎二区").commit();
		ChooseServerActivity screen = Robolectric.buildActivity(ChooseServerActivity.class).setup().get();
		assertEquals("白虎二区", ((TextView) screen.findViewById(R.id.choose_server_confirm_text)).getText().toString());
		assertEquals("2", ((SuiApplication) screen.getApplication()).getAreaId());
	}

	@Test
	public void enteringWithoutAServerAsksForOne() {
		ChooseServerActivity screen = Robolectric.buildActivity(ChooseServerActivity.class).setup().get();
		screen.findViewById(R.id.enter_game).performClick();
		assertEquals(screen.getString(R.string.pls_select_server), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEmptyServerListShowsTheError() {
		ChooseServerActivity screen = Robolectric.buildActivity(ChooseServerActivity.class).setup().get();
		// an empty result element reads as anyType{}
		screen.handleDeviceObject("anyType{}");
		assertEquals(screen.getString(R.string.err_get_server_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aServerListedWithoutItsStatusCanBeRememberedPickedAndEntered() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("RememberServer", 0).edit()
				.putString("areaId", "7").putString("serverName", "朱雀七区").commit();
		ChooseServerActivity screen = Robolectric.buildActivity(ChooseServerActivity.class).setup().get();
		GridView servers = (GridView) screen.findViewById(R.id.serverGrid);
		GameHost.idleUntil(() -> servers.getAdapter() != null);
		screen.handleDeviceObject("1,青龙|7,朱雀七区;8,玄武八区");
		servers.getAdapter().getView(1, null, servers).findViewById(R.id.textView1).performClick();
		assertEquals("玄武八区", ((TextView) screen.findViewById(R.id.choose_server_confirm_text)).getText().toString());
		screen.findViewById(R.id.enter_game).performClick();
		assertEquals(ChooseDiziActivity.class.getName(), GameHost.nextStarted(screen).getComponent().getClassName());
	}
}
