package com.zenvinor.sanguo.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenvinor.sanguo.util.SoundManager;

/**
 * 背景音乐服务，主Tab界面绑定后开始播放。
 */
public class PlayService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return new PlayBinder(this);
	}

	public void startPlayback() {
		SoundManager.playMusic();
	}
}
