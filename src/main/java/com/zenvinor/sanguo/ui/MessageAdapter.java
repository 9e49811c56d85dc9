/*
 * Lists the activity's messages, each showing a title, content, date and up to two action buttons
 * with an optional flag. Rows are recycled through a MessageViewHolder kept as the view tag. The
 * message's type and status strings choose the button labels and which buttons and flag are
 * visible. Both buttons share one MessageClickListener that carries the row's position and
 * message.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ChargeItem;

class MessageAdapter extends BaseAdapter 
{
	/**
	 * Holds only the holder from the most recent getView call, overwritten for each row.
	 */
	MessageViewHolder holder;
    final ChuanShuActivity activity;
	MessageAdapter(ChuanShuActivity activity) {
		this.activity = activity;
	}
	@Override
	public int getCount() 
	{
		return activity.messages.size();
	}
	@Override
	public Object getItem(int position) 
	{
		return null;
	}
	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	@Override
	public View getView(final int position, View convertView,ViewGroup parent) 
	{
		ChargeItem item = activity.messages.get(position);
		if (convertView == null) 
		{
			convertView = LayoutInflater.from(activity).inflate(R.layout.message_list_item2, null);
			holder = new MessageViewHolder(this);
			holder.flagText = (TextView) convertView.findViewById(R.id.yichuli_text);
			holder.senderText = (TextView) convertView.findViewById(R.id.sender_text);
			holder.contentText = (TextView) convertView.findViewById(R.id.content_text);
			holder.dateText = (TextView) convertView.findViewById(R.id.date_text);					
			holder.acceptButton = (Button) convertView.findViewById(R.id.accept_button);	
			holder.rejectButton = (Button) convertView.findViewById(R.id.reject_button);	
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (MessageViewHolder) convertView.getTag();
		}
		// The date shown is the text before the first "T", which is the date part of a timestamp
		// in that form; a time with no "T" is shown whole.
		String[] timeStr = item.time.split("T");
		holder.senderText.setText(item.title);
		holder.contentText.setText(item.content);
		holder.dateText.setText(timeStr[0]);
		// Content containing # is cut to the text before the first #. Any exception here, for
		// example from null content, is swallowed and leaves the text set just above.
		try
		{
			 if(item.content.contains("#"))
			 {
			     holder.contentText.setText(item.content.split("[#]")[0]);
			 }
		}
		catch(Exception e)
		{}
		// Each branch sets the visibility of both buttons and the flag explicitly, since a
		// recycled row keeps what the previous message set. Unknown types set none of them.
		if(item.type.equals("1"))
		{
			// For type 1, status 0 shows a single challenge button, and statuses 2 and 4 show a
			// counter-grab button with the content cut before #. Any other status hides all
			// controls.
			if(item.status.equals("0"))
			{
				holder.acceptButton.setText("比武");
				holder.acceptButton.setVisibility(View.VISIBLE);
				holder.rejectButton.setVisibility(View.GONE);
				holder.flagText.setVisibility(View.GONE);
			}
			else if(item.status.equals("2"))
			{
				holder.acceptButton.setText("反抢");
				holder.acceptButton.setVisibility(View.VISIBLE);
				holder.rejectButton.setVisibility(View.GONE);
				holder.flagText.setVisibility(View.GONE);
				holder.contentText.setText(item.content.split("[#]")[0]);
			}
			else if(item.status.equals("4"))
			{
				holder.acceptButton.setText("反抢");
				holder.acceptButton.setVisibility(View.VISIBLE);
				holder.rejectButton.setVisibility(View.GONE);
				holder.flagText.setVisibility(View.GONE);
				holder.contentText.setText(item.content.split("[#]")[0]);
			}
			else
			{
				holder.rejectButton.setVisibility(View.GONE);
				holder.acceptButton.setVisibility(View.GONE);
				holder.flagText.setVisibility(View.GONE);
			}
		}
		else if(item.type.equals("2"))
		{
			// Types 2 and 4 handle statuses 0 to 2 the same way: status 0 shows both buttons, 1
			// shows a message button plus the flag, and 2 shows one button labelled reject. On any
			// other status, type 2 shows the message button while type 4 hides everything.
			if(item.status.equals("0"))
			{
				holder.acceptButton.setText("同意");
				holder.rejectButton.setText("拒绝");
				holder.acceptButton.setVisibility(View.VISIBLE);
				holder.rejectButton.setVisibility(View.VISIBLE);
				holder.flagText.setVisibility(View.GONE);
			}
			else if(item.status.equals("1"))
			{
				holder.acceptButton.setText("留言");
				holder.acceptButton.setVisibility(View.VISIBLE);
				holder.rejectButton.setVisibility(View.GONE);
				holder.flagText.setVisibility(View.VISIBLE);
			}
			else if(item.status.equals("2"))
			{
				holder.acceptButton.setText("拒绝");
			    holder.rejectButton.setVisibility(View.GONE);
				holder.acceptButton.setVisibility(View.VISIBLE);
				holder.flagText.setVisibility(View.GONE);
			}
			else
			{
				holder.acceptButton.setText("留言");
				holder.acceptButton.setVisibility(View.VISIBLE);
				holder.rejectButton.setVisibility(View.GONE);
				holder.flagText.setVisibility(View.GONE);
			}
		}
		else if(item.type.equals("3"))
		{
			// For type 3, only status 0 shows the receive button.
			if(item.status.equals("0"))
			{
				holder.acceptButton.setText("接收");
				holder.rejectButton.setVisibility(View.GONE);
				holder.acceptButton.setVisibility(View.VISIBLE);
				holder.flagText.setVisibility(View.GONE);
			}
			else
			{
				holder.rejectButton.setVisibility(View.GONE);
				holder.acceptButton.setVisibility(View.GONE);
				holder.flagText.setVisibility(View.GONE);
			}
		}
		else if(item.type.equals("4"))
		{
			if(item.status.equals("0"))
			{
				holder.acceptButton.setText("同意");
				holder.rejectButton.setText("拒绝");
				holder.acceptButton.setVisibility(View.VISIBLE);
				holder.rejectButton.setVisibility(View.VISIBLE);
				holder.flagText.setVisibility(View.GONE);
			}
			else if(item.status.equals("1"))
			{
				holder.acceptButton.setText("留言");
				holder.acceptButton.setVisibility(View.VISIBLE);
				holder.rejectButton.setVisibility(View.GONE);
				holder.flagText.setVisibility(View.VISIBLE);
			}
			else if(item.status.equals("2"))
			{
				holder.acceptButton.setText("拒绝");
				holder.rejectButton.setVisibility(View.GONE);
				holder.acceptButton.setVisibility(View.VISIBLE);
				holder.flagText.setVisibility(View.GONE);
			}
			else
			{
				holder.rejectButton.setVisibility(View.GONE);
				holder.acceptButton.setVisibility(View.GONE);
				holder.flagText.setVisibility(View.GONE);
			}
		}
		// A new listener is made on each call, binding the current position and message. Putting
		// the same listener on both buttons lets MessageClickListener tell them apart by view id.
		View.OnClickListener listener = new MessageClickListener(this,position,item);
		holder.rejectButton.setTag(item);
		holder.acceptButton.setTag(item);
		holder.rejectButton.setOnClickListener(listener);
		holder.acceptButton.setOnClickListener(listener);
		return convertView;
	}
}
