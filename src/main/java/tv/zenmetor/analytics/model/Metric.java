package tv.zenmetor.analytics.model;

import java.util.List;

/**
 * Numeric fields use -1 to mean "not available". toString prints N/A only for exactly -1, and for
 * null on some strings, so 0 is shown as a real value. Several getters return double from int or
 * long fields, which widens -1 to -1.0.
 */
public class Metric 
{

	/**
	 * Nothing enforces these constants: setPlaybackType accepts any string, and the default
	 * constructor stores "N/A".
	 */
	public static final String PLAYBACK_TYPE_LIVE = "LIVE";
	public static final String PLAYBACK_TYPE_VOD = "VOD";

    /**
     * getStringValue returns the number as text, for example "1" for tablet. The deviceType field
     * is a plain String, so nothing ties it to this enum.
     */
    public enum DeviceType {
        smartphone(0),
        tablet(1);
        
        private int value;
       
        
        private DeviceType(int value) {
               this.value = value;
        }
        
        public final int getValue() {
            return this.value;
        }
        
        public final String getStringValue() {
            return (value +"");
        }
     }
    
	/**
	 * Each code has a fixed integer, for example getStringValue gives "3003" for
	 * BPNetworkingError. toString prints the constant name, not this number.
	 */
	public enum BPStatusCode {
		
	       BPSessionEndsNormally(200),
	       BPFormatNotSupportedError(3001),
	       BPDecodingError(3002), 
	       BPNetworkingError(3003),
	       BPAccessRightError(3004),
	       BPUnspecifiedError(3005);
	       
	       private int value;
	       
	       
	       private BPStatusCode(int value) {
	               this.value = value;
	       }
	       
	       public final int getValue() {
	           return this.value;
	       }
	       
	       public final String getStringValue() {
	           return (value +"");
	       }
	}
	
	/*
	 *  Unique session ID 
	 */
	private String sessionID;
	/*
	 *  Is session started
	 */
	private boolean sessionStarted;
	
	/*
	 * status code for this session
	 */
	private BPStatusCode statusCode;
	/*
	 *  Time spent on start up
	 */
	private int startUpTime;
	
	/*
	 * playback type (live or VOD)
	 */
	private String playbackType;
	/*
	 * Duration played in % of the whole content
	 */
	private int durationWatchedInPercent;
	/*
	 * Duration played in s
	 */
	private int durationPlayed;
	/*
	 * Session duration in s
	 */
	private long sessionDuration;
	/*
	 * Number of stalls
	 */
	private int numberOfStalls;
	/*
	 * max stall duration in ms
	 */
	private int maxStallDuration;
	/*
	 * total stall duration in ms
	 */
	private int stallDuration;
	/*
	 * Number of rebufferings (from buffering trick)
	 */
	private int numberOfRebuffering;
	/*
	 * max rebuffering duration ms
	 */
	private int maxRebufferingTime;
	/*
	 * total rebuffering duration in ms
	 */
	private int totalRebufferingTime;
	
	/*
	 * redirected URL
	 */
	private String redirectedURL;
	/*
	 * content URL
	 */
	private String contentURL;
	/*
	 * max bitrate in kbps
	 */
	private int maxBitrate;
	/*
	 * min bitrate in kbps
	 */
	private int minBitrate;
	/*
	 * average bitrate in kbps
	 */
	private int averageBitrate;
	/*
	 * Redirection Time in ms
	 */
	private int redirectionTime;
	
	/*
	 * Number of switch from/to a layer to another
	 */
	private int numberOfSwitch;
	
	/*
	 * list containing all the layer used during the
	 * playback and the time per layer played
	 */
	private List<BitrateRange> adaptivePath;
	
	/*
	 * Number of frame dropped during the playback
	 */
	private long numberOfFramesDropped;
	
	/*
	 * player Engine
	 */
	private String playerName;
	
	/*
	 * player Engine Version
	 */
	private String playerVersion;

	/*
	 * OS Name
	 */
	private String osName;
	/*
	 * OS VERSION
	 */
	private String osVersion;
	/*
	 * smartphone = 0, tablet = 1
	 * see enum DeviceType
	 */
	private String deviceType;
	
