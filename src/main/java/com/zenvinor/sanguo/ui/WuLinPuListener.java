/*
 * Handles the tabs, item tiles and detail dialog buttons of WuLinPuActivity. Every click opens the
 * activity's database and plays the sound, and tab clicks record currentTab and swap the grid's
 * adapter. A tile click loads the full record for the tapped ItemInfo2 according to its type, sets
 * it as listGrid's tag, opens the item dialog from listGrid, and then commits the database. The
 * dialog's cancel buttons only dismiss it.
 */
package com.zenvinor.sanguo.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.model.SkillInfo;
import com.zenvinor.sanguo.util.SoundManager;

class WuLinPuListener implements OnClickListener {
    final WuLinPuActivity activity;

    WuLinPuListener(WuLinPuActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        activity.openDatabase();
        SoundManager.playSoundEffectOne();
        ItemInfo2 item;
        Dizi dizi;
        SkillInfo skill;
        EquInfo zhuangbei;
        switch (v.getId()) {
            case R.id.wl3_r_img0:
                activity.currentTab = 0;
                // Tab 1 shows thirdAdapter and tab 2 shows secondAdapter, so currentTab does not
                // follow the numbering in the adapter field names.
                activity.listGrid.setAdapter(activity.firstAdapter);
                break;
            case R.id.wl_r_img1:
                activity.currentTab = 1;
                activity.listGrid.setAdapter(activity.thirdAdapter);
                break;
            case R.id.wl_r_img2:
                activity.currentTab = 2;
                activity.listGrid.setAdapter(activity.secondAdapter);
                break;
            case R.id.item_photo:
                item = (ItemInfo2) v.getTag();
                // Only types 2, 3 and 4 open a dialog; any other type goes straight to the commit.
                switch (item.type) {
                    case 2:
                        // The dizi record is completed from its skill. Its level fields are set to
                        // 1, and rank, type, name, rate, growth and directions are copied from the
                        // skill. Both power and bonus are taken from the skill's price.
                        dizi = activity.skillDao.queryDizi(item.id);
                        SkillInfo wugong = activity.skillDao2.querySkill(dizi.skillId);
                        dizi.genLevel = "1";
                        dizi.skillRank = wugong.skillRank;
                        dizi.skillLevel = "1";
                        dizi.skillType = wugong.skillType;
                        dizi.skillName = wugong.skillName;
                        dizi.skillPower = wugong.skillPrice;
                        dizi.skillBonus = wugong.skillPrice;
                        dizi.skillRate = wugong.rate;
                        dizi.skillGrowth = wugong.growth;
                        dizi.skillDirections = wugong.skillDirections;
                        // The record is set as listGrid's tag just before listGrid is passed to
                        // showItemDialog.
                        activity.listGrid.setTag(dizi);
                        activity.showItemDialog(activity.listGrid, activity.tabClickListener,
                                "DIZI", 8);
                        break;
                    case 3:
                        skill = activity.skillDao2.querySkill(item.id);
                        skill.skillLevel = "1";
                        activity.listGrid.setTag(skill);
                        activity.showItemDialog(activity.listGrid, activity.tabClickListener,
                                "WUGONG", 8);
                        break;
                    case 4:
                        zhuangbei = activity.armyDao.queryEquip(item.id);
                        zhuangbei.equLevel = "1";
                        activity.listGrid.setTag(zhuangbei);
                        activity.showItemDialog(activity.listGrid, activity.tabClickListener,
                                "ZHUANGBEI", 8);
                        break;
                }
                // The commit runs only for tile clicks, after whichever lookup ran above.
                activity.commitDatabase();
                break;

            // 按钮类
            case R.id.btn_modal_skill_cacel_top:
            case R.id.btn_modal_msg_cacel_top:
            case R.id.btn_modal_msg_cacel:
            case R.id.btn_modal_skill_cacel:
                activity.dismissDetailDialog();
                break;
        }
    }

}
