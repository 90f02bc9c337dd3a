// Stands in for TapBarMenu (com.michaldrabik:tapbarmenu), which is not available here. A bar that
// shows its item views when opened and hides them when closed; it keeps the library's public
// fields (obfuscated names) that the sketch screen animates.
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
	public enum b { OPENED, CLOSED }

	/** Interpolator of the open and close moves. */
	public static TimeInterpolator A = new DecelerateInterpolator(2.5f);

	/** Current state. */
	public b i = b.CLOSED;
	/** Closed button width and height, and the closed y. */
	public float l;
	public float m;
	public float p;
	/** Closed-state values of the five bound animators. */
	public float[] g = new float[5];
	/** Animators of the button bounds (left, width, top, ..., height). */
	public ValueAnimator[] f = new ValueAnimator[5];
	/** Plays the five animators together. */
	public AnimatorSet e = new AnimatorSet();
	/** Open and close icons; none here. */
	public Drawable q;
	public Drawable r;
	/** Animation duration. */
	public long k = 500;
	/** Gravity of the bar in its parent; 3 is bottom. */
	public int y = 3;

	public TapBarMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		for (int index = 0; index < f.length; index++) {
			f[index] = ValueAnimator.ofFloat(0f, 0f);
			f[index].setDuration(k);
			f[index].addUpdateListener(animation -> invalidate());
		}
		e.playTogether(f);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		a(i == b.OPENED);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (i == b.CLOSED && l == 0f) {
			b(getWidth(), getHeight());
			p = getY();
			g[1] = l;
			g[3] = m;
		}
	}

	/** Shows (open) or hides the item views. */
	public void a(boolean open) {
		for (int index = 0; index < getChildCount(); index++) {
			getChildAt(index).setVisibility(open ? View.VISIBLE : View.GONE);
		}
	}

	/** Stores the button bounds. */
	public void b(float width, float height) {
		l = width;
		m = height;
	}
}
