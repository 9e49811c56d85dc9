/*
 * On message 0, splits activity.chatResponse on "|", appends fields 2 and 3 as a chat line, and
 * updates remainingTimes and timesText when a fifth field exists. It then scrolls the chat to the
 * bottom and clears chatResponse. LiaoTianReloadTask sends this message after activity.connect()
 * returns.
 */
package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;

class LiaoTianMessageHandler extends Handler {
    final LiaoTianActivity activity;

    LiaoTianMessageHandler(LiaoTianActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            // chatResponse needs at least four fields; "a|b|c|d|5" appends c and d and sets
            // remainingTimes to 5.
            String[] items = this.activity.chatResponse.split("[|]");
            this.activity.appendChatLine(items[2], items[3]);
            if (items.length > 4) {
                this.activity.remainingTimes = Integer.valueOf(items[4]).intValue();
                this.activity.timesText.setText(new StringBuilder(String.valueOf(this.activity.remainingTimes)).toString());
            }
            // scroll to the bottom of the chat content
            int offset = this.activity.chatContent.getMeasuredHeight() - this.activity.scrollView.getMeasuredHeight();
            // When the content is shorter than the view, the difference is negative and is clamped
            // so the scroll stays at the top.
            if (offset < 0) {
                offset = 0;
            }
            this.activity.scrollView.scrollTo(0, offset);
            this.activity.chatResponse = null;
        }
    }
}
