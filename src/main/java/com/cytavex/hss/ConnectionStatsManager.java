/*
 * Periodically reports this device to a remote check-in endpoint and records whether the server
 * says usage is blocked. The blocked flag and the next due time live in a serialized state object.
 * The constructor reads it from an encrypted file, the background check-in thread updates it, and
 * it is written back after every attempt. scheduleCheckin works out the delay to the stored due
 * time, then either posts a delayed handler message that later calls sendCheckin or calls
 * sendCheckin at once. Connection changes reschedule or cancel the pending message, and
 * checkinInProgress keeps to one request at a time.
 */
package com.cytavex.hss;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cytavex.hss.receivers.ConnectionChangeReceiver;
import com.cytavex.tools.security.CryptoManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.concurrent.CopyOnWriteArraySet;

final class ConnectionStatsManager implements ConnectionChangeReceiver.ConnectionChangeListener {

	// singleton instance
	private static ConnectionStatsManager instance = null;
	
	// application context
	private Context appContext = null;
	// HSS agent instance
	private HSSAgent agent = null;
	
	// check-in state
	private HSSCheckinState checkinState = null;
	
	// flag to track check-in network call
	private boolean checkinInProgress = false;
	
	// flag to track first check-in
	private boolean firstRun = true;
	
	// handler for scheduling check-in
	private Handler handler = new Handler() {
	     @Override
	     public final void handleMessage(Message msg) {
	    	 // Only TOKEN_CHECKIN is acted on. The no-argument Handler is bound to the looper of
	    	 // the thread that constructs this object, so delayed check-ins start on that thread.
	    	 switch(msg.what) {
	    	 case TOKEN_CHECKIN:
	    		 sendCheckin();
	    		 break;
	    	 default:
	    		 break;
	    	 }
	     }
	};
	
	// listeners
	private CopyOnWriteArraySet<Object> listeners = null;
	
	// token for checkin message
	private static final int TOKEN_CHECKIN = 1;
	
	// check-in period for blocked users
	private static final long DT_CHECKIN_BLOCKED = 24 * 60 * 60 * 1000L;
	
	// check-in period for allowed users
	private static final long DT_CHECKIN_ALLOWED = 7 * 24 * 60 * 60 * 1000L;
	
	// safety period added when scheduling check-in (in ms)
	private static final long DT_SCHED_SAFETY = 1000L;

	// used to prevent scheduling of check-in with invalid system clock
	private static final long DT_SCHED_MAX = 608400000L;
	
	private ConnectionStatsManager(Context context, HSSAgent agent) {
		appContext = context.getApplicationContext();
		this.agent = agent;
		listeners = new CopyOnWriteArraySet<Object>();
		
		// load check-in state
		CryptoManager cryptoMgr = CryptoManager.getInstance();
		// State must exist before scheduleCheckin runs below, so every branch here assigns
		// checkinState.
		if(cryptoMgr.hasEncryptedFile("HSSCheckinState")) {
			ByteArrayInputStream bais = null;
			ObjectInput in = null;
			try {
				bais = new ByteArrayInputStream(cryptoMgr.loadFile("HSSCheckinState", false));
				in = new ObjectInputStream(bais);
				checkinState = (HSSCheckinState)in.readObject();
			}
			catch(Exception e) {
				// A corrupt or unreadable file is not fatal: a fresh state is used and the next
				// save overwrites the file.
				HSSLog.w("HSSCheckinManager", "failed to load check-in state");
				// start check-in from beginning
				checkinState = new HSSCheckinState();
			}
			finally {
				try {
					if(bais != null) {
						bais.close();
					}
				}
				catch(Exception e2) {
					e2.printStackTrace();
				}
				try {
					if(in != null) {
						in.close();
					}
				}
				catch(Exception e2) {
					e2.printStackTrace();
				}
			}
		}
		else {
			checkinState = new HSSCheckinState();
		}
		
		// schedule check-in at startup
		scheduleCheckin();
		
		// Registration comes after the state is set and the first check-in is scheduled, so bearer
		// callbacks always find a state object.
		ConnectionChangeReceiver.getInstance().registerListener(this);
		
	}
	
	@Override
	public final void onNewBearerCode(int newBearerCode) {
		// Zero is treated as loss of connection and only drops the pending timer. A check-in
		// thread already running still finishes and posts its own next timer.
		if (newBearerCode != 0) {
			// schedule check-in on connection
			scheduleCheckin();
		}
		else {
			// on connection loss, clear any scheduled check-in
			synchronized(this) {
				handler.removeMessages(TOKEN_CHECKIN);
			}
		}
	}

	static void init(Context context, HSSAgent agent) {
		// Only the first call constructs; later calls ignore their arguments, and getInstance
		// returns null until init has run.
		if(instance == null) {
			instance = new ConnectionStatsManager(context, agent);
		}
	}
	
