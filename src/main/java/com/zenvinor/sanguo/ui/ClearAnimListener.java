/*
 * Ends a flash by emptying flashViews and then calling advanceStep. Clearing first puts the next
 * zero marker added by the card listeners at index 0 again, which is the only entry they animate.
 */
package com.zenvinor.sanguo.ui;

import android.view.animation.Animation;

/**
 * 闪烁动画结束监听器
 * 功能：清空闪烁视图列表，并进入战斗流程的下一步
 */
class ClearAnimListener implements Animation.AnimationListener {
    final FightingActivity1 activity;  // 战斗Activity引用

    /**
     * 构造函数
     * @param fightingActivity FightingActivity1实例
     */
    ClearAnimListener(FightingActivity1 fightingActivity) {
        this.activity = fightingActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // 动画开始时不做处理
    }

    /**
     * advanceStep comes after the clear, so anything it starts sees an empty flashViews.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // 清空闪烁视图列表
        activity.flashViews.clear();
        
        // 进入战斗流程的下一步
        activity.advanceStep();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // 动画重复时不做处理
    }
}
