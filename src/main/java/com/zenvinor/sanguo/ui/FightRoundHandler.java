/*
 * Steps the phase animation one frame per message. Each message increments frameIndex, and frames
 * 0 to 19 are drawn by showPhaseFrames. When a phase of phases 1 to 3 runs out, its left and right
 * item views are hidden. For phases 1 and 2, phase moves on and the next phase starts 60 ms later.
 * Phase 3 instead calls releaseResources and posts nothing, which ends the loop. A phase outside 1
 * to 3 that reaches frame 20 does nothing.
 */
package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.zenvinor.sanguo.model.RoleInfo;

class FightRoundHandler extends Handler {
    final FightingActivity1 activity;

    FightRoundHandler(FightingActivity1 activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        // The increment comes first, so the -1 set at the end of a phase becomes frame 0 on the
        // next message.
        activity.frameIndex = activity.frameIndex + 1;
        // Frames 0 to 19 of the current phase are drawn, and the message after frame 19 ends the phase.
        if (activity.frameIndex < 20) {
            activity.showPhaseFrames();
        } else if(activity.phase==1){
                for(RoleInfo f:activity.leftFrames){
                    // Views are looked up by nickname, so every nickname in the phase's lists must
                    // have an entry in itemViews.
                    ImageView temp=activity.itemViews.get(f.nickname);
                    temp.setVisibility(View.INVISIBLE);
                }
                for(RoleInfo f:activity.rightFrames){
                    ImageView temp=activity.itemViews.get(f.nickname);
                    temp.setVisibility(View.INVISIBLE);
                }
                activity.phase++;
                // Reset to -1 so the next message's increment starts the new phase at frame 0.
                activity.frameIndex = -1;
                // The what value 1 is not read by handleMessage. Only the 60 ms delay matters.
                sendEmptyMessageDelayed(1, 60L);
            }else if(activity.phase==2){
                for(RoleInfo f:activity.leftSecondFrames){
                    ImageView temp=activity.itemViews.get(f.nickname);
                    temp.setVisibility(View.INVISIBLE);
                }
                for(RoleInfo f:activity.rightSecondFrames){
                    ImageView temp=activity.itemViews.get(f.nickname);
                    temp.setVisibility(View.INVISIBLE);
                }
                activity.phase++;
                activity.frameIndex = -1;
                sendEmptyMessageDelayed(1, 60L);
            }else if(activity.phase==3){
                for(RoleInfo f:activity.leftThirdFrames){
                    ImageView temp=activity.itemViews.get(f.nickname);
                    temp.setVisibility(View.INVISIBLE);
                }
                for(RoleInfo f:activity.rightThirdFrames){
                    ImageView temp=activity.itemViews.get(f.nickname);
                    temp.setVisibility(View.INVISIBLE);
                }
                // No message is posted after phase 3, so the loop ends here.
                activity.releaseResources();
            }
        super.handleMessage(message);
    }
}
