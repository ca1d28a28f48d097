/*
 * Handles taps in an emoticon grid. The last cell sends a delete key to the edit text, and any
 * other cell inserts the emoticon span at the cursor.
 */
package com.quasano.peonylespark.adapter;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.quasano.peonylespark.util.UIHelper;

class EmoticonItemClickListener implements AdapterView.OnItemClickListener {
	final EmoticonPagerAdapter pager;
	final EditText text;

	EmoticonItemClickListener(EmoticonPagerAdapter a, EditText t) {
		pager = a;
		text = t;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		// On every page the final cell is the delete key.
		if (position >= (adapterView.getCount() - 1)) {
			// Delete key event
			KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
					KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
			// Dispatching a KEYCODE_DEL down event lets the EditText remove text as a
			// soft-keyboard backspace would.
			text.dispatchKeyEvent(event);
			return;
		}
	
        // The item id is the global icon index set by EmoticonGridAdapter.getItemId.
        int icon = (int) adapterView.getItemIdAtPosition (position);  
		int index = text.getSelectionStart();
		// When there is no cursor position, the emoticon is appended at the end of the text.
		if(index < 0) {
			index = text.getText().toString().length();
		}
		text.getText().insert(index, UIHelper.buildSpannableString(icon, pager.context));			
	}	
}
