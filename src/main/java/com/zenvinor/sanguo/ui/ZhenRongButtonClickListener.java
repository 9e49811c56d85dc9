/*
 * A single click handler for the ZhenRong screen's buttons and its detail dialogs, dispatching on
 * the clicked view's id. Every click first applies any pending change and plays the click sound.
 * The matching case then does one of four things: edits activity state (subMode, mode, diziList,
 * pager tag, needsRefresh), opens a dialog, sends the lineup request, or launches a detail screen.
 * Buttons carry their payload in view tags, so each case casts the tag to what was stored there:
 * ChenghaoInfo, Kismet, SkillInfo, EquInfo or a slot index.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ChenghaoInfo;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.model.Kismet;
import com.zenvinor.sanguo.model.SkillInfo;
import com.zenvinor.sanguo.util.SoundManager;

import java.util.LinkedHashMap;
import java.util.List;

class ZhenRongButtonClickListener  implements View.OnClickListener
{
    final ZhenRongActivity activity;

    ZhenRongButtonClickListener(ZhenRongActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Nulls the field after dismissing, so a second call or a later check of detailDialog finds no
     * dialog.
     */
    public void dismissDetailDialog()
    {
        if (this.activity.detailDialog != null) {
            this.activity.detailDialog.dismiss();
            this.activity.detailDialog = null;
        }
    }
    public void onClick(View v)
    {
        // Pending changes are committed before any button acts, so every case sees the updated
        // state.
        if (this.activity.hasPendingChanges())
            this.activity.applyPendingChanges();
        SoundManager.playSoundEffectOne();
        switch (v.getId())
        {
        case R.id.ZheRongRightBtnAdd:
            this.activity.subMode = "DIZI";
            // subMode is set first because the item dialog is opened for that mode.
            this.activity.showItemDialog(v, this.activity.clickListener, this.activity.subMode, 0);
            break;
        case 2131100416:
            this.activity.handleSideButton(v);
            break;
        case R.id.ZheRongRightBtnBuZhen:
            String genIds = "";

            // Builds the lineup from the generals' ids in list order, each followed by ';'.
            for (Dizi dizi : (List<Dizi>) this.activity.diziList) {
                genIds = genIds + dizi.genId + ";";
            }

            // The mode switches to BUZHEN before the reply arrives, and the activity is passed as
            // the request's callback.
            this.activity.mode = "BUZHEN";
            this.activity.showLoadingDialog(this.activity.getParent(), "");
            // LinkedHashMap keeps the parameters in insertion order: GroupID, GenLine, MAC.
            LinkedHashMap params_zhenrong = new LinkedHashMap();
            params_zhenrong.put("GroupID", this.activity.getSuiApp()
              .getPlayer().groupId);

            // Drops the trailing separator; for example, ids 12 and 7 give "12;7;" and then
            // "12;7". An empty diziList leaves "", and substring(0, -1) throws on it.
            params_zhenrong.put("GenLine", 
              genIds.substring(0, genIds.length() - 
              1));

            params_zhenrong.put("MAC", this.activity.deviceId);
            this.activity.sendRequest("http://game.example/Gen/GenInfo.svc?wsdl","GenLineUp","http://tempuri.org/IGenInfo/GenLineUp",params_zhenrong, this.activity);

            break;
        case R.id.ZheRongRightBtnZhenRong:
        case R.id.TitleInformationDialogClose:
            this.activity.refreshView();
            break;
        case R.id.ZheRongRightBtnPopCancel:
            // Restores the order that ZhenRongItemClickListener saved on the first row click, then
            // drops the copy so the next click takes a fresh snapshot. With no copy, only the view
            // is refreshed.
            if (this.activity.backupList != null)
            {
                this.activity.diziList.clear();
                this.activity.diziList.addAll(this.activity.backupList);

                this.activity.backupList.clear();
                this.activity.backupList = null;
            }
            this.activity.refreshView();
            break;
        case R.id.GamePaiHangListBtnChoose:
            // needsRefresh decides whether closing goes back to the title dialog for the tagged
            // title or simply dismisses the detail dialog. The flag is cleared once it has been
            // used.
            if (this.activity.needsRefresh)
            {
                this.activity.showTitleDialog(
                  this.activity.pager, (ChenghaoInfo)v
                  .getTag());
                this.activity.needsRefresh = false;
            }
            else {
                dismissDetailDialog(); }
            break;
        case R.id.GamePaiHangListBtnClose:
        case R.id.GamePaiHangListBtnGoBack:
            // Same choice as above, except that it returns to the title page on the pager.
            if (this.activity.needsRefresh)
            {
                this.activity.showTitlePage(
                  this.activity.pager);
                this.activity.needsRefresh = false;
            }
            else {
                dismissDetailDialog(); }
            break;
        case R.id.ItemsDetailDialogBtnChangeWuJi:
            // The selection is stored in the pager's tag before the title page is shown from it.
            this.activity.pager.setTag(v.getTag());
            this.activity.showTitlePage(
              this.activity.pager);
            break;
        case R.id.ItemsDetailDialogBtnChangeZhuangBei:
            this.activity.subMode = "ZHUANGBEI_P";
            // Uses the same "slot;genId" form that ZhenrongSkillItemButton builds for empty
            // equipment slots, here with slot 4.
            this.activity.startDetailActivity(ChangeZhuangBeiActivity.class, 
              "4;" + this.activity.currentDizi.genId);

            break;
        case R.id.ItemsDetailDialogChuangong:
            // genLevel is a string parsed to an int. A general at or above twice the level value
            // gets the message and nothing opens; for example, with getLevelValue() at 20, a
            // general at level 40 is refused and one at 39 passes.
            if (Integer.valueOf(this.activity.currentDizi.genLevel).intValue() >= this.activity.getLevelValue() * 2)
            {
                this.activity.showMessageDialog("主公，武将等级不能超过门派等级两倍哦",
                  this.activity.getParent());
                break;
            }

            Intent intent4 = new Intent(this.activity, ChuangongActivity.class)
              .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent4.putExtra("page_show", "dizi");
            // The target screen receives the current general under object_jieshou, along with the
            // page_show and iszhenrong extras.
            intent4.putExtra("object_jieshou", this.activity.currentDizi);
            intent4.putExtra("iszhenrong", true);
            ZhenRongActivity.activityGroup.switchActivity(
              "ChuangongActivity", intent4);
            this.activity.refreshView();
            break;
        case R.id.ItemsDetailDialogChuShou:
            this.activity.subMode = "DIZI";
            this.activity.startDetailActivity(ChangeDiziActivity.class, 
              this.activity.currentDizi);
            this.activity.refreshView();
            break;
        case R.id.ItemsDetailDialogCloseBtn:
        case R.id.MinggechangDetailDailogClose:
            this.activity.dismissPopup();
            break;
        case R.id.MingGeChangPageBtnToMingGeChang:
            // The popup is closed before leaving. The Kismet tag supplies the id, type and slot,
            // and its place must be a numeric string, otherwise Integer.valueOf throws
            // NumberFormatException.
            this.activity.dismissPopup();
            Intent intent6 = new Intent(this.activity, MingGeChangActivity.class)
              .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Kismet kismet = (Kismet)v.getTag();
            int kismetPosition = Integer.valueOf(kismet.place).intValue();
            intent6.putExtra("pre_kismetId", kismet.id);
            intent6.putExtra("pre_lismetType", kismet.kismetType);
            intent6.putExtra("position", kismetPosition);
            intent6.putExtra("genId", this.activity.currentDizi.genId);
            ZhenRongActivity.activityGroup.switchActivity("MingGeChangActivity", intent6);
            break;
        case R.id.ItemsDetailDialogBtnYuanFen:
            // Only ZHUANGBEI and WUGONG launch a screen, and WUGONG skills whose place is "1" are
            // skipped; any other subMode just refreshes.
            if (this.activity.subMode.equals("ZHUANGBEI"))
                this.activity.startDetailActivity(ChangeZhuangBeiActivity.class, v.getTag());
            else if (this.activity.subMode.equals("WUGONG")) {
                SkillInfo temp = (SkillInfo)v.getTag();
                if (!temp.place.equals("1"))
                    this.activity.startDetailActivity(ChangeWugongActivity.class, (SkillInfo)v.getTag());
            }
            this.activity.refreshView();
            break;
        case R.id.ItemsDetailDialogBtnQiangHua:
            if (this.activity.subMode.equals("ZHUANGBEI"))
            {
                EquInfo temp = (EquInfo)v.getTag();

                // When the item cannot be strengthened further, the message is shown and the case
                // exits without a refresh.
                if (!this.activity.canStrengthen(temp))
                {
                    this.activity.showMessageDialog("以强化到当前角色的最大等级", this.activity.getParent());
                    break;
                }

                this.activity.subMode = "QIANG_HUA";
                this.activity.startDetailActivity(ZhuangBeiQianghuaActivity.class, (EquInfo)v.getTag());
                this.activity.refreshView();
            }
            else
            {
                // Any subMode other than ZHUANGBEI treats the tag as a SkillInfo.
                this.activity.subMode = "CANWU";
                SkillInfo temp = (SkillInfo)v.getTag();
                this.activity.startDetailActivity(WuGongCanWuActivity.class, temp);
                this.activity.refreshView();
            }

            break;
        case R.id.ZhenrongSkillItemButton:
            // The slot index lives under a keyed tag, which leaves the plain tag free for the
            // payload.
            Integer skillIndex = (Integer) v.getTag(R.id.SkillIndexTag);
            // Without a next page the button acts on a title, and its plain tag is read as a
            // ChenghaoInfo.
            if (!this.activity.hasNextPage()) {
                this.activity.showTitleDialog(v, (ChenghaoInfo) v.getTag());
                break;
            }

            // Indices 0 to 2 are skill slots and 3 and up are equipment slots. An empty slot opens
            // the change screen with "slot;genId", where slot is the index plus one; for example,
            // index 1 gives "2;" followed by the general's id.
            if (skillIndex.intValue() < 3) {
                SkillInfo si = (SkillInfo) v.getTag(R.id.SkillInfoTag);
                if (si == null) {
                    this.activity.subMode = "WUGONG_P";
                    this.activity.startDetailActivity(ChangeWugongActivity.class,
                            (skillIndex.intValue() + 1) + ";"
                                    + this.activity.currentDizi.genId);
                } else {
                    this.activity.subMode = "WUGONG";
                    // The skill replaces the plain tag, so the view passed to showItemDialog
                    // carries the SkillInfo.
                    v.setTag(si);
                    this.activity.showItemDialog(v, this.activity.clickListener,
                            this.activity.subMode, 0);
                }
            } else if (skillIndex.intValue() > 2) {
                EquInfo ei = (EquInfo) v.getTag(R.id.SkillInfoTag);
                if (ei == null) {
                    this.activity.subMode = "ZHUANGBEI_P";
                    this.activity.startDetailActivity(
                            ChangeZhuangBeiActivity.class,
                            (skillIndex.intValue() + 1) + ";"
                                    + this.activity.currentDizi.genId);
                } else {
                    this.activity.subMode = "ZHUANGBEI";
                    // Likewise, the equipment replaces the plain tag before the item dialog is
                    // opened.
                    v.setTag(v.getTag(R.id.SkillInfoTag));
                    this.activity.showItemDialog(v, this.activity.clickListener,
                            this.activity.subMode, 0);
                }
            }
            break;
        case R.id.ZhenrongSkillItemInfoButton:
            // The tag is either a Kismet, whose detail is shown, or a value whose string form is
            // the numeric slot position.
            Object skillObj = v.getTag();
            Intent intent7 = new Intent(this.activity, MingGeChangActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (skillObj instanceof Kismet) {
                this.activity.showKismetDetail(
                        (Kismet) skillObj, v);
                break;
            }

            int position = Integer.valueOf(skillObj.toString()).intValue();
            intent7.putExtra("position", position);

            // A positive requirement means the slot is still locked: a toast joins that number
            // with a string resource, and nothing opens.
            int lvLimited = this.activity.getLevelRequirement(position);
            if (lvLimited > 0) {
                this.activity.showToast(this.activity, lvLimited
                        + this.activity.getResources().getString(R.string.mingge_neiointinfo));
                break;
            }

            intent7.putExtra("genId", this.activity.currentDizi.genId);
            ZhenRongActivity.activityGroup.switchActivity("MingGeChangActivity",
                    intent7);
            break;
        }
    }
}
