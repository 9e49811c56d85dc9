/*
 * A Handler tied to one PublicNoticeView, in which every message falls into the default branch and
 * is ignored.
 */
package com.zenvinor.sanguo.widget;

import android.os.Handler;
import android.os.Message;

/**
 * {@link PublicNoticeView} handler
 *
 */
class PublicNoticeHandler extends Handler {

    final PublicNoticeView owner;

    PublicNoticeHandler(PublicNoticeView owner) {
        
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
    	switch (msg.what) {
    	default: {
    		break;
    	}
        }
    }

}
