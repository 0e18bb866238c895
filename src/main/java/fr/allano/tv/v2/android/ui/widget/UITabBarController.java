/*
 * A horizontal tab bar that gives its Tab children equal widths across the screen and highlights
 * one selected tab at a time. The selected tab and the listener told about changes live in static
 * fields, so every bar in the process shares one selection. Clicking a Tab calls the static
 * selectTab, which notifies the listener before it records the new tab. Attach and detach hooks
 * pass that shared state between bars: a bar parks its selected tab while it is off-window and
 * restores it when it comes back.
 */
package fr.allano.tv.v2.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.internal.widget.IcsLinearLayout;

import fr.allano.tv.android.R;

public class UITabBarController extends IcsLinearLayout {

	/**
	 * Shared by all instances; set by setOnTabChangedListener and cleared on detach only while it
	 * still belongs to the detaching bar.
	 */
	private static OnTabChangedListener mOnTabChangedListener;
	private static Tab mCurrentTab;
	
	/**
	 * Read once in the constructor, so addTab divides the display width as it was at that moment.
	 */
	private int mScreenWidth;
	
	private OnTabChangedListener mListener;
	/**
	 * Holds this bar's selected tab from onDetachedFromWindow until the next onAttachedToWindow.
	 */
	private Tab mDetachedTab;
	
	public UITabBarController(Context context, AttributeSet set) {
		super(context, set);
		
		// Récupération de la largeur de l'écran
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		mScreenWidth = display.getWidth();
	}
	
	public void addTab(Tab tab) {
		addView(tab);
		
		int childCount = getChildCount();
		
		// Selects the first tab added, but only if a listener is already registered, because
		// selectTab does nothing without one.
		if(childCount == 1) {
			selectTab(tab);
		}
		
		// Calcul de la nouvelle largeur de chaque tab en fonction de la largeur de l'écran et du nombre de tab
		int containerWidth = mScreenWidth - (getPaddingLeft() + getPaddingRight());
		// The integer division runs before the float conversion, so the remainder is dropped: a
		// 720 px screen with 10 px padding on each side and 3 tabs gives 700 / 3 = 233 px per tab.
		float width = (containerWidth / childCount);

		for(int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams();
			params.height = LinearLayout.LayoutParams.MATCH_PARENT;
			params.width = (int)width;

			getChildAt(i).setLayoutParams(params);
		}
	}
	
	public void setOnTabChangedListener(OnTabChangedListener listener) {
		mListener = listener;
		mOnTabChangedListener = listener;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restores the shared listener only if no other bar has claimed it in the meantime, and
		// restores the parked tab only if nothing else is selected.
		if(mOnTabChangedListener == null && mListener != null) {
			mOnTabChangedListener = mListener;
			if(mCurrentTab == null) {
				mCurrentTab = mDetachedTab;
			}
		}
		mDetachedTab = null;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Parks the selection only when the selected tab is a child of this bar, so another bar's
		// selection is left alone.
		if(mCurrentTab != null && mCurrentTab.getParent() == this) {
			mDetachedTab = mCurrentTab;
			mCurrentTab = null;
		}
		if(mListener != null && mOnTabChangedListener == mListener) {
			mOnTabChangedListener = null;
		}
		super.onDetachedFromWindow();
	}
	
	public static void selectTab(Tab tab) {
		// Does nothing when there is no listener or the tab is already current, so listeners never
		// see the same selection twice.
		if(mOnTabChangedListener != null && mCurrentTab != tab) {
			if(mCurrentTab != null) {
				mOnTabChangedListener.onTabUnselected(mCurrentTab);
				mCurrentTab.setBackgroundResource(0);
			}

			tab.setBackgroundResource(R.drawable.tabbar_tab_selected);
			mOnTabChangedListener.onTabSelected(tab);
			
			// Set after the callbacks, so getCurrentTab still returns the previous tab while
			// onTabSelected runs.
			mCurrentTab = tab;
		}
	}
	
	public static Tab getCurrentTab() {
		return mCurrentTab;
	}
	
	public interface OnTabChangedListener {
		
		void onTabSelected(Tab tab);
		void onTabUnselected(Tab tab);
		
	}
	
	
	public static class Tab extends RelativeLayout implements View.OnClickListener {

		public String mTitle;
		public int mIcon;
		public Class mClass;
		public ImageView mIconView;
		public TextView mTitleView;
		
		public Tab(Context context, String title, int icon, Class clazz) {
			super(context);
			
			setOnClickListener(this);

			LayoutInflater.from(context).inflate(R.layout.view_tabbar_tab, this);
			
			mTitle = title;
			mIcon = icon;
			mClass = clazz;
			
			mTitleView = (TextView)findViewById(R.id.tabbar_tab_title);
			mIconView = (ImageView)findViewById(R.id.tabbar_tab_icon);
			
			mTitleView.setText(mTitle);
			
			Drawable drawable = getResources().getDrawable(mIcon);
			// Repaints the icon as a solid white shape whose opacity follows the brightness of the
			// source.
			Bitmap bitmap = createGhostIcon(drawable, 0xFFFFFFFF, false);
			
			mIconView.setImageBitmap(bitmap);
		}

		@Override
		public void onClick(View v) {
			UITabBarController.selectTab(this);
		}

		private Bitmap createGhostIcon(Drawable src, int color, boolean invert) {
			final int width = src.getIntrinsicWidth();
			final int height = src.getIntrinsicHeight();

			if (width > 0 && height > 0) {
				final Bitmap bitmap = Bitmap.createBitmap(
						width, height, Bitmap.Config.ARGB_8888);
				final Canvas canvas = new Canvas(bitmap);
				final Paint colorToAlphaPaint = new Paint();

				final int invMul  = invert ? -1 : 1;

				// Output RGB is always the given color, and output alpha is 0.213 R + 0.715 G +
				// 0.072 B; when invert is set, that sum is negated and 255 is added. A white
				// source pixel gives an alpha of about 255 and a black one gives 0.
				colorToAlphaPaint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[] {
						0f,         0f,         0f,         0f, Color.red(color),
						0f,         0f,         0f,         0f, Color.green(color),
						0f,         0f,         0f,         0f, Color.blue(color),
						invMul * 0.213f, invMul * 0.715f, invMul * 0.072f, 0f, invert ? 255 : 0
				})));

				// The filter is applied when the layer is composited at restore, so everything
				// drawn in between is converted together.
				canvas.saveLayer(0, 0, width, height, colorToAlphaPaint,
						Canvas.MATRIX_SAVE_FLAG |
						Canvas.CLIP_SAVE_FLAG |
						Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
						Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
						Canvas.CLIP_TO_LAYER_SAVE_FLAG);

				// The foreground needs to be the opposite of the claimed result
				final int foregroundColor = invert ? Color.WHITE : Color.BLACK;

				// Fills the layer with black so that transparent parts of the icon come out at
				// alpha 0 after the filter.
				canvas.drawColor(foregroundColor);

				src.setBounds(0, 0, width, height);
				src.draw(canvas);
				canvas.restore();

				return bitmap;
			} else {
				throw new UnsupportedOperationException(
						"Source drawable needs an intrinsic size.");
			}
		}

	}

}
