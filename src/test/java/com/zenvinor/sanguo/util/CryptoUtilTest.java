package com.zenvinor.sanguo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoUtilTest {

	@Test
	public void decryptGivesBackTheTextOnlyWithTheSameKey() throws Exception {
		String sealed = CryptoUtil.encrypt("主公 uid=10001", "key-a");
		assertFalse(sealed.contains("10001"));
		assertEquals("主公 uid=10001", CryptoUtil.decrypt(sealed, "key-a"));
		try {
			assertFalse("主公 uid=10001".equals(CryptoUtil.decrypt(sealed, "key-b")));
		} catch (Exception wrongKey) {
			// a bad padding with the wrong key is the usual outcome
		}
	}
}
