/*
 * A radio filter bar that supplies the four radio preference keys and the radio prefix and loads
 * its themes from the radio EPG controller's categories. loadThemes requests the categories
 * through a callback, which turns each category into a Theme, stores the list and only then binds
 * the slot buttons, search labels and favorites title. When the request reports an error nothing
 * is bound, so the buttons keep their layout text and get no listeners.
 */
package fr.allano.tv.v2.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import fr.allano.radioepg.RadioEpg;
import fr.allano.radioepg.db.objects.RadioCategory;
import fr.allano.radioepg.listener.GetRadioCategoriesListener;
import fr.allano.tv.android.R;

import java.util.ArrayList;

public class RadioFilterView extends AbsFilterView {
	private static final String LOG_TAG = RadioFilterView.class.getSimpleName();

	// Preferences Key
	private static final String RADIO_FILTER_THEME_ONE_KEY = "RADIO_FILTER_THEME_ONE_KEY";
	private static final String RADIO_FILTER_THEME_TWO_KEY = "RADIO_FILTER_THEME_TWO_KEY";
	private static final String RADIO_FILTER_THEME_THREE_KEY = "RADIO_FILTER_THEME_THREE_KEY";
	private static final String RADIO_FILTER_THEME_FOUR_KEY = "RADIO_FILTER_THEME_FOUR_KEY";

	private RadioEpg mRadioEPG;

	/* == Constructor == */

	public RadioFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/* == Load Radios == */

	@Override
	protected String[] getPrefsKeys() {
		// Order matters: indices 0 to 3 are the base class's first to fourth slot buttons.
		return new String[] { RADIO_FILTER_THEME_ONE_KEY, RADIO_FILTER_THEME_TWO_KEY, RADIO_FILTER_THEME_THREE_KEY,
				RADIO_FILTER_THEME_FOUR_KEY };
	}

	@Override
	protected String getThemePrefix() {
		// Unless this equals the TV prefix string, bindThemes uses default indices 0 to 3 and
		// bindTextSearch shows the radio labels.
		return getContext().getString(R.string.radio_filter_theme_prefix);
	}

	@Override
	protected void loadThemes() {
		mRadioEPG = mAppManager.getRadioEpgController();
		getCategories();
	}

	/* == Radio EPG == */

	public void getCategories() {
		mRadioEPG.getRadioCategories(new GetRadioCategoriesListener() {

			@Override
			public void onCategoryRetrieved(ArrayList<RadioCategory> oRadioCategories) {

				// Convert radio categories into themes
				int nbThemes = oRadioCategories.size();
				ArrayList<Theme> themes = new ArrayList<Theme>(nbThemes);
				for (int i = 0; i < nbThemes; i++) {
					RadioCategory category = oRadioCategories.get(i);
					themes.add(new Theme((int) category.getId(), category.getName()));
				}
				// setThemes must come first because bindThemes reads the list for titles and
				// default ids.
				setThemes(themes);

				// Bind radio EPG categories to RadioFilterView widgets
				bindThemes();
				bindTextSearch();
				bindFavoritesButton();
			}

			@Override
			public void onError(int code, String message) {
			}
		});
	}

}
