/*
 * Wraps native device control behind a lazily created singleton. Callers first register Java
 * listeners, which also creates the native listener handles. They then start searches or
 * subscriptions, which pass those stored handles to native code. The SearchListener and
 * SubscriberListener callbacks implemented here log, keep the found-device list up to date and
 * forward to the registered listener. destroy() frees both handles, stops native work and drops
 * the singleton. Static helpers turn callback arguments into JSON, URL-encoding most string
 * fields.
 */
package com.quadatec.dmc;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Control a UPNP Device
 */
public class Controller implements SearchListener, SubscriberListener {
	/**
	 * The private natives are called only from the public wrappers below, several of which add the
	 * stored listener handle as the first argument.
	 */
	public native void Stop();
	private native long SearchByType(long searchListenerHandle,String type);
	private native long Subscribe(long subsListenerHandle,String deviceId,String eventUrl);
	private native long SearchByUuid(long searchListenerHandle, String uuid);
	private native int  Unsubscribe(long subscriptionId); 
	public native void Refresh(long searchId);
	public native void RefreshAll();
	public native void CancelSearchAll();      
	public native void UnsubscribeAll(); 
	private native String GetDeviceDescription(String deviceId);
	private native String GetDeviceLocation(String deviceId);
	private native String GetServiceDescription(String deviceId, String serviceId);              
	private native long CreateSearchListener();
	private native long CreateSubsListener();  
	private native void     DeleteListeners(long slhdle,long llhdle);
	private native void     DeleteSubsListener(long llhdle);
	private native int CancelSearch(long searchId);
	private native int InvokeAction(long subscriptionId, String actionName, String[] actionParams);

    static {
        // The three libraries load in this fixed order. Each failure is caught and logged as a
        // warning, so class loading continues and a later native call fails instead.
        try {
        	System.loadLibrary("gnustl_shared");
        } catch (UnsatisfiedLinkError e) {
        	Log.w("DMC", "Could not load library gnustl_shared");
 		}
        
        try {
        	System.loadLibrary("platinum");
        } catch (UnsatisfiedLinkError e) {
        	Log.w("DMC", "Could not load library platinum");
 		}

        try {
        	System.loadLibrary("dmc");
        } catch (UnsatisfiedLinkError e) {
        	Log.w("DMC", "Could not load library dmc");
        }
    }
	
    // -------------------------------------------------------------------------
	// STATE

	// can't instantiate
    private Controller() {
    }
    
    // singleton instance
    private static Controller instance = null;
    /**
     * Builds the Controller on the first call and returns that same object until destroy() nulls
     * it; the next call after that creates a fresh one.
     */
    public static Controller getInstance() {
        if(instance == null) {
            instance = new Controller();
        }
        return instance;
    }
	
	
	// -------------------------------------------------------------------------
	// LISTENERS

	private long searchListenerHandle;
	/**
	 * Both handles start at 0, meaning not yet created. deleteSubscriber sets this one to -1.
	 */
	private long subscriberListenerHandle;            
	
	/**
	 * The first call creates the native search listener handle; later calls reuse it. Searches
	 * started later use this handle.
	 */
	public void setSearchListener(SearchListener searchL) {
		searchListener = searchL;
		if (searchListenerHandle == 0) {
			searchListenerHandle = CreateSearchListener();
		}
	}
        
	/**
	 * Unlike setSearchListener, this creates a new native handle on every call and overwrites the
	 * stored value.
	 */
	public void setSubscriberListener(SubscriberListener subscriberL) {
		subscriberListener = subscriberL;
		subscriberListenerHandle = CreateSubsListener();
	}
        
	/**
	 * After this, serviceSubscribe and destroy pass -1 as the subscriber handle until
	 * setSubscriberListener runs again.
	 */
	public void deleteSubscriber() {
		DeleteSubsListener(subscriberListenerHandle);
		subscriberListenerHandle = -1;
		subscriberListener = null;
	}
  