	static ConnectionStatsManager getInstance() {
		return instance;
	}
	
	private void scheduleCheckin() {
		synchronized(this) {
			// While a request runs nothing is rescheduled here, because the check-in thread posts
			// the next timer itself when it finishes.
			if(!checkinInProgress) {
				// cancel currently pending message
				handler.removeMessages(TOKEN_CHECKIN);
			
				if(firstRun) {
					firstRun = false;
					boolean blocked = checkinState.isBlocked();
					// notify listeners
					notifyListeners();
				}
		
				// Example: with the due time 2 days ahead, dt is 172,800,000 ms. The message is
				// delayed 172,801,000 ms and the log shows "2.000 days".
				long dt = checkinState.getNextCheckinTimeMillis() - HSSClockManager.getInstance().currentTimeMillis();
				// DT_SCHED_MAX is one hour beyond DT_CHECKIN_ALLOWED, so a due time farther ahead
				// than any normal schedule is taken as a clock error and checked immediately.
				boolean checkNow = false;
			
				// prevent schedule check with invalid device clock
				if(dt > DT_SCHED_MAX) {
					HSSLog.w("HSSCheckinManager", "invalid check-in schedule, will force check");
					checkNow = true;
				}
				if(dt <= 0) {
					checkNow = true;
				}
			
				// sendCheckin locks the same monitor, which Java allows to be re-entered from
				// inside this block.
				if(checkNow) {
					// force checkin if required
					sendCheckin();
				}
				else {
					Message msg = handler.obtainMessage(TOKEN_CHECKIN);
					handler.sendMessageDelayed(msg, DT_SCHED_SAFETY + dt);
					HSSLog.d("HSSCheckinManager", "next check-in will be sent in " + String.format("%.3f", (double)dt / (24.0 * 3600.0 * 1000.0)) + " days");
				}
			}
		}
	}

