package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

	@Before
	public void host() throws Exception {
		GameHost.start();
	}

	@Test
	public void theContactListShowsEachEntrysTitleAndText() {
		HelpActivity screen = open("KEFU");
		assertEquals("联系客服", ((TextView) screen.findViewById(R.id.help_txt_title)).getText().toString());
		ListView list = (ListView) screen.findViewById(R.id.help_helplist);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("账户", ((TextView) row.findViewById(R.id.tittle)).getText().toString());
		assertEquals("在设置中选择“账户管理”管理您的账号。", ((TextView) row.findViewById(R.id.content)).getText().toString());
	}

	@Test
	public void anyOtherInfoShowsTheHelp() {
		HelpActivity screen = open("HELP");
		assertEquals(screen.getResources().getStringArray(R.array.help_detail).length,
				((ListView) screen.findViewById(R.id.help_helplist)).getAdapter().getCount());
	}

	private static HelpActivity open(String info) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class).putExtra("info", info);
		return Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
	}
}