	// -------------------------------------------------------------------------
	// SEARCHLISTENER IMPLEMENTATION
	
	private SearchListener searchListener;
	/**
	 * Filled and emptied only by the search callbacks. add does not check for an existing entry,
	 * so a device reported twice appears twice.
	 */
	private List<String> foundDevices = new ArrayList<String>();           
    
	/**
	 * The handles passed may still be 0 if a listener was never set, or -1 after deleteSubscriber.
	 * Clearing instance makes the next getInstance build a new Controller with an empty device
	 * list.
	 */
	public void destroy() {
		
		DeleteListeners(searchListenerHandle, subscriberListenerHandle);
		Stop();
		
		searchListener = null;
		subscriberListener = null;
		instance = null;
	}

   
    /**
     * Returns the live list itself, so callers see later adds and removes.
     */
    public List<String> getFoundDeviceList() {
		return foundDevices;
	}
   
    /**
     * Uses the handle created by setSearchListener, or 0 if that never ran. The returned search id
     * is what cancelOneSearch and Refresh take.
     */
    public long searchDevicesByType(String type) {
        return SearchByType(searchListenerHandle, type);
    }
    
    public long searchDevicesByUuid(String uuid) {
    	return SearchByUuid(searchListenerHandle, uuid);
    }

    /**
     * The native status code is discarded.
     */
    public void cancelOneSearch(long searchId) {
    	CancelSearch(searchId);
    }
    
    public String deviceDescription(String deviceId) {
    	return GetDeviceDescription(deviceId);
    }
    
    public String deviceLocation(String deviceId) {
    	return GetDeviceLocation(deviceId);
    }
    
    public String serviceDescription(String deviceId, String serviceId) {
    	return GetServiceDescription(deviceId, serviceId);
    }
        
    /**
     * Returns the native status code unchanged.
     */
    public int invokeServiceAction(long subscriptionId, String actionName, String[] actionParams) {
    	int res = InvokeAction(subscriptionId, actionName, actionParams);
    	return res;
    }

    /**
     * serviceId goes into the eventUrl position of the native Subscribe. The returned subscription
     * id is the one invokeServiceAction and serviceUnsubscribe expect.
     */
    public long serviceSubscribe(String deviceId, String serviceId) {
        return Subscribe(subscriberListenerHandle, deviceId, serviceId);
    }
        
    /**
     * The native status code is discarded.
     */
    public void serviceUnsubscribe(long subscriptionId) {
    	Unsubscribe(subscriptionId);
    }
        
	// -------------------------------------------------------------------------
	// DEVICEEVENTLISTENER IMPLEMENTATION
	private SubscriberListener subscriberListener;
        
	@Override
	public void OnActionResponse(long subscriptionId, String actionName, int result, String[] actionResponse) {
   		Log.d("APPLI-DMC-CONTROLLER"," >>> " + subscriptionId + " >>>   OnActionResponse '" + actionName + "'");
		// Needs setSubscriberListener to have run; the call is forwarded as is.
		subscriberListener.OnActionResponse(subscriptionId, actionName, result, actionResponse);
	}

	@Override
	public void OnEventNotify(long subscriptionId, String eventName, String eventValue) {    		
   		Log.d("APPLI-DMC-CONTROLLER"," >>> " + subscriptionId + " >>>   OnEventNotify '" + eventName + "'");
		subscriberListener.OnEventNotify(subscriptionId, eventName, eventValue);
    }
        
    // -------------------------------------------------------------------------
    // SearchListener IMPLEMENTATION
	@Override
	public void OnDeviceAdded(long searchId, String deviceId, String baseUrl, String description) {
   		Log.d("APPLI-DMC-CONTROLLER"," >>> " + searchId + " >>>   OnDeviceAdded '" + deviceId+"'");
   		
   		// The list is updated before forwarding, so the listener already sees the new device in
   		// getFoundDeviceList.
   		foundDevices.add(deviceId);
        searchListener.OnDeviceAdded(searchId, deviceId, baseUrl, description);
            
	}

