/*
 * Static helpers that keep web favorites and web history in the app's content provider: insert,
 * delete by id or all, and read the newest entries by addTime. Reading favorites first trims the
 * favorite table to its 20 newest rows, and addFavorite relies on that read to reject an entry
 * equivalent to one already stored. History is not trimmed on read; deleteOldHistories removes
 * entries older than a number of days and returns copies of them.
 */
package fr.allano.milka.gbdd.action;

import android.content.Context;
import android.database.Cursor;

import fr.allano.milka.gbdd.provider.AbstractBytelProvider;
import fr.allano.milka.gbdd.provider.content.RpvrWebFavorite;
import fr.allano.milka.gbdd.provider.content.RpvrWebHistory;

import java.util.ArrayList;

public class WebManager {

	/**
	 * Ajout dans les favoris Web
	 * @param oRpvrWebFavorite
	 */
	public static void addFavorite(final Context pContext, RpvrWebFavorite oRpvrWebFavorite) {
	    // The very large limit lets the duplicate check see every stored favorite; this read also
	    // runs the trimming, so at most 20 remain to compare.
	    ArrayList<RpvrWebFavorite> oRpvrWebFavorites = WebManager.getFavorites(pContext, 999999);
		for (RpvrWebFavorite oRpvrWebFavorite2 : oRpvrWebFavorites) {
		    if (oRpvrWebFavorite2.isEquivalent(oRpvrWebFavorite)) {
		        // Duplication non autorisée
                return;
            }
        }
		pContext.getContentResolver().insert(
				RpvrWebFavorite.CONTENT_URI,
				oRpvrWebFavorite.toContentValues(pContext));
	}
				
	/**
	 * Suppression des favoris Web
	 * @param oRpvrWebFavorite
	 */
	public static void removeFavorite(Context pContext, RpvrWebFavorite oRpvrWebFavorite) {
		
		// Only mId selects the row.
		pContext.getContentResolver().delete(
				RpvrWebFavorite.CONTENT_URI, 
				"_id=?", 
				new String[]{String.valueOf(oRpvrWebFavorite.mId)});	
	}

	/**
	 * Suppression de tous les favoris Web
	 */
	public static void removeAllFavorites(Context pContext) {
		
		pContext.getContentResolver().delete(
				RpvrWebFavorite.CONTENT_URI, 
				null, 
				null);	
	}
	
	/**
	 * Recupere les favoris Web
	 */
	public static ArrayList<RpvrWebFavorite> getFavorites(Context pContext) {
		
		// Defaults to the 10 newest favorites.
		return getFavorites(pContext, 10);		
	}

	public static ArrayList<RpvrWebFavorite> getFavorites(Context pContext, int iMaxNumber) {
	    ArrayList<RpvrWebFavorite> oRpvrWebFavorites = new ArrayList<RpvrWebFavorite>();
	    
	    // Just to be sure the favorite SQL table does not contain useless data
        StringBuilder sb = new StringBuilder();
        // Deletes rows at offset 20 and beyond when ordered newest first: with 25 favorites the 5
        // oldest by addTime go. The statement travels as the selection of a query on
        // RAW_QUERY_URI, and the returned cursor is only closed.
        sb.append("DELETE FROM ").append("favorite")
        .append(" WHERE ").append("_id")
        .append(" IN (")
          .append("SELECT ").append("_id")
          .append(" FROM ").append("favorite")
          .append(" ORDER BY ").append("addTime").append(" DESC ")
          .append(" LIMIT 20, (")
               .append("SELECT COUNT(*) FROM ").append("favorite").append(") ")
          .append(")");
        Cursor cDelete = pContext.getContentResolver().query(AbstractBytelProvider.RAW_QUERY_URI, null, sb.toString(), null, null);
        if (cDelete != null) {
            cDelete.close();
        }
        // End of SQL block !!
        Cursor c;
        // A positive limit returns the newest iMaxNumber rows, the LIMIT riding on the sort
        // clause; zero or negative returns every remaining row, oldest first.
        if (iMaxNumber > 0) {
            c = pContext
                    .getContentResolver()
                    .query(RpvrWebFavorite.CONTENT_URI,
                            RpvrWebFavorite.CONTENT_PROJECTION,
                            null, null, "addTime" + " DESC" + " LIMIT " + String.valueOf(iMaxNumber));            
        } else {
            c = pContext
                    .getContentResolver()
                    .query(RpvrWebFavorite.CONTENT_URI,
                            RpvrWebFavorite.CONTENT_PROJECTION,
                            null, null, "addTime");            
        }
	    
	    
		while (c.moveToNext()) {
		   RpvrWebFavorite oRpvrWebFav = new RpvrWebFavorite();
           oRpvrWebFav.restore(c);	
		   oRpvrWebFavorites.add(oRpvrWebFav);	
        }
        c.close();
        
		return oRpvrWebFavorites;
	}
	
