/*
 * Acts only when the animation built for the last row ends, and then picks what the battle does
 * next. If leftSteps is null it opens the result screen. If side is 1 and preloading is on, it
 * builds the formation and plays phase frames when either side has any, and otherwise plays the
 * step at stepIndex. Any other side plays the step at stepIndex straight away.
 */
package com.zenvinor.sanguo.ui;

import android.view.animation.Animation;

/**
 * 动画结束监听器
 * 功能：最后一项动画结束时，决定下一步操作：播放阶段动画、播放下一步或打开结果界面
 */
class BattleEndAnimListener implements Animation.AnimationListener {
    final FightingActivity1 activity;  // 战斗Activity引用
    /**
     * Compared with rowCount - 1 when the animation ends, so listeners built with any other index
     * do nothing.
     */
    private final int index;  // 当前动画项的索引

    /**
     * 构造函数
     * @param fightingActivity FightingActivity1实例
     * @param index 当前动画项的索引
     */
    BattleEndAnimListener(FightingActivity1 fightingActivity, int index) {
        this.activity = fightingActivity;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // 动画开始时不做处理
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 当最后一项动画执行完后执行
        if (this.index == this.activity.rowCount - 1) {
            if (this.activity.leftSteps != null) {
                if (this.activity.side == 1) {
                    if (this.activity.preloadEnabled) {
                        // buildFormation is called before the check below reads leftFrames and
                        // rightFrames.
                        this.activity.buildFormation();
                        if (this.activity.leftFrames.size() > 0 || this.activity.rightFrames.size() > 0) {
                            // 先播放阶段动画
                            this.activity.animType = 1;
                            // animType 1 is the value FightResultHandler checks before it shows
                            // the winner icon and then calls playStep(stepIndex).
                            this.activity.showPhaseFrames();
                        } else {
                            // 直接播放下一步
                            this.activity.playStep(this.activity.stepIndex);
                        }
                    } else {
                        // 直接播放下一步
                        this.activity.playStep(this.activity.stepIndex);
                    }
                    // Each branch with leftSteps set returns here, so openResultActivity is
                    // reached only when leftSteps is null.
                    return;
                } else {
                    // 直接播放下一步
                    this.activity.playStep(this.activity.stepIndex);
                    return;
                }
            }
            // 没有后续步骤，打开结果界面
            this.activity.openResultActivity();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // 动画重复时不做处理
    }
}
