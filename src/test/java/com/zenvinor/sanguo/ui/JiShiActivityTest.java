package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.network.SoapClient;
import com.zenvinor.sanguo.parser.ItemStringParser;

import java.util.LinkedHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JiShiActivityTest {

	JiShiActivity screen;

	@Before
	public void host() throws Exception {
		GameHost.start();
		LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("UID", "10001");
		params.put("AreaID", "1");
		((SuiApplication) RuntimeEnvironment.getApplication()).setGroupInfo(new ItemStringParser().parseItem(new SoapClient()
				.callSoap("http://gameserver.example/Group/GroupInfo.svc?wsdl", "GetGroupInfo",
						"http://tempuri.org/IGroupInfo/GetGroupInfo", params, null)));
		JiShiActivity.tabIndex = 0;
		JiShiActivity.buyEnabled = true;
		screen = Robolectric.buildActivity(JiShiActivity.class).setup().get();
		GameHost.idle();
	}

	@Test
	public void recruitingShowsTheNewGeneral() throws Exception {
		screen.findViewById(R.id.recruit_btn1).performClick();
		Intent next = GameHost.nextStarted(screen);
		assertEquals(ShouTuActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1001;1", next.getStringExtra("dizi_info"));
		// no free recruit is ready: it costs 10 of the 100 gold
		assertEquals("90", screen.getSuiApp().groupInfo.gold);
	}

	@Test
	public void tooLittleGoldForARecruitLeadsToRecharge() throws Exception {
		screen.getSuiApp().groupInfo.gold = "5";
		screen.findViewById(R.id.recruit_btn1).performClick();
		assertEquals("主公，元宝不足。", ((TextView) screen.tipDialog.findViewById(R.id.dialog_tip_text)).getText().toString());
		screen.tipDialog.findViewById(R.id.dialog_confirm_btn).performClick();
		Intent next = GameHost.nextStarted(screen);
		assertEquals(ChongzhiDkActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("5", screen.getSuiApp().groupInfo.gold);
	}
}
