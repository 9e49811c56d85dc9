/*
 * The activity is reached through the page-change listener passed in, so this runnable shares that
 * listener's activity and handler.
 */
package com.zenvinor.sanguo.ui;

/**
 * 页面切换后的任务，通过 activity.handler 延迟 150 毫秒发送消息 1。
 */
class PageChangeRunnable implements Runnable {
    final ZhenRongDialogActivity.MyOnPageChangeListener listener;

    PageChangeRunnable(ZhenRongDialogActivity.MyOnPageChangeListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.activity.handler.sendEmptyMessageDelayed(1, 150L);
    }
}
