// Stand-in of the Duoku platform SDK's callback interfaces (see DkPlatform).
package com.duoku.platform;

public interface DkProCallbackListener {
	interface OnLoginProcessListener {
		void onLoginProcess(int nFlag);
	}

	interface OnExitChargeCenterListener {
		void doOrderCheck(boolean isCharged, String orderId);
	}

	interface OnUserLogoutLister {
		void onUserLogout();
	}
}
