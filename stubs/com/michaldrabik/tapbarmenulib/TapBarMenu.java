// Stands in for TapBarMenu (com.michaldrabik:tapbarmenu), which is not available here. A bar that
// shows its item views when opened and hides them when closed; it keeps the library's fields that
// the sketch screen animates, made public.
package com.michaldrabik.tapbarmenulib;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

public class TapBarMenu extends LinearLayout {

	/** Menu state. */
	public enum State { OPENED, CLOSED }

	/** Interpolator of the open and close moves. */
	public static TimeInterpolator interpolator = new DecelerateInterpolator(2.5f);

	/** Current state. */
	public State state = State.CLOSED;
	/** Closed button width and height, and the closed y. */
	public float buttonWidth;
	public float buttonHeight;
	public float closedY;
	/** Closed-state values of the five bound animators. */
	public float[] closedBounds = new float[5];
	/** Animators of the button bounds (left, right, top, bottom, corner radius). */
	public ValueAnimator[] boundsAnimators = new ValueAnimator[5];
	/** Plays the five animators together. */
	public AnimatorSet animatorSet = new AnimatorSet();
	/** Open and close icons; none here. */
	public Drawable iconOpenedDrawable;
	public Drawable iconClosedDrawable;
	/** Animation duration. */
	public long animationDuration = 500;
	/** Where the opened bar is anchored in its parent; 3 is the bottom. */
	public int menuAnchor = 3;

	/**
	 * No open, close or toggle here and nothing is drawn; state changes only when callers set it.
	 */
	public TapBarMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		for (int index = 0; index < boundsAnimators.length; index++) {
			boundsAnimators[index] = ValueAnimator.ofFloat(0f, 0f);
			boundsAnimators[index].setDuration(animationDuration);
			boundsAnimators[index].addUpdateListener(animation -> invalidate());
		}
		animatorSet.playTogether(boundsAnimators);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		showItems(state == State.OPENED);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (state == State.CLOSED && buttonWidth == 0f) {
			updateDimensions(getWidth(), getHeight());
			closedY = getY();
			closedBounds[1] = buttonWidth;
			closedBounds[3] = buttonHeight;
		}
	}

	/** Shows (open) or hides the item views. */
	public void showItems(boolean open) {
		for (int index = 0; index < getChildCount(); index++) {
			getChildAt(index).setVisibility(open ? View.VISIBLE : View.GONE);
		}
	}

	/** Stores the button bounds. */
	public void updateDimensions(float width, float height) {
		buttonWidth = width;
		buttonHeight = height;
	}
}
