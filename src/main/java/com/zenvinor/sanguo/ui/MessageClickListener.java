/*
 * Acts on the accept and reject buttons of one message row. Rejecting sets sessionMode to 0 and
 * posts a new status for the message. Accepting branches on the message type and status to open
 * the challenge screen, loot a skill piece, request group info, show the member popup or post a
 * new status. sessionMode is set to 1 only for type 3.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ChargeItem;
import com.zenvinor.sanguo.util.SoundManager;

class MessageClickListener implements View.OnClickListener 
{
	private final int position;
	final MessageAdapter adapter;
	@Override
	public void onClick(final View paramView) 
	{
		SoundManager.playSoundEffectOne();
		switch (paramView.getId()) 
		{
		case R.id.reject_button:
			adapter.activity.sessionMode=0;
			// Rejecting a type-4 message posts status 3; any other type posts status 1.
			if(adapter.activity.messages.get(this.position).type.equals("4"))
			{
				adapter.activity.updateMessengerStatus(this.item.id, "3");
				break;
			}
			adapter.activity.updateMessengerStatus(this.item.id, "1");
			break;
		case R.id.accept_button:
			if(adapter.activity.messages.get(this.position).type.equals("1"))
			{
				if(item.status.equals("0"))
				{
					adapter.activity.openActivity(LunJianActivity.class);
				}
				else if(item.status.equals("2")||item.status.equals("4"))
				{
                   if(item.status.equals("2"))
                   {
					   // For status 2, the content after the first # is split on commas and its
					   // first two fields go to lootSkillPiece, so "text#12,3" passes 12 and 3.
					   // Content with no # or no comma throws here.
					   adapter.activity.lootSkillPiece(item.fromId,item.content.split("[#]")[1].split("[,]")[0],
							   item.content.split("[#]")[1].split("[,]")[1]);
                   }
                   else if(item.status.equals("4"))
                   {
                	   adapter.activity.requestGroupInfo(item.fromId);
                   }
				}
			}
			else if(adapter.activity.messages.get(this.position).type.equals("2"))
			{
				// For type 2, statuses 1 and 3 open the member popup with the message set as the
				// button tag. Status 0 posts status 0, and status 2 posts status 1.
				if(item.status.equals("1")||item.status.equals("3"))
				{
			    	 paramView.setTag(adapter.activity.messages.get(this.position));
			   	     adapter.activity.showMemberPopup(paramView);
				}
	    		else if(item.status.equals("0"))
	    		{
	    		     adapter.activity.sessionMode=0;
	    		     adapter.activity.updateMessengerStatus(this.item.id, "0");
	    		}
	    		else if(item.status.equals("2"))
	    		{
	    		     adapter.activity.sessionMode=0;
	    		     adapter.activity.updateMessengerStatus(this.item.id, "1");
	    		}
			}
			else if(adapter.activity.messages.get(this.position).type.equals("3"))
			{
			    adapter.activity.sessionMode=1;
			    adapter.activity.updateMessengerStatus(this.item.id, "4");
			}
			else if(adapter.activity.messages.get(this.position).type.equals("4"))
			{
			    adapter.activity.sessionMode=0;
				if(item.status.equals("0"))
				{
				     adapter.activity.updateMessengerStatus(this.item.id, "2");
				}
				else if(item.status.equals("1"))
				{
			    	 paramView.setTag(adapter.activity.messages.get(this.position));
			    	 adapter.activity.showMemberPopup(paramView);
				}
				else if(item.status.equals("2"))
				{
				     adapter.activity.updateMessengerStatus(this.item.id, "3");
				}
			}
			break;
		}
	}
	private final ChargeItem item;
	MessageClickListener(MessageAdapter adapter,int position,ChargeItem item)
	{
		this.adapter=adapter;
		this.position=position;
		this.item=item;
	}
}
