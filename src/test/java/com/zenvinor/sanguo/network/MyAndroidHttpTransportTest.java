package com.zenvinor.sanguo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenvinor.sanguo.server.GameServer;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyAndroidHttpTransportTest {

	@Before
	public void startServer() throws IOException {
		GameServer.start();
	}

	/** The call as SoapClient.callSoap makes it. */
	private static SoapSerializationEnvelope call(String url, String method, String soapAction,
			String... params) throws IOException {
		SoapObject request = new SoapObject("http://tempuri.org/", method);
		for (int i = 0; i < params.length; i += 2) {
			request.addProperty(params[i], params[i + 1]);
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.bodyOut = request;
		envelope.setOutputSoapObject(request);
		MyAndroidHttpTransport transport = new MyAndroidHttpTransport(url, 60000);
		transport.debug = true;
		transport.call(soapAction, envelope);
		return envelope;
	}

	@Test
	public void loginReplyCarriesTheUserNameSent() throws IOException {
		SoapSerializationEnvelope envelope = call("http://game.example/Interface/JBaidu.svc?wsdl",
				"BDUseLogin", "http://tempuri.org/IJBaidu/BDUseLogin",
				"UName", "u<42>&", "SessionID", "s42", "AreaID", "1");
		assertEquals("u<42>&", envelope.getResponse().toString());
	}

	@Test
	public void methodTheServerDoesNotKnowThrows() {
		IOException e = assertThrows(IOException.class, () -> call("http://game.example/User/UserInfo.svc?wsdl",
				"NoSuchMethod", "http://tempuri.org/IUserInfo/NoSuchMethod", "UID", "1"));
		// the server's fault, not a failure to reach it
		assertTrue(e.getMessage(), e.getMessage().contains("NoSuchMethod"));
	}
}
