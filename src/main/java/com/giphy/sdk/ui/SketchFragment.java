/*
 * Fragment around a SketchView canvas with draw and erase modes, size and colour popups, undo and
 * redo, clear, and save. onCreateView finds the views and onActivityCreated wires them, so the
 * second depends on the first. onActivityCreated also inflates the two popups once and reuses
 * them. Brush sizes are kept in step between setStrokeSize, the popups' seek bars and the view's
 * strokeSize and eraserSize. Saving stores the bitmap in a static holder and ends the activity
 * with RESULT_OK.
 */
package com.giphy.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.brarazo.clouddiarysecure.R;
import com.brarazo.clouddiarysecure.ui.sketch.SketchView;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.michaldrabik.tapbarmenulib.TapBarMenu;

public class SketchFragment extends Fragment implements OnDrawChangedListener {

	public ImageView strokeButton;
	public ImageView eraserButton;
	public SketchView sketchView;
	public ImageView undoButton;
	public ImageView redoButton;
	public ImageView eraseButton;
	public ImageView saveButton;
	public TapBarMenu tapBarMenu;
	public ImageView strokeCircle;
	public ImageView eraserCircle;
	/**
	 * Raw seek-bar percentage last set for draw mode; it is restored into the bar whenever the
	 * stroke popup opens.
	 */
	public int strokeWidth;
	/**
	 * The same percentage for erase mode.
	 */
	public int eraserWidth;
	/**
	 * Intrinsic pixel width of the circle drawable, used as the 100% size for the preview circles
	 * and brush sizes.
	 */
	public int circleSize;
	public View strokePopupView;
	public View eraserPopupView;
	public ColorPicker colorPicker;
	/**
	 * Picker colour when a popup was opened; the dismiss listener compares against it.
	 */
	public int previousColor;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		sketchView.setOnDrawChangedListener(this);

		strokeButton.setOnClickListener(this::onStrokeClicked);
		// The eraser button starts at 0.4 alpha, marking the stroke as the active tool.
		if (eraserButton != null)
			eraserButton.setAlpha(0.4f);
		eraserButton.setOnClickListener(this::onEraserClicked);

		undoButton.setOnClickListener(this::onUndoClicked);
		redoButton.setOnClickListener(this::onRedoClicked);
		// Clearing needs confirmation: only the positive button erases, and dismissing the dialog
		// keeps the sketch.
		eraseButton.setOnClickListener(v -> {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(R.string.erase_sketch);
			builder.setPositiveButton(R.string.erase_sketch, this::onEraseConfirmed);
			builder.show();
		});

		tapBarMenu.setOnClickListener(this::toggleMenu);
		saveButton.setOnClickListener(this::onSaveClicked);

		LayoutInflater layoutInflater
				= (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both popups are inflated with no parent and reused every time showStrokePopup runs.
		strokePopupView = layoutInflater.inflate(R.layout.popup_sketch_stroke, null);
		eraserPopupView = layoutInflater.inflate(R.layout.popup_sketch_eraser, null);

		strokeCircle = strokePopupView.findViewById(R.id.stroke_circle);
		Drawable d = getResources().getDrawable(R.drawable.circle);
		// circleSize must be read before the setStrokeSize calls below, since every size is
		// derived from it.
		circleSize = d.getIntrinsicWidth();
		eraserCircle = eraserPopupView.findViewById(R.id.stroke_circle);
		// Starting sizes are 7% for drawing and 50% for erasing; with a 200 px circle they become
		// 14 px and 100 px.
		setStrokeSize(7, MODE_DRAW);
		setStrokeSize(50, MODE_ERASE);

		colorPicker = strokePopupView.findViewById(R.id.stroke_color_picker);
		SVBar svBar = strokePopupView.findViewById(R.id.svbar);
		colorPicker.addSVBar(svBar);
		OpacityBar opacityBar = strokePopupView.findViewById(R.id.opacitybar);
		colorPicker.addOpacityBar(opacityBar);
		// Every picker change goes straight to the sketch view, and the next two lines start the
		// picker at the view's current colour.
		colorPicker.setOnColorChangedListener(sketchView::setStrokeColor);
		colorPicker.setColor(sketchView.getStrokeColor());
		colorPicker.setOldCenterColor(sketchView.getStrokeColor());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns on the options menu so the home item reaches onOptionsItemSelected.
		setHasOptionsMenu(true);
		setRetainInstance(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_sketch, container, false);
		strokeButton = rootView.findViewById(R.id.sketch_stroke);
		eraserButton = rootView.findViewById(R.id.sketch_eraser);
		sketchView = rootView.findViewById(R.id.drawing);
		undoButton = rootView.findViewById(R.id.sketch_undo);
		redoButton = rootView.findViewById(R.id.sketch_redo);
		eraseButton = rootView.findViewById(R.id.sketch_erase);
		saveButton = rootView.findViewById(R.id.sketch_save);
		tapBarMenu = rootView.findViewById(R.id.tapBarMenu);
		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home acts as back, and the item is still passed on to super.
		if (item.getItemId() == android.R.id.home)
			getActivity().onBackPressed();

		return super.onOptionsItemSelected(item);
	}

