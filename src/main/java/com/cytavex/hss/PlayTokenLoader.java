/*
 * Loads a play token for a content token from the HSS "play/tsr" service and turns the
 * newline-separated reply into a PlayTokenResult. onStartLoading hands back a cached successful
 * result and reloads when content changed or no good result exists. onForceLoad registers as a
 * request listener and sends a "play" query, or a "replay" query when fid is given. The callback
 * that matches requestId builds the result, posts its delivery to the handler and unregisters.
 * onAbandon and onReset unregister too, so a late reply finds no listener.
 */
package com.cytavex.hss;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.Loader;

import com.cytavex.hss.data.HSSError;
import com.cytavex.hss.listeners.HSSRequestListener;

import java.util.HashMap;

public class PlayTokenLoader extends Loader<PlayTokenResult> implements HSSRequestListener
{
	private PlayTokenResult result = null;
	private HSSRequestManager requestManager = HSSAgent.getRequestManager();
	/**
	 * Bound to the Looper of the thread that builds the loader, so results are delivered on that
	 * thread and not on the request callback thread.
	 */
	private Handler handler = new Handler();
	private String token = null;
	private String deviceA = null;
	private String fid = null;
	private String romId = null;
	private Bundle arguments = null;

	/**
	 * Id of the pending request, or -1; callbacks with any other id are ignored.
	 */
	private int requestId = -1;

	public PlayTokenLoader(Context context, String token, String fid, String deviceA, String romId)
	{
		super(context);
		this.token = token;
		this.fid = fid;
		this.deviceA = deviceA;
		this.romId = romId;
	}

	public PlayTokenLoader(Context context, String token, String fid)
	{
		this(context, token, fid, null, null);
	}
	
	public Bundle getArguments()
	{
		return arguments;
	}
	
	@Override
	public void deliverResult(PlayTokenResult data)
	{
		// A result that arrives after reset is discarded and the cache cleared; one that arrives
		// while stopped is kept in result and delivered on the next start.
		if (isReset())
		{
			// The Loader has been reset; ignore the result and invalidate the data.
			result = null;
		}
		else if (isStarted())
		{
			// The Loader is started, pass the result to the client
			super.deliverResult(data);
		}
	}
	
	@Override
	protected void onForceLoad()
	{
		super.onForceLoad();
		
		requestManager.registerListener(this);

		HashMap<String, String> query = new HashMap<String, String>();
		HashMap<String, String> headers = new HashMap<String, String>();
		// The rom-id header always comes from the authentication manager, while the device-rom-id
		// query value takes the constructor argument when it is given.
		headers.put("X-Lgy-Hss-Rom-Id", HSSAuthentManager.getInstance().getRomId());
		query.put("delivery", "streaming");
		if (fid != null) {
			query.put("t", token);
			query.put("m", "replay");
			query.put("f", fid);
		} else {
			query.put("t", token);
			query.put("m", "play");
		}
		query.put("device-a", deviceA != null ? deviceA : HSSAuthentManager.getInstance().getDeviceA());
		query.put("device-rom-id", romId != null ? romId : HSSAuthentManager.getInstance().getRomId());
		query.put("e", "play");
		requestId = requestManager.addServiceRequest("play", "play/tsr", null, query, headers, null);
	}
	
	@Override
	protected void onAbandon()
	{
		super.onAbandon();
		
		requestManager.unregisterListener(this);
	}
	
	@Override
	protected void onReset()
	{
		super.onReset();
		
		requestManager.unregisterListener(this);
	}
	
	@Override
	protected void onStartLoading()
	{
		super.onStartLoading();
		
		// Only a successful cached result is handed back; an error result is discarded by the
		// reload below.
		if (result != null && result.error == null)
		{
			deliverResult(result);
		}
		
		if (takeContentChanged() || result == null || result.error != null)
		{
			forceLoad();
		}
	}
	
	@Override
	protected void onStopLoading()
	{
		super.onStopLoading();
	}

	@Override
	public void onHSSRequestComplete(int reqId, byte[] data, String tag)
	{
		// requestId is cleared before the reset check, so a reply that arrives after reset is
		// dropped and frees the loader.
		if (reqId == requestId)
		{
			requestId = -1;
			
			if (isReset())
			{
				return;
			}
			
			final PlayTokenResult result = new PlayTokenResult();
			
			try
			{
				String[] lines = (new String(data)).split("\n");
				
				String url = null;
				if (lines.length > 0 && "ok".equalsIgnoreCase(lines[0]))
				{
					if (lines.length>1)
					{
						url = lines[1];
					}
				}
				else
				{
					int contentSpecificError = 0;
					// An "E<number>" first line gives a specific code. For example, "E403" gives
					// 403, "E0" becomes -1 so it stays distinct from no code, and "Efoo" leaves 0.
					if (lines.length>0 && lines[0].startsWith("E"))
					{
						try
						{
							contentSpecificError = Integer.parseInt(lines[0].substring(1), 10);
							contentSpecificError = contentSpecificError != 0 ? contentSpecificError : -1;
						}
						catch (Exception e)
						{
						}
					}
					
					result.error = new HSSError(HSSError.SERVER_ERROR, contentSpecificError,
							lines.length>0?lines[0]:"empty response");
				}
				
				String drmToken = null;
				if (lines.length > 4)
				{
					drmToken = lines[4];
				}

				String customDrm = lines.length>5 ? lines[5] : null;
				
				String fid = null;
				if (lines.length > 7)
					fid = lines[7];

				result.url = url;
				result.licenseUrl = drmToken;
				result.licenseCustomData = customDrm;
				result.fid = fid;
				result.token = token;
			}
			catch (Exception e)
			{
				// For example, a null reply lands here, and the result carries only the error and
				// the token.
				result.error = new HSSError(HSSError.SERVER_ERROR, 0, "error parsing response");
				result.token = token;
			}
			
			this.result = result;
			// Delivery is posted to the loader's thread, and the cached field is read when the
			// Runnable runs.
			handler.post(new Runnable()
			{
				@Override
				public final void run()
				{
					deliverResult(PlayTokenLoader.this.result);
				}
			});
			
			requestManager.unregisterListener(this);
		}
	}

	@Override
	public void onHSSRequestError(int reqId, HSSError error)
	{
		if (reqId == requestId)
		{
			requestId = -1;
			
			if (isReset())
			{
				return;
			}
			
			// Transport errors are passed through unchanged; no token or URL is set.
			final PlayTokenResult result = new PlayTokenResult();
			result.error = error;
			this.result = result;
			handler.post(new Runnable()
			{
				@Override
				public final void run()
				{
					deliverResult(PlayTokenLoader.this.result);
				}
			});
			
			requestManager.unregisterListener(this);
		}
	}
}
