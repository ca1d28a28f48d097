/*
 * Turns a long press on a chat message view into opening the host activity's context menu for a
 * fixed anchor view.
 */
package com.quasano.peonylespark.adapter;

import android.app.Activity;
import android.view.View;

class ChatMessageLongClickListener implements View.OnLongClickListener {

	final ChatMessageAdapter adapter;
	final View anchor;
	
	ChatMessageLongClickListener(ChatMessageAdapter adapter, View anchor) {
		this.adapter = adapter;
		this.anchor = anchor;
	}

	@Override
	public boolean onLongClick(View v) {
		((Activity) adapter.context).openContextMenu(anchor);
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
