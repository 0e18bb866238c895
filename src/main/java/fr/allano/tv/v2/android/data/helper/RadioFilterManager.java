/*
 * Narrows a list of radios by a case-insensitive substring of their names, optionally combined
 * with a favorites or category constraint. The public filter methods record the active constraint
 * in mFilterType, so a later filterByKeywords call applies that same constraint to new search
 * text. The theme filter also remembers its theme id for that purpose. When text is given, the
 * name match runs first and the favorites or category test runs on its result.
 */
package fr.allano.tv.v2.android.data.helper;

import android.text.TextUtils;

import fr.allano.radioepg.db.objects.Radio;

import java.util.ArrayList;
import java.util.Locale;

public class RadioFilterManager {

    /**
     * Which extra constraint filterByKeywords applies on top of the name match.
     */
    public enum FilterType {
        NO_FILTER,
        FAVORITES,
        THEME
    }

    private ArrayList<Radio> mRadios;
    private FilterType mFilterType = FilterType.NO_FILTER;
    // last theme filtered on, reused by keyword searches while the THEME filter is active
    private int mThemeId = -1;

    /**
     * Keeps the given list by reference, and every filter reads from it.
     */
    public RadioFilterManager(ArrayList<Radio> radios){
        mRadios = radios;
    }

    public FilterType getFilterType(){
        return mFilterType;
    }

    public void setFilterType(FilterType filterType){
        mFilterType = filterType;
    }

    /**
     * Dispatches on the mode set by the last combined filter call. In THEME mode it reuses
     * mThemeId, which stays at -1 until a theme filter has run.
     */
    public ArrayList<Radio> filterByKeywords(String searchValue) {
        ArrayList<Radio> filteredRadios;
        switch (mFilterType) {
            case FAVORITES:
                filteredRadios = filterByFavoritesAndKeyWords(searchValue);
                break;
            case THEME:
                filteredRadios = filterByThemeAndKeyWords(mThemeId, searchValue);
                break;
            case NO_FILTER:
            default:
                mFilterType = FilterType.NO_FILTER;
                // Empty or null text returns the backing list object itself, not a new list, so
                // callers share it. Non-empty text returns a new filtered list.
                filteredRadios = isKeywordsEmpty(searchValue) ? mRadios : performFilterByKeyword(mRadios, searchValue);
                break;
        }

        return filteredRadios;
    }

    private ArrayList<Radio> performFilterByKeyword(String searchValue) {
        return performFilterByKeyword(mRadios, searchValue);
    }

    private ArrayList<Radio> performFilterByKeyword(ArrayList<Radio> radios, String searchValue) {
        ArrayList<Radio> filteredRadios = new ArrayList<Radio>();
        int nbRadios = radios.size();
        for (int index=0; index < nbRadios; index++) {
            Radio radio = radios.get(index);
            // Case-insensitive substring test: a name "Radio Jazz" searched with "JAZZ" becomes
            // "radio jazz" containing "jazz", so it matches. searchValue must be non-null here,
            // and every caller checks it with isKeywordsEmpty first.
            if (radio.getName().toLowerCase(Locale.getDefault()).contains(searchValue.toLowerCase())) {
                filteredRadios.add(radio);
            }
        }
        return filteredRadios;
    }

    private ArrayList<Radio> performFilterByTheme(int themeId) {
        return performFilterByTheme(mRadios, themeId);
    }

    private ArrayList<Radio> performFilterByTheme(ArrayList<Radio> radios, int themeId) {
        // Side effect: remembers the theme for later filterByKeywords calls in THEME mode, even
        // when this filter runs on an already keyword-filtered list.
        mThemeId = themeId;
        ArrayList<Radio> filteredRadios = new ArrayList<Radio>();
        int nbRadios = radios.size();
        for (int index=0; index < nbRadios; index++) {
            Radio radio = radios.get(index);
            if (radio.hasCategory(themeId)) {
                filteredRadios.add(radio);
            }
        }
         return filteredRadios;
    }

    private ArrayList<Radio> performFilterByFavorites() {
        return performFilterByFavorites(mRadios);
    }

    private ArrayList<Radio> performFilterByFavorites(ArrayList<Radio> radios) {
        ArrayList<Radio> filteredRadios = new ArrayList<Radio>();
        int nbRadios = radios.size();
        for (int index=0; index < nbRadios; index++) {
            Radio radio = radios.get(index);
            if (radio.isFavorite()) {
                filteredRadios.add(radio);
            }
        }
        return filteredRadios;
    }

    public ArrayList<Radio> filterByThemeAndKeyWords(int themeId, String searchValue) {
        // Switching to THEME mode makes later filterByKeywords calls keep this theme.
        mFilterType = FilterType.THEME;
        ArrayList<Radio> filteredRadios;
        if (!isKeywordsEmpty(searchValue)) {
            filteredRadios = performFilterByKeyword(searchValue);
            filteredRadios = performFilterByTheme(filteredRadios, themeId);
        } else {
            filteredRadios = performFilterByTheme(themeId);
        }
        return filteredRadios;
    }

    public ArrayList<Radio> filterByFavoritesAndKeyWords(String searchValue) {
        // Switching to FAVORITES mode makes later filterByKeywords calls keep the favorites
        // constraint.
        mFilterType = FilterType.FAVORITES;
        ArrayList<Radio> filteredRadios;
        if (!isKeywordsEmpty(searchValue)) {
            filteredRadios = performFilterByKeyword(searchValue);
            filteredRadios = performFilterByFavorites(filteredRadios);
        } else {
            filteredRadios = performFilterByFavorites();
        }
        return filteredRadios;
    }

    private boolean isKeywordsEmpty(String searchValue) {
        // TextUtils.isEmpty treats both null and "" as empty. A string of spaces is not empty and
        // is matched literally.
        return TextUtils.isEmpty(searchValue);
    }

}
