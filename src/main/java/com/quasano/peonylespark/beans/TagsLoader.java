/*
 * Runnable posted to the main looper that calls loadTags(0) on its user.
 */
package com.quasano.peonylespark.beans;

class TagsLoader implements Runnable {

    final User user;

    TagsLoader(User user){
        this.user = user;
    }

    @Override
    public void run() {
        this.user.loadTags(0);
    }
}
