/*
 * Java front end to a native device-control library. Searches, device and service lookups,
 * subscriptions and action calls are passed to native methods, and results come back through the
 * SearchListener and SubscriberListener methods this class implements, which forward them to the
 * listeners the app registered. One shared instance holds two native listener handles, created by
 * setSearchListener and setSubscriberListener. Search and subscribe calls pass these handles to
 * native code, so those setters must run first. Static helpers turn callback arguments into
 * JSONObjects and return null on failure.
 */
package com.calvatra.dmc;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Controller implements SearchListener, SubscriberListener {

	private static Controller instance = null;
	private Controller()
	{
	}

	/**
	 * Creates the shared instance on the first call; every later call returns that same object.
	 */
	public static Controller getInstance()
	{
		if(instance == null)
		{
			instance = new Controller();
		}
		return instance;
	}

	/**
	 * Ids reported by OnDeviceAdded, in arrival order. Duplicates are kept, so an id added twice
	 * is still listed after one OnDeviceRemoved.
	 */
	private List<String> deviceIDList = new ArrayList<String>();

	public void setSearchListener(SearchListener searchL)
	{
		m_searchL = searchL;
		// A handle of 0 means no native listener exists yet. It is created once, and later calls
		// only replace the Java listener that callbacks are forwarded to.
		if (m_searchNatifListenerPtr == 0) {
			m_searchNatifListenerPtr = CreateSearchListener();
		}
	}

	public void setSubscriberListener(SubscriberListener subscriberL)
	{
		m_subscriberL = subscriberL;
		if (m_subscriptionNatifListenerPtr == 0) {
			m_subscriptionNatifListenerPtr = CreateSubsListener();
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Releases both native listener handles; either one may still be 0 if its setter was never
		// called.
		DeleteListeners(m_searchNatifListenerPtr, m_subscriptionNatifListenerPtr);
	}

	/**
	 * Returns the live list, not a copy, so later device callbacks change what the caller holds.
	 */
	public List<String> getFoundDeviceList() {
		return deviceIDList;
	}

	public long searchDevicesByType(String deviceType)
	{
		long id;
		// Passes the search listener handle, which is still 0 unless setSearchListener has run.
		// The returned id is what cancelOneSearch and Refresh take.
		id = SearchByType(m_searchNatifListenerPtr, deviceType);
		return id;
	}

	public long searchDevicesByUuid(String deviceUUID)
	{
		long id;
		id = SearchByUuid(m_searchNatifListenerPtr, deviceUUID);
		return id;
	}

	public void cancelOneSearch(long searchID) {
		CancelSearch(searchID);
	}

	public String deviceDescription(String deviceId) {
		String url;
		url = GetDeviceDescription(deviceId);
		return url;
	}

	public String deviceLocation(String deviceId) {
		String url;
		url = GetDeviceLocation(deviceId);
		return url;
	}

	public String serviceDescription(String deviceId, String serviceType) {
		String xml;
		xml = GetServiceDescription(deviceId, serviceType);
		return xml;
	}

	/**
	 * Actions are addressed by a subscription id from serviceSubscribe, not by a device id.
	 */
	public int invokeServiceAction(long subscriptionId, String actioName, String vars[]) {
		int invokeActionRetval;
		invokeActionRetval = InvokeAction(subscriptionId, actioName, vars);
		return invokeActionRetval;
	}

	public long serviceSubscribe(String deviceId, String serviceType) {

		long subscriptionId;
		// Passes the subscription listener handle, which is still 0 unless setSubscriberListener
		// has been called.
		subscriptionId = Subscribe(m_subscriptionNatifListenerPtr, deviceId, serviceType);
		return subscriptionId;
	}

	public void serviceUnsubscribe(long sid) {			
		Unsubscribe(sid);
	}

	private native long CreateSearchListener();

	private native long CreateSubsListener();

	private native int DeleteListeners(long SraPtr, long SubPtr);

	private native long SearchByUuid(long ptr, String s); 

	private native long SearchByType(long ptr, String s);
	private native int CancelSearch(long searchId);

	public native void RefreshAll();

	public native void Refresh(long searchId);

	public native void CancelSearchAll();

	private native String GetDeviceDescription(String deviceId);

	private native String GetDeviceLocation(String deviceId);

	private native String GetServiceDescription(String deviceId, String serviceType);

	private native long Subscribe(long subsListenerPointer, String deviceId, String serviceType);

	private native int Unsubscribe(long subscriptionId);

	private native int InvokeAction(long subscriptionId, String actionName, String vars[]);

	public native void UnsubscribeAll();

	public void OnActionResponse(long subscriptionID, String actioName,
			int errorCode, String[] vars) {

		Log.d("APPLI-DMC-CONTROLLER", " >>> " + subscriptionID + " >>>   OnActionResponse '" + actioName +"'");
		m_subscriberL.OnActionResponse(subscriptionID, actioName, errorCode, vars);

	}

	public void OnEventNotify(long subscriptionID, String eventName,
			String eventValue) {

		Log.d("APPLI-DMC-CONTROLLER", " >>> " + subscriptionID + " >>>   OnEventNotify '" + eventName +"'");
		m_subscriberL.OnEventNotify(subscriptionID, eventName, eventValue);
	}

	public void OnDeviceAdded(long searchId, String deviceId, String descUrl, String baseUrl) {
		Log.d("APPLI-DMC-CONTROLLER", " >>> " + searchId + " >>>   OnDeviceAdded '" + deviceId +"'");
		// The id is recorded before forwarding, so the listener already finds it in
		// getFoundDeviceList.
		deviceIDList.add(deviceId);
		m_searchL.OnDeviceAdded(searchId, deviceId, descUrl, baseUrl);

	}

	public void OnDeviceRemoved(long searchId, String deviceId) {
		Log.d("APPLI-DMC-CONTROLLER", " >>> " + searchId + " >>>   OnDeviceRemoved '" + deviceId +"'");
		// List.remove(Object) drops only the first matching id and does nothing if the id was
		// never added.
		deviceIDList.remove(deviceId);
		m_searchL.OnDeviceRemoved(searchId, deviceId);
	}

	private SearchListener   m_searchL;
	private long m_searchNatifListenerPtr;

	private SubscriberListener m_subscriberL;
	private long m_subscriptionNatifListenerPtr;

	/**
	 * An odd-length response throws ArrayIndexOutOfBoundsException at response[k + 1], which is
	 * not caught. Example: {"Volume","20"} gives actionResponse [{"name":"Volume","value":"20"}].
	 * Names and values are URL-encoded, so "a b" becomes "a+b".
	 */
	public static JSONObject getJsonObjectFromResponse(long subscriptionID,	String actioName, int errorCode, String[] response) {
		JSONObject jSONObj = new JSONObject();
		try {
			jSONObj.put("subscriptionId", subscriptionID);

			jSONObj.put("result", errorCode);
			jSONObj.put("actionName", actioName);
			JSONArray xmlJSONReponse = new JSONArray();

			// response holds name/value pairs in consecutive slots
			for(int k = 0; k < response.length; k+=2) {

				JSONObject param = new JSONObject();
				param.put("name"  , URLEncoder.encode(response[k], "UTF-8") );
				param.put("value" , URLEncoder.encode(response[k + 1], "UTF-8") );
				xmlJSONReponse.put(param);
			}
			jSONObj.put("actionResponse", xmlJSONReponse);
		} catch (JSONException e) {
			Log.e("json", "conversion", e);
			// Any failure returns null rather than a partly filled object, so callers must check
			// for null.
			jSONObj = null;
		}catch (UnsupportedEncodingException e) {
			Log.e("utf8", "conversion", e);
			jSONObj = null;
		}
		return jSONObj;
	}

	public static JSONObject getJsonObjectFromEvent(long subscriptionID, String eventName,	String eventValue) {
		JSONObject jSONObj = new JSONObject();
		try {
			jSONObj.put("subscriptionId", subscriptionID);

			// Only the event strings are URL-encoded; the subscription id stays a number.
			jSONObj.put("eventName",URLEncoder.encode(eventName, "utf-8") );
			jSONObj.put("eventValue", URLEncoder.encode(eventValue, "utf-8"));
		} catch (JSONException e) {
			Log.e("json", "conversion", e);
			jSONObj = null;
		}	catch (UnsupportedEncodingException e) {
			Log.e("utf8", "conversion", e);
			jSONObj = null;
		}
		return jSONObj;
	}

	public static JSONObject getJsonObjectOnDeviceRemovedEvent(long searchId,	String deviceId) {
		JSONObject jSONObj = new JSONObject();
		try {
			jSONObj.put("searchId", searchId);
			// deviceId is stored as given, with no URL encoding, and only JSONException is handled
			// here.
			jSONObj.put("deviceId", deviceId);
		} catch (JSONException e) {
			Log.e("json", "conversion", e);
			jSONObj = null;
		}
		return jSONObj;
	}

	public static JSONObject getJsonObjectOnDeviceAddedEvent(long searchId, String deviceId, String baseUrl, String description) {
		JSONObject jSONObj = new JSONObject();
		try {
			jSONObj.put("searchId", searchId);
			jSONObj.put("deviceId", deviceId);
			// URL-encoding turns "/" into "%2F" and ":" into "%3A", while deviceId is left as is.
			jSONObj.put("baseUrl", URLEncoder.encode(baseUrl, "utf-8"));
			jSONObj.put("description", URLEncoder.encode(description, "utf-8"));

		} catch (JSONException e) {
			Log.e("json", "conversion", e);
			jSONObj = null;
		}	catch (UnsupportedEncodingException e) {
			Log.e("utf8", "conversion", e);
			jSONObj = null;
		}
		return jSONObj;
	}

	static 
	{
		// Runs at class initialization, so both libraries are loaded before any native method can
		// be called; platinum is loaded first.
		System.loadLibrary("platinum");
		System.loadLibrary("dmc");
	}

}
