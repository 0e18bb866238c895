package fr.allano.tv.v2.android.data.helper;

import android.text.TextUtils;

import fr.allano.milka.gbdd.bouchon.TvChannel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * On filtre les chaines TV comme on veut, on peut combiner les filtres.
 */
public class TvFilterManager {

/*---------------------------------------------------------------------------------------------*
 * Internal Enumeration Members
 *---------------------------------------------------------------------------------------------*/
	/**
	 * Référence des filtres
	 */
	public enum FilterType {
		
		/**
		 * Pas de filtre appliqué
		 */
		NO_FILTER,
		/**
		 * Filtre par favoris 
		 */
		FAVORITES,
		/**
		 * Filtre par thème
		 */
		THEME;
	}
	
/*---------------------------------------------------------------------------------------------*
 * Internal Members
 *---------------------------------------------------------------------------------------------*/
	/**
	 * Liste des chaines TV
	 */
	private ArrayList<TvChannel> mTvChannels;
	/**
	 * Type de filtre appliqué
	 */
	private FilterType mFilterType = FilterType.NO_FILTER;
	

	/**
	 * Identifiant du Thème (EPG ID) en cours
	 * -1 = Pas de filtre de thème appliqué
	 */
	private int mThemeId = -1;
	
/*---------------------------------------------------------------------------------------------*
 * Constructor
 *---------------------------------------------------------------------------------------------*/
	public TvFilterManager(ArrayList<TvChannel> tvChannels) {
		mTvChannels = tvChannels;
	}
	
/*---------------------------------------------------------------------------------------------*
 * Methods
 *---------------------------------------------------------------------------------------------*/

	public FilterType getFilterType() {
		return mFilterType;
	}
	
	public void setFilterType(final FilterType pFilterType) {
		mFilterType = pFilterType;
	}
	
	/**
	 * Filtre la liste des chaines via le filtre courant et contenant le mot clé
	 * @param keywords mot cle
	 */
	public ArrayList<TvChannel> filterByKeywords (String keywords) {
		ArrayList<TvChannel> filteredChannels;
		
		switch (mFilterType) {
		case FAVORITES:
			filteredChannels = filterByFavoritesAndKeyWords(keywords);
			break;

		case THEME:
			filteredChannels = filterByThemeAndKeyWords(mThemeId, keywords);
			break;

		default:
			mFilterType = FilterType.NO_FILTER;
			filteredChannels = isKeywordsEmpty(keywords) ? mTvChannels : performFilterByKeyword(mTvChannels, keywords);
			break;
		}
		
		return filteredChannels;
	}

	/**
	 * Filtre la liste complete des chaines sur le mot clé
	 * @param pKeys mot clé
	 */
	private ArrayList<TvChannel> performFilterByKeyword(String pKeys) {
		return performFilterByKeyword(mTvChannels, pKeys);
	}

	/**
	 * Filtre la liste des chaines donnée sur le mot clé
	 * @param tvChannels liste des chaines
	 * @param pKeys mot clé
	 */
	private ArrayList<TvChannel> performFilterByKeyword(ArrayList<TvChannel> tvChannels, String pKeys) {
		ArrayList<TvChannel> displayableChannels = new ArrayList<TvChannel>();

		TvChannel tvChannel;
		int nbChannels = tvChannels.size();
		
		for (int i=0; i<nbChannels; i++) {
			tvChannel = tvChannels.get(i);
			
			if (tvChannel.mName.toLowerCase(Locale.getDefault()).contains(pKeys.toLowerCase()) ) {
				
				displayableChannels.add(tvChannel);
			}
		}
		return displayableChannels;
	}
		

	/**
	 * Filtre la liste complete des chaines via le filtre du Thème
	 * @param themeId identifiant du thème
	 */
	private ArrayList<TvChannel> performFilterByTheme(int themeId) {
		return performFilterByTheme(mTvChannels, themeId);
	}
	
	/**
	 * Filtre la liste des chaines donnée via le filtre du Thème
	 * @param tvChannels liste des chaines
	 * @param themeId identifiant du thème
	 */
	private ArrayList<TvChannel> performFilterByTheme(ArrayList<TvChannel> tvChannels, int themeId) {
		
		mThemeId = themeId;
		ArrayList<TvChannel> displayableChannels = new ArrayList<TvChannel>();

		TvChannel tvChannel;
		int nbChannels = tvChannels.size();
		
		for (int i=0; i<nbChannels; i++) {
			tvChannel = tvChannels.get(i);
			
			if (tvChannel.mThemeEpgId == themeId) {
				displayableChannels.add(tvChannel);
			}
		}
		return displayableChannels;
	}
	
	/**
	 * Filtre la liste complete des chaines via le filtre des favoris
	 */
	private ArrayList<TvChannel> performFilterByFavorites() {
		return performFilterByFavorites(mTvChannels);
	}
	
	/**
	 * Filtre la liste des chaines donnée via le filtre des favoris
	 * @param tvChannels liste des chaines
	 */
	private ArrayList<TvChannel> performFilterByFavorites(ArrayList<TvChannel> tvChannels) {
		ArrayList<TvChannel> displayableChannels = new ArrayList<TvChannel>();

		TvChannel tvChannel;
		int nbChannels = tvChannels.size();

		for (int i=0; i<nbChannels; i++) {
			tvChannel = tvChannels.get(i);
			
			if (tvChannel.mIsFavorite) {
				displayableChannels.add(tvChannel);
			}
		}

		return displayableChannels;
	}

	public ArrayList<TvChannel> filterByThemeAndKeyWords(int themeId, String keywords) {
		mFilterType = FilterType.THEME;
		ArrayList<TvChannel> filteredChannels;
		
		if (!isKeywordsEmpty(keywords)) {
			filteredChannels = performFilterByKeyword(keywords);
			filteredChannels = performFilterByTheme(filteredChannels, themeId);
			
		} else {
			filteredChannels = performFilterByTheme(themeId);
		}
		
		return filteredChannels;
	}
	
	public ArrayList<TvChannel> filterByFavoritesAndKeyWords(String keywords) {
		mFilterType = FilterType.FAVORITES;
		ArrayList<TvChannel> filteredChannels;

		if (!isKeywordsEmpty(keywords)) {
			filteredChannels = performFilterByKeyword(keywords);
			filteredChannels = performFilterByFavorites(filteredChannels);
			
		} else {
			filteredChannels = performFilterByFavorites();
		}

		return filteredChannels;
	}
	
	/**
	 * Vérifie si les mots clés sont vides
	 * @param pKeys
	 * @return
	 */
	private boolean isKeywordsEmpty(String pKeys) {
		return TextUtils.isEmpty(pKeys);
	}
	
	/**
	 * Permet de filtrer la liste des chaines en ne conservant que celles ayant une URL de streaming HD
	 * 
	 * @return La liste des chaines affichables
	 */
	public ArrayList<TvChannel> filterVisibleChannels() {
	
		
		ArrayList<TvChannel> filteredChannels = new ArrayList<TvChannel>();
		for (TvChannel tvChannel : mTvChannels) {
			if (tvChannel.mStreamingHdUrl.isEmpty()
				)
				continue;
			
			filteredChannels.add(tvChannel);
		}
		return filteredChannels;
	}
}
