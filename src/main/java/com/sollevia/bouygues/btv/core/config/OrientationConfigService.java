/*
 * Reads layout settings from Android resources, such as grid column counts and tablet and
 * landscape flags, whose values can differ by resource qualifier. It also works out what fraction
 * of the screen width one guide EPG column takes, measured from the display when a WindowManager
 * is available and otherwise taken from a configured percentage.
 */
package com.sollevia.bouygues.btv.core.config;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.log.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.RequiredArgsConstructor;

@Singleton
@RequiredArgsConstructor(onConstructor = @__(@Inject))
public class OrientationConfigService {

    private final Context context;

    public int getGeneralAdapterColumnCount() {
        return context.getResources().getInteger(R.integer.epg_home_screen_columns);
    }

    public int getAnimationAdapterColumnCount() {
        return context.getResources().getInteger(R.integer.animation_screen_columns);
    }

    public int getSearchAdapterColumnsCount() {
        return context.getResources().getInteger(R.integer.channel_search_columns);
    }

    public int getRadioAdapterColumnCount() {
        return context.getResources().getInteger(R.integer.radio_search_columns);
    }

    public boolean isTablet() {
        return context.getResources().getBoolean(R.bool.is_tablet);
    }

    public boolean isLandscape() {
        return context.getResources().getBoolean(R.bool.is_landscape);
    }

    public float getGuideEpgColumnWidthToScreenRatio() {
        float ratio;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Falls back to the resource percentage when there is no window service or default
            // display; the catch covers any failure while measuring.
            ratio = (windowManager != null && windowManager.getDefaultDisplay() != null)
                    ? calculateEpgGuideCellToScreenWidthRatio(windowManager) : getDefaultGuideEpgColumnWidth();
        } catch (Exception e) {
            Logger.error(e.getMessage());
            ratio = getDefaultGuideEpgColumnWidth();
        }

        return ratio;
    }

    private float calculateEpgGuideCellToScreenWidthRatio(final WindowManager windowManager) {
        float screenWidthPixels = getScreenWidth(windowManager);
        float epgGuideCellWidth = context.getResources().getDimension(R.dimen.guide_epg_cell_width);
        // Example: a 240 px cell on a 1080 px wide screen gives 240 / 1080, about 0.22.
        return epgGuideCellWidth / screenWidthPixels;
    }

    private float getScreenWidth(final WindowManager windowManager) {
        final Point out = new Point();
        windowManager.getDefaultDisplay().getSize(out);
        return out.x;
    }

    private float getDefaultGuideEpgColumnWidth() {
        // A resource value of 25 becomes 0.25; dividing by a float keeps the fraction from
        // truncating to zero.
        return context.getResources().getInteger(R.integer.guide_epg_column_width_to_screen_percent) / 100.0f;
    }

}