	public void onUndoClicked(View view) {
		SketchView sketch = sketchView;
		// Each undo moves the last two paths to undonePaths, so with fewer than two paths nothing
		// happens; from paths [A, B], undonePaths gains B then A.
		if (sketch.paths.size() >= 2) {
			sketch.undonePaths.add(sketch.paths.remove(sketch.paths.size() - 1));
			sketch.undonePaths.add(sketch.paths.remove(sketch.paths.size() - 1));
			sketch.invalidate();
		}
	}

	public void onRedoClicked(View view) {
		SketchView sketch = sketchView;
		// Redo takes entries back in pairs: from undonePaths [B, A] it removes A, then B, giving
		// paths [A, B] in their old order again.
		if (sketch.undonePaths.size() > 0) {
			sketch.paths.add(sketch.undonePaths.remove(sketch.undonePaths.size() - 1));
			sketch.paths.add(sketch.undonePaths.remove(sketch.undonePaths.size() - 1));
			sketch.invalidate();
		}
	}

	public void onEraseConfirmed(DialogInterface dialog, int optionId) {
		SketchView sketch = sketchView;
		// Both lists are cleared, so a confirmed erase cannot be undone or redone.
		sketch.paths.clear();
		sketch.undonePaths.clear();
		sketch.invalidate();
	}

	public void onStrokeClicked(View view) {
		// Tapping the tool that is already active opens its size popup; tapping the other tool
		// switches mode and swaps the two button alphas.
		if (sketchView.getMode() == MODE_DRAW)
			showStrokePopup(view, MODE_DRAW);
		else {
			sketchView.setMode(MODE_DRAW);
			if (eraserButton != null)
				eraserButton.setAlpha(0.4f);
			if (strokeButton != null)
				strokeButton.setAlpha(1f);
		}
	}

	public void onEraserClicked(View view) {
		if (sketchView.getMode() == MODE_ERASE)
			showStrokePopup(view, MODE_ERASE);
		else {
			sketchView.setMode(MODE_ERASE);
			if (strokeButton != null)
				strokeButton.setAlpha(0.4f);
			if (eraserButton != null)
				eraserButton.setAlpha(1f);
		}
	}

	/**
	 * Ends the host activity with RESULT_CANCELED; requireActivity throws if the fragment is
	 * detached.
	 */
	public void onCancelClicked(DialogInterface dialog, int optionId) {
		requireActivity().setResult(Activity.RESULT_CANCELED);
		requireActivity().finish();
	}

	public void onSaveClicked(View view) {
		// The bitmap goes out through the static field SketchBitmapHolder.bitmap, and the result
		// intent carries no extras.
		SketchBitmapHolder.bitmap = sketchView.getBitmap();
		getActivity().setResult(Activity.RESULT_OK, new Intent());
		getActivity().finish();
	}

