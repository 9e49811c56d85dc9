/*
 * Feeds a list view with rows for the entries in the owning BaoGuoActivity's itemList, reading
 * that list from the activity on each call. getView reuses recycled rows through a ViewHolder2
 * kept in the row's tag and fills in icon, name, explanation and quantity. It wires the icon and
 * both buttons to the activity's shared itemClickListener, with the entry as tag. The activity
 * then sets the button states through updateButtonState and may anchor a guide on the first row's
 * buy button.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ItemInfo3;

class BaoGuoListAdapter extends BaseAdapter {

	/**
	 * Entry of the row most recently bound by getView; it is overwritten on every call.
	 */
	ItemInfo3 currentItem;
	final BaoGuoActivity activity;

	BaoGuoListAdapter(BaoGuoActivity paramBaoGuoActivity) {
		this.activity = paramBaoGuoActivity;
	}

	@Override
	public int getCount() {
		int j = 0;
		// Null and empty lists both yield 0 rows.
		if ((this.activity.itemList != null) && (this.activity.itemList.size() > 0)) {
			j = this.activity.itemList.size();
		}
		return j;
	}

	@Override
	public Object getItem(int paramInt) {
		return this.activity.itemList.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		View localView;
		ViewHolder2 localViewHolder2;
		if (this.activity.itemList != null) {
			this.currentItem = (ItemInfo3) this.activity.itemList.get(paramInt);
		}
		// A new row is inflated and its holder cached in the tag only when no recycled view is
		// passed; otherwise the cached holder is reused.
		if (paramView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			
			localView = inflater.inflate(R.layout.bao_guo_item, null);
			localViewHolder2 = new ViewHolder2(this);
			localViewHolder2.titleView = ((TextView) localView.findViewById(R.id.title));
			localViewHolder2.descriptionView = ((TextView) localView.findViewById(R.id.description));
			localViewHolder2.priceView = ((TextView) localView.findViewById(R.id.price));
			localViewHolder2.iconView = ((ImageView) localView.findViewById(R.id.icon));
			localViewHolder2.buyButton = ((Button) localView.findViewById(R.id.buy_button));
			localViewHolder2.useButton = ((Button) localView.findViewById(R.id.use_button));
			localView.setTag(localViewHolder2);
		} else {
			localView = paramView;
			localViewHolder2 = (ViewHolder2) localView.getTag();
		}
		// Rows are filled only while the app's groupInfo is set; otherwise the inflated or
		// recycled view is returned unchanged.
		if (this.activity.getSuiApp().groupInfo != null) {
			localViewHolder2.iconView.setBackgroundResource(R.drawable.icon_background);
			localViewHolder2.useButton.setVisibility(View.INVISIBLE);
			localViewHolder2.iconView.setImageResource(this.activity.getImageResByCode(this.currentItem.goodsId, 0));
			localViewHolder2.titleView.setText(this.currentItem.name);
			localViewHolder2.descriptionView.setText(this.currentItem.explain);
			// The price slot shows the quantity, e.g. goodsNum 3 gives 数量3.
			localViewHolder2.priceView.setText("数量" + this.currentItem.goodsNum);
			localViewHolder2.buyButton.setOnClickListener(this.activity.itemClickListener);
			// The three clickable views share one listener, and each carries this row's entry as
			// its tag.
			localViewHolder2.buyButton.setTag(this.currentItem);
			localViewHolder2.iconView.setOnClickListener(this.activity.itemClickListener);
			localViewHolder2.iconView.setTag(this.currentItem);
			localViewHolder2.useButton.setOnClickListener(this.activity.itemClickListener);
			localViewHolder2.useButton.setTag(this.currentItem);
			// Only the first row, during the guide and at guide step 0, shows the guide anchored
			// on its buy button.
			if ((paramInt == 0) && (this.activity.isInGuide()) && (BaoGuoActivity.guideStep==0)) {
				this.activity.showGuide(this.activity.getParent(), localViewHolder2.buyButton,
						this.activity.itemClickListener, 1);
			}
			// Must follow the generic icon lookup so that goodsId "4108" ends up with shengwang2.
			if(this.currentItem.goodsId.equals("4108")){
				localViewHolder2.iconView.setImageResource(R.drawable.shengwang2);
			}
			// Runs after useButton was hidden above, so whatever it sets on the two buttons is
			// what shows.
			this.activity.updateButtonState(this.currentItem.useType, this.currentItem.goodsId, localViewHolder2.buyButton,localViewHolder2.useButton);			
		}
		return localView;
	}
}
