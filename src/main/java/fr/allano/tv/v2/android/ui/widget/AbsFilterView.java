/*
 * A filter bar with four configurable theme toggles, an all-themes toggle, a favorites toggle and
 * a search field, which reports the user's choices through OnFilterListener. After inflation the
 * views are bound and the subclass's loadThemes runs; it must pass a theme list to setThemes and
 * then call bindThemes, bindTextSearch and bindFavoritesButton, because listeners are attached
 * only inside bindThemes. Each slot's theme id is read from SharedPreferences under the key at the
 * same index in getPrefsKeys, and a long press opens ThemeFragmentDialog to pick and store a new
 * theme for that slot. setCurrentTheme records at most one toggle as current and unchecks the one
 * it replaces.
 */
package fr.allano.tv.v2.android.ui.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.data.helper.SharePref;

import java.util.ArrayList;

public abstract class AbsFilterView extends LinearLayout {
	private Context mContext;

	// Preferences
	protected SharePref mPrefs = new SharePref(getContext());
	/**
	 * Four keys, indexed 0 to 3 for slots one to four; bindThemes reads each slot's saved theme
	 * with them and a long-press pick is saved under them.
	 */
	private String[] mPrefsKeys;
	/**
	 * Compared against the TV and radio prefix strings to choose default slots and search labels,
	 * and prepended to the favorites button title.
	 */
	private String mThemePrefix;

	// Application manager
	protected BuenoApplicationManager mAppManager;

	// Widgets
	private ToggleButton mThemeOneButton;
	private ToggleButton mThemeTwoButton;
	private ToggleButton mThemeThreeButton;
	private ToggleButton mThemeFourButton;

	// Themes & Search
	protected int mThemeOne;
	/**
	 * Together with mThemeOne, the theme ids currently shown on the four slot buttons; these are
	 * the ids reported when a slot is tapped.
	 */
	protected int mThemeTwo;
	protected int mThemeThree;
	protected int mThemeFour;
	public ToggleButton mFavoritesButton;
	private TextView mSearchText;
	private ToggleButton mAllThemesButton;
	private EditText mSearchChannel;
	private Button mDeleteSearchButton;

	// Listeners
	private OnFilterListener mOnFilterListener;

	// Themes
	private static ArrayList<Theme> mThemes;
	/**
	 * The toggle last made current, or null; setCurrentTheme unchecks it when another toggle or
	 * null takes its place.
	 */
	private CompoundButton mCurrentTheme;

	/* == Constructor & init == */

