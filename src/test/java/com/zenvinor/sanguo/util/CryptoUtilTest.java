package com.zenvinor.sanguo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoUtilTest {

	@Test
	public void onlyTheSameKeyOpensTheText() throws Exception {
		String sealed = CryptoUtil.encrypt("uid=10001", "key-a");
		// a fresh IV each time: the same text seals differently
		assertNotEquals(sealed, CryptoUtil.encrypt("uid=10001", "key-a"));
		assertEquals("uid=10001", CryptoUtil.decrypt(sealed, "key-a"));
		try {
			assertFalse("uid=10001".equals(CryptoUtil.decrypt(sealed, "key-b")));
		} catch (javax.crypto.BadPaddingException wrongKey) {
			// the usual outcome of the wrong key
		}
	}
}