	private void sendCheckin() {
		synchronized (this) {
			if (!checkinInProgress) {
				// Set under the lock so a handler message and a connection change arriving
				// together cannot both start a request.
				checkinInProgress = true;
				HSSLog.d("HSSCheckinManager", "sending check-in");

				// A failing device-id lookup leaves "unknown". A null ROM id or service id simply
				// omits that parameter.
				String deviceId = "unknown";
				try {
					deviceId = HSSAuthentManager.getInstance().getDeviceId();
				}
				catch (Exception e) {
					// ignore exception
				}

				String romId = HSSAuthentManager.getInstance().getRomId();
				String serviceId = HSSAgent.client();

				StringBuilder url = new StringBuilder();
				url.append("https://checkin.service.example/checkin");

				url.append("?e=checkin");
				if (deviceId != null) {
					url.append(String.format("&device-id=%s", encode(deviceId)));
				}
				if (romId != null) {
					url.append(String.format("&rom-id=%s", encode(romId)));
				}
				// insert service-id in check-in
				if (serviceId != null) {
					url.append(String.format("&service-id=%s", encode(serviceId)));
				}

				// add product, version, build and time stamp
				url.append(String.format("&product=%s", encode("hss")));
				url.append(String.format("&version=%s", encode("4.9.47")));
				url.append(String.format("&build=%s", encode("bd29248")));
				// The stamp is in seconds from the system clock, not from HSSClockManager, which
				// sets due times.
				url.append(String.format("&stamp=%d", System.currentTimeMillis() / 1000L));

				// The network call runs on its own daemon thread, so the caller returns at once
				// and the lock is released while the request is pending.
				Thread checkinThread = new Thread() {

					@Override
					public final void run() {
						InputStream is = null;
						URLConnection connection = null;
						Message msg = null;

						try {
							connection = new URL(url.toString()).openConnection();
							connection.connect();
							if (connection instanceof HttpURLConnection) {
								int responseCode = ((HttpURLConnection) connection).getResponseCode();
								// Any non-200 reply leaves the blocked flag unchanged and retries
								// after DT_CHECKIN_BLOCKED (86,400,000 ms).
								if (responseCode != HttpURLConnection.HTTP_OK) {
									HSSLog.w("HSSCheckinManager", "check-in failed (" + responseCode + ")");
									// will re-try 24 hours later
									checkinState.setNextCheckinTimeMillis(HSSClockManager.getInstance().currentTimeMillis() + DT_CHECKIN_BLOCKED);
									saveCheckinState();
									// start timer
									msg = handler.obtainMessage(TOKEN_CHECKIN);
									handler.sendMessageDelayed(msg, DT_CHECKIN_BLOCKED + DT_SCHED_SAFETY);
									return;
								}
							}
							is = connection.getInputStream();
							byte[] buf = new byte[64];
							int count = 0;
							ByteArrayOutputStream baos = new ByteArrayOutputStream();

							// get response as byte array
							while ((count = is.read(buf)) > 0) {
								baos.write(buf, 0, count);
							}
							// use string for checking response
							String response = new String(baos.toString());
							// Only "not ok", ignoring case and surrounding whitespace, means
							// blocked. Any other body, including an empty one, means allowed.
							boolean blocked = response.trim().equalsIgnoreCase("not ok");
							// This is computed before setBlocked overwrites the old value, so
							// listeners hear only of real transitions.
							boolean changed = (checkinState.isBlocked() != blocked);

							HSSLog.d("HSSCheckinManager", "got server response, usage is " + (blocked ? "blocked" : "allowed"));

							checkinState.setBlocked(blocked);

							long dt = 0;
							if (blocked) {
								// will re-try in 24 hours
								checkinState.setNextCheckinTimeMillis(HSSClockManager.getInstance().currentTimeMillis() + DT_CHECKIN_BLOCKED);
                            	// This runs on every blocked reply, not only when the state
                            	// changes.
                            	HSSLibraryManager.getInstance().onUsageBlocked();
								dt = DT_CHECKIN_BLOCKED;
							} 
							else {
								// will re-try 1 week later
								checkinState.setNextCheckinTimeMillis(HSSClockManager.getInstance().currentTimeMillis() + DT_CHECKIN_ALLOWED);
								dt = DT_CHECKIN_ALLOWED;
							}
							// saved new state
							saveCheckinState();
							
							// notify listeners
							if(changed) {
								notifyListeners();
							}
							
							// start timer
							msg = handler.obtainMessage(TOKEN_CHECKIN);
							// Example: an allowed reply posts the next check-in after 604,800,000
							// + 1,000 = 604,801,000 ms.
							handler.sendMessageDelayed(msg, dt + DT_SCHED_SAFETY);
						} 
						catch (Exception e) {
							// will re-try 24 hours later
							HSSLog.w("HSSCheckinManager", "check-in failed (" + e.getMessage() + ")");
							// will re-try 24 hours later
							checkinState.setNextCheckinTimeMillis(HSSClockManager.getInstance().currentTimeMillis() + DT_CHECKIN_BLOCKED);
							// Any exception, such as a network failure or a bad URL, is handled
							// like a non-200 reply: the state is saved with a 24-hour retry and a
							// timer is posted.
							saveCheckinState();
							// start timer
							msg = handler.obtainMessage(TOKEN_CHECKIN);
							handler.sendMessageDelayed(msg, DT_CHECKIN_BLOCKED + DT_SCHED_SAFETY);
						}
						// close connection and unlock checkin
						finally {
							if (is != null) {
								try {
									is.close();
								}
								catch (Exception e2) {
									e2.printStackTrace();
								}
							}
							if (connection instanceof HttpURLConnection) {
								((HttpURLConnection) connection).disconnect();
							}
							// This is cleared only after the next timer is posted, on every exit
							// path including the early return, so later scheduleCheckin calls can
							// act again.
							checkinInProgress = false;
						}
					}
				};
				checkinThread.setDaemon(true);
				checkinThread.start();
			}
		}
	}
	
	private void notifyListeners() {
		// notify listeners
		for (Object listener : listeners) {
		}
	}
	
	// return US-ASCII encoded string
	private static String encode(String in) {
		// If encoding throws, the parameter is still appended, carrying this initial value.
		String out = "";
		try {
			out = URLEncoder.encode(in, "US-ASCII");
		}
		catch(UnsupportedEncodingException e) {
			HSSLog.w("HSSCheckinManager", "unsupported encoding US-ASCII");
		}		
		return out;
	}
	
	// save check-in state to disk
	private void saveCheckinState() {
		// The state is serialized and passed to CryptoManager under the same file name the
		// constructor reads. A failure is only logged, and the in-memory state stays in use.
		CryptoManager cryptoManager = CryptoManager.getInstance();
		ByteArrayOutputStream baos = null;
		ObjectOutputStream oos = null;
		try {
			baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			oos.writeObject(checkinState);
			oos.flush();
			cryptoManager.saveFile(baos.toByteArray(), "HSSCheckinState");
		} 
		catch (Exception e) {
			HSSLog.e("HSSCheckinManager", "failed to save check-in state");
		}
		finally {
			if(baos != null) {
				try {
					baos.close();
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}
			if(oos != null) {
				try {
					oos.close();
				}
				catch(Exception e) {
					e.printStackTrace();
				}	
			}
		}
	}
	
	// return true if the last check-in reported usage as blocked
	public final boolean isBlocked() {
		// Returns false if no state has been set yet.
		if(checkinState != null) {
			return checkinState.isBlocked();
		}
		return false;
	}
	
}
