/*
 * When its animation ends, hides the activity's current hitView with GONE, and does nothing if
 * hitView is null. The field is read at end time, so whichever view it points to then is the one
 * hidden.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * 隐藏视图动画结束监听器
 * 功能：在动画结束后隐藏hitView（击中效果视图）
 */
class HideViewAnimListener implements Animation.AnimationListener {
    final FightingActivity1 activity;  // 战斗Activity引用

    /**
     * 构造函数
     * @param fightingActivity FightingActivity1实例
     */
    HideViewAnimListener(FightingActivity1 fightingActivity) {
        this.activity = fightingActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // 动画开始时不做处理
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 动画结束后隐藏击中效果视图
        if (this.activity.hitView != null) {
            // GONE also drops the view from layout, unlike INVISIBLE.
            this.activity.hitView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // 动画重复时不做处理
    }
}
