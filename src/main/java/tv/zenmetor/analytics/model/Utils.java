package tv.zenmetor.analytics.model;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.zenmetor.logger.LoggerManager;

/**
 * Holds utils methods.
 * Private constructor and getInstance methods to have a Singleton.
 *
 */
public class Utils {

    /**
     * Static attribute to have a Singleton.
     */
    private static Utils instance = null;

    /**
     * Private Constructor to have a Singleton.
     */
    private Utils() { }

    /**
     * Checks if the device is a tablet.
     *
     * @param context The current app/activity context.
     * @return True if the device is a tablet, false otherwise.
     */
    public boolean isTablet(Context context) {

        // A null context yields false instead of throwing.
        if (context == null) {
            return false;
        }

        WindowManager wm = (WindowManager) (context.getSystemService(Context.WINDOW_SERVICE));

        // getSystemService may return null; the device is then reported as not a tablet.
        if (wm == null) {
            return false;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        // Pixels divided by dots per inch gives the physical size in inches. For example,
        // 1080x1920 at 480 dpi on both axes is 2.25 x 4.0 inches, a diagonal of about 4.59, so not
        // a tablet.
        float yInches = metrics.heightPixels / metrics.ydpi;
        float xInches = metrics.widthPixels / metrics.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);

        // The 6.5 inch threshold is inclusive: a diagonal of exactly 6.5 counts as a tablet.
        if (diagonalInches >= 6.5) {
            // 6.5inch device or bigger
            return true;
        } else {
            // smaller device
            return false;
        }
    }


    /**
     * Get instance to have a Singleton.
     *
     * @return Managed object
     */
    public static synchronized Utils getInstance() {
        // The method is synchronized, so two threads cannot each create an instance.
        if (instance == null) {
            instance = new Utils();
        }

        return instance;
    }


