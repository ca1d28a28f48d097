/*
 * Plays one randomly chosen entrance animation on a view, only while AdState reports visible. Five
 * styles are enabled by bits of a value read from AdState.getRetryCount(). The enabled list is
 * built on the first call and kept in a static field, so later changes to that value have no
 * effect. Flip, scale and fade chain their follow-up steps through listener classes, while the
 * slides run as one ArrayTranslateAnimation.
 */
package com.quasano.peonylespark.ycm.android.ads.animation;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.quasano.peonylespark.ycm.android.ads.config.AdState;

import java.util.ArrayList;

public class AdAnimations {

	private static ArrayList animationTypes;

	static void initAnimationTypes() {
		if (animationTypes == null) {
			animationTypes = new ArrayList();

			// A value of 0 or less enables all five styles; 6, for example, enables only the two
			// slides.
			int value = AdState.getRetryCount();
			if (value <= 0) {
				value = 0x1f;
			}

			if ((value & 1) > 0) {
				animationTypes.add(1);
			}

			if ((value & 2) > 0) {
				animationTypes.add(2);
			}

			if ((value & 4) > 0) {
				animationTypes.add(4);
			}

			if ((value & 8) > 0) {
				animationTypes.add(8);
			}

			if ((value & 16) > 0) {
				animationTypes.add(16);
			}
		}
	}

	public static void playRandomAnimation(View view) {
		if (!AdState.isVisible()) {
			return;
		}

		initAnimationTypes();
		// A positive value with none of the low five bits set, such as 32, leaves the list empty.
		if (animationTypes.size() == 0) {
			return;
		}

		// Taking the remainder keeps the index within 0..size-1.
		int ran = (int) (Math.random() * 10000) % animationTypes.size();
		switch ((Integer) animationTypes.get(ran)) {
		case 1:
			flipIn(view);
			break;
		case 2:
			slideHorizontal(view);
			break;
		case 4:
			slideVertical(view);
			break;
		case 8:
			scaleIn(view);
			break;
		case 16:
			alphaIn(view);
			break;
		}
	}

	static void flipIn(View v) {
		float centerX = 0;
		float centerY = 0;

		// 如果能获取到宽度则使用，否则使用屏幕的宽度
		if (v.getWidth() != 0) {
			centerX = v.getWidth() / 2.0f;
		} else {
			centerX = v.getContext().getResources().getDisplayMetrics().widthPixels / 2.0f;
		}

		centerY = v.getHeight() / 2.0f;

		// This is the first half of the flip: 0 to 90 degrees while moving 310 deep.
		// FlipInEndListener then starts the return half.
		Flip3DAnimation rotation = new Flip3DAnimation(0, 90, centerX, centerY, 0.31f * 1000.0f, true);
		rotation.setDuration(750);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new FlipInEndListener(v, centerX, centerY));

		v.startAnimation(rotation);
	}

	static void slideHorizontal(View v) {
		try 
		{
			int shift = 0;
			if (v.getWidth() != 0) {
				shift = v.getWidth();
			} else {
				shift = v.getContext().getResources().getDisplayMetrics().widthPixels;
			}
			
			// The view starts one view width away, then swings to -60, 50, -40 and 30 before
			// resting at 0.
			ArrayTranslateAnimation scaleAnimation = new ArrayTranslateAnimation(AnimationDirection.EHorizontal, new int[]{shift, -60, 50, -40, 30, 0});
			scaleAnimation.setDuration(1500);
			scaleAnimation.setFillAfter(true);
			scaleAnimation.setInterpolator(new AccelerateInterpolator());
			v.startAnimation(scaleAnimation);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	static void slideVertical(View v) {
		try 
		{
			int shift = 0;
			if (v.getHeight() != 0) {
				shift = v.getHeight();
			} else {
				shift = (int)(v.getContext().getResources().getDisplayMetrics().widthPixels * 3f/20);
			}
			
			ArrayTranslateAnimation scaleAnimation = new ArrayTranslateAnimation(AnimationDirection.EVertical, new int[]{-shift, 40, -30, 20, -10, 0});
			scaleAnimation.setDuration(1500);
			scaleAnimation.setFillAfter(true);
			scaleAnimation.setInterpolator(new AccelerateInterpolator());
			v.startAnimation(scaleAnimation);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	static void scaleIn(View v) {
		ScaleAnimator scale = new ScaleAnimator(v);
		scale.playScaleIn();
	}

	static void alphaIn(View v) {
		AlphaAnimator alpha = new AlphaAnimator(v);
		alpha.playAlphaIn();
	}
}
