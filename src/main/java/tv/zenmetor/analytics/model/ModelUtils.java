/*
 * Helpers with no state of their own, reached through a lazily created singleton. They cover
 * device checks for tablet screen size and TV features, and list work on playback ranges. Bitrate
 * ranges are merged by repeated passes over neighbours with equal bitrate, and the pairwise
 * duplicate check decides whether another pass is needed. Watching ranges are sorted and folded,
 * so that overlapping or contained neighbours become one range, and their durations can then be
 * summed. copyWatchingRanges gives fresh instances, since merging edits the list it receives.
 */
package tv.zenmetor.analytics.model;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ModelUtils {

    private static ModelUtils instance;

    private ModelUtils() {
    }

    public static synchronized ModelUtils getInstance() {
        if (instance == null) {
            instance = new ModelUtils();
        }
        return instance;
    }

    public boolean isTablet(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        if (context == null) {
            return false;
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return false;
        }

        wm.getDefaultDisplay().getMetrics(dm);
        // Pixels divided by dots per inch give inches; 1080x1920 at 480 dpi gives 2.25 by 4
        // inches, a diagonal near 4.59, so not a tablet.
        float x = dm.heightPixels / dm.ydpi;
        float y = dm.widthPixels / dm.xdpi;
        double screenInches = Math.sqrt(y * y + x * x);
        if (screenInches >= 6.5) {
            return true;
        }

        return false;
    }

    public boolean isAndroidTv(Context context) {
        if (context == null || context.getPackageManager() == null) {
            return false;
        }
        // Either feature string counts as a TV device.
        return context.getPackageManager().hasSystemFeature("com.google.android.tv") ||
                context.getPackageManager().hasSystemFeature("android.software.leanback");
    }

    public boolean hasDuplicateBitrateRange(List<BitrateRange> bitrateRanges) {
        // Compares every pair, not just neighbours, so A, B, A counts as a duplicate; empty or
        // single-entry lists give false.
        for (int i = 0; i < bitrateRanges.size(); i++) {
            for (int j = i + 1; j < bitrateRanges.size(); j++) {
                if (bitrateRanges.get(i).getBitrate() == bitrateRanges.get(j).getBitrate()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Repeats passes that merge adjacent entries with equal bitrate until a pass merges nothing or
     * no two entries share a bitrate. Merged entries get -1 as start and end, and the sum of both
     * durations. For bitrates A, A, A with durations 1, 2, 3, the first pass gives A(3), A(3) and
     * the second gives A(6).
     * An empty list returns empty.
     */
    public List<BitrateRange> mergeBitrateRanges(List<BitrateRange> bitrateRanges) {
        List<BitrateRange> result = new ArrayList<>();
        boolean containsDuplicateValue = true;
        List<BitrateRange> original = bitrateRanges;
        while (containsDuplicateValue) {
            // Empties result at the start of each pass; original holds the previous pass in a
            // separate list, so clearing loses nothing.
            result.removeAll(result);
            for (int i = 0; i < original.size(); i++) {
                BitrateRange bitrateRange = original.get(i);
                if (i == original.size() - 1) {
                    result.add(bitrateRange);
                    break;
                } else {
                    BitrateRange nextBitrateRange = original.get(i + 1);
                    if (bitrateRange.getBitrate() == nextBitrateRange.getBitrate()) {
                        result.add(new BitrateRange(-1L,
                                -1L,
                                bitrateRange.getBitrate(),
                                bitrateRange.getDuration() + nextBitrateRange.getDuration()));
                        // Skips the partner just merged, so each entry joins at most one merge per
                        // pass.
                        i++;
                    } else {
                        result.add(bitrateRange);
                    }
                }
            }
            // Stops when a pass merged nothing, which also ends the loop for non-adjacent
            // duplicates such as A, B, A that no pass can join.
            containsDuplicateValue = result.size() < original.size() && hasDuplicateBitrateRange(result);
            // Copies into a new list so the next pass reads a snapshot that clearing result cannot
            // affect.
            original = new ArrayList<>(result.size());
            for (BitrateRange range : result) {
                original.add(range);
            }
        }
        return result;
    }

    public List<WatchingRange> mergeWatchingRanges(List<WatchingRange> watchingRanges) {
        List<WatchingRange> watchingRangesFinal = new ArrayList<>();
        // Sorts the caller's list in place by WatchingRange's own ordering, and the loop below
        // also edits that list.
        Collections.sort(watchingRanges);
        for (int i = 0; i < watchingRanges.size(); i++) {
            WatchingRange wr = watchingRanges.get(i);
            // Whatever range ends up last is always added to the result.
            if (i == watchingRanges.size() - 1) {
                watchingRangesFinal.add(wr);
                break;
            } else {
                WatchingRange nextWr = watchingRanges.get(i + 1);
                // Partial overlap with wr first: [0,10] and [5,20] become [0,20], and [0,5] with
                // [5,9] become [0,9], since touching ends count. The merged range replaces the
                // next entry, wr is removed, and i-- compares the merged range with the one after
                // it.
                if (wr.getStart() < nextWr.getStart() &&
                        wr.getEnd() < nextWr.getEnd() &&
                        wr.getEnd() >= nextWr.getStart()) {
                    WatchingRange newRange = new WatchingRange(wr.getStart(), nextWr.getEnd());
                    watchingRanges.set(i + 1, newRange);
                    watchingRanges.remove(i);
                    i--;
                } else if (wr.getStart() < wr.getStart() &&
                        nextWr.getEnd() < wr.getEnd() &&
                        nextWr.getEnd() >= wr.getStart()) {
                    WatchingRange newRange = new WatchingRange(nextWr.getStart(), wr.getEnd());
                    watchingRangesFinal.add(newRange);
                    watchingRanges.set(i + 1, newRange);
                    watchingRanges.remove(i);
                } else if (wr.getStart() <= nextWr.getStart() &&
                        wr.getEnd() >= nextWr.getEnd() &&
                        wr.getDuration() > nextWr.getDuration()) {
                    WatchingRange newRange = new WatchingRange(wr.getStart(), wr.getEnd());
                    watchingRanges.set(i + 1, newRange);
                    watchingRanges.remove(i);
                    i--;
                } else if (nextWr.getStart() <= wr.getStart() &&
                        nextWr.getEnd() > wr.getEnd() &&
                        nextWr.getDuration() > wr.getDuration()) {
                    WatchingRange newRange = new WatchingRange(nextWr.getStart(), nextWr.getEnd());
                    watchingRanges.set(i + 1, newRange);
                    watchingRanges.remove(i);
                    i--;
                } else if (wr.getStart() < nextWr.getStart() && wr.getEnd() < nextWr.getStart()) {
                    watchingRangesFinal.add(wr);
                } else if (nextWr.getStart() < wr.getStart() && nextWr.getEnd() < wr.getStart()) {
                    watchingRangesFinal.add(wr);
                }
            }
        }

        return watchingRangesFinal;
    }

    public int computedDurationWatched(List<WatchingRange> watchingRanges) {
        int computedDurationWatched = 0;
        for (WatchingRange wr : watchingRanges) {
            // Each duration is cast to int before it is added, and the int total wraps past
            // Integer.MAX_VALUE.
            computedDurationWatched += (int) wr.getDuration();
        }
        return computedDurationWatched;
    }

    public List<WatchingRange> copyWatchingRanges(List<WatchingRange> original) {
        List<WatchingRange> copies = new ArrayList<>();
        for (WatchingRange watchingRange: original) {
            // Builds new instances from start and end only, so editing the copies or their list
            // leaves the originals unchanged.
            copies.add(new WatchingRange(watchingRange.getStart(), watchingRange.getEnd()));
        }
        return copies;
    }
}
