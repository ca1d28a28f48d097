/*
 * Add button handler in the tag editor: it adds the typed text as a tag, clears the input box and
 * marks the tags as changed.
 */
package com.quasano.peonylespark.Profile;

import android.view.View;

class TagAddClickListener implements View.OnClickListener {

    final EditTagActivity activity;

    TagAddClickListener(EditTagActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // The text is passed exactly as typed, even when it is empty; addTag decides what to
        // accept.
        activity.addTag(activity.tagInput.getText().toString());
        activity.tagInput.setText("");
        // The tagsChanged flag is what later save or exit logic checks for unsaved edits.
        activity.tagsChanged = true;
    }

}
