package com.zenvinor.sanguo.network;

import static org.junit.Assert.assertEquals;

import com.zenvinor.sanguo.GameHost;

import java.util.LinkedHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoapClientTest {

	@Before
	public void startServer() throws Exception {
		GameHost.start();
	}

	private static String call(String url, String method, String... params) {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < params.length; i += 2) {
			map.put(params[i], params[i + 1]);
		}
		String service = url.substring(url.lastIndexOf('/') + 1, url.indexOf(".svc"));
		return new SoapClient().callSoap(url, method, "http://tempuri.org/I" + service + "/" + method, map, null);
	}

	@Test
	public void loginReplyCarriesTheUserNameSent() {
		assertEquals("u<42>&", call("http://game.example/Interface/JBaidu.svc?wsdl", "BDUseLogin",
				"UName", "u<42>&", "SessionID", "s42", "AreaID", "1"));
	}

	@Test
	public void aMethodTheServerDoesNotKnowGivesAnEmptyReply() {
		assertEquals("", call("http://game.example/User/UserInfo.svc?wsdl", "NoSuchMethod", "UID", "1", "AreaID", "1"));
	}
}
