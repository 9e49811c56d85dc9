// Stand-in of the Duoku platform SDK (sign-in and billing), not the SDK itself: only the members
// the game calls. Sign-in succeeds at once with ids from the system properties duoku.uid and
// duoku.session; billing always answers unpaid unless a test sets it paid.
package com.duoku.platform;

import android.app.Activity;
import android.content.Context;

import com.duoku.platform.entry.DkBaseUserInfo;

public class DkPlatform {
	/** Login flag the SDK reports when the user has signed in. */
	public static final int LOGIN_SUCCESS = 1021;

	private static final DkPlatform instance = new DkPlatform();

	/** What the charge center reports when the user leaves it; only a test sets it to true. */
	public static boolean chargeAnswer = false;

	private DkProCallbackListener.OnUserLogoutLister logoutListener;

	public static DkPlatform getInstance() {
		return instance;
	}

	public void init(Context context, DkPlatformSettings settings) {
	}

	public void dkSetScreenOrientation(int orientation) {
	}

	public void dkLogin(Context context, DkProCallbackListener.OnLoginProcessListener listener) {
		listener.onLoginProcess(LOGIN_SUCCESS);
	}

	public DkBaseUserInfo dkGetMyBaseInfo(Context context) {
		return new DkBaseUserInfo(dkGetLoginUid(), System.getProperty("duoku.session", "s10001"));
	}

	public String dkGetLoginUid() {
		return System.getProperty("duoku.uid", "10001");
	}

	/** The account center: leaving it signs the user out. */
	public void dkAccountManager(Context context) {
		if (logoutListener != null)
			logoutListener.onUserLogout();
	}

	public void dkSetOnUserLogoutListener(DkProCallbackListener.OnUserLogoutLister listener) {
		logoutListener = listener;
	}

	public void dkUniPayForCoin(Activity activity, int ratio, String coinName, String orderId,
			int amount, String extInfo, DkProCallbackListener.OnExitChargeCenterListener listener) {
		listener.doOrderCheck(chargeAnswer, orderId);
	}
}