    /**
     * Every pair is compared, not only neighbours, so the cost grows with the square of the size.
     * An empty or single-entry list returns false.
     */
    public boolean hasDuplicateBitrateRange(List<BitrateRange> rawLayersList) {

        for (int idx = 0; idx < rawLayersList.size(); idx++) {
            for (int j = idx + 1; j < rawLayersList.size(); j++) {
                if (rawLayersList.get(idx).getBitrate() == rawLayersList.get(j).getBitrate()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Each pass merges neighbouring entries with equal bitrate into one entry with the summed
     * duration. Passes repeat while the last pass merged something and any two entries anywhere
     * in the list still share a bitrate.
     * For example, three equal bitrates with durations 1, 2 and 3 become 3 and 3 after one pass,
     * then 6 after the second. An empty list returns an empty list.
     */
    public List<BitrateRange> mergeBitrateRanges(List<BitrateRange> arrayOfBitrateRanges) {

        List<BitrateRange> rawListBitrate = new ArrayList<>();

        LoggerManager.getInstance().printMetricsDebugLogs("merging watching ranges...");

        boolean hasDuplicateBitrateRange = true;
        while (hasDuplicateBitrateRange) {
            // Removing the list from itself empties it, so each pass starts with no results.
            rawListBitrate.removeAll(rawListBitrate);
            boolean merged = false;

            for (int idx = 0; idx < arrayOfBitrateRanges.size(); idx++) {
                BitrateRange br1 = arrayOfBitrateRanges.get(idx);

                // A last element not consumed by a pair is carried over unchanged.
                if (idx == arrayOfBitrateRanges.size() - 1) {
                    rawListBitrate.add(br1);
                    break;
                }

                BitrateRange br2 = arrayOfBitrateRanges.get(idx + 1);

                if (br1.getBitrate() == br2.getBitrate()) {
                    // A merged entry gets -1 for both positions and keeps br1's bitrate.
                    BitrateRange newLayer = new BitrateRange(-1, -1, br1.getBitrate(), br1.getDuration() + br2.getDuration());
                    rawListBitrate.add(newLayer);
                    // br2 has been merged, so it is skipped.
                    idx++;
                    merged = true;

                } else {
                    rawListBitrate.add(br1);
                }
            }

            // The next pass reads a separate copy, because rawListBitrate is cleared at the start
            // of each pass.
            arrayOfBitrateRanges = new ArrayList<>(rawListBitrate.size());
            for (BitrateRange bitrateRange : rawListBitrate) {
                arrayOfBitrateRanges.add(bitrateRange);
            }
            hasDuplicateBitrateRange = merged && hasDuplicateBitrateRange(rawListBitrate);


        }

        return rawListBitrate;

    }


    /**
     * Merge Ranges contained in the list of ranges.
     *
     * @param arrayOfWatchingRanges Array of watching ranges which will be merged.
     * @return List of ranges without overlap ranges.
     */
    public List<WatchingRange> mergeWatchingRanges(List<WatchingRange> arrayOfWatchingRanges) {

        List<WatchingRange> listWatchingRange = new ArrayList<>();

        LoggerManager.getInstance().printMetricsDebugLogs("merging watching ranges...");

        // Sorts the caller's list in place, by start and then by end.
        Collections.sort(arrayOfWatchingRanges);

        for (int idx = 0; idx < arrayOfWatchingRanges.size(); idx++) {

            WatchingRange wr1 = arrayOfWatchingRanges.get(idx);

            // last range
            if (idx == arrayOfWatchingRanges.size() - 1) {
                listWatchingRange.add(wr1);
                break;

            } else {

                WatchingRange wr2 = arrayOfWatchingRanges.get(idx + 1);

                // wr2 starts inside wr1 and ends after it. Touching ranges merge too: [0,10] and
                // [10,15] give [0,15], duration 15.
                if ((wr1.getStart() < wr2.getStart())
                        && (wr1.getEnd() < wr2.getEnd())
                        && (wr1.getEnd() >= wr2.getStart())) {

                    WatchingRange mergedRange = new WatchingRange(wr1.getStart(), wr2.getEnd());

                    // The merged range replaces wr2 in the caller's list and wr1 is removed, so
                    // the input list shrinks by one.
                    arrayOfWatchingRanges.set(idx + 1, mergedRange);
                    arrayOfWatchingRanges.remove(idx);
                    // The merged range is compared again with the following range.
                    idx--;


                } else if ((wr1.getStart() < wr1.getStart())
                        && (wr2.getEnd() < wr1.getEnd())
                        && (wr2.getEnd() >= wr1.getStart())) {

                    WatchingRange mergedRange = new WatchingRange(wr2.getStart(), wr1.getEnd());
                    listWatchingRange.add(mergedRange);

                    arrayOfWatchingRanges.set(idx + 1, mergedRange);
                    arrayOfWatchingRanges.remove(idx);


                } else if ((wr1.getStart() <= wr2.getStart())
                        && (wr1.getEnd() >= wr2.getEnd())
                        && (wr1.getDuration() > wr2.getDuration())) {

                    WatchingRange mergedRange = new WatchingRange(wr1.getStart(), wr1.getEnd());

                    arrayOfWatchingRanges.set(idx + 1, mergedRange);
                    arrayOfWatchingRanges.remove(idx);
                    idx--;

                } else if ((wr2.getStart() <= wr1.getStart())
                        && (wr2.getEnd() > wr1.getEnd())
                        && (wr2.getDuration() > wr1.getDuration())) {

                    WatchingRange mergedRange = new WatchingRange(wr2.getStart(), wr2.getEnd());

                    arrayOfWatchingRanges.set(idx + 1, mergedRange);
                    arrayOfWatchingRanges.remove(idx);
                    idx--;

                } else if ((wr1.getStart() < wr2.getStart()) && (wr1.getEnd() < wr2.getStart())) {

                    listWatchingRange.add(wr1);

                } else if ((wr2.getStart() < wr1.getStart()) && (wr2.getEnd() < wr1.getStart())) {

                    listWatchingRange.add(wr1);

                }

            }
        }

        return listWatchingRange;
    }

    /**
     * Overlapping ranges are counted twice unless they were merged first. Each long duration is
     * narrowed to int by the compound assignment.
     */
    public int computedDurationWatched(List<WatchingRange> arrayOfWatchingRanges) {
        int duration = 0;

        for (WatchingRange wr : arrayOfWatchingRanges) {
            duration += wr.getDuration();
        }

        return duration;
    }

    /**
     * New objects are built, so sorting or set() on the copy leaves the source list untouched.
     * Each duration is recomputed from start and end.
     */
    public List<WatchingRange> copyWatchingRanges(List<WatchingRange> arrayOfWatchingRange) {

        List<WatchingRange> arrayOfWatchingRangeCopy = new ArrayList<>();

        for (WatchingRange watchingRange : arrayOfWatchingRange) {
            WatchingRange copiedWatchingRange = new WatchingRange(watchingRange.getStart(), watchingRange.getEnd());
            arrayOfWatchingRangeCopy.add(copiedWatchingRange);
        }

        return arrayOfWatchingRangeCopy;
    }
}
