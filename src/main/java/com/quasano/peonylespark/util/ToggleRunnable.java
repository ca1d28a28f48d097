/*
 * Flips a CollapsibleTextView between collapsed and expanded when posted from its layout pass,
 * changing the owner's fields directly.
 */
package com.quasano.peonylespark.util;

import android.view.View;

class ToggleRunnable implements Runnable{

    final CollapsibleTextView owner;

    ToggleRunnable(CollapsibleTextView owner){
        this.owner=owner;
    }


    // States: 1 = collapsed (shrink up), 2 = expanded (spread).
    @Override
    public void run() {
        // State 2 is capped at six lines with the spread label, state 1 is uncapped with the
        // shrinkup label, and state 0 is left unchanged.
        if(owner.mState==2){
            owner.desc.setMaxLines(6);
            owner.descOp.setVisibility(View.VISIBLE);
            owner.descOp.setText(owner.spread);
            owner.mState=1;
        }else if(owner.mState == 1){
            owner.desc.setMaxLines(Integer.MAX_VALUE);
            owner.descOp.setVisibility(View.VISIBLE);
            owner.descOp.setText(owner.shrinkup);
            owner.mState=2;
        }
    }
}
