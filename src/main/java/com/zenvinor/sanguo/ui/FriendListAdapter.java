/*
 * Binds activity.friends to invite rows. Each row shows the entry's groupName and level, hides the
 * invite button when activity.params has a non-null entry at the same position, and attaches a
 * click listener tied to that position and entry. Row views are inflated once and their children
 * cached in a TextButtonHolder stored as the view tag.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ChatMessage;

class FriendListAdapter extends BaseAdapter {
    final AddFriendActivity activity;

    FriendListAdapter(AddFriendActivity addFriendActivity) {
        this.activity = addFriendActivity;
    }

    public int getCount() {
        return activity.friends.size();
    }

    /**
     * Always returns null; rows read their data from activity.friends by position instead.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ChatMessage chatBean = activity.friends.get(i);
        TextButtonHolder textButtonHolder;
        // Children are looked up only for a newly inflated row. A recycled row reuses the holder
        // from its tag.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.frienditem, null);
            textButtonHolder = new TextButtonHolder(this);
            textButtonHolder.nameText = (TextView) view.findViewById(R.id.nickname);
            textButtonHolder.timeText = (TextView) view.findViewById(R.id.time);
            textButtonHolder.infoText = (TextView) view.findViewById(R.id.fight_info);
            textButtonHolder.actionButton = (Button) view.findViewById(R.id.buttonButton);
            // Set once at inflation, because the label is the same on every row.
            textButtonHolder.actionButton.setText("邀请");
            view.setTag(textButtonHolder);
        } else {
            textButtonHolder = (TextButtonHolder) view.getTag();
        }
        // activity.params is read with the same position as friends. INVISIBLE hides the button
        // but keeps its space in the row.
        if (activity.params.get(i) != null) {
            textButtonHolder.actionButton.setVisibility(View.INVISIBLE);
        } else {
            textButtonHolder.actionButton.setVisibility(View.VISIBLE);
        }
        textButtonHolder.nameText.setText(chatBean.groupName);
        // The time view shows the entry's level.
        textButtonHolder.timeText.setText(chatBean.level);
        textButtonHolder.actionButton.setTag(chatBean);
        // A fresh listener is attached on every bind, so a recycled row's button always refers to
        // the current position and entry.
        textButtonHolder.actionButton.setOnClickListener(new AddFriendClickListener(this, i, chatBean));
        return view;
    }
}
