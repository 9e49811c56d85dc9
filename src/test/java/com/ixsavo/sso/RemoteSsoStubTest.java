package com.ixsavo.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteSsoStubTest {

	@Test
	public void proxyReadsTokenAndUserThroughTheBinder() throws Exception {
		RemoteSsoStub stub = new RemoteSsoStub() {
			public String getSsoToken() {
				return "token-1";
			}

			public String getSsoUser() {
				return "user-1";
			}

			public android.os.IBinder asBinder() {
				return this;
			}
		};
		RemoteSSO sso = RemoteSsoStub.asInterface(stub);
		assertTrue(sso instanceof RemoteSsoProxy);
		assertEquals("token-1", sso.getSsoToken());
		assertEquals("user-1", sso.getSsoUser());
	}
}
