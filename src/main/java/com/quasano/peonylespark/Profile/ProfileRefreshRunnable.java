/*
 * Runnable that sends message 3 to the fragment handler, the same message DelayedMessageRunnable
 * sends.
 */
package com.quasano.peonylespark.Profile;

class ProfileRefreshRunnable
    implements Runnable{

    final UserProfileFragment profileFragment;

    ProfileRefreshRunnable(final UserProfileFragment fragment) {
        this.profileFragment = fragment;
    }

    @Override
    public void run() {
        profileFragment.handler.sendEmptyMessage(3);
    }

}
