/*
 * Supplies the TV guide's theme filter: four fixed preference keys, a theme prefix read from
 * resources, and the themes fetched from the EPG controller. loadThemes asks the controller for
 * programme data and, in the callback, turns each TvTheme into a Theme built from its EPG id and
 * name before binding the filter views.
 */
package fr.allano.tv.v2.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import fr.allano.milka.gbdd.EPGController;
import fr.allano.milka.gbdd.bouchon.TvChannel;
import fr.allano.milka.gbdd.bouchon.TvTheme;
import fr.allano.milka.gbdd.interfaces.PDSRetrieveChannelsListener;
import fr.allano.tv.android.R;

import java.util.ArrayList;

/**The theme filter widget of the TV guide.
 * <ul>
 * <li> Display themes list from the EPG.</li>
 * <li> Provide the preference keys of the theme selection.</li>
 * </ul>
 * 
 * @see AbsFilterView
 */
public class TvFilterView extends AbsFilterView {
	private EPGController mEPGController;
	
	public TvFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected String[] getPrefsKeys() {
		String[] prefs = new String[] { 
				"TV_FILTER_THEME_ONE_KEY",
				"TV_FILTER_THEME_TWO_KEY",
				"TV_FILTER_THEME_THREE_KEY",
				"TV_FILTER_THEME_FOUR_KEY"};
		return prefs;
	}
	
	@Override
	protected String getThemePrefix() {
		return getContext().getString(R.string.tv_filter_theme_prefix);
	}
	
	@Override
	protected void loadThemes() {
		// mAppManager comes from the base class; the controller is kept in a field.
		mEPGController = mAppManager.getEPGController();
		mEPGController.retrievePds(new PDSRetrieveChannelsListener() {

			@Override
			public void onPDSRetrievedListener( ArrayList<TvTheme> tvThemes, ArrayList<TvChannel> tvChannels) {
				
				int nbThemes = tvThemes.size();
				ArrayList<Theme> themes = new ArrayList<Theme>(nbThemes);
				for(int i = 0; i < nbThemes; i++) {
					TvTheme tvTheme = tvThemes.get(i);
					themes.add(new Theme(tvTheme.mThemeEpgId, tvTheme.mName));
				}
				
		        // Themes are stored before the bind calls so they see the new list. When
		        // onEPGError is called instead, nothing is set or bound.
		        setThemes(themes);
				bindThemes();
 				bindTextSearch();
				bindFavoritesButton(); 

			}

			@Override
			public void onEPGError(int nErrorCode, String sMessage, int id) {
			}

		});
	}	
	
	
	
	
}
