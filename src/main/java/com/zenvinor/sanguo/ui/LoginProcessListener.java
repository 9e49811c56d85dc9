package com.zenvinor.sanguo.ui;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkProCallbackListener.OnLoginProcessListener;
import com.duoku.platform.entry.DkBaseUserInfo;

class LoginProcessListener implements OnLoginProcessListener {
	final MainActivity activity;

	LoginProcessListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginProcess(int nFlag) {
		switch (nFlag) {
		// 1106 marks the login as sent and awaiting return. 1021 reads the session id and uid from
		// the platform and sends the login request.
		case 1106:
			activity.pendingReturn = true;
			activity.loginSent = true;
			break;
		case 1021:
			DkBaseUserInfo info = DkPlatform.getInstance().dkGetMyBaseInfo(
					activity.context);
			String session = info.getSessionId();
			String userId = info.getUid();

			activity.requestBaiduLogin(session, userId);
			activity.pendingReturn = false;
			break;
		}
	}
}
