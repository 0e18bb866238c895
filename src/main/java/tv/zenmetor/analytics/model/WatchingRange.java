package tv.zenmetor.analytics.model;

/**
 * A watching range contains the start and end of the range and the duration of the range.
 */
public class WatchingRange implements Comparable<WatchingRange> {

    /**
     * Beginning of the watching.
     */
    private long start;

    /**
     * Ending of the watching.
     */
    private long end;

    /**
     * Duration of the watching.
     */
    private long duration;

    /**
     * Constructor of the class.
     *
     * @param start Beginning of the watching.
     * @param end   Ending of the watching.
     */
    public WatchingRange(long start, long end) {
        // The duration is derived only here: start 1000 and end 4000 give 3000. setStart and
        // setEnd do not update it, so changing one alone leaves the duration stale.
        this.setStart(start);
        this.setEnd(end);
        this.setDuration(end - start);
    }

    /**
     * Get beginning of the watching.
     *
     * @return Beginning of the watching.
     */
    public long getStart() {
        return start;
    }

    /**
     * Set beginning of the watching.
     *
     * @param mStart beginning of the watching.
     */
    public void setStart(long mStart) {
        this.start = mStart;
    }

    /**
     * Get ending of the watching.
     *
     * @return ending of the watching.
     */
    public long getEnd() {
        return end;
    }

    /**
     * Set ending of the watching.
     *
     * @param mEnd ending of the watching.
     */
    public void setEnd(long mEnd) {
        this.end = mEnd;
    }

    /**
     * Get duration of the watching.
     *
     * @return duration of the watching.
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Set duration.
     *
     * @param mDuration duration of the watching.
     */
    public void setDuration(long mDuration) {
        this.duration = mDuration;
    }

    @Override
    public int compareTo(WatchingRange another) {
        // Orders by start, then by end. It returns 0 only when both are equal, and it ignores
        // duration. mergeWatchingRanges relies on this order.
        if (start < another.start) {
            return -1;
        }

        if ((start == another.start) && (end < another.end)) {
            return -1;
        }

        if (start > another.start) {
            return 1;
        }

        if ((start == another.start) && (end > another.end)) {
            return 1;
        }

        return 0;
    }

    @Override
    public String toString() {
        return "WatchingRange{" +
                "mStart=" + start +
                ", mEnd=" + end +
                ", mDuration=" + duration +
                '}';
    }
}
