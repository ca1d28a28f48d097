/*
 * Runnable posted to the main looper that calls loadTags(1), requesting the user's friend tags.
 */
package com.quasano.peonylespark.beans;

class FriendTagsLoader implements Runnable {
     final User user;

    FriendTagsLoader(User user){
        this.user = user;
    }

    @Override
    public void run() {
        this.user.loadTags(1);
    }
}
