/*
 * Handles month card buttons by their current label. "购买" starts a purchase only when the
 * activity's noneClaimed check on shopGoods passes, and otherwise shows a limit message; "领取"
 * claims the card; "已领" shows an already-claimed message; any other label does nothing.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.widget.Button;

import com.zenvinor.sanguo.model.GoodsInfo;
import com.zenvinor.sanguo.util.GameUtils;

class MonthCardClickListener
    implements android.view.View.OnClickListener
{
	final MonthCardAdapter adapter;

    MonthCardClickListener(MonthCardAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    public void onClick(View v)
    {
        GoodsInfo goodsinfo = (GoodsInfo)v.getTag();
        Button button = (Button)v;
        if(button.getText().toString().equals("购买"))
        {
            if(adapter.activity.noneClaimed(adapter.activity.shopGoods))
            {
            	// buyingMonthCard and monthCardId are stored on the activity before the payment
            	// screen starts, and the same values are passed to it along with the parsed goods
            	// type.
            	adapter.activity.buyingMonthCard = true;
            	adapter.activity.monthCardId = goodsinfo.id;
                ChongzhiDkActivity.startWithOptions(adapter.activity, GameUtils.parseIntSafe(goodsinfo.type), adapter.activity.buyingMonthCard, adapter.activity.monthCardId);
            } else
            {
            	adapter.activity.showMessage(adapter.activity, "主公，一次只能购买一张月卡！");
            }
        } else
        if(button.getText().toString().equals("领取"))
        {
        	adapter.activity.claimMonthCard(goodsinfo);
        } else
        if(button.getText().toString().equals("已领"))
        {
        	adapter.activity.showMessage(adapter.activity, "主公，今日月卡已领取！");
        }
    }
}
