package fr.allano.tv.v2.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * A list row that can be checked; its state_checked drawables follow.
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

	/**
	 * The state merged into the drawable state while the row is checked.
	 */
	private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
	private boolean mChecked;

	public CheckableRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isChecked() {
		return mChecked;
	}

	@Override
	public void setChecked(boolean checked) {
		// The drawable state is rebuilt only when the value changes, so repeated calls with the
		// same value do nothing.
		if (mChecked != checked) {
			mChecked = checked;
			refreshDrawableState();
		}
	}

	@Override
	public void toggle() {
		setChecked(!mChecked);
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Asks for one extra slot, which holds state_checked when mergeDrawableStates adds it.
		int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (mChecked) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}
}
