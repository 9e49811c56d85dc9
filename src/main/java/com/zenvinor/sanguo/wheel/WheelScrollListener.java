/*
 * Callbacks receiving the wheel when its scrolling starts and when it finishes.
 */
package com.zenvinor.sanguo.wheel;

/**
 * 滚轮滚动开始与结束的监听
 */
public interface WheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