	@Override
	public void OnDeviceRemoved(long searchId, String deviceId) {
   		Log.d("APPLI-DMC-CONTROLLER"," >>> " + searchId + " >>>   OnDeviceRemoved '" + deviceId+"'");   
   		
   		// remove(Object) drops only the first equal id and does nothing if the id is absent.
   		foundDevices.remove(deviceId);
        searchListener.OnDeviceRemoved(searchId, deviceId);
	}

	/**
	 * Expects actionResponse to alternate names and values, so its length should be even. For
	 * example, ["Volume","5"] becomes actionResponse [{"name":"Volume","value":"5"}]. Returns null
	 * if JSON building or encoding fails.
	 */
	public static JSONObject getJsonObjectFromResponse(long subscriptionId, String actionName, int result, String[] actionResponse) {
		JSONObject returnArray = new JSONObject();
		try {
			returnArray.put("subscriptionId", subscriptionId);
			returnArray.put("result", result);
			returnArray.put("actionName", actionName);
			
			// actionResponse holds name/value pairs one after another
			JSONArray argArray = new JSONArray();
			for (int i = 0 ; i < actionResponse.length ; i+=2) {
				JSONObject subObject = new JSONObject();
				// URLEncoder form-encodes, so "a b" becomes "a+b" and "/" becomes "%2F".
				subObject.put("name", URLEncoder.encode(actionResponse[i],"UTF-8"));
				subObject.put("value", URLEncoder.encode(actionResponse[i+1],"UTF-8"));
				argArray.put(subObject);
			}
			
		
			returnArray.put("actionResponse", argArray);
		} catch (JSONException e) {
			returnArray = null;
			Log.e("json","conversion", e);
		} catch (UnsupportedEncodingException e) {
			returnArray = null;
			Log.e("utf8","conversion",e);
		}
		return returnArray;
	}


	/**
	 * Name and value are both URL-encoded; returns null on a JSON or encoding failure.
	 */
	public static JSONObject getJsonObjectFromEvent(long subscriptionId, String eventName, String eventValue) {
		JSONObject returnArray = new JSONObject();
		try {
			returnArray.put("subscriptionId", subscriptionId);
			returnArray.put("eventName", URLEncoder.encode(eventName,"utf-8"));
			returnArray.put("eventValue", URLEncoder.encode(eventValue,"utf-8"));
			
		} catch (JSONException e) {
			returnArray = null;
			Log.e("json","conversion", e);
		} catch (UnsupportedEncodingException e) {
			returnArray = null;
			Log.e("utf8","conversion",e);
		}
		return returnArray;
	}	

	/**
	 * deviceId is stored raw here, matching the added-device helper, which also leaves only
	 * deviceId unencoded.
	 */
	public static JSONObject getJsonObjectOnDeviceRemovedEvent(long searchId, String deviceId) {
		JSONObject returnArray = new JSONObject();
		try {
			returnArray.put("searchId", searchId);
			returnArray.put("deviceId", deviceId);
			
		} catch (JSONException e) {
			returnArray = null;
			Log.e("json","conversion", e);
		} 
		return returnArray;
	}
	
	/**
	 * baseUrl and description are URL-encoded, searchId and deviceId are not; returns null on
	 * failure.
	 */
	public static JSONObject getJsonObjectOnDeviceAddedEvent(long searchId, String deviceId, String baseUrl, String description) {
		JSONObject returnArray = new JSONObject();
		try {
			returnArray.put("searchId", searchId);
			returnArray.put("deviceId", deviceId);
			returnArray.put("baseUrl", URLEncoder.encode(baseUrl, "utf-8"));
			returnArray.put("description", URLEncoder.encode(description, "utf-8"));
			
		} catch (JSONException e) {
			returnArray = null;
			Log.e("json","conversion", e);
		} catch (UnsupportedEncodingException e) {
			returnArray = null;
			Log.e("utf8","conversion",e);
		}
		return returnArray;
	}		
}
