package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.duoku.platform.DkPlatform;
import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.network.SoapClient;
import com.zenvinor.sanguo.parser.ItemStringParser;

import java.util.LinkedHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChongzhiDkActivityTest {

	ChongzhiDkActivity screen;

	@Before
	public void host() throws Exception {
		GameHost.start();
		LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("UID", "10001");
		params.put("AreaID", "1");
		((SuiApplication) RuntimeEnvironment.getApplication()).setGroupInfo(new ItemStringParser().parseItem(new SoapClient()
				.callSoap("http://gameserver.example/Group/GroupInfo.svc?wsdl", "GetGroupInfo",
						"http://tempuri.org/IGroupInfo/GetGroupInfo", params, null)));
		screen = Robolectric.buildActivity(ChongzhiDkActivity.class).setup().get();
		GameHost.idle();
	}

	@After
	public void unpaid() {
		DkPlatform.chargeAnswer = false;
		ChongzhiDkActivity.isMonthCard = false;
	}

	@Test
	public void anOrderTheChargeCenterLeavesUnpaidGrantsNothing() throws Exception {
		screen.findViewById(R.id.chongzhi).performClick();
		GameHost.idle();
		assertEquals(10, ChongzhiDkActivity.rechargeAmount);
		assertEquals(false, screen.isCharging);
		assertNull(screen.listDialog);
	}

	@Test
	public void aPaidOrderShowsWhatThePlayerGained() throws Exception {
		DkPlatform.chargeAnswer = true;
		screen.findViewById(R.id.chongzhi).performClick();
		GameHost.idle();
		assertEquals(true, screen.listDialog.isShowing());
		assertEquals("数量：1", ((TextView) screen.listDialog.findViewById(R.id.buy_count)).getText().toString());
		assertEquals(false, screen.isCharging);
	}

	@Test
	public void aRefusedOrderOpensNoChargeCenter() {
		DkPlatform.chargeAnswer = true;
		screen.handleDeviceObject("0");
		assertEquals("网络异常，充值失败", ShadowToast.getTextOfLatestToast());
		ChongzhiDkActivity.isMonthCard = true;
		screen.handleDeviceObject("-1");
		assertEquals("该月卡还没使用完!", ShadowToast.getTextOfLatestToast());
		assertEquals(false, screen.isCharging);
	}

	@Test
	public void aMonthCardIsBoughtWhenTheServerAnswersOne() {
		ChongzhiDkActivity.isMonthCard = true;
		screen.handleOrderResult("1", screen);
		assertEquals("月卡购买成功!", ShadowToast.getTextOfLatestToast());
		screen.handleOrderResult("0", screen);
		assertEquals("月卡购买失败!", ShadowToast.getTextOfLatestToast());
	}
}
