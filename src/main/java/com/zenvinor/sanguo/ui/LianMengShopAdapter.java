/*
 * Builds each shop row of LianMengShopActivity from a ShopItem, inflating a fresh row and holder
 * on every call instead of reusing convertView. isOpen picks the two button backgrounds.
 * activity.tab picks the content: tab 2 shows a ring through a progress bar with text from
 * GameUtils tables, and tab 3 shows an icon, a shard number and the storage name. Only rank "8"
 * sees useButton. In tabs 2 and 3 both buttons carry the ShopItem as tag; their ids are the ones
 * LianMengShopClickListener turns into confirm dialogs.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvinor.sanguo.model.ItemInfo3;
import com.zenvinor.sanguo.model.ShopItem;
import com.zenvinor.sanguo.util.GameUtils;

import java.util.List;

/**
 * Shop list adapter; rows are laid out by activity.tab, 2 for rings and 3 for other items.
 */
class LianMengShopAdapter extends BaseAdapter {
    final LianMengShopActivity activity;
    /**
     * Elements must be ShopItem; getView casts each one.
     */
    private List items;

    public LianMengShopAdapter(LianMengShopActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    // item codes between 20000 and 29999 are shards
    private boolean isShard(ShopItem shopItem) {
        return 19999 < GameUtils.parseIntSafe(shopItem.goodsId) && GameUtils.parseIntSafe(shopItem.goodsId) < 30000;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LianMengShopViewHolder lianMengShopViewHolder = new LianMengShopViewHolder(this);
        View v = LayoutInflater.from(this.activity).inflate(2130903302, null);
        lianMengShopViewHolder.iconView = (ImageView) v.findViewById(2131101718);
        lianMengShopViewHolder.progressBar = (ProgressBar) v.findViewById(2131101719);
        lianMengShopViewHolder.frameLayout = (FrameLayout) v.findViewById(2131101717);
        lianMengShopViewHolder.shardView = (TextView) v.findViewById(2131100646);
        lianMengShopViewHolder.nameView = (TextView) v.findViewById(2131101720);
        lianMengShopViewHolder.descView = (TextView) v.findViewById(2131101721);
        lianMengShopViewHolder.countView = (TextView) v.findViewById(2131101722);
        lianMengShopViewHolder.useButton = (Button) v.findViewById(2131101723);
        lianMengShopViewHolder.openButton = (Button) v.findViewById(2131101724);
        v.setTag(lianMengShopViewHolder);
        ShopItem shopItem = (ShopItem) this.items.get(position);
        // isOpen is compared with the string "false"; any other value, including "true", counts as
        // open.
        if (shopItem.isOpen.equals("false")) {
            lianMengShopViewHolder.useButton.setBackgroundResource(2130837602);
            lianMengShopViewHolder.openButton.setBackgroundResource(2130837596);
        } else {
            lianMengShopViewHolder.useButton.setBackgroundResource(2130837596);
            lianMengShopViewHolder.openButton.setBackgroundResource(2130837600);
        }
        if (this.activity.tab == 2) {
            lianMengShopViewHolder.shardView.setVisibility(View.GONE);
            lianMengShopViewHolder.iconView.setVisibility(View.GONE);
            lianMengShopViewHolder.progressBar.setVisibility(View.VISIBLE);
            lianMengShopViewHolder.frameLayout.setBackgroundResource(2130838405);
            lianMengShopViewHolder.progressBar.setIndeterminateDrawable(this.activity.getResources().getDrawable(this.activity.getRingResId(shopItem.goodsId)));
            lianMengShopViewHolder.progressBar.setIndeterminate(false);
            // goodsId must be numeric and at least 15000, and its offset indexes both tables, e.g.
            // "15002" reads entry 2 of each.
            lianMengShopViewHolder.nameView.setText(GameUtils.blankNames[Integer.valueOf(shopItem.goodsId).intValue() - 15000]);
            lianMengShopViewHolder.descView.setText(GameUtils.blankLabels[Integer.valueOf(shopItem.goodsId).intValue() - 15000]);
            lianMengShopViewHolder.useButton.setTag(shopItem);
            lianMengShopViewHolder.useButton.setOnClickListener(this.activity.clickListener);
            lianMengShopViewHolder.openButton.setTag(shopItem);
            lianMengShopViewHolder.openButton.setOnClickListener(this.activity.clickListener);
        } else if (this.activity.tab == 3) {
            lianMengShopViewHolder.progressBar.setVisibility(View.GONE);
            lianMengShopViewHolder.iconView.setVisibility(View.VISIBLE);
            if (isShard(shopItem)) {
                lianMengShopViewHolder.shardView.setVisibility(View.VISIBLE);
                // The code is split before its last digit: "20315" gives image code "2031" and
                // digit "5", shown as piece 6 below.
                String substring = shopItem.goodsId.substring(0, shopItem.goodsId.length() - 1);
                String substring2 = shopItem.goodsId.substring(substring.length());
                lianMengShopViewHolder.iconView.setImageResource(this.activity.getImageResByCode(substring, 4));
                lianMengShopViewHolder.shardView.setText("碎\n片\n" + (GameUtils.parseIntSafe(substring2) + 1));
            } else {
                lianMengShopViewHolder.iconView.setImageResource(this.activity.getImageResByCode(shopItem.goodsId, 0));
                lianMengShopViewHolder.shardView.setVisibility(View.GONE);
            }
            lianMengShopViewHolder.frameLayout.setBackgroundResource(2130838316);
            // This check comes after the icon is set, so "4203" replaces it with a fixed icon,
            // name and description; other codes take name and explain from
            // storageManager.getByCode.
            if (shopItem.goodsId.equals("4203")) {
                lianMengShopViewHolder.iconView.setImageResource(2130838412);
                lianMengShopViewHolder.nameView.setText("股子");
                lianMengShopViewHolder.descView.setText("增加祈福次数");
            } else {
                ItemInfo3 itemInfo3 = this.activity.storageManager.getByCode(shopItem.goodsId);
                lianMengShopViewHolder.nameView.setText(itemInfo3.name);
                lianMengShopViewHolder.descView.setText(itemInfo3.explain);
            }
            // This runs after the name lookup, so "4108" keeps its storage name and description
            // but gets a fixed icon.
            if (shopItem.goodsId.equals("4108")) {
                lianMengShopViewHolder.iconView.setImageResource(2130838983);
            }
            lianMengShopViewHolder.useButton.setTag(shopItem);
            lianMengShopViewHolder.useButton.setOnClickListener(this.activity.clickListener);
            lianMengShopViewHolder.openButton.setTag(shopItem);
            lianMengShopViewHolder.openButton.setOnClickListener(this.activity.clickListener);
        }
        // The count and the useButton rule apply for every tab value, including ones neither
        // branch above handles.
        lianMengShopViewHolder.countView.setText("数量：" + shopItem.goodsNum);
        if (this.activity.myInfo.rank.equals("8")) {
            lianMengShopViewHolder.useButton.setVisibility(View.VISIBLE);
        } else {
            lianMengShopViewHolder.useButton.setVisibility(View.GONE);
        }
        return v;
    }
}
