package tv.zenmetor.analytics.model;

/*
 * this class defines the time period between start and end for a 
 * given bitrate
 */

public class BitrateRange implements Comparable<BitrateRange>{

	private long start; // start of period for the range
	private long end; // end of period
	private int bitrate; // bitrate on this period
	private float duration; // duration of the playback for this bitrate
	
	/**
	 * Derives duration from the bounds. Start 1000 and end 4500 give 3500.0 ms. An end before the
	 * start gives 0, because setDuration clamps it.
	 */
	public BitrateRange(long mStart, long mEnd, int mBitrate) {
		this.setStart(mStart);
		this.setEnd(mEnd);
		this.setBitrate(mBitrate);
		this.setDuration((float)(mEnd - mStart));
	}
	
	/**
	 * Takes the duration as given instead of computing end minus start, so it may differ from the
	 * bounds. Negative values are still clamped to 0.
	 */
	public BitrateRange(long mStart, long mEnd, int mBitrate, float mDuration) {
		this.setStart(mStart);
		this.setEnd(mEnd);
		this.setBitrate(mBitrate);
		this.setDuration(mDuration);
	}
	
	/**
	 * @return the start time in ms
	 */

	public long getStart() {
		return start;
	}
	/**
	 * 
	 * @param mStart start in ms
	 */
	public void setStart(long mStart) {
		// Changing start or end never recomputes duration; set it separately if the bounds change.
		this.start = mStart;
	}
	/**
	 * 
	 * @return end in ms
	 */
	public long getEnd() {
		return end;
	}
	/**
	 * 
	 * @param mEnd end in ms
	 */
	public void setEnd(long mEnd) {
		this.end = mEnd;
	}
	/**
	 * 
	 * @return bitrate in kbps
	 */
	public int getBitrate() {
		return bitrate;
	}
	/**
	 * 
	 * @param mBitrate bitrate in kbps
	 */
	public void setBitrate(int mBitrate) {
		this.bitrate = mBitrate;
	}
	/* Accessors for the field 'duration'
	 */
	/**
	 * 
	 * @return the duration in ms
	 */
	public float getDuration() {
		return duration;
	}

	/**
	 * @param duration in ms, negative values are clamped to 0
	 */
	public void setDuration(float duration) {
		this.duration = duration;
		
		if(this.duration < 0)
			this.duration  =0;
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + " duration : " + getDuration() + " bitrate : " + getBitrate();
	}
    
    @Override
    public int compareTo(BitrateRange metric) {
	    // Orders by bitrate ascending only. Ranges with equal bitrates compare as 0 whatever their
	    // start, end or duration.
	    return this.getBitrate() - metric.getBitrate();
	}
    
    public BitrateRange copy()
    {
    	// Keeps the stored duration instead of recomputing it from start and end.
    	return new BitrateRange(start, end, bitrate, duration);
    }
    
    
}