	public final void setStrokeSize(int size, int mode) {
		// Sizes below 1, such as seek-bar 0, are clamped to 1 percent.
		int percent = size > 1 ? size : 1;
		// ivSize is that percentage of circleSize; the margin uses integer division before
		// rounding, so with circleSize 100 and size 7, ivSize is 7 and the margin is 93 / 2 = 46.
		int ivSize = Math.round(circleSize / 100f * percent);
		int margin = Math.round((circleSize - ivSize) / 2);
		Logger.instance.log(Log.DEBUG, null, "Stroke size " + ivSize + " (" + percent + "%)");
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ivSize, ivSize);
		layoutParams.setMargins(margin, margin, margin, margin);
		if (mode == MODE_DRAW) {
			strokeCircle.setLayoutParams(layoutParams);
			// The unclamped size is stored, so the seek bar reopens at the value the user chose.
			strokeWidth = size;
		} else {
			eraserCircle.setLayoutParams(layoutParams);
			eraserWidth = size;
		}
		if (mode == MODE_DRAW) {
			// The sketch view gets the pixel size ivSize, not the percentage.
			sketchView.strokeSize = ivSize;
		} else if (mode == MODE_ERASE) {
			sketchView.eraserSize = ivSize;
		}
	}

	public final void showStrokePopup(View view, int mode) {
		boolean isEraser = mode == MODE_ERASE;
		// Saves the colour from before this popup, so the dismiss listener can tell whether it
		// changed.
		previousColor = colorPicker.getColor();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		PopupWindow popupWindow = new PopupWindow(getActivity());
		popupWindow.setContentView(isEraser ? eraserPopupView : strokePopupView);
		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(() -> {
			// If the colour changed while the popup was open, the picker's old centre is set to
			// the earlier colour.
			if (colorPicker.getColor() != previousColor)
				colorPicker.setOldCenterColor(previousColor);
		});
		Drawable bgDrawable = new BitmapDrawable();
		popupWindow.setBackgroundDrawable(bgDrawable);
		// Anchored bottom-left and raised by the tap bar's height, so the popup sits above the
		// menu.
		popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0 , tapBarMenu.getHeight());
		SeekBar seekBar = isEraser
					? eraserPopupView.findViewById(R.id.stroke_seekbar)
					: strokePopupView.findViewById(R.id.stroke_seekbar);
		// A new listener is set each time the popup opens and replaces the one from the last
		// opening.
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				setStrokeSize(progress, mode);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
		// Setting progress after the listener is attached runs onProgressChanged whenever the
		// value differs from the bar's, which applies that size again.
		seekBar.setProgress(isEraser ? eraserWidth : strokeWidth);
	}

	public void toggleMenu(View v) {
		TapBarMenu menu = tapBarMenu;
		// When open, set CLOSED and animate y to menu.closedY. When closed, set OPENED and animate y
		// to the parent's bottom minus menu.buttonHeight if menu.menuAnchor is 3, otherwise to 0.
		float openedY = 0.0F;
		if (menu.state == TapBarMenu.State.OPENED) {
			// Animators 0, 2 and 4 run between 0 and their closed bounds, while 1 and 3 run
			// between the button width or height and their closed bounds. Opening plays the same
			// ranges in reverse.
			menu.updateDimensions(menu.buttonWidth, menu.buttonHeight);
			menu.state = TapBarMenu.State.CLOSED;
			menu.showItems(false);
			menu.boundsAnimators[0].setFloatValues(0.0F, menu.closedBounds[0]);
			menu.boundsAnimators[1].setFloatValues(menu.buttonWidth, menu.closedBounds[1]);
			menu.boundsAnimators[4].setFloatValues(0.0F, menu.closedBounds[4]);
			menu.boundsAnimators[2].setFloatValues(0.0F, menu.closedBounds[2]);
			menu.boundsAnimators[3].setFloatValues(menu.buttonHeight, menu.closedBounds[3]);
			// Cancelling first lets a toggle during a running animation restart from the new
			// values.
			menu.animatorSet.cancel();
			menu.animatorSet.start();
			Drawable closeDrawable = menu.iconClosedDrawable;
			if (closeDrawable instanceof Animatable) {
				((Animatable) closeDrawable).start();
			}

			menu.animate().y(menu.closedY).setDuration(menu.animationDuration).setInterpolator(TapBarMenu.interpolator).start();
		} else {
			menu.state = TapBarMenu.State.OPENED;
			menu.showItems(true);
			menu.boundsAnimators[0].setFloatValues(menu.closedBounds[0], 0.0F);
			menu.boundsAnimators[1].setFloatValues(menu.closedBounds[1], menu.buttonWidth);
			menu.boundsAnimators[4].setFloatValues(menu.closedBounds[4], 0.0F);
			menu.boundsAnimators[2].setFloatValues(menu.closedBounds[2], 0.0F);
			menu.boundsAnimators[3].setFloatValues(menu.closedBounds[3], menu.buttonHeight);
			menu.animatorSet.cancel();
			menu.animatorSet.start();
			Drawable openDrawable = menu.iconOpenedDrawable;
			if (openDrawable instanceof Animatable) {
				((Animatable) openDrawable).start();
			}

			ViewGroup parent = (ViewGroup) menu.getParent();
			if (menu.menuAnchor == 3) {
				openedY = parent.getBottom() - menu.buttonHeight;
			}

			menu.animate().y(openedY).setDuration(menu.animationDuration).setInterpolator(TapBarMenu.interpolator).start();
		}
	}

	/**
	 * Mode values compared against sketchView.getMode() and passed to setStrokeSize and
	 * showStrokePopup.
	 */
	private static final int MODE_DRAW = 0;
	private static final int MODE_ERASE = 1;
}
