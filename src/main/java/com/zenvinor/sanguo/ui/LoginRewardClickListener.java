/*
 * Handles taps on a login reward button. It stores the tapped row's ChatInfo in the activity's
 * selectedSignIn, then requests the sign-in by id for channel "0", shows a message for "-1" or
 * "1", and does nothing for any other channel.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.model.ChatInfo;

class LoginRewardClickListener
    implements android.view.View.OnClickListener
{
	final LoginRewardAdapter adapter;

    LoginRewardClickListener(LoginRewardAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    public void onClick(View v)
    {
        adapter.activity.selectedSignIn = (ChatInfo)v.getTag();
        if(adapter.activity.selectedSignIn.channel.equals("0"))
        {
        	adapter.activity.requestSignIn(adapter.activity.selectedSignIn.id);
        } else
        if(adapter.activity.selectedSignIn.channel.equals("-1"))
        {
        	adapter.activity.showMessage(adapter.activity, "\u4E3B\u516C\uFF0C\u60A8\u8FD8\u6CA1\u8FBE\u5230\u9886\u53D6\u6761\u4EF6\uFF01");
        } else
        if(adapter.activity.selectedSignIn.channel.equals("1"))
        {
        	adapter.activity.showMessage(adapter.activity, "\u4E3B\u516C\uFF0C\u60A8\u5DF2\u7ECF\u9886\u53D6\u8FC7\u4E86\uFF01");
        }
    }
}
