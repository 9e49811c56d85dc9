/*
 * Handles skill card taps and the buttons of the skill detail dialog for WuGongAdapter. A tap on a
 * card's left frame opens the dialog with this same listener, so the dialog's cancel and confirm
 * buttons come back here. Confirm, like the card's action button, reads the SkillInfo from the
 * tapped view's tag. It then opens WuGongCanWuActivity as a child of the host, with that skill as
 * an extra, and closes the dialog.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.SkillInfo;
import com.zenvinor.sanguo.util.SoundManager;

class WuGongItemListener implements OnClickListener {
    final WuGongAdapter adapter;

    WuGongItemListener(WuGongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        SoundManager.playSoundEffectOne();
        SkillInfo info;
        Intent i;
        switch (v.getId()) {
            case R.id.btn_modal_skill_cacel_top:
            case R.id.btn_modal_skill_cacel:
                adapter.activity.dismissDetailDialog();
                break;
            case R.id.card_left_frame:
                adapter.activity.showItemDialog(v, adapter.skillClickListener, "WUGONG", 2);
                break;
            case R.id.card_char_action:
            case R.id.btn_modal_skill_confirm:
                // Both targets must carry a SkillInfo tag; the card's action button gets its tag
                // in WuGongAdapter.
                info = (SkillInfo) v.getTag();
                i = new Intent(adapter.activity, WuGongCanWuActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("skillInfo", info);
                adapter.activity.host.startChild("WuGongCanWuActivity", i);
                adapter.activity.dismissDetailDialog();
                break;
        }
    }
}
