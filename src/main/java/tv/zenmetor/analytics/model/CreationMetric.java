package tv.zenmetor.analytics.model;

/*
 * This class defines a subset of mandatory Metric's fields that need to
 * be computed at creation moment
 */
public class CreationMetric 
{

	/*
	 *  Unique session ID 
	 */
	private String sessionID;
	/*
	 *  Is session started
	 */
	private boolean sessionStarted;
	/*
	 *  Time spent on start up
	 */
	private int startUpTime;
	
	/**
	 * Creator
	 * 
	 * @param mSessionID  	: Unique Session Id
	 * @param mStartupTime  	: Time spent on start up in ms
	 * @param mIsStarted		: If true, session is started
	 */
	public CreationMetric(String mSessionID, int mStartupTime, boolean mIsStarted)
	{
		this.setSessionID(mSessionID);
		this.setStartUpTime(mStartupTime);
		this.setSessionStarted(mIsStarted);
	}
	
	/**
	 * default constructor
	 */
	public CreationMetric()
	{
		this.setSessionID("N/A");
		// -1 is the marker toString prints as "startup time: N/A". Any other value, including 0,
		// is printed in ms.
		this.setStartUpTime(-1);
		this.setSessionStarted(false);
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

	@Override
	public String toString()
	{
    	String description = "Metric description: \n";
    	
    	// Only a null ID prints as N/A. The default constructor stores the literal "N/A" instead.
    	if(sessionID != null) {
    		description += (" session id: " + sessionID + "\n");
    	}
        else {
            description += ("session id: N/A \n");
        }

       
            
        // Only exactly -1 counts as missing. sessionStarted is never printed by this method.
        if(startUpTime == -1) {
              description += " startup time: N/A \n";
          }
          else {
              description += " startup time: " + startUpTime + " ms \n";
          }

		return description;
	}
}
