/*
 * Records an app launch with AppRater, then checks for updates through Umeng, picking silent or
 * regular mode at random.
 */
package com.quasano.peonylespark.menu;

import com.quasano.peonylespark.util.AppRater;
import com.umeng.update.UmengUpdateAgent;

import java.util.Random;

 class UpdateCheckRunnable implements Runnable {
	final  ResponsiveUIActivity activity ;
	
	UpdateCheckRunnable(ResponsiveUIActivity activity){
		this.activity = activity;
	}

		@Override
		public void run() {
			 AppRater.getInstance(activity).appLaunched();
			 Random rng = new Random();
			 int test = rng.nextInt(5);
			 if ( test == 1) {
				 // silent update on roughly one launch in five
				 UmengUpdateAgent.silentUpdate(activity);
			 } else {
				 // Values 0, 2, 3 and 4 from nextInt(5) reach this regular check.
				 UmengUpdateAgent.update(activity);
			 }
			
		}
	}
