/*
 * Posted by RatingClickListener with a 360 ms delay; when run, it sends message 3 to the fragment
 * handler.
 */
package com.quasano.peonylespark.Profile;

class DelayedMessageRunnable implements Runnable{
    final RatingClickListener parent;
    DelayedMessageRunnable(final RatingClickListener offspring){
        this.parent = offspring;
    }
    @Override
    public void run() {
        parent.profileFragment.handler.sendEmptyMessage(3);
    }
}
