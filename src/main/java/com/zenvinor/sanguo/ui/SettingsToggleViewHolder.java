/*
 * Holds the label and toggle button of a settings row; the click listener writes the button's text
 * through it.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.TextView;

class SettingsToggleViewHolder
{
	final SettingsToggleAdapter adapter;
	TextView label;
	Button toggleButton;

    SettingsToggleViewHolder(SettingsToggleAdapter settingstoggleadapter)
    {
        super();
        adapter = settingstoggleadapter;
    }
}