	public AbsFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mAppManager = BuenoApplicationManager.getInstance(context);
		// These abstract getters run before any subclass constructor body, so overrides must not
		// rely on subclass instance fields.
		mPrefsKeys = getPrefsKeys();
		mThemePrefix = getThemePrefix();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Skipped in the layout editor preview. bindViews runs first because loadThemes ends by
		// binding data into the views it looks up.
		if (!isInEditMode()) {
			bindViews();
			loadThemes();
		}
	}

	private void bindViews() {
		mThemeOneButton = (ToggleButton) findViewById(R.id.tv_filter_theme_one);
		mThemeTwoButton = (ToggleButton) findViewById(R.id.tv_filter_theme_two);
		mThemeThreeButton = (ToggleButton) findViewById(R.id.tv_filter_theme_three);
		mThemeFourButton = (ToggleButton) findViewById(R.id.tv_filter_theme_four);
		mSearchText = (TextView) findViewById(R.id.tv_filter_text_search);
		mFavoritesButton = (ToggleButton) findViewById(R.id.tv_filter_favorites_channels);
		mAllThemesButton = (ToggleButton) findViewById(R.id.tv_filter_themes_all);
		mSearchChannel = (EditText) findViewById(R.id.tv_filter_search_channel);
		mDeleteSearchButton = (Button) findViewById(R.id.tv_filter_delete_search);

		// The clear button starts hidden and is shown only once the search text becomes non-empty.
		mDeleteSearchButton.setVisibility(GONE);
	}

	/**
	 * Called only from bindThemes, so no listener is active until themes have loaded; the four
	 * slots share one long-press and one check-change listener, which tell the buttons apart by
	 * identity.
	 */
	protected void setListener() {
		mThemeOneButton.setOnLongClickListener(onThemeLongClickListener);
		mThemeTwoButton.setOnLongClickListener(onThemeLongClickListener);
		mThemeThreeButton.setOnLongClickListener(onThemeLongClickListener);
		mThemeFourButton.setOnLongClickListener(onThemeLongClickListener);

		mThemeOneButton.setOnCheckedChangeListener(onThemeCheckedChangedListener);
		mThemeTwoButton.setOnCheckedChangeListener(onThemeCheckedChangedListener);
		mThemeThreeButton.setOnCheckedChangeListener(onThemeCheckedChangedListener);
		mThemeFourButton.setOnCheckedChangeListener(onThemeCheckedChangedListener);
		mFavoritesButton.setOnLongClickListener(onFavoriteChannelsLongClickListener);
		mFavoritesButton.setOnCheckedChangeListener(onFavoritesChannelsCheckedChangedListener);
		mAllThemesButton.setOnCheckedChangeListener(onAllThemesCheckedChangedListener);
		mSearchChannel.addTextChangedListener(onSearchChannelListener);
		mSearchChannel.setOnEditorActionListener(onSearchActionListener);
		mDeleteSearchButton.setOnClickListener(onSearchDeleteListener);
	}

	/* == Data Binding == */

	private String getNameTheme(int themeId) {
		// Linear search by id; returns null when no loaded theme has that id, for example a saved
		// id that is not in the current list.
		for (Theme theme : mThemes) {
			if (theme.id == themeId)
				return theme.name;
		}
		return null;
	}

	/**
	 * Load themes from preferences and bind them to widgets ToggleButton
	 */
	protected void bindThemes() {
		setListener();

		// Each slot reads its saved id and falls back to a fixed index in mThemes, so the list
		// needs enough entries for the defaults: with the TV prefix and ten themes the defaults
		// are indices 0, 7, 1 and 4; with another prefix they are 0, 1, 2 and 3, which needs at
		// least four themes.
		mThemeOne = mPrefs.getSharedPreferences().getInt(mPrefsKeys[0], mThemes.get(0).id);
		bindToggleButton(mThemeOneButton, mThemeOne);

		// The TV prefix uses index 7 only when there are more than seven themes, otherwise index
		// 1.
		if (mThemePrefix.equals(mContext.getString(R.string.tv_filter_theme_prefix)) && mThemes.size() > 7) {
			mThemeTwo = mPrefs.getSharedPreferences().getInt(mPrefsKeys[1], mThemes.get(7).id);
		} else {
			mThemeTwo = mPrefs.getSharedPreferences().getInt(mPrefsKeys[1], mThemes.get(1).id);
		}
		bindToggleButton(mThemeTwoButton, mThemeTwo);

		if (mThemePrefix.equals(mContext.getString(R.string.tv_filter_theme_prefix))) {
			mThemeThree = mPrefs.getSharedPreferences().getInt(mPrefsKeys[2], mThemes.get(1).id);
		} else {
			mThemeThree = mPrefs.getSharedPreferences().getInt(mPrefsKeys[2], mThemes.get(2).id);
		}
		bindToggleButton(mThemeThreeButton, mThemeThree);

		// With the TV prefix and five to seven themes index 4 is used; with four or fewer the
		// fallback index 3 is used.
		if (mThemePrefix.equals(mContext.getString(R.string.tv_filter_theme_prefix)) && mThemes.size() > 4) {
			mThemeFour = mPrefs.getSharedPreferences().getInt(mPrefsKeys[3], mThemes.get(4).id);
		} else {
			mThemeFour = mPrefs.getSharedPreferences().getInt(mPrefsKeys[3], mThemes.get(3).id);
		}
		bindToggleButton(mThemeFourButton, mThemeFour);
	}

	/**
	 * Bind text search modification at refresh time
	 */
	protected void bindTextSearch() {

		// When the prefix matches neither the TV nor the radio string, both labels keep their
		// layout text.
		if (mThemePrefix.equals(mContext.getString(R.string.tv_filter_theme_prefix))) {
			mSearchText.setText(R.string.tv_filter_search_channel);
			mSearchChannel.setHint(R.string.tv_filter_search_channel_hint);
		} else if (mThemePrefix.equals(mContext.getString(R.string.radio_filter_theme_prefix))) {
			mSearchText.setText(R.string.radio_filter_search_radio);
			mSearchChannel.setHint(R.string.radio_filter_search_radio_hint);
		}

	}

	/**
	 * Bind favorites button modification at refresh time
	 */
	protected void bindFavoritesButton() {
		String title = new StringBuilder(String.valueOf(mThemePrefix)).append(mContext.getString(R.string.abs_filter_favorites))
				.toString();
		mFavoritesButton.setTextOn(title);
		mFavoritesButton.setTextOff(title);
		mFavoritesButton.setText(title);
	}

	/**
	 * Sets one title for the on, off and current text so checking the button never changes its
	 * label; a null title from getNameTheme is passed through as is.
	 */
	private void bindToggleButton(ToggleButton toggleButtonFilter, int themeId) {
		String title = getNameTheme(themeId);
		toggleButtonFilter.setTextOn(title);
		toggleButtonFilter.setTextOff(title);
		toggleButtonFilter.setText(title);
	}

	/* == Clear search channel == */

	public void clearSearchChannelField() {
		// The length check avoids a setText that would run the text watcher and report a search
		// cancel when the field is already empty.
		if (mSearchChannel.getText().toString().length() > 0) {
			mSearchChannel.setText("");
		}
		mDeleteSearchButton.setVisibility(GONE);
		// These unchecks come from code, not a press, so the check-change listeners ignore them
		// and the filter listener is not called.
		mThemeOneButton.setChecked(false);
		mThemeTwoButton.setChecked(false);
		mThemeThreeButton.setChecked(false);
		mThemeFourButton.setChecked(false);
		mFavoritesButton.setChecked(false);
		mAllThemesButton.setChecked(false);
	}

	/* == Theme Picker Dialog == */

	@SuppressLint("ValidFragment")
	public static class ThemeFragmentDialog extends DialogFragment {
		/**
		 * Argument key; when true the list gains a first entry named Tous with id -1.
		 */
		public static final String HAS_ALL_THEMES_CHOICE = "HAS_ALL_THEMES_CHOICE";

		public interface OnThemeSelectedListener {
			public void onThemeSelected(int themeId);
		}

		/**
		 * Kept on the instance rather than in the arguments; createThemePickerDialog sets it
		 * before showing.
		 */
		OnThemeSelectedListener mOnThemeSelectedListener;

		public void setOnThemeSelectedListener(OnThemeSelectedListener onThemeSelectedListener) {
			mOnThemeSelectedListener = onThemeSelectedListener;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.tv_filter_theme_dialog_title);

			final ArrayList<Theme> themes = new ArrayList<Theme>();
			// Requires arguments to have been set before showing, as createThemePickerDialog does.
			boolean hasAllThemeChoice = getArguments().getBoolean(HAS_ALL_THEMES_CHOICE);
			if (hasAllThemeChoice) {
				Theme theme = new Theme(-1, "Tous");
				themes.add(0, theme);
			}
			// Reads the outer class's static theme list, so setThemes must have run. Labels and
			// ids come from the same list, so a clicked row index maps straight back to an id:
			// with Tous present, row 0 gives -1 and row 1 gives the first loaded theme.
			themes.addAll(mThemes);

			String[] mTvThemeArray = new String[themes.size()];
			for (int i = 0; i < themes.size(); i++) {
				mTvThemeArray[i] = themes.get(i).name;
			}

			builder.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
					mTvThemeArray), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (mOnThemeSelectedListener != null)
						mOnThemeSelectedListener.onThemeSelected(themes.get(which).id);
				}
			});

			return builder.create();
		}
	}

	/* == Listeners == */

	/**
	 * Long click on the favorites button
	 */
	View.OnLongClickListener onFavoriteChannelsLongClickListener = new OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			// Returns true so the long press is consumed even when no listener is set.
			if (mOnFilterListener != null)
				mOnFilterListener.onFilterFavoritesLongClick();
			return true;
		}
	};

	/**
	 * Long click on a channel theme button
	 */
	OnLongClickListener onThemeLongClickListener = new OnLongClickListener() {
		@Override
		public boolean onLongClick(final View v) {
			createThemePickerDialog(new ThemeFragmentDialog.OnThemeSelectedListener() {
				@Override
				public void onThemeSelected(int themeId) {
					// The dialog pick, not the press, checks the button. This setChecked does not
					// come from a press, so onThemeCheckedChangedListener ignores it and the
					// filter listener is called only once, below.
					ToggleButton toggleButtonFilter = (ToggleButton) v;
					toggleButtonFilter.setChecked(true);
					bindToggleButton(toggleButtonFilter, themeId);
					setCurrentTheme(toggleButtonFilter);

					String sharedPrefKey = "";
					if (v == mThemeOneButton) {
						mThemeOne = themeId;
						sharedPrefKey = mPrefsKeys[0];
					} else if (v == mThemeTwoButton) {
						mThemeTwo = themeId;
						sharedPrefKey = mPrefsKeys[1];
					} else if (v == mThemeThreeButton) {
						mThemeThree = themeId;
						sharedPrefKey = mPrefsKeys[2];
					} else if (v == mThemeFourButton) {
						mThemeFour = themeId;
						sharedPrefKey = mPrefsKeys[3];
					}

					// commit writes synchronously, so a later bindThemes reads this pick as the
					// slot's theme.
					mPrefs.getSharedPreferences().edit().putInt(sharedPrefKey, themeId).commit();
					if (mOnFilterListener != null)
						mOnFilterListener.onFilterThemeSelected(themeId);
				}
			}, false);
			// Consumed, so releasing the press does not also deliver a normal click to the button.
			return true;
		}
	};

	/**
	 * Click on a channel theme button
	 */
	CompoundButton.OnCheckedChangeListener onThemeCheckedChangedListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// isPressed holds only for a user tap, so checks set from code (setCurrentTheme,
			// clearSearchChannelField, dialog picks) are ignored here.
			if (buttonView.isPressed()) {
				if (!isChecked) {
					// Unchecking the current slot clears it, and setCurrentTheme then reports
					// onFilterThemeUnselected.
					setCurrentTheme(null);
				} else if (isChecked) {
					// Making this slot current unchecks the previous current toggle with no
					// unselect callback, then reports the slot's stored theme id.
					setCurrentTheme(buttonView);
					if (mOnFilterListener != null
							&& (buttonView == mThemeOneButton || buttonView == mThemeTwoButton
									|| buttonView == mThemeThreeButton || buttonView == mThemeFourButton)) {
						int themeId = -1;

						if (buttonView == mThemeOneButton) {
							themeId = mThemeOne;
						} else if (buttonView == mThemeTwoButton) {
							themeId = mThemeTwo;
						} else if (buttonView == mThemeThreeButton) {
							themeId = mThemeThree;
						} else if (buttonView == mThemeFourButton) {
							themeId = mThemeFour;
						}

						mOnFilterListener.onFilterThemeSelected(themeId);
					}
				}
			}
		}
	};

	/**
	 * Click on the <b>Tous</b> channels button
	 */
	CompoundButton.OnCheckedChangeListener onAllThemesCheckedChangedListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
			if (buttonView.isPressed()) {
				// The button is unchecked at once; the pick made in the dialog decides its final
				// state.
				buttonView.setChecked(false);
				createThemePickerDialog(new ThemeFragmentDialog.OnThemeSelectedListener() {
					@Override
					public void onThemeSelected(int themeID) {
						if (themeID == -1) {
							// setCurrentTheme(null) reports an unselect only when some toggle was
							// current, and the explicit call below covers the case where none was,
							// so the unselect is reported exactly once either way.
							boolean hadTheme = mCurrentTheme != null;
							setCurrentTheme(null);
							buttonView.setChecked(false);
							if (!hadTheme && mOnFilterListener != null)
								mOnFilterListener.onFilterThemeUnselected();
						} else {
							// A real theme makes this button current and checked and sends its id
							// to the listener; the four slot buttons keep their own themes.
							setCurrentTheme(buttonView);
							buttonView.setChecked(true);
							if (mOnFilterListener != null)
								mOnFilterListener.onFilterThemeSelected(themeID);
						}
					}
				}, true);
			}
		}
	};

	/**
	 * Click on the favorites button
	 */
	CompoundButton.OnCheckedChangeListener onFavoritesChannelsCheckedChangedListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Same press guard as the slot buttons; checking favorites replaces any current theme
			// toggle before onFilterFavorites is reported.
			if (buttonView.isPressed()) {
				if (!isChecked) {
					setCurrentTheme(null);
				} else {
					setCurrentTheme(buttonView);
					if (mOnFilterListener != null)
						mOnFilterListener.onFilterFavorites();
				}
			}
		}
	};

	/**
	 * Click on the <b>search button</b> enter to search channel using the
	 * keyboard
	 */
	TextView.OnEditorActionListener onSearchActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Returning false leaves the action unconsumed, so the editor's default handling still
			// runs.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				if (mOnFilterListener != null)
					mOnFilterListener.onFilterSearchComplete();
			}
			return false;
		}
	};

	/**
	 * Listener on the input search channel
	 */
	TextWatcher onSearchChannelListener = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// All of this is skipped while no listener is set, including the update to the delete
			// button's visibility.
			if (mOnFilterListener != null) {
				String keywords = mSearchChannel.getText().toString();

				// An empty field reports onFilterSearchCancel followed by onFilterSearch with an
				// empty string; non-empty text reports only onFilterSearch.
				if (keywords.equals("")) {
					mDeleteSearchButton.setVisibility(GONE);
					mOnFilterListener.onFilterSearchCancel();
				} else {
					mDeleteSearchButton.setVisibility(VISIBLE);
				}

				mOnFilterListener.onFilterSearch(keywords);
			}
		}
	};

	/**
	 * Listener of the delete <b>X</b> button in the text change
	 */
	OnClickListener onSearchDeleteListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// setText also runs the text watcher, which hides the button and reports the cancel
			// when a listener is set.
			mSearchChannel.setText("");
			mOnFilterListener.onFilterSearch("");
			mDeleteSearchButton.setVisibility(GONE);
		}
	};

	private void createThemePickerDialog(final ThemeFragmentDialog.OnThemeSelectedListener onThemeSelectedListener,
			boolean hasAllThemeChoice) {

		// The cast requires the view to be hosted in a FragmentActivity, whose support fragment
		// manager shows the dialog.
		FragmentActivity activity = ((FragmentActivity) getContext());
		FragmentManager fm = activity.getSupportFragmentManager();

		ThemeFragmentDialog themeFragmentDialog = new ThemeFragmentDialog();

		Bundle args = new Bundle();
		args.putBoolean(ThemeFragmentDialog.HAS_ALL_THEMES_CHOICE, hasAllThemeChoice);
		themeFragmentDialog.setArguments(args);

		themeFragmentDialog.setOnThemeSelectedListener(onThemeSelectedListener);
		themeFragmentDialog.show(fm, ThemeFragmentDialog.class.getSimpleName());
	}

	/* == Public methods == */

	/**
	 * Set listener the filter view
	 */
	public void setOnFilterListener(OnFilterListener onFilterListener) {
		mOnFilterListener = onFilterListener;
	}

	/**
	 * Set theme list of available themes
	 */
	protected void setThemes(ArrayList<Theme> themes) {
		// The field is static, so this replaces the list seen by every filter view and by any
		// picker dialog opened afterwards.
		mThemes = themes;
	}

	/**
	 * Set current selected theme. Make sure only one button at a time is
	 * checked
	 * 
	 * @param themeClicked
	 *            Selected theme
	 */
	public void setCurrentTheme(CompoundButton themeClicked) {
		// Example: moving from slot one to favorites unchecks slot one with no callback; passing
		// null while slot one is current unchecks it and reports onFilterThemeUnselected; passing
		// the current button again changes nothing.
		if (mCurrentTheme != themeClicked && mCurrentTheme != null) {
			mCurrentTheme.setChecked(false);
			if (themeClicked == null && mOnFilterListener != null)
				mOnFilterListener.onFilterThemeUnselected();
		}

		// Save last theme toggled
		mCurrentTheme = themeClicked;
	}

	/**
	 * @return the <b>Search EditText Field</b> : EditText field where user
	 *         type the channel asked in the search
	 */
	public EditText getSearchChannel() {
		return mSearchChannel;
	}

	/* == Abstract methods to override == */

	/**
	 * @return themes SharedPreferences keys
	 */
	protected abstract String[] getPrefsKeys();

	/**
	 * @return themes text prefix
	 */
	protected abstract String getThemePrefix();

	/**
	 * Load data to be shown by the widget
	 */
	protected abstract void loadThemes();

	/* == Embedded classes == */

	/**
	 * Class representing a basic theme
	 */
	protected static class Theme {
		public int id;
		public String name;

		public Theme(int id, String name) {
			this.id = id;
			this.name = name;
		}
	}

	/**
	 * Callback interface of theme events
	 */
	public interface OnFilterListener {
		public void onFilterFavorites();

		public void onFilterFavoritesLongClick();

		public void onFilterThemeSelected(int themeId);

		public void onFilterThemeUnselected();

		public void onFilterSearch(String keywords);

		public void onFilterSearchComplete();

		public void onFilterSearchCancel();
	}

}
