package com.zenvinor.sanguo.dao;

import android.content.Context;

/**
 * CardDao under the name GameUtils uses for the cards of codes 10000 to 19999 and 50000 to 59999.
 */
public class CardLoader extends CardDao {

	public CardLoader(Context context) {
		super(context);
	}
}
