/*
 * Caches the container, button and title view of a login reward row; LoginRewardAdapter stores it
 * as the row view's tag.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class LoginRewardViewHolder
{
	final LoginRewardAdapter adapter;
	LinearLayout container;
	Button button;
	TextView titleView;

    LoginRewardViewHolder(LoginRewardAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }
}