	/**
	 * Ajout dans les historiques Web
	 * @param oRpvrWebHistroy
	 */
	public static void addHistory(final Context pContext, RpvrWebHistory oRpvrWebHistroy) {
		// No duplicate check here, unlike addFavorite.
		pContext.getContentResolver().insert(
				RpvrWebHistory.CONTENT_URI,
				oRpvrWebHistroy.toContentValues(pContext));
	}
				
	/**
	 * Suppression des historiques Web
	 * @param oRpvrWebHistroy
	 */
	public static void removeHistory(Context pContext, RpvrWebHistory oRpvrWebHistroy) {
		
		pContext.getContentResolver().delete(
				RpvrWebHistory.CONTENT_URI, 
				"_id=?", 
				new String[]{String.valueOf(oRpvrWebHistroy.mId)});	
	}

	/**
	 * Suppression des historiques Web
	 */
	public static void removeAllHistorics(Context pContext) {
		
		pContext.getContentResolver().delete(
				RpvrWebHistory.CONTENT_URI, 
				null, 
				null);	
	}
	
	/**
	 * Recupere les historiques Web
	 */
	public static ArrayList<RpvrWebHistory> getHistories(Context pContext) {
		
		return getHistories(pContext, 10);		
	}

	/**
	 * Recupere les historiques Web
	 */
	public static ArrayList<RpvrWebHistory> getHistories(Context pContext, int iMaxNumber) {
		ArrayList<RpvrWebHistory> oRpvrWebHistories = new ArrayList<RpvrWebHistory>();
		Cursor c = pContext
				.getContentResolver()
				.query(RpvrWebHistory.CONTENT_URI,
						RpvrWebHistory.CONTENT_PROJECTION,
						null,
						null, "addTime" + " DESC" + " LIMIT " + String.valueOf(iMaxNumber));
        while (c.moveToNext()) {
        	RpvrWebHistory oRpvrWebHist = new RpvrWebHistory();
        	oRpvrWebHist.restore(c);	
        	oRpvrWebHistories.add(oRpvrWebHist);	
        }
        c.close();
		return oRpvrWebHistories;
	}
	
	public static ArrayList<RpvrWebHistory> deleteOldHistories(Context pContext, int iAge) {
		ArrayList<RpvrWebHistory> oRpvrWebHistoriesDeleted = new ArrayList<RpvrWebHistory>();
		// Cutoff in milliseconds: iAge 7 gives now − 7 × 86 400 000 = now − 604 800 000. The
		// product iAge × 24 × 3600 is formed as int before the 1000L widens it.
		String sTime = String.valueOf(System.currentTimeMillis() - iAge * 24 * 3600 * 1000L);
		String[] sSelectionArgs = new String[]{sTime};
		
		// Sauvegarde
		Cursor c = pContext
				.getContentResolver()
				.query(RpvrWebHistory.CONTENT_URI,
						RpvrWebHistory.CONTENT_PROJECTION,
						"addTime" + "< ?",
						sSelectionArgs
						, null);
        // The same selection args feed this read and the delete below, so the returned list holds
        // copies of the rows that match the delete.
        while (c.moveToNext()) {
        	RpvrWebHistory oRpvrWebHist = new RpvrWebHistory();
        	oRpvrWebHist.restore(c);	
        	oRpvrWebHistoriesDeleted.add(oRpvrWebHist);	
        }
        c.close();
		
		// Suppression
		pContext
				.getContentResolver()
				.delete(RpvrWebHistory.CONTENT_URI, 
						"addTime" + "< ?",
						sSelectionArgs);		
		return oRpvrWebHistoriesDeleted;		
	}
	
}
