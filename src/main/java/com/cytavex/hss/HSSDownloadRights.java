package com.cytavex.hss;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * HSSDownloadRights describes the rights associated with a stored download. <br/><br/>
 * 
 * <p>Rights have: <br/><br/>
 * 
 * A count of views. <br/>
 * A start date to start using the file. <br/>
 * An end date to stop using the file. <br/>
 * A content id.<br/>
 * Whether the license will change after the first play or not.<br/><br/>
 * </p> 
 */
public class HSSDownloadRights implements Serializable{
	/**
	 * Keep this value fixed so rights serialized earlier still deserialize.
	 */
	private static final long serialVersionUID = 2480488014252735898L;
	/**
	 * -1 is the default for the count and both dates. In isValid a negative date leaves that bound
	 * unchecked, and only a count of exactly 0 fails, so a negative count never fails the check.
	 */
	private int mCount = -1;
	private long mStartDate = -1;
	private long mEndDate = -1;
	private String mContentId = null;
	private boolean mWillChangeAfterPlay = false;
	
	/**
	 * Constructor
	 * @param count : the initial view count
	 * @param startDate : the beginning date
	 * @param endDate : the ending date
	 * @param contentId : the original content id
	 * @param willChangeAfterPlay : the flag indicating whether the license will change after the first play<br/>
	 */
	public HSSDownloadRights(int count, long startDate, long endDate, String contentId, boolean willChangeAfterPlay) {
		super();
		this.mCount = count;
		this.mStartDate = startDate;
		this.mEndDate = endDate;
		this.mContentId = contentId;
		this.mWillChangeAfterPlay = willChangeAfterPlay;
	}

	/**
	 * @return count of views left to see the file
	 */
	public int getCount() {
		return mCount;
	}

	/**
	 * The start date from when rights will be valid
	 * @return the start date
	 */
	public long getStartDate() {
		return mStartDate;
	}

	/**
	 * The end date after which rights will no longer be valid
	 * @return the end date
	 */
	public long getEndDate() {
		return mEndDate;
	}

	/**
	 * The initial content id.
	 * @return the content id
	 */
	public String getContentId() {
		return mContentId;
	}
	
	
	/**
	 * Returns whether the current right object is valid or not
	 * @return true if the rights are valid, false if they are not or if the current time cannot be read
	 */
	public boolean isValid() {
		// Rights are valid only when the count is not 0, now is strictly after a non-negative
		// start, and now is strictly before a non-negative end. For example, start 1000 and end
		// 2000 pass at now 1500 but fail at 1000 and at 2000. A clock exception yields false.
		boolean valid = true;
		long now = 0;
		try {
			now = HSSClockManager.getInstance().getCurrentTime();
		} catch (Exception e) {
			return false;
		}
		
		if ((mCount == 0) || (mStartDate >= 0 && mStartDate >= now) || (mEndDate >= 0 && mEndDate <= now)) {
			valid = false;
		}
		
		return valid;
	}
	
	/**
	 * Returns a boolean indication whether the license will change or not after the first file access
	 */
	public boolean willChangeAfterFirstPlay() {
		return this.mWillChangeAfterPlay;
	}
	
	/**
	 * Dates print in GMT, and a -1 date shows as one millisecond before the epoch. This calls
	 * isValid, so it also reads the clock manager.
	 */
	@Override
	public String toString() {
		DateFormat formate = DateFormat.getDateTimeInstance();
		formate.setTimeZone(TimeZone.getTimeZone("GMT"));
		return new StringBuffer() 
				.append("count : ").append(mCount).append("\n") 
				.append("start date : ").append(formate.format(new Date(mStartDate))).append("\n") 
				.append("end date : ").append(formate.format(new Date(mEndDate))).append("\n") 
				.append("will change after play : ").append(mWillChangeAfterPlay).append("\n")
				.append("content id is : ").append(mContentId).append("\n") 
				.append("valid : ").append(isValid()).append("\n") 
				.toString();
	}
}
