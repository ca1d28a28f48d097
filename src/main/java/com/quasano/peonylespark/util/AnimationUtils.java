/*
 * Builds view animations for a set of child views that fly out from a common point and back to it,
 * plus standalone scale and rotate presets. The static xOffset and yOffset are shared by the show
 * and hide methods. initOffset sets them from screen density and setOffset shifts them, so they
 * should be set before either animation runs. The hide animation moves each child from its place
 * by a delta taken from its margins and the offsets, fades it out, then hides it. The show
 * animation starts from the same delta and returns to the child's place with an overshoot while
 * fading in.
 */
package com.quasano.peonylespark.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

public class AnimationUtils {
	
	/**
	 * These defaults apply until initOffset overwrites both values.
	 */
	private static int xOffset = 15;
	private static int yOffset = -13;
	
	public static Animation getMaxAnimation(int duration) {
	    AnimationSet animationSet = new AnimationSet(true);
	    // Pivots at 90% of the width and half the height, doubling in size while the alpha
	    // animation fades to nothing.
	    Animation animation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f,
	            ScaleAnimation.RELATIVE_TO_SELF, 0.9f,
	            ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
	    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
	    animationSet.addAnimation(animation);
	    animationSet.addAnimation(alphaAnimation);
	    animationSet.setDuration(duration);
	    // fillAfter keeps the end state after the animation finishes, so the view stays invisible
	    // at double size.
	    animationSet.setFillAfter(true);
	    return animationSet;
	}

	public static Animation getMiniAnimation(int duration) {
	    // Shrinks the view to nothing around the same pivot as getMaxAnimation.
	    Animation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
	            ScaleAnimation.RELATIVE_TO_SELF, 0.9f,
	            ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
	    animation.setDuration(duration);
	    animation.setFillAfter(true);
	    return animation;
	}

	public static Animation getRotateAnimation(float fromDegrees,
	        float toDegrees, int durationMillis) {
	    // Rotates about the view's center.
	    RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees,
	            toDegrees, Animation.RELATIVE_TO_SELF, 0.5f,
	            Animation.RELATIVE_TO_SELF, 0.5f);
	    rotateAnimation.setDuration(durationMillis);
	    rotateAnimation.setFillAfter(true);
	    return rotateAnimation;
	}
	
	public static void initOffset(Context context) {
		// With a density of 3.0, xOffset = (int) 32.001 = 32 and yOffset = -(int) 26.001 = -26.
		xOffset = (int) (10.667 * context.getResources().getDisplayMetrics().density);
		yOffset = -(int) (8.667 * context.getResources().getDisplayMetrics().density);
	}
	
	public static void setOffset(int left, int bottom) {
		// Repeated calls keep accumulating, and a later initOffset discards the shifts.
		xOffset = xOffset + left;
		// Both offsets are added to: yOffset -26 with bottom 10 becomes -16.
		yOffset = yOffset + bottom;
	}
	
	public static void startAnimationsHide(final ViewGroup container, int duration) {
	    for (int i = 0; i < container.getChildCount(); i++) {
	        // Every child must be a RelativeLayout with margin layout params, or the casts throw
	        // ClassCastException.
	        final RelativeLayout child = (RelativeLayout) container.getChildAt(i);
	        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)child.getLayoutParams();
	        AnimationSet set = new AnimationSet(true);
	        // Target delta: with rightMargin 100 and xOffset 32, x is 68. With bottomMargin 50 and
	        // yOffset -26, y is 24.
	        TranslateAnimation translate = new TranslateAnimation(0,
	        		params.rightMargin - xOffset,
	                0,
	                yOffset + params.bottomMargin);
	        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
	        set.addAnimation(alpha);
	        set.addAnimation(translate);
	        set.setFillAfter(true);
	        set.setDuration(duration);
	        // Integer math. With 4 children, i = 0..3 gives 40/3=13, 30/3=10, 20/3=6 and 10/3=3
	        // ms, so later children start first. Math.max keeps a single child from dividing by
	        // zero: 10/1=10.
	        set.setStartOffset((container.getChildCount() - i) * 10
	                / Math.max(container.getChildCount() - 1, 1));
	        set.setAnimationListener(new Animation.AnimationListener() {

	            @Override
	            public void onAnimationStart(Animation animation) {
	            }

	            @Override
	            public void onAnimationRepeat(Animation animation) {
	            }

	            @Override
	            public void onAnimationEnd(Animation animation) {
	                // fillAfter only keeps the drawn end state, so the child is also made GONE and
	                // non-interactive here.
	                child.setVisibility(View.GONE);
	                child.setClickable(false);
	                child.setFocusable(false);
	            }
	        });
	        child.startAnimation(set);
	    }
	}

	public static void startAnimationsShow(ViewGroup container, int duration) {
	    int count = container.getChildCount();
	    for (int i = 0; i < count; i++) {
	        RelativeLayout child = (RelativeLayout) container.getChildAt(i);
	        // Undoes the state that the hide listener leaves before animating back in.
	        child.setVisibility(View.VISIBLE);
	        child.setClickable(true);
	        child.setFocusable(true);
	        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)child.getLayoutParams();
	        AnimationSet set = new AnimationSet(true);
	        // Receives the same x and y deltas that startAnimationsHide moves to, followed by
	        // zeros.
	        RotateAndTranslateAnimation rotateAndTranslate = new RotateAndTranslateAnimation(
	                params.rightMargin - xOffset,
	                0,
	                yOffset + params.bottomMargin,
	                0,
	                0, 0);
	        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
	        set.addAnimation(rotateAndTranslate);
	        set.addAnimation(alpha);
	        set.setFillAfter(true);
	        set.setDuration(duration);
	        // Ascending order, the reverse of hide. With 4 children the offsets are 0, 3, 6 and 10
	        // ms.
	        set.setStartOffset((1 * i) * 10 / Math.max(count - 1, 1));
	        // A tension of 2 carries each child past its final spot before it settles.
	        OvershootInterpolator interpolator = new OvershootInterpolator(2F);
	        set.setInterpolator(interpolator);
	        child.startAnimation(set);
	    }
	}
	
}
