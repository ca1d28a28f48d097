package com.quasano.peonylespark.messages;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * With text typed, the send button shows; with none, the button for more (or voice) does.
 */
class InputTextWatcher implements TextWatcher {
    final Activity activity;

    InputTextWatcher(MessageActivity activity) {
        this.activity = activity;
    }

    InputTextWatcher(EMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean empty = s.length() == 0;
        if (activity instanceof EMChatActivity) {
            EMChatActivity chat = (EMChatActivity) activity;
            chat.sendContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
            chat.sendButton.setVisibility(empty ? View.VISIBLE : View.GONE);
        } else {
            MessageActivity chat = (MessageActivity) activity;
            chat.sendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
            chat.moreButton.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }
}