	/**
	 * Creator
	 * 
	 * @param mSessionID  	: Unique Session Id
	 * @param mStartupTime  	: Time spent on start up in ms
	 */
	public Metric(String mSessionID, BPStatusCode statusCode, int redirectionTime, int mStartupTime, String playbackType, int completion,
			int durationPlayed, long durationWatched, int numberOfStalls, int maxStallDuration,int stallDuration, 
			int numberOfRebufferings, int maxRebufferingTime, int totalRebufferingTime, String contentURL, String redirectedURL, 
			int maxBitrate, int minBitrate, int averageBitrate,int numberOfSwitch,List<BitrateRange> adaptivePath,
			long numberOfFramesDropped,String playerName,String playerVersion, String osName, String osVersion, String deviceType
			) {
		// Arguments map by position, not by name. completion goes to durationWatchedInPercent,
		// which is in tenths of a percent. durationWatched goes to sessionDuration, in secs.
		// sessionStarted is not a parameter and stays false.
		this.setSessionID(mSessionID);
		this.setStatusCode(statusCode);
		this.setRedirectionTime(redirectionTime);
		this.setStartUpTime(mStartupTime);
		this.setPlaybackType(playbackType);
		this.setDurationWatchedInPercent(completion);
		this.setDurationPlayed(durationPlayed);
		this.setSessionDuration(durationWatched);
		this.setNumberOfStalls(numberOfStalls);
		this.setMaxStallDuration(maxStallDuration);
		this.setStallDuration(stallDuration);
		this.setNumberOfRebuffering(numberOfRebufferings);
		this.setMaxRebufferingTime(maxRebufferingTime);
		this.setTotalRebufferingTime(totalRebufferingTime);
		this.setContentURL(contentURL);
		this.setRedirectedURL(redirectedURL);
		this.setMaxBitrate(maxBitrate);
		this.setMinBitrate(minBitrate);
		this.setAverageBitrate(averageBitrate);
		this.setNumberOfSwitch(numberOfSwitch);
		// The list is stored as passed, not copied. Later changes by the caller show up in
		// toString and in the teardown string.
		this.setAdaptivePath(adaptivePath);
		this.setNumberOfFramesDropped(numberOfFramesDropped);
		this.setPlayerName(playerName);
		this.setPlayerVersion(playerVersion);
		this.setOsName(osName);
		this.setOsVersion(osVersion);
		this.setDeviceType(deviceType);
	}
	
	/**
	 * Creator
	 * 
	 * @param mSessionID  	: Unique Session Id
	 * @param mStartupTime  	: Time spent on start up in ms
	 * @param mIsStarted		: If true, session is started
	 */
	public Metric(String mSessionID, int mStartupTime, boolean mIsStarted)
	{
		// Every other field keeps its Java default (0, null or false), not the -1 and "N/A"
		// markers. toString then prints those zeros as real values and statusCode as null.
		// getAdaptivePathSimpleString returns "" for the null path.
		this.setSessionID(mSessionID);
		this.setStartUpTime(mStartupTime);
		this.setSessionStarted(mIsStarted);
	}
	
	/**
	 * default constructor
	 */
	public Metric()
	{
		// Sets every field to its "not available" marker. sessionStarted is left at false.
		this.setSessionID("N/A");
		this.setStatusCode(BPStatusCode.BPUnspecifiedError);
		this.setRedirectionTime(-1);
		this.setStartUpTime(-1);
		this.setPlaybackType("N/A");
		this.setDurationWatchedInPercent(-1);
		this.setDurationPlayed(-1);
		this.setSessionDuration(-1);
		this.setNumberOfStalls(-1);
		this.setMaxStallDuration(-1);
		this.setStallDuration(-1);
		this.setNumberOfRebuffering(-1);
		this.setMaxRebufferingTime(-1);
		this.setTotalRebufferingTime(-1);
		// Empty strings are not null, so toString prints "content URL: " with nothing after it
		// instead of N/A.
		this.setContentURL("");
		this.setRedirectedURL("");
		this.setMaxBitrate(-1);
		this.setMinBitrate(-1);
		this.setAverageBitrate(-1);
		this.setNumberOfSwitch(-1);
		// A null path prints as N/A in toString. getAdaptivePathSimpleString returns "" for it,
		// so the last field of getTeardownMetricsString is empty.
		this.setAdaptivePath(null);
		this.setNumberOfFramesDropped(-1);
		this.setPlayerName("N/A");
		this.setPlayerVersion("N/A");
		this.setOsName("N/A");
		this.setOsVersion("N/A");
		this.setDeviceType("N/A");
	}
	
