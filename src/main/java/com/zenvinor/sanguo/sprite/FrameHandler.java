/*
 * Drives AnimatedSprite's timed playback. Message 1 goes on with showFrames over the sprite's
 * frames, message 2 goes on with nextFrame over its cached frames, and other codes do nothing.
 */
package com.zenvinor.sanguo.sprite;

import android.os.Handler;
import android.os.Message;

class FrameHandler extends Handler{
	final AnimatedSprite owner;
	FrameHandler(AnimatedSprite owner) {
		this.owner = owner;
	}
	@Override
    public void handleMessage(Message message) {
            super.handleMessage(message);
             switch (message.what) {
             case 1:
            	 this.owner.showFrames(this.owner.imageView, this.owner.frames);
            	 break;
             case 2:
            	 this.owner.nextFrame(this.owner.cachedFrames);
            	 break;
             }
    }
}
