/*
 * Handles clicks in LianMengShopActivity after a sound effect: tab switches, navigation back to
 * LianMengDaDingActivity, two row buttons, and the two buttons of the confirm dialog. A row button
 * stores its ShopItem in selectedShop, sets useContribution and calls showConfirmDialog. The
 * dialog's confirm button later reads both to call openItem or useItem, and its other button calls
 * dismissDialog. Tab buttons set activity.tab, which LianMengShopAdapter reads in getView, then
 * show the cached ownShops or otherShops through a new adapter.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.model.ShopItem;
import com.zenvinor.sanguo.util.SoundManager;

class LianMengShopClickListener implements View.OnClickListener {
    final LianMengShopActivity activity;

    LianMengShopClickListener(LianMengShopActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        SoundManager.playSoundEffectOne();
        switch (v.getId()) {
            // useContribution and selectedShop come from the row button that opened this dialog. Any
            // exception, such as a null selectedShop, is swallowed.
            case 2131100873:
                try {
                    if (this.activity.useContribution) {
                        this.activity.openItem(this.activity.selectedShop.shopId);
                        return;
                    } else {
                        this.activity.useItem(this.activity.selectedShop.shopId, "1");
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
            case 2131100874:
                this.activity.dismissDialog();
                return;
            case 2131101549:
                // tab is set before the adapter is attached because getView reads it for every
                // row; when ownShops is null, getDeviceId2 is called instead and the list keeps
                // its current adapter.
                this.activity.tab = 2;
                if (this.activity.ownShops != null) {
                    this.activity.ownAdapter = new LianMengShopAdapter(this.activity, this.activity.ownShops);
                    this.activity.shopList.setAdapter(this.activity.ownAdapter);
                    return;
                }
                this.activity.getDeviceId2();
                return;
            case 2131101550:
                // Same flow as the tab 2 case, using otherShops and otherAdapter.
                this.activity.tab = 3;
                if (this.activity.otherShops != null) {
                    this.activity.otherAdapter = new LianMengShopAdapter(this.activity, this.activity.otherShops);
                    this.activity.shopList.setAdapter(this.activity.otherAdapter);
                    return;
                }
                this.activity.getDeviceId2();
                return;
            case 2131101552:
                // Same navigation as the other screens: the current child is cleared, then
                // LianMengDaDingActivity starts with the group and member info as extras.
                this.activity.allianceActivity.clearCurrent();
                Intent intent = new Intent(this.activity, LianMengDaDingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("object1", this.activity.groupInfo);
                intent.putExtra("object2", this.activity.myInfo);
                this.activity.allianceActivity.startChildActivity("LianMengDaDingActivity", intent);
                return;
            // Sets useContribution true, so confirming calls openItem; an item already opened gets a
            // toast instead of the dialog.
            case 2131101723:
                this.activity.selectedShop = (ShopItem) v.getTag();
                this.activity.useContribution = true;
                if (this.activity.selectedShop.isOpen.equals("false")) {
                    this.activity.showConfirmDialog(this.activity.selectedShop.openContribution, this.activity.selectedShop.openFunds);
                    return;
                } else {
                    this.activity.showToast((Context) this.activity, "该物品已开启！");
                    return;
                }
            // Sets useContribution false, so confirming calls useItem with "1"; an unopened item gets a
            // toast instead of the dialog.
            case 2131101724:
                this.activity.selectedShop = (ShopItem) v.getTag();
                this.activity.useContribution = false;
                if (this.activity.selectedShop.isOpen.equals("false")) {
                    this.activity.showToast((Context) this.activity, "该物品没有开启！");
                    return;
                } else {
                    this.activity.showConfirmDialog(this.activity.selectedShop.prestige, this.activity.selectedShop.honor);
                    return;
                }
            default:
                return;
        }
    }
}
