package tv.zenmetor.analytics.model;

/**
 * Counters for one reporting period. The fields and the toString text are the same as in
 * PeriodicMetric, including the "periodic metrics" header, so printed output cannot tell the two
 * apart. There is no no-argument constructor: every value must be supplied, with -1 marking one as
 * not available.
 */
public class MetricTimeFrame {

	/*
	 *  Unique session ID 
	 */
	private String sessionId;
	/*
	 * Number of stalls in the last period of time
	 */
	private int  numberOfStalls;
	/*
	 * stall duration in ms for the last period of time
	 */
	private int stallDuration;
	/*
	 * Number of rebufferings in the last period of time
	 */
	private int numberOfRebuffering;
	/*
	 * rebuffering duration in ms for the last period of time
	 */
	private int  rebufferingDuration;
	/*
	 * Instant bitrate for the last period of time in kbps
	 */
	private int  instantBitrate;
	/*
	 * Number of layer switches in the last period of time
	 */
	private int numberOfSwitch;
	/*
	 * Duration played in the last period of time (in secs) 
	 */
	private int durationPlayed;
	
	/**
	 * get session id
	 * @return session id
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * sets session id
	 * @param sessionId
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	
	/**
	 * get number of stalls for the last period of time
	 * @return
	 */
	public int getNumberOfStalls() {
		return numberOfStalls;
	}
	
	/**
	 * sets the number stalls for the last period of time
	 * @param numberOfStalls
	 */
	public void setNumberOfStalls(int numberOfStalls) {
		this.numberOfStalls = numberOfStalls;
	}
	
	/**
	 * get the stall duration in ms for the last period of time
	 * @return
	 */
	public int getStallDuration() {
		return stallDuration;
	}
	
	/**
	 * set the stall duration in ms for the last period of time
	 * @param stallDuration
	 */
	public void setStallDuration(int stallDuration) {
		this.stallDuration = stallDuration;
	}
	
	/**
	 * get the number of rebuffering for the last period of time
	 * @return
	 */
	public int getNumberOfRebuffering() {
		return numberOfRebuffering;
	}
	
	/**
	 * set the number of rebuffering for the last period of time
	 * @param numberOfRebuffering
	 */
	public void setNumberOfRebuffering(int numberOfRebuffering) {
		this.numberOfRebuffering = numberOfRebuffering;
	}
	
	/**
	 * get the rebuffering duration in ms for the last period of time
	 * @return
	 */
	public int getRebufferingDuration() {
		return rebufferingDuration;
	}
	
	/**
	 * set rebuffering duration (for the last period of time in ms)
	 * @param rebufferingDuration
	 */
	public void setRebufferingDuration(int rebufferingDuration) {
		this.rebufferingDuration = rebufferingDuration;
	}
	
	/**
	 * get the instant bitrate in kbps
	 * @return
	 */
	public int getInstantBitrate() {
		return instantBitrate;
	}
	
	/**
	 * set the instant bitrate (for the last period of time)
	 * @param instantBitrate in kbps
	 */
	public void setInstantBitrate(int instantBitrate) {
		this.instantBitrate = instantBitrate;
	}
	
	/**
	 * the number of layer switches for the last period of time
	 * @return
	 */
	public int getNumberOfSwitch() {
		return numberOfSwitch;
	}
	
	/**
	 * set the number of layer switch for the last period of time
	 * @param numberOfSwitch
	 */
	public void setNumberOfSwitch(int numberOfSwitch) {
		this.numberOfSwitch = numberOfSwitch;
	}
	
	/**
	 * get the duration played for the last period of time in secs
	 * @return
	 */
	public int getDurationPlayed() {
		return durationPlayed;
	}
	
	/**
	 * set the duration played for the last period of time in secs
	 * @param durationPlayed in secs
	 */
	public void setDurationPlayed(int durationPlayed) {
		this.durationPlayed = durationPlayed;
	}
	
	/**
	 * Creator
	 * @param mSessionId
	 * @param numberOfstalls
	 * @param stallduration
	 * @param numberOfRebufferings
	 * @param rebufferingDuration
	 * @param instantBitrate
	 * @param numberOfSwitch
	 * @param durationPlayed (in s)
	 */
	public MetricTimeFrame(String mSessionId,int numberOfstalls,int stallduration,int numberOfRebufferings,
			int rebufferingDuration, int instantBitrate, int numberOfSwitch, int durationPlayed)
	{
		// Values are stored exactly as given; nothing checks ranges. Negative values other than -1
		// print as they are.
		this.setSessionId(mSessionId);
		this.setNumberOfStalls(numberOfstalls);
		this.setStallDuration(stallduration);
		this.setNumberOfRebuffering(numberOfRebufferings);
		this.setRebufferingDuration(rebufferingDuration);
		this.setInstantBitrate(instantBitrate);
		this.setNumberOfSwitch(numberOfSwitch);
		this.setDurationPlayed(durationPlayed);
	}

	@Override
	public String toString()
	{
		// The session ID is never printed.
		String description = "periodic metrics : \n";
		
		// Only exactly -1 prints as N/A. 0 prints as a measured count or duration.
		if(numberOfStalls == -1) {
            description += ("number of stalls : N/A \n");
        }
        else {
            description += ("number of stalls : " + numberOfStalls + " \n");
        }

		if(stallDuration == -1) {
			description += "stall duration : N/A \n";
		}
        else {
            // Stall and rebuffering durations are in ms, while durationPlayed is in secs. The
            // printed units follow that split.
            description += ("stall duration : " + stallDuration + " ms \n");
        }

		if(numberOfRebuffering == -1) {
			description += ("number of rebufferings : N/A \n");
		}
        else {
            description += ("number of rebufferings : " + numberOfRebuffering + " \n");
        }

		if(rebufferingDuration == -1) {
			description += ("rebuffering duration : N/A \n");
		}
        else {
            description += ("rebuffering duration : " + rebufferingDuration + " ms \n");
        }

		if(instantBitrate == -1) {
			description += ("instant bitrate : N/A \n");
		}
        else {
            description += ("instant bitrate : " + instantBitrate + " kbps \n");
        }

		if(numberOfSwitch == -1) {
			description += ("number of switch : N/A \n");
		}
        else {
            description += ("number of switch : " + numberOfSwitch + "\n");
        }

		// Unlike the value line, this N/A line has no trailing newline, so text appended
		// afterwards lands on the same line.
		if(durationPlayed == -1) {
			description += "duration played : N/A";
		}
        else {
            description += ("duration played : " + durationPlayed + " secs \n");
        }

		return description;
	}
}
