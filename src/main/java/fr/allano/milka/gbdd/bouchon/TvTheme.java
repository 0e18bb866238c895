/*
 * Theme model holding a name and an EPG id copied from a database RpvrTheme; two themes are equal
 * when both values match, and two null names count as a match.
 */
package fr.allano.milka.gbdd.bouchon;

import fr.allano.milka.gbdd.provider.content.RpvrTheme;

public class TvTheme {

    public String mName;
    public int mThemeEpgId;

    public TvTheme() {
    }

    public TvTheme(RpvrTheme themeFromDB) {
        setData(themeFromDB);
    }

    public void setData(RpvrTheme themeFromDB) {
        this.mThemeEpgId = themeFromDB.mThemeEpgId;
        this.mName = themeFromDB.mName;
    }

    @Override
    public boolean equals(Object object2) {
        // Null and any non-TvTheme argument give false before the cast.
        if (!(object2 instanceof TvTheme)) {
            return false;
        }
        TvTheme themeToCompare = (TvTheme) object2;
        // The name check is null-safe, so two themes with null names and the same EPG id are
        // equal.
        boolean equal = (mName == null ? themeToCompare.mName == null : mName.equals(themeToCompare.mName))
                && mThemeEpgId == themeToCompare.mThemeEpgId
                ;
        return equal;
    }

}
