package com.quasano.peonylespark.messages;

import com.quasano.peonylespark.util.FlurryActivity;
import com.quasano.peonylespark.util.UIHelper;

/**
 * Base of the chat screens: while one is showing, the notice of new chat messages is taken down.
 */
public class BaseActivity extends FlurryActivity {
    @Override
    protected void onResume() {
        super.onResume();
        UIHelper.clearNotification(this, UIHelper.CHAT_NOTIFICATION_ID);
    }
}
