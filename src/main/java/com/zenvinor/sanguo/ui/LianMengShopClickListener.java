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
            // isOpening and selectedItem come from the row button that opened this dialog. Any
            // exception, such as a null selectedItem, is swallowed.
            case 2131100873:
                try {
                    if (this.activity.isOpening) {
                        this.activity.openItem(this.activity.selectedItem.id);
                        return;
                    } else {
                        this.activity.useItem(this.activity.selectedItem.id, "1");
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
            case 2131100874:
                this.activity.dismissDialog();
                return;
            // Tab switches reuse the loaded item list when present; otherwise getDeviceId2 is
            // called and the adapter is not replaced here.
            case 2131101549:
                this.activity.tabType = 2;
                if (this.activity.myShopItems != null) {
                    this.activity.myShopAdapter = new LianMengShopAdapter(this.activity, this.activity.myShopItems);
                    this.activity.listView.setAdapter(this.activity.myShopAdapter);
                    return;
                }
                this.activity.getDeviceId2();
                return;
            case 2131101550:
                this.activity.tabType = 3;
                if (this.activity.otherShopItems != null) {
                    this.activity.otherShopAdapter = new LianMengShopAdapter(this.activity, this.activity.otherShopItems);
                    this.activity.listView.setAdapter(this.activity.otherShopAdapter);
                    return;
                }
                this.activity.getDeviceId2();
                return;
            case 2131101552:
                this.activity.parentGroup.clearCurrent();
                Intent intent = new Intent(this.activity, LianMengDaDingActivity.class).addFlags(67108864);
                intent.putExtra("object1", this.activity.allianceInfo);
                intent.putExtra("object2", this.activity.memberInfo);
                this.activity.parentGroup.startChildActivity("LianMengDaDingActivity", intent);
                return;
            // Sets isOpening true, so confirming calls openItem; an item already opened gets a
            // toast instead of the dialog.
            case 2131101723:
                this.activity.selectedItem = (ShopItem) v.getTag();
                this.activity.isOpening = true;
                if (this.activity.selectedItem.opened.equals("false")) {
                    this.activity.showConfirmDialog(this.activity.selectedItem.openTitle, this.activity.selectedItem.openContent);
                    return;
                } else {
                    this.activity.showToast((Context) this.activity, "该物品已开启！");
                    return;
                }
            // Sets isOpening false, so confirming calls useItem with "1"; an unopened item gets a
            // toast instead of the dialog.
            case 2131101724:
                this.activity.selectedItem = (ShopItem) v.getTag();
                this.activity.isOpening = false;
                if (this.activity.selectedItem.opened.equals("false")) {
                    this.activity.showToast((Context) this.activity, "该物品没有开启！");
                    return;
                } else {
                    this.activity.showConfirmDialog(this.activity.selectedItem.useTitle, this.activity.selectedItem.useContent);
                    return;
                }
            default:
                return;
        }
    }
}