	/**
	 * Get the session unique id
	 * @return session ID
	 */
	public String getSessionID() {
		return sessionID;
	}
	/**
	 * Set the session ID
	 * @param sessionID
	 */
	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}
	
	/**
	 * Get the session started field
	 * true if session started, false otherwise
	 * @return
	 */
	public boolean isSessionStarted() {
		return sessionStarted;
	}
	
	/**
	 * Set the session start field
	 * @param isSessionStarted
	 */
	public void setSessionStarted(boolean isSessionStarted) {
		this.sessionStarted = isSessionStarted;
	}
	
	/**
	 * get the status code
	 * @return	 status code
	 */
	public BPStatusCode getStatusCode() {
		return statusCode;
	}
	
	/**
	 * 
	 * Set the status code
	 * @param  status code
	 */
	public void setStatusCode(BPStatusCode statusCode) {
		this.statusCode = statusCode;
	}
	
	/**
	 * get the start up time value
	 * @return start up time in ms
	 */
	public int getStartUpTime() {
		return startUpTime;
	}
	
	/**
	 * 
	 * Set the start up time value
	 * @param startUpTime in ms
	 */
	public void setStartUpTime(int startUpTime) {
		this.startUpTime = startUpTime;
	}
	
	/**
	 * get the playback type (VOD or live)
	 * @return playback type (see constants PLAYBACK_TYPE_LIVE and PLAYBACK_TYPE_VOD)
	 */
	public String getPlaybackType() {
		return playbackType;
	}
	
	/**
	 * 
	 * Set type
	 * @param playbackType (see constants PLAYBACK_TYPE_LIVE and PLAYBACK_TYPE_VOD)
	 */
	public void setPlaybackType(String playbackType) {
		this.playbackType = playbackType;
	}
	
	/**
	 * get the duration played in % (of the whole content)
	 * @return duration played in pentile %
	 */
	public double getDurationWatchedInPercent() {
		// toString divides this value by 10, so it is held in tenths of a percent: 455 means 45.5
		// %. The int widens to double, so -1 comes back as -1.0.
		return durationWatchedInPercent;
	}
	
	/**
	 * 
	 * Set the duration played in pentile %
	 * @param duration played in pentile %
	 */
	public void setDurationWatchedInPercent(int durationWatched) {
		this.durationWatchedInPercent = durationWatched;
	}
	
	/**
	 * get the duration played in secs
	 * @return duration played in secs
	 */
	public double getDurationPlayed() {
		// Widened to double from the int field. -1 means not available.
		return durationPlayed;
	}
	
	/**
	 * 
	 * Set the duration played in secs
	 * @param duration played in secs
	 */
	public void setDurationPlayed(int durationPlayed) {
		this.durationPlayed = durationPlayed;
	}
	
	/**
	 * get the max stall duration
	 * @return max stall duration in ms
	 */
	public int getMaxStallDuration() {
		return maxStallDuration;
	}
	
	/**
	 * 
	 * Set the max stall duration
	 * @param maxStallDuration in ms
	 */
	public void setMaxStallDuration(int maxStallDuration) {
		this.maxStallDuration = maxStallDuration;
	}
	
	/**
	 * get the number of rebuffering
	 * @return number of rebuffering
	 */
	public int getNumberOfRebuffering() {
		return numberOfRebuffering;
	}
	
	/**
	 * 
	 * Set the number of rebuffering
	 * @param numberOfRebuffering
	 */
	public void setNumberOfRebuffering(int numberOfRebuffering) {
		this.numberOfRebuffering = numberOfRebuffering;
	}
	
	/**
	 * get number of stall
	 * @return number of stall
	 */
	public int getNumberOfStalls() {
		return numberOfStalls;
	}
	
	/**
	 * 
	 * Set the number of stalls
	 * @param numberOfStalls
	 */
	public void setNumberOfStalls(int numberOfStalls) {
		this.numberOfStalls = numberOfStalls;
	}
	
	/**
	 * get stall durations
	 * @return stall durations
	 */
	public int getStallDuration() {
		return stallDuration;
	}
	
	/**
	 * 
	 * Set the stall duration
	 * @param stallDuration
	 */
	public void setStallDuration(int stallDuration) {
		this.stallDuration = stallDuration;
	}
	
	/**
	 * get the max rebuffering time (trick mode)
	 * @return max rebuffering duration in ms
	 */
	public int getMaxRebufferingTime() {
		return maxRebufferingTime;
	}
	
	/**
	 * 
	 * Set the max rebuffering duration in trick mode
	 * @param maxRebufferingTime in ms
	 */
	public void setMaxRebufferingTime(int maxRebufferingTime) {
		this.maxRebufferingTime = maxRebufferingTime;
	}
	
	/**
	 * get the total rebuffering time (trick mode)
	 * @return total rebuffering time in ms
	 */
	public int getTotalRebufferingTime() {
		return totalRebufferingTime;
	}
	
	/**
	 * 
	 * Set the total rebuffering time in trick mode
	 * @param totalRebufferingTime in ms
	 */
	public void setTotalRebufferingTime(int totalRebufferingTime) {
		this.totalRebufferingTime = totalRebufferingTime;
	}
	
	/**
	 * get the redirect URL
	 * @return redirected URL
	 */
	public String getRedirectedURL() {
		return redirectedURL;
	}
	
	/**
	 * 
	 * Sets the redirected URL
	 * @param redirectedURL URL
	 */
	public void setRedirectedURL(String redirectedURL) {
		this.redirectedURL = redirectedURL;
	}
	
	/**
	 * get the content URL
	 * @return  content URL
	 */
	public String getContentURL() {
		return contentURL;
	}
	
	/**
	 * 
	 * Sets content URL
	 * @param contentURL URL
	 */
	public void setContentURL(String contentURL) {
		this.contentURL = contentURL;
	}
	
	/**
	 * get the max bitrate in kbps
	 * @return max bitrate in kbps
	 */
	public double getMaxBitrate() {
		// Returns double although the field and the setter are int.
		return maxBitrate;
	}
	
	/**
	 * 
	 * Sets max bitrate in kbps
	 * @param maxBitrate (in kbps)
	 */
	public void setMaxBitrate(int maxBitrate) {
		this.maxBitrate = maxBitrate;
	}
	
	/**
	 * get min bitrate in kbps
	 * @return min bitrate in kbps
	 */
	public int getMinBitrate() {
		return minBitrate;
	}
	
	/**
	 * 
	 * Sets min bitrate in kbps
	 * @param minBitrate (in kbps)
	 */
	public void setMinBitrate(int minBitrate) {
		this.minBitrate = minBitrate;
	}
	
	/**
	 * get average bitrate in kbps
	 * @return average bitrate in kbps
	 */
	public int getAverageBitrate() {
		return averageBitrate;
	}
	
	/**
	 * 
	 * Sets average bitrate in kbps
	 * @param averageBitrate (in kbps)
	 */
	public void setAverageBitrate(int averageBitrate) {
		this.averageBitrate = averageBitrate;
	}
	
	/**
	 * get Redirection Time in ms
	 * @return
	 */
	public double getRedirectionTime() {
		// Returns double although the field and the setter are int. -1 means not available.
		return redirectionTime;
	}
	
	/**
	 * Sets Redirection Time in ms
	 * @param redirectionTime
	 */
	public void setRedirectionTime(int redirectionTime) {
		this.redirectionTime = redirectionTime;
	}
	
	/**
	 * Set number of frame dropped during the playback
	 * @param numberOfFramesDropped
	 */
	public void setNumberOfFramesDropped(long numberOfFramesDropped) {
		this.numberOfFramesDropped = numberOfFramesDropped;
	}
	
	/**
	 * Get the number of frame droped during the playback
	 * @return number of frame dropped
	 */
	public long getNumberOfFramesDropped() {
		return numberOfFramesDropped;
	}

	@Override
	public String toString()
	{
    	String description = "Metric description: \n";
    	
    	if(sessionID != null) {
    		description += (" session id: " + sessionID + "\n");
    	}
        else {
            description += ("session id: N/A \n");
        }

    	// Prints the enum constant name, for example BPNetworkingError, not its numeric code. A
    	// null status prints as "null".
    	description += (" status code: " + statusCode + "\n");
    	
    	// playerName, osName and osVersion have no null check and print as "null" when unset.
    	description += (" player name: " + playerName + "\n");
    	description += (" is session started: " + sessionStarted + "\n");
    	if(playerVersion != null) {
    		description += (" player version: " + playerVersion + "\n");
    	}
        else {
            description += (" player version : N/A \n");
        }
    	description += (" os name: " + osName+ "\n");
    	description += (" os version: " + osVersion + "\n");
    	if(deviceType != null) {
    		description += (" device type: " + deviceType + "\n");
    	}
        else {
            description += (" device type: N/A \n");
        }
    	// Only -1 counts as missing. 0 is printed as a measured startup of 0 ms.
    	if(startUpTime == -1) {
    		description += " startup time: N/A \n";
    	}
        else {
            description += " startup time: " + startUpTime + " ms \n";
        }
    	
    	if(redirectionTime == -1) {
    		description += "redirection time: N/A \n";
    	}
        else {
            description += " redirection time: " + redirectionTime + " ms \n";
        }
    	
    	if(playbackType == null ) {
    		description += "playback type: N/A \n";
    	}
        else {
            description += " playback type: " + playbackType + "\n";
        }
    	
    	if(durationWatchedInPercent == -1) {
    		description += "completion: N/A \n";
    	}
        else {
            // For example, 455 prints as "completion: 45.5 %".
            description += "completion: " + durationWatchedInPercent/(float)10 + " % \n";
        }
    	
    	if(durationPlayed == -1) {
    		description += "duration played: N/A \n";
    	}
        else {
            description += "duration played: " + durationPlayed + " secs \n";
        }
    	
    	if(sessionDuration == -1) {
    		description += "session duration: N/A \n";
    	}
        else {
            description += ("session duration: " + sessionDuration + " secs \n");
        }
    	
    	if(numberOfStalls == -1) {
    		description += "number of stalls: N/A \n";
    	}
        else {
            description += "number of stalls: " + numberOfStalls + "\n";
        }
    	
    	if(maxStallDuration == -1) {
    		description += "max stall duration: N/A \n";
    	}
        else {
            description += "max stall duration: " + maxStallDuration + " ms \n";
        }
    	
    	if(stallDuration == -1) {
    		description += "stall duration: N/A \n";
    	}
        else {
            description += "stall duration: " + stallDuration + " ms \n";
        }

    	
    	if(numberOfRebuffering == -1)
        {
            description += ("number of rebuffering: N/A \n");
        }
        else
        {
            description += ("number of rebuffering: " + numberOfRebuffering + "\n");
        }

            
        if(maxRebufferingTime == -1) {
            description += "max rebuffering time (trick): N/A \n";
        }
        else {
            description += "max rebuffering time (trick): " + maxRebufferingTime + " ms \n";
        }

    	
        if(totalRebufferingTime == -1) {
            description += "total rebuffering time (trick): N/A \n";
        }
        else {
            description += "total rebuffering time (trick): " + totalRebufferingTime + " ms \n";
        }

    	
    	if(redirectedURL == null) {
    		description += "redirect URL: N/A \n";
    	}
        else {
            description += "redirect URL: " + redirectedURL + "\n ";
        }

    	
    	if(contentURL == null) {
    		description += "content URL: N/A \n";
    	}
        else {
            description += "content URL: " + contentURL + "\n ";
        }

    	
    	if(maxBitrate == -1) {
    		description += "max bitrate: N/A \n";
    	}
        else {
            description += "max bitrate: " + maxBitrate + "kbps \n";
        }

    	
    	if(minBitrate == -1) {
            description += "min bitrate: N/A \n";
        }
        else {
            description += "min bitrate: " + minBitrate + " kbps \n";
        }

		
		if(averageBitrate == -1) {
			description += "average bitrate: N/A \n";
		}
        else {
            description += "average bitrate: " + averageBitrate + " kbps \n";
        }
			
		if(numberOfSwitch == -1) {
			description += "number of layers switch: N/A \n";
		}
        else {
            description += "number of layers switch: " + numberOfSwitch + " \n";
        }
			
		// The N/A line has no trailing newline. Each layer entry below starts with its own newline
		// instead.
		if(adaptivePath == null) {
			description += "time per layer: N/A";
		}
        else {
            description += " time per layer: ";
            for(int i=0;i<adaptivePath.size();i++)
			{
                // Layer durations are held in ms and shown in secs: 4500.0 prints as 4.5 secs.
                description += ("\n layer " + adaptivePath.get(i).getBitrate() + " kbps : " + (adaptivePath.get(i).getDuration()/(float)1000) +" secs");
            }
        }

    	return description;
	}

	/**
     * get the number of switch that happened during the playback
     * @return
     */
    public int getNumberOfSwitch() {
           return numberOfSwitch;
    }

    /**
     * 
     * Set the number of switch that happened during
     * the playback
     * @param numberOfSwitch
     */
    public void setNumberOfSwitch(int numberOfSwitch) {
           this.numberOfSwitch = numberOfSwitch;
    }
    
    /**
     * get all the layer played during the playback
     * @return
     */
    public List<BitrateRange> getAdaptivePath() {
           // Returns the stored list itself, so changes made through it alter this metric.
           return adaptivePath;
    }

    /**
     * 
     * Sets all the layer played during the playback
     * @param adaptivePath
     */
    public void setAdaptivePath(List<BitrateRange> adaptivePath) {
           this.adaptivePath = adaptivePath;
    }
    
    /**
     * return the player name
     * @return
     */
    public String getPlayerName()
    {
    	return playerName;
    }
    
    /**
     * 
     * Sets the player name
     * @param mPlayerName
     */
    public void setPlayerName(String mPlayerName)
    {
    	this.playerName = mPlayerName;
    }
    
    /**
     * return the player version name
     * @return
     */
    public String getPlayerVersion()
    {
    	return playerVersion;
    }
    
    /**
     * sets the player version
     * @param mPlayerVersion
     */
    public void setPlayerVersion(String mPlayerVersion)
    {
    	this.playerVersion = mPlayerVersion;
    }
    
    /**
     * gets the Operating System Name
     * @return
     */
    public String getOsName()
   {
    	return osName;
   }
   
    /**
     * 
     * sets the Operating system name
     * @param os
     */
   public void setOsName(String os)
   {
    	this.osName = os;
   }

   /**
    * gets string representing the Operating system version
    * @return
    */
   public String getOsVersion()
   {
	   return osVersion;
   }
   
   /**
    * sets string representing the Operating system version
    * @param os
    */
   public void setOsVersion(String os)
   {
    	this.osVersion = os;
   }
   
   /**
    * gets string representing the Device type (smartphone/Tablet)
    * @return
    */
   public String getDeviceType()
   {
	   return deviceType;
   }
   /**
    * sets string representing the Device type (smartphone/Tablet)
    * @param deviceType
    */
   public void setDeviceType(String deviceType)
   {
	   this.deviceType = deviceType;
   }
   
   /**
    * get the session duration in secs
    * @return session duration (secs)
    */
   public double getSessionDuration()
   {
       return sessionDuration;
   }
   
   /**
    * set the session duration in secs
    * @param duration
    */
   public void setSessionDuration(long duration)
   {
       this.sessionDuration = duration;
   }
   
   /**
    * get Adaptive path in simple char string
    * @return string representing the adaptive path
    * style : bitrate:duration,bitrate:duration
    */
   public String getAdaptivePathSimpleString()
   {
       String simpleString = "";
       
       // A null adaptivePath gives "", as does an empty list.
       if(adaptivePath == null)
       {
           return simpleString;
       }
       for(BitrateRange path : adaptivePath)
       {
           // A comma goes before every entry except the first. Ranges (800, 4000.0) and (1500,
           // 2500.0) give "800:4000.0,1500:2500.0".
           if(simpleString.isEmpty() == false)
           {
               simpleString += ",";
           }
           
           // The duration is a float in ms, so it always prints with a decimal point.
           simpleString += Integer.toString(path.getBitrate()) + ":" + path.getDuration();
       }
       return simpleString;
   }
   
   /**
    * get the '+' separated values available at teardown time for this metric
    * @return String containing the '+' separated values
    */
   public String getTeardownMetricsString()
   {
	   // Position is the only label for each value, so reordering or adding one shifts every later
	   // field. Strings are joined without escaping, so a '+' inside a name or version adds a
	   // field. Null strings appear as "null" and missing numbers as "-1". Session ID, status
	   // code, URLs, frames dropped and sessionStarted are not included.
	   String metricValue = "";
	   // The adaptive path comes last, so its own commas and colons stay inside the final field.
	   metricValue = Integer.toString(redirectionTime) + "+" + 
       playerName + "+" + 
		playerVersion + "+" + 
		osName + "+" + 
		osVersion + "+" +
       deviceType + "+" +
		Integer.toString(startUpTime) + "+" + 
		Integer.toString(durationWatchedInPercent) + "+" + 
		Integer.toString(durationPlayed) + "+" +
		playbackType + "+" +
		Integer.toString(numberOfStalls) + "+" +
		Integer.toString(maxStallDuration) + "+" +
		Integer.toString(stallDuration) + "+" +
		Integer.toString(numberOfRebuffering) + "+" + 
		Integer.toString(maxRebufferingTime) + "+" +
		Integer.toString(totalRebufferingTime) + "+" + 
		Integer.toString(maxBitrate) + "+" +
		Integer.toString(minBitrate) + "+" + 
		Integer.toString(averageBitrate) +  "+" + 
		Integer.toString(numberOfSwitch) + "+" + 
		Long.toString(sessionDuration) + "+" +
		getAdaptivePathSimpleString();

	   return metricValue;
   }

   
}
