/*
 * Static audio helper. init stores the context, preloads short effects into a SoundPool and
 * prepares a looping background track. The play and switch methods then act on that shared state.
 * Before init every play call does nothing, because the pool and player are still null. The
 * enabled flags gate playback, and setMusicEnabled also starts or pauses an existing player at
 * once.
 */
package com.zenvinor.sanguo.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.zenvinor.sanguo.R;

import java.util.HashMap;
import java.util.Map;

/*
 * 功能：声音管理
 */
public class SoundManager {

	private static MediaPlayer musicPlayer;
	
	private static SoundPool soundPool;
	
	private static Context context;
	
	private static boolean musicEnabled = true;
	
	private static boolean soundEnabled = true;
	
	/**
	 * Index 0 is prepared by init and switchToFirstTrack, index 1 by switchToSecondTrack.
	 */
	private static final int musicResIds[] = new int[] {R.raw.bg, R.raw.bg_1};

	/**
	 * Maps a raw resource ID to the ID returned by SoundPool.load; playSound ignores resources not
	 * in it.
	 */
	private static Map soundIds;
	
	public static void setMusicEnabled(boolean enabled) {
		musicEnabled = enabled;
		if (musicPlayer != null) {
			if (enabled) {
				musicPlayer.start();
			} else {
				pauseMusic();
			}
		}
	}
	
	public static void playMusic() {
		if (musicPlayer != null && musicEnabled) {
			musicPlayer.start();
		}
	}
	
	private static void createMusicPlayer(int resId) {
		// MediaPlayer.create returns null on failure, leaving musicPlayer null so later play and
		// switch calls are skipped.
		musicPlayer = MediaPlayer.create(context, resId);
		if (null != musicPlayer)
		{
			musicPlayer.setLooping(true);
		}
	}
	
	public static void pauseMusic() {
		if (musicPlayer != null) {
			if (musicPlayer.isPlaying()) {
				musicPlayer.pause();
			}
		}
	}
	
	public static void setSoundEnabled(boolean enabled) {
		soundEnabled = enabled;
	}

	public static void playSound(int soundResId) {
		if (soundPool != null && soundEnabled) {
			Integer soundId = (Integer)soundIds.get(soundResId);
			if ( null != soundId)
			{
				// Full volume on both channels, priority 1, no loop, normal rate.
				soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
			}
		}
	}
	
	public static void init(Context context) {
		SoundManager.context = context;
		loadSounds();
		createMusicPlayer(musicResIds[0]);
	}
	
	/**
	 * Acts only when a player already exists: releases it, builds a looping player for the other
	 * track and starts it if music is enabled.
	 */
	public static void switchToSecondTrack(){
		if (musicPlayer != null) {
			if (musicPlayer != null) {
				musicPlayer.release();
			}
			createMusicPlayer(musicResIds[1]);
			playMusic();
		}
	}
	
	public static void switchToFirstTrack(){
		if (musicPlayer != null) {
			if (musicPlayer != null) {
				musicPlayer.release();
			}
			createMusicPlayer(musicResIds[0]);
			playMusic();
		}
	}
	
	public static void playSoundEffectOne(){
		playSound(R.raw.lysdianji);
	}
	
	public static void playSoundEffectTwo(){
		playSound(R.raw.smdianji);
	}
	
	public static void playSoundEffectThree(){
		playSound(R.raw.lysdianji2);
	}
	
	private static void loadSounds() {
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
		soundIds = new HashMap();
		soundIds.put(R.raw.blue, soundPool.load(context, R.raw.blue, 1));
		soundIds.put(R.raw.lysdianji, soundPool.load(context, R.raw.lysdianji, 1));
		soundIds.put(R.raw.smdianji, soundPool.load(context, R.raw.smdianji, 1));
		soundIds.put(R.raw.lysdianji2, soundPool.load(context, R.raw.lysdianji2, 1));
	}
}
