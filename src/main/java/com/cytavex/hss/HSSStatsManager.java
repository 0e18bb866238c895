/*
 * Collects statistics events as URL-encoded query lines, keeps them in memory and in the file
 * hss_logs, and posts them in batches to the stats server from a dedicated looper thread.
 * addLineToStats filters each line by level and by a DRM-event gate, appends it under the instance
 * lock, saves the file and queues a send. sendStats runs on the looper thread and starts at most
 * one POST at a time, with all of logBuffer as the body; while that request runs, new lines go to
 * requestBuffer. On an "ok" reply requestBuffer becomes logBuffer, and on any failure it is
 * appended back onto logBuffer. A change of connection queues another attempt.
 */
package com.cytavex.hss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cytavex.hss.receivers.ConnectionChangeReceiver;
import com.cytavex.tools.data.utils.FileUtils;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.requests.handlers.RequestErrors;
import com.cytavex.tools.requests.listeners.IRequestStateChangeListener;
import com.cytavex.tools.security.CryptoManager;

import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class HSSStatsManager implements ConnectionChangeReceiver.ConnectionChangeListener, IRequestStateChangeListener
{

	/**
	 * Most newline separators a buffer may hold after trimLines, so a buffer keeps at most 1001
	 * lines.
	 */
	private static int MAX_STATE_LINES = 1000;
	/**
	 * Delay in milliseconds before sendStats is tried again while a request is running or no URL
	 * can be built.
	 */
	private static int STATE_DELAY = 2000;
	private static int MSG_SEND_STATS = 0x1B2;
	protected static HSSStatsManager sInstance = null;
	
	/**
	 * Lines not yet acknowledged by the server, joined by '\n' with no trailing separator.
	 */
	private StringBuffer logBuffer = null;
	/**
	 * Set to a fresh buffer when a send starts and set back to null by the request callbacks; it
	 * collects lines added while the POST is in flight.
	 */
	private StringBuffer requestBuffer = null;
	HSSConnectionManager connectionManager = null;
	private Thread thread = null;
	private Handler handler = null;
	private long lastSaveTime = 0;
	private long lastSuccessTime = 0;
	/**
	 * Id of the stats request in flight, or -1 when none; addLineToStats and sendStats use a value
	 * of 0 or more to pick the buffer and to hold back a second send.
	 */
	private int requestId = -1;
	private int levelThreshold = HSSAgent.statsLevel();
	/**
	 * With the default -1, the configured threshold applies unless it is itself below -1.
	 */
	private int overrideLevel = -1;
	private String statsUrl = null;
	private Context context = null;
	private RequestManager requestManager = null;
	private HSSAgent agent = null;
	
	/**
	 * Once set, it is persisted as the encrypted marker file drmEventReceived, so it stays set
	 * after a restart.
	 */
	private boolean drmEventSeen = false;
	
	protected HSSStatsManager(Context context, HSSAgent agent)
	{
		connectionManager = HSSConnectionManager.getInstance();
		requestManager = RequestManager.getInstance();
		requestId = -1;
		this.context = context;
		this.agent = agent;
		// The thread builds its own Looper and the Handler, so that every sendStats call queued
		// through the handler runs on this thread.
		thread = new Thread("HSSStatsThread")
		{
			@Override
			public final void run()
			{
				Looper.prepare();
				handler = new Handler()
				{
					@Override
					public void handleMessage(Message msg)
					{
						if (msg.what==MSG_SEND_STATS)
						{
							sendStats();
						}

					}
				};

		        // The constructor holds this monitor from start() until wait() releases it, so
		        // this notify cannot happen before the constructor waits.
		        synchronized (thread)
		        {
		        	thread.notify();
		        }
				
				Looper.loop();
			}
		};
		thread.setDaemon(true);
        
        // Blocks the constructor until handler is assigned; without this, the scheduleSend call
        // inside loadLogs would find handler null and do nothing.
        synchronized (thread)
        {
        	thread.setDaemon(true);
        	
			thread.start();
			try
			{
				thread.wait();
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}

		// Restores the lines saved before the last exit and queues a first send of them.
		loadLogs();
		
		ConnectionChangeReceiver cconnectionChangeReceiver = ConnectionChangeReceiver.getInstance();
		cconnectionChangeReceiver.registerListener(this);
	}
	
	/**
	 * init the HSS Logs and Stats managers
	 * @param context
	 */
	static void init(Context context, HSSAgent agent)
	{
		// Only the first call builds the instance; later calls ignore their arguments, and
		// getInstance returns null until this has run.
		if (sInstance==null)
		{
			sInstance = new HSSStatsManager(context, agent);
		}
	}
	
	/**
	 * returns the Stats manager instance
	 */
	static HSSStatsManager getInstance()
	{
		return sInstance;
	}
	
	private synchronized void loadLogs()
	{
		// Same path that saveLogs writes, so the lines persist across process restarts.
		String filePath = context.getFilesDir().getAbsolutePath() + "/hss_logs";
		
		if (logBuffer==null)
		{
			logBuffer = new StringBuffer();
		}
		try
		{
			if (FileUtils.exists(filePath))
			{
				byte[] data = FileUtils.getFile(filePath);
				// File content is appended after whatever the buffer already holds; a read failure
				// just leaves the buffer as it was.
				logBuffer.append(new String(data));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		try
		{
			// Rebuilds the DRM-event gate from the marker file; any failure leaves the flag
			// unchanged.
			drmEventSeen = CryptoManager.getInstance().hasEncryptedFile("drmEventReceived");
		}
		catch (Exception e)
		{
		}
		scheduleSend();
	}
	
	final synchronized void saveLogs()
	{
		try
		{
			String filePath = context.getFilesDir().getAbsolutePath() + "/hss_logs";
			
			// Writes a copy of logBuffer plus the lines held in requestBuffer, so lines gathered
			// during an unfinished POST are also on disk. Lines being sent stay in the file until
			// a success replaces logBuffer.
			StringBuffer toSave = new StringBuffer(logBuffer.toString());
			if (requestBuffer!=null)
			{
				appendLine(toSave, requestBuffer.toString());
			}
			FileUtils.saveFile(filePath, toSave.toString().getBytes());
			
			lastSaveTime = System.currentTimeMillis();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private String buildStatsUrl()
	{
		// A non-empty statsUrl field is used as is; otherwise the URL is built from the host of
		// the HSS URL and the service id.
		if (!TextUtils.isEmpty(statsUrl)) return statsUrl;
		try
		{
			// If the HSS URL cannot be parsed, the exception leads to null, which makes sendStats
			// retry after the delay.
			return String.format("https://%s/stat/clear?e=stat&m=set&s=%s", new URL(HSSAgent.getHssUrl()).getHost(), HSSAgent.getHssServiceId());
		}
		catch (Exception e)
		{
		}
		return null;
	}

	/**
	 * sends the pending stats to the server, or retries later if a request is running or no URL is available
	 */
	final synchronized void sendStats()
	{
		if (logBuffer==null) return;
		if (logBuffer.length()==0) return;
		// Removing pending messages before re-posting keeps at most one delayed retry queued,
		// however many times this path runs.
		if (requestId>=0 || buildStatsUrl()==null)
		{
			if (handler!=null)
			{
				handler.removeMessages(MSG_SEND_STATS);
				handler.sendEmptyMessageDelayed(MSG_SEND_STATS, STATE_DELAY);
			}
			return;
		}
		
		// From here until a callback clears it, addLineToStats writes into this new buffer instead
		// of logBuffer, so logBuffer stays equal to the body being sent.
		requestBuffer = new StringBuffer();
		requestManager.registerStateChangeListener(this);
		
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("X-Lgy-Hss-Sdk-Version", "4.9.47(bd29248)");
		// The body is a snapshot of logBuffer in the platform's default charset; storing the
		// returned id marks the request as in flight.
		requestId = requestManager.addRequest("stats", buildStatsUrl(), Request.HTTP_POST_REQUEST, logBuffer.toString().getBytes(), 0, headers);
	}
	
	private void scheduleSend()
	{
		if (handler!=null)
		{
			// Clearing queued messages first folds a burst of addLineToStats calls into one
			// immediate send; before the handler exists, nothing is queued.
			handler.removeMessages(MSG_SEND_STATS);
			handler.sendEmptyMessage(MSG_SEND_STATS);
		}
	}

	private static void appendLine(StringBuffer buffer, String line)
	{
		// Null or empty lines are skipped, and '\n' is written only between lines; for example,
		// appending "a" and then "b" to an empty buffer gives "a\nb".
		if (TextUtils.isEmpty(line)) return;
		if (buffer.length()>0)
		{
			buffer.append('\n');
		}
		buffer.append(line);
	}
	
	private static String buildQuery(Map<String, String> params, int level)
	{
		if (params==null || params.size()==0 || HSSAuthentManager.getInstance()==null)
		{
			return null;
		}
		StringBuffer buf = new StringBuffer();
		// Works on a copy of the caller's map, so the added keys do not leak back; it returns null
		// when the map is empty or no authentication manager exists.
		Map<String, String> all = new HashMap<String, String>(params);
		all.put("lgy-level", String.valueOf(level));
		try
		{
			// Timestamp in whole seconds from the HSS clock (milliseconds / 1000); if the clock
			// throws, the key is omitted.
			all.put("lgy-timestamp", String.valueOf(HSSClockManager.getInstance().getCurrentTime()/1000));
		}
		catch (Exception e) {
		}
		if (HSSAuthentManager.getInstance().getRomId()!=null)
		{
			all.put("rom-id", HSSAuthentManager.getInstance().getRomId());
		}
		if (HSSAuthentManager.getInstance()!=null && HSSAuthentManager.getInstance().getDeviceA()!=null)
		{
			all.put("device-a", HSSAuthentManager.getInstance().getDeviceA());
		}
		if (!TextUtils.isEmpty(HSSAgent.getHssServiceId()))
		{
			all.put("s", HSSAgent.getHssServiceId());
		}
		all.put("v", "4.9.47(bd29248)");
		// Keys come out in HashMap iteration order, so their order in the line is not fixed;
		// entries with null values are dropped.
		for (String key : all.keySet())
		{
			String value = all.get(key);
			if (value==null) continue;
			if (buf.length()>0)
			{
				buf.append('&');
			}
			buf.append(URLEncoder.encode(key));
			buf.append('=');
			buf.append(URLEncoder.encode(value));
		}
		return buf.toString();
	}
	
	/**
	 * Counts the '\n' separators and removes the oldest lines from the front until at most
	 * MAX_STATE_LINES remain. For example, 1002 separators (1003 lines) lead to two deletions,
	 * leaving 1000 separators and 1001 lines.
	 */
	private static void trimLines(StringBuffer buffer)
	{
		int count = 0;
		for (int i=0;i<buffer.length();i++)
		{
			if (buffer.charAt(i)=='\n')
			{
				count++;
			}
		}
		while (count>MAX_STATE_LINES)
		{
			int firstLine = buffer.indexOf("\n");
			buffer.delete(0, firstLine+1);
			count--;
		}
	}
	
	public void addLineToStats(int level, Map<String, String> params)
	{
		try
		{
			String line = buildQuery(params, level);
			
			// The first "license" event sets and persists the gate before the level check, so it
			// opens the gate even if this line is dropped.
			if (!drmEventSeen &&
					params!=null && "license".equals(params.get("m")))
			{
				drmEventSeen = true;
				CryptoManager.getInstance().saveFile("1".getBytes(), "drmEventReceived");
			}
			
			// The effective threshold is the larger of the override and the configured level. For
			// example, a threshold of 2 with an override of -1 gives 2, and a level-3 line is
			// dropped.
			int useLevel = overrideLevel>levelThreshold?overrideLevel:levelThreshold;
			// When stats must follow premium content, every line is dropped until a license event
			// has been seen.
			if (level>useLevel || (HSSAgent.areStatsAfterPremiumContent() && !drmEventSeen))
			{
				HSSLog.w("HSSStatsManager", "ignoring line of stat : " + line);
				return;
			}
			HSSLog.d("HSSStatsManager", "adding line of stat : " + line);
			
			StringBuffer toUse;
			synchronized (this)
			{
				// While a request is in flight, lines go to requestBuffer, because on success
				// logBuffer is replaced and anything appended to it would be lost.
				toUse = (requestId>=0 && requestBuffer!=null)?requestBuffer:logBuffer;
				if (toUse==null)
				{
					HSSLog.e("HSSStatsManager", "toUse is null !!");
					return;
				}
				appendLine(toUse, line);
				trimLines(toUse);
			}
	
			// Persisted before sending, so the line survives even if the process ends before the
			// server acknowledges it.
			saveLogs();
			scheduleSend();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onRequestStarted(int id, String type)
	{
		
	}
	
	@Override
	public void onRequestComplete(int id, byte[] data, String type, Header[] headers)
	{
		if (id==requestId)
		{
			try
			{
				// The server acknowledges with "ok" (any case) on the first line; any other first
				// line counts as a failure.
				String[] lines = (new String(data)).split("\n");
				if (lines.length>0 && lines[0].equalsIgnoreCase("ok"))
				{
					HSSLog.d("HSSStatsManager", "request stat success");
					synchronized (this)
					{
						// The sent lines are dropped by taking the lines gathered during the
						// request as the new backlog.
						logBuffer = requestBuffer;
						requestBuffer = null;	
					}
					saveLogs();
					
					lastSuccessTime = System.currentTimeMillis();
				}
				else
				{
					HSSLog.e("HSSStatsManager", "request stat error");
					synchronized (this)
					{
						// Failure keeps the sent lines and places the lines gathered during the
						// request after them, so their order is kept for the next attempt.
						appendLine(logBuffer, requestBuffer.toString());
						requestBuffer = null;
					}
					saveLogs();

				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				synchronized (this)
				{
					appendLine(logBuffer, requestBuffer.toString());
					requestBuffer = null;
				}
				saveLogs();
			}
			
			// Clearing the id is what lets the next sendStats start a new request.
			requestId = -1;
		}

	}
	
	@Override
	public void onRequestError(int id, RequestErrors error, String type, byte[] data, Header[] headers)
	{
		if (id==requestId)
		{
			HSSLog.e("HSSStatsManager", "request stat in error");
			
			synchronized (this)
			{
				// Same merge as for a rejected reply: nothing gathered during the failed attempt
				// is lost.
				appendLine(logBuffer, requestBuffer.toString());
				requestBuffer = null;
			}
			
			
			requestId = -1;
			saveLogs();
		}

	}

	@Override
	public void onNewBearerCode(int newBearer)
	{
		// A connectivity change triggers an immediate attempt to send the backlog.
		scheduleSend();
	}
}
