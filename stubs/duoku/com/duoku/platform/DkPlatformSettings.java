// Stand-in of the Duoku platform SDK's settings (see DkPlatform): the stand-in needs none of them.
package com.duoku.platform;

public class DkPlatformSettings {
	public static final int SCREEN_ORIENTATION_PORTRAIT = 1;

	public enum GameCategory {
		ONLINE_Game
	}

	public void setGameCategory(GameCategory category) {
	}

	public void setmAppid(String appid) {
	}

	public void setmAppkey(String appkey) {
	}

	public void setmApp_secret(String secret) {
	}
}
