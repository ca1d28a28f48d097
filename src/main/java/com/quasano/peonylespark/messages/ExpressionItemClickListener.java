package com.quasano.peonylespark.messages;

import android.view.View;
import android.widget.AdapterView;

import com.chatuidemo.adapter.ExpressionAdapter;
import com.quasano.peonylespark.util.UIHelper;

/**
 * An expression puts its code ("f012" gives "[/012]") at the cursor, drawn as its picture; the
 * delete cell removes the code or character before the cursor.
 */
class ExpressionItemClickListener implements AdapterView.OnItemClickListener {
    final EMChatActivity activity;
    final ExpressionAdapter adapter;

    ExpressionItemClickListener(EMChatActivity activity, ExpressionAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = adapter.getItem(position);
        String text = activity.inputEditText.getText().toString();
        int caret = Math.max(0, activity.inputEditText.getSelectionStart());
        String before = text.substring(0, caret);
        String after = text.substring(caret);
        if ("delete_expression".equals(name)) {
            if (before.isEmpty()) {
                return;
            }
            boolean code = before.length() >= 6 && before.substring(before.length() - 6).matches(UIHelper.CHAT_ICON_PATTER);
            before = before.substring(0, before.length() - (code ? 6 : 1));
        } else {
            before = before + "[/" + name.substring(1) + "]";
        }
        UIHelper.refreshMessageSpannable(activity.inputEditText, before + after, activity, before.length());
        activity.inputEditText.setSelection(before.length());
    }
}
