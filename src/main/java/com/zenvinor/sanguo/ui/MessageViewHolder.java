/*
 * Caches one message row's text views and two buttons so MessageAdapter can refill recycled rows.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.TextView;

class MessageViewHolder 
{
	TextView senderText;
	TextView contentText;	
	TextView dateText;	
	TextView flagText;	
	Button rejectButton;
	Button acceptButton;
	final MessageAdapter adapter;
	MessageViewHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
}
