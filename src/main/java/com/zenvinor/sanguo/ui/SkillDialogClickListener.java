/*
 * Shared click listener for several of the owner's dialogs. After playing a sound, it dismisses
 * skillDialog, spareDialog, tipDialog or chenghaoDialog, depending on which view id was clicked.
 * One id instead builds a SkillInfo from the clicked view's tag and opens the skill dialog with
 * it.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.dao.SkillDao;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.HunPoInfo;
import com.zenvinor.sanguo.model.SkillInfo;
import com.zenvinor.sanguo.util.SoundManager;

class SkillDialogClickListener implements View.OnClickListener {

    final BaseGameActivity owner;
    
    SkillDialogClickListener(BaseGameActivity owner){
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        SoundManager.playSoundEffectOne();
        switch (v.getId()) {
        // Each dialog can be closed from two or three ids. These cases only dismiss, so the
        // matching dialog field must be non-null whenever one of its buttons can be clicked.
        case 2131100600:
            owner.skillDialog.dismiss();
            break;
        case 2131102321:
            owner.skillDialog.dismiss();
            break;
        case 2131100790:
            owner.spareDialog.dismiss();
            break;
        case 2131100795:
            owner.spareDialog.dismiss();
            break;
        case 2131100796:
            owner.spareDialog.dismiss();
            break;
        case 2131100942:
            owner.tipDialog.dismiss();
            break;
        case 2131100946:
            owner.tipDialog.dismiss();
            break;
        case 2131100947:
            owner.tipDialog.dismiss();
            break;
        case 2131100949:
            owner.chenghaoDialog.dismiss();
            break;
        case 2131100951:
            owner.chenghaoDialog.dismiss();
            break;
        case 2131102072:
            // The tag's type picks the source of the skill data. A Dizi supplies its cached skill
            // fields, and any other tag is cast to HunPoInfo, so a tag of a third type fails the
            // cast.
            Object dataHolder = v.getTag();
            SkillInfo skill = new SkillInfo();
            if (dataHolder instanceof Dizi) {
                Dizi dizi = (Dizi) v.getTag();
                // A null skillDirections is the test for whether the Dizi carries skill data; when
                // it is null, none of the Dizi's other skill fields are used.
                if (dizi.skillDirections != null) {
                    skill.skillName = dizi.skillName;
                    skill.skillDirections = dizi.skillDirections;
                    skill.skillLevel = dizi.skillLevel;
                    skill.extra = dizi.skillExtra;
                    skill.skillId = dizi.skillId;
                    skill.tip = dizi.skillTip;
                    skill.skillDirections = dizi.skillDirections;
                    skill.value = dizi.skillValue;
                    skill.skillType = dizi.skillType;
                    skill.cost = dizi.skillCost;
                } else {
                    // Skill details not cached on the general: load them from the database
                    owner.openDatabase();
                    // The DAO runs between the owner's openDatabase and commitDatabase, and its
                    // result replaces the SkillInfo created above.
                    SkillDao skillDao = new SkillDao(owner);
                    skill = skillDao.loadSkillForGeneral(dizi.genId);
                    owner.commitDatabase();
                }
            } else {
                HunPoInfo hunpo = (HunPoInfo)v.getTag();
                // HunPoInfo provides no level, so the level is fixed at "1". The skill name comes
                // from genName, and cost is never set in this branch.
                skill.skillName = hunpo.genName;
                skill.skillDirections = hunpo.skillDirections;
                skill.skillLevel = "1";
                skill.extra = hunpo.extra;
                skill.skillId = hunpo.skillId;
                skill.tip = hunpo.tip;
                skill.skillDirections = hunpo.skillDirections;
                skill.value = hunpo.value;
                skill.skillType = hunpo.skillType;
            }
            // The built skill, the clicked view and the owner's buttonClickListener are passed on,
            // so buttonClickListener handles the skill dialog's clicks rather than this listener.
            owner.showSkillDialog(v, owner.buttonClickListener, skill);
            break;
        default:
            break;
        }
    }
}
