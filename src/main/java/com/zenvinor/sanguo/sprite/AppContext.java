package com.zenvinor.sanguo.sprite;

import android.content.Context;

/**
 * 精灵读取 assets 用的应用 Context, 由 SpriteView 创建时设置
 */
public class AppContext {

	private static Context context;

	public static void setContext(Context c) {
		context = c.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
