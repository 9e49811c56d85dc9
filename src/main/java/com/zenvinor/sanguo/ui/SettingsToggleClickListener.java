/*
 * Click handler for one settings toggle row. It plays the click sound, then, for its fixed
 * position, flips musicOn, soundOn or buffOn on the activity and sets the button label to match.
 * Music and sound changes are passed to SoundManager, and each toggle calls the activity's
 * requestAlterGroupName. Positions past 2 only play the sound.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.util.SoundManager;

class SettingsToggleClickListener
    implements android.view.View.OnClickListener
{
	final SettingsToggleAdapter adapter;
	/**
	 * Position and holder are fixed at construction; the adapter builds a new listener on every
	 * bind.
	 */
	private final int position;
	private final SettingsToggleViewHolder holder;

    SettingsToggleClickListener(SettingsToggleAdapter settingstoggleadapter, int i, SettingsToggleViewHolder settingstoggleviewholder)
    {
        adapter = settingstoggleadapter;
        position = i;
        holder = settingstoggleviewholder;
    }

    public void onClick(View view)
    {
        // The click sound is played before setSoundEnabled runs in the position 1 branch.
        SoundManager.playSoundEffectOne();
        if(position == 0)
        {
            if(adapter.activity.musicOn)
            {
            	holder.toggleButton.setText("\u5DF2\u5173\u95ED");
            	adapter.activity.musicOn = false;
            } else
            {
            	holder.toggleButton.setText("\u5DF2\u5F00\u542F");
            	adapter.activity.musicOn = true;
            }
            SoundManager.setMusicEnabled(adapter.activity.musicOn);
            // After the music flag changes, playback is switched to the first track.
            SoundManager.switchToFirstTrack();
            adapter.activity.requestAlterGroupName();
        }
        if(position == 1)
        {
            if(adapter.activity.soundOn)
            {
            	holder.toggleButton.setText("\u5DF2\u5173\u95ED");
            	adapter.activity.soundOn = false;
            } else
            {
            	holder.toggleButton.setText("\u5DF2\u5F00\u542F");
            	adapter.activity.soundOn = true;
            }
            SoundManager.setSoundEnabled(adapter.activity.soundOn);
            adapter.activity.requestAlterGroupName();
        }
        // buffOn is only stored and shown; SoundManager is not called.
        if(position == 2)
        {
            if(adapter.activity.buffOn)
            {
            	holder.toggleButton.setText("\u5DF2\u5173\u95ED");
            	adapter.activity.buffOn = false;
            } else
            {
            	holder.toggleButton.setText("\u5DF2\u5F00\u542F");
            	adapter.activity.buffOn = true;
            }
            adapter.activity.requestAlterGroupName();
        }
    }
}
