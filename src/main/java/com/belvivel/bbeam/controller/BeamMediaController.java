/*
 * Drives one UPnP media renderer through its AVTransport, RenderingControl and ConnectionManager
 * services. The constructor reads the RenderingControl description to choose a plain or decibel
 * volume scale and subscribes to all three services. It then polls GetPositionInfo every 10
 * seconds. Each command stores its completion handler in pendingCallbacks under the UPnP action
 * name and invokes the action; OnActionResponse looks up that handler, chains Stop,
 * SetAVTransportURI and Play for start(), parses results and calls the handler with a Bundle.
 * OnEventNotify keeps state, duration, position and volume current, forwards them to the listener
 * and closes analytics timers. destroy() stops both executors and ends the subscriptions.
 */
package com.belvivel.bbeam.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.util.Log;

import com.belvivel.bbeam.shared.BeamDevice;
import com.belvivel.bbeam.shared.SharedBeam;
import com.belvivel.bbeam.utils.Utils;
import com.quadatec.dmc.Controller;
import com.quadatec.dmc.SubscriberListener;

import fr.belvivel.sesamanalytics.SesamAnalytics;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class BeamMediaController implements SubscriberListener {
	
	/**
	 * Keys of the Bundle given to completion handlers; Sink and Source also match the output
	 * argument names of GetProtocolInfo.
	 */
	public static final String CALLBACK_KEY_SINK = "Sink";
	public static final String CALLBACK_KEY_SOURCE = "Source";
	public static final String CALLBACK_KEY_ACTION_NAME = "ActionName";
	public static final String CALLBACK_KEY_RESULT = "Result";
	public static final String CALLBACK_KEY_SUBSCRIPTION_ID = "SubscriptionId";
	
	private Controller controller = null;
	
	/**
	 * Set only from TransportState events; the two duration strings come from events or from
	 * GetPositionInfo and are converted to milliseconds only when read.
	 */
	private PlayerState state;
	private String trackDuration;
	private String relativeTime;
	
	private SesamAnalytics analytics;
	/**
	 * Measure ids returned by analytics.time; null or empty means no measure is open, and each is
	 * reset to "" once ended or recorded as an error, so it is reported at most once.
	 */
	private String timeToPlayMeasure, transitionMeasure;
	
	private ScheduledThreadPoolExecutor pollExecutor;
	private ScheduledThreadPoolExecutor playTimeoutExecutor;
	
	/**
	 * volumeInDb is true only when the service lists both GetVolumeDB and SetVolumeDB; the range
	 * then comes from the GetVolumeDBRange response instead of the description, and volumeValue
	 * holds the last raw event string on that scale.
	 */
	private boolean volumeInDb;
	private int minVolume, maxVolume;
	private String volumeValue;
	
	/**
	 * Ids returned by serviceSubscribe; responses and events are matched to their service by
	 * comparing against these.
	 */
	private long avTransportSubscription, renderingControlSubscription, connectionManagerSubscription;
	
	/**
	 * One handler per action name, so a second request for the same action before its response
	 * replaces the first handler, which is then never called.
	 */
	private HashMap<String, Callback> pendingCallbacks;
	
	/**
	 * Saved by start() for the SetAVTransportURI request sent when the Stop response arrives.
	 */
	private String videoUri, metadata;
	
	private BeamMediaControllerCallbackInterface listener =null;
	
	public PlayerState getState() {
		return this.state;
	}
	
	// Returns current position in milliseconds
	public int getCurrentPosition() {
		// Stays 0 when Utils rejects the stored string as a duration.
		int currentPosition = 0;
		
		try {
			currentPosition = Utils.durationToMilliseconds(this.relativeTime);
		} catch (Utils.DurationFormatException e) {
			SharedBeam.getInstance().logWithLevel(Log.WARN, "BeamMediaController", "Bad duration format");
		}
		
		return currentPosition;
	}
	
	// Returns duration in milliseconds
	public int getDuration() {
		int duration = 0;
		
		try {
			SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "Get duration "+this.trackDuration);
			duration = Utils.durationToMilliseconds(this.trackDuration);
		} catch (Utils.DurationFormatException e) {
			SharedBeam.getInstance().logWithLevel(Log.WARN, "BeamMediaController", "Bad duration format");
		}
		
		return duration;
	}
	
	/**
	 * loadVolumeRange must run before the GetVolumeDBRange check, and the subscriptions before the
	 * poll task, which uses avTransportSubscription.
	 */
	public BeamMediaController(BeamDevice renderer, BeamMediaControllerCallbackInterface callback) {
		
		String renderUdn = renderer.uuid;
		
		SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "BeamMediaController for renderer "+renderUdn);
			
		// UPnP init
		controller = Controller.getInstance();		
		SubscriberListener subscriber = this;		
		controller.setSubscriberListener(subscriber);		
		 		 
		pendingCallbacks = new HashMap<String, Callback>();
		
		listener = callback;
		
		this.analytics = SharedBeam.getInstance().getAnalytics();
		
		loadVolumeRange(renderUdn);
  
		SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "UPnP subscribe to AVTransport, RenderingControl, ConnectionManager");
		
		this.avTransportSubscription = controller.serviceSubscribe(renderUdn, "urn:schemas-upnp-org:service:AVTransport:1");			
		this.renderingControlSubscription = controller.serviceSubscribe(renderUdn,"urn:schemas-upnp-org:service:RenderingControl:1");
		this.connectionManagerSubscription = controller.serviceSubscribe(renderUdn, "urn:schemas-upnp-org:service:ConnectionManager:1");
		
		if (volumeInDb) {
				SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "Invoke UPnP action GetVolumeDBRange");				
				// Until this response arrives in dB mode, min and max both stay 0, so getVolume
				// returns 0.
				controller.invokeServiceAction(this.renderingControlSubscription, "GetVolumeDBRange", new String[] {"InstanceID", "0", "Channel", "Master"});	
		}

		
		Runnable pollTask = new Runnable() {
			@Override
			public void run() {
					SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "Invoke UPnP action GetPositionInfo");
					String[] action = new String[] {"InstanceID", "0"};
					controller.invokeServiceAction(avTransportSubscription, "GetPositionInfo", action);
			}
		};
		
		playTimeoutExecutor = new ScheduledThreadPoolExecutor(1);
		pollExecutor = new ScheduledThreadPoolExecutor(1);
		// First poll runs immediately (delay 0), then every 10000 ms until destroy().
		pollExecutor.scheduleAtFixedRate(pollTask, 0, 10000, TimeUnit.MILLISECONDS);
	}
	 

	/**
	 * Starts a new video by sending Stop only; the handler goes under "Play" because a Stop
	 * response with no "Stop" entry chains SetAVTransportURI, whose success chains Play, and the
	 * Play response calls the handler. If a stop() handler is still pending, the Stop response
	 * goes to it instead and the chain does not start.
	 */
	public void start(URL video, String videoMetadata, Callback completionHandler) {
		
		if (this.analytics != null) {
			this.timeToPlayMeasure = this.analytics.time("timeToPlay", null);
			this.transitionMeasure = this.analytics.time("timeToTransitioning", null);
				
			Runnable timeoutTask = new Runnable() {
				@Override
				public void run() {
					recordControllerError(true);
				}
			};
			
			// At most one 30000 ms (30 s) timeout is queued at a time; each start() replaces any
			// earlier one. If playback starts first, both measures are already cleared and the
			// timeout records nothing.
			playTimeoutExecutor.getQueue().clear();
			// A timeout is scheduled only when at least one measure was actually opened.
			if (((this.timeToPlayMeasure != null && !this.timeToPlayMeasure.isEmpty()) || (this.transitionMeasure != null && !this.transitionMeasure.isEmpty()))) {
				playTimeoutExecutor.schedule(timeoutTask, 30000, TimeUnit.MILLISECONDS);
			}
		}
		
		SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "Start");
		
		// The video is required; the saved URI and metadata feed the chained SetAVTransportURI.
		this.videoUri = video.toString();
		
		// Without metadata, a minimal DIDL-Lite video item is built with "%@" replaced by the
		// XML-escaped video URI.
		if (videoMetadata == null) {
			videoMetadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><item><upnp:class>object.item.videoItem</upnp:class><res protocolInfo=\"http-get:*:video/mp4:DLNA.ORG_OP=01\">%@</res></item></DIDL-Lite>";						
			// For example a URI containing "a&b" is inserted as "a&amp;b", keeping the DIDL-Lite
			// XML well formed.
			videoMetadata = videoMetadata.replace("%@", videoUri.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"));	
		}
		
		this.metadata = videoMetadata;

		SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "Invoke UPnP action Stop");
		
		String[] action = new String[] {"InstanceID", "0"};
		
		pendingCallbacks.put("Play", completionHandler);
		
		controller.invokeServiceAction(this.avTransportSubscription, "Stop", action);
	}
	
	/**
	 * Reports each still-open measure once as a timeout or plain error and clears it, so later
	 * timeouts, failures or NO_MEDIA_PRESENT events add nothing more.
	 */
	private void recordControllerError(boolean isTimeout) {
		if (this.analytics != null) {
			if (this.transitionMeasure != null && !this.transitionMeasure.isEmpty()) {
				this.analytics.recordError((isTimeout) ? "controllerTimeout" : "controllerError", this.transitionMeasure, null);
				this.transitionMeasure = "";
			}
			if (this.timeToPlayMeasure != null && !this.timeToPlayMeasure.isEmpty()) {
				this.analytics.recordError((isTimeout) ? "controllerTimeout" : "controllerError", this.timeToPlayMeasure, null);
				this.timeToPlayMeasure = "";
			}
		}
	}
	
	/**
	 * Shares the "Play" key with start(), so calling play() before a started video's Play response
	 * replaces the start() handler.
	 */
	public void play(Callback completionHandler) {
		SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "Invoke UPnP action Play");
		
		String[] action = new String[] {"InstanceID", "0", "Speed", "1"};
		
		pendingCallbacks.put("Play", completionHandler);
		
		controller.invokeServiceAction(this.avTransportSubscription, "Play", action);
	}
	
	public void pause(Callback completionHandler) {
		SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "Invoke UPnP action Pause");
		
		String[] action = new String[] {"InstanceID", "0"};
		
		pendingCallbacks.put("Pause", completionHandler);
		
		controller.invokeServiceAction(this.avTransportSubscription, "Pause", action);
	}
	
	public void stop(Callback completionHandler) {
		SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "Invoke UPnP action Stop");
		
		String[] action = new String[] {"InstanceID", "0"};
		
		pendingCallbacks.put("Stop", completionHandler);
		
		controller.invokeServiceAction(this.avTransportSubscription, "Stop", action);
	}
	
	/**
	 * Milliseconds are truncated to whole seconds and formatted as H:MM:SS; for example 3725999 ms
	 * becomes 3725 s, giving 1:02:05. Hours are not wrapped and take as many digits as needed.
	 */
	public void seek(int aPosition, Callback completionHandler) {
		SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "Invoke UPnP action Seek "+aPosition);
		
		int timeInSecond = aPosition/1000;
		
		int seconds = timeInSecond%60;
		int minutes = (timeInSecond/60)%60;
		int hours = timeInSecond/3600;
		
		SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", String.format("%d:%02d:%02d", hours, minutes, seconds) );
		
		String[] action = new String[] {"InstanceID", "0", "Unit", "REL_TIME", "Target", String.format("%d:%02d:%02d", hours, minutes, seconds) };
		pendingCallbacks.put("Seek", completionHandler);
		
		controller.invokeServiceAction(this.avTransportSubscription, "Seek", action);												
	}
	
	/**
	 * Maps the raw value linearly onto 0..1; with a range of 0 to 100 a value of 25 gives 0.25.
	 * Returns 0 before any volume event or when min equals max, and a non-integer value throws
	 * NumberFormatException.
	 */
	public float getVolume() {
		float volume = 0;
		
		if (volumeValue == null) {
			return volume;
		}
		
		int vol = Integer.parseInt(volumeValue);
		
		SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "GetVolume "+vol);
		
		if (maxVolume != minVolume)	{
			volume = ((float)(vol - minVolume))/(maxVolume - minVolume);
		}
		
		return volume;
	}
	
	public void setVolume(float aVolume, Callback completionHandler) {
		
		// Inverse of getVolume: 0.5 over 0..100 gives 50. The input is not clamped, so values
		// outside 0..1 give values outside the range.
		int vol = Math.round(minVolume + (maxVolume - minVolume)*aVolume);
			
		if (volumeInDb) {
			SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "Invoke UPnP action SetVolumeDB "+Integer.toString(vol));
			String[] action = new String[] {"InstanceID", "0", "Channel", "Master", "DesiredVolume", Integer.toString(vol)};
			pendingCallbacks.put("SetVolumeDB", completionHandler);
			controller.invokeServiceAction(this.renderingControlSubscription, "SetVolumeDB", action);
		} else {
			SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "Invoke UPnP action SetVolume "+Integer.toString(vol));
			String[] action = new String[] {"InstanceID", "0", "Channel", "Master", "DesiredVolume", Integer.toString(vol)};
			pendingCallbacks.put("SetVolume", completionHandler);
			controller.invokeServiceAction(this.renderingControlSubscription, "SetVolume", action);
		}
	}
	
	/**
	 * On success, OnActionResponse copies the Source and Sink values into the handler's Bundle.
	 */
	public void getProtocolInfo(Callback completionHandler) {
		SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "Invoke UPnP action GetProtocolInfo");
		
		String[] action = new String[] {};
		pendingCallbacks.put("GetProtocolInfo", completionHandler);
		controller.invokeServiceAction(this.connectionManagerSubscription, "GetProtocolInfo", action);
	}
	
	/**
	 * Parses the service description XML, taking GetVolumeDB and SetVolumeDB from actionList names
	 * and the Volume range from the allowedValueRange of the Volume stateVariable. Any parse or
	 * number error leaves the values found so far, with 0 and false as defaults.
	 */
	private void loadVolumeRange(String renderUdn) {
		
		int minVol = 0, maxVol = 0;
		boolean getVolumeDb = false, setVolumeDb = false;
		
		String description = controller.serviceDescription(renderUdn, "urn:schemas-upnp-org:service:RenderingControl:1");
		
		try {			
			 DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			 // Do not resolve external entities from the renderer's description
			 try {
				 docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				 docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			 } catch (ParserConfigurationException e) {
				 // Parser does not support these features
			 }
			 DocumentBuilder docBuilder = docFactory.newDocumentBuilder(); 
			 // getBytes uses the platform default charset.
			 InputSource input = new InputSource(new ByteArrayInputStream(description.getBytes()));	
			 Document root = docBuilder.parse(input);
			 Element domElement = root.getDocumentElement();
		
			 if (domElement != null) {
				 if ("scpd".equals(domElement.getTagName())) {
					 NodeList scpdChildren = domElement.getChildNodes();	
					 if (scpdChildren != null && scpdChildren.getLength() > 0) {
						 for (int i = 0; i < scpdChildren.getLength(); i++) {
							 Node child = scpdChildren.item(i);
							 
							 if (child.getNodeType() == Node.ELEMENT_NODE && "actionList".equals(child.getNodeName())) {
								 NodeList actionList = child.getChildNodes();
								 if (actionList != null && actionList.getLength() > 0) {
									 for (int j = 0; j < actionList.getLength(); j++) {
										 Node action = actionList.item(j);
										 
										 if (action.getNodeType() == Node.ELEMENT_NODE && "action".equals(action.getNodeName())) {
											 NodeList actionChild = action.getChildNodes();
											 if (actionChild != null && actionChild.getLength() > 0) {
												 for (int k = 0; k < actionChild.getLength(); k++) {
													 Node actionChildElem = actionChild.item(k);
													 if (actionChildElem.getNodeType() == Node.ELEMENT_NODE && "name".equals(actionChildElem.getNodeName())) {
														 if ("GetVolumeDB".equals(actionChildElem.getTextContent())) {
															 getVolumeDb = true;
														 } else if ("SetVolumeDB".equals(actionChildElem.getTextContent())) {
															 setVolumeDb = true;
														 }
													 }
												 }
											 }
										 }
									 }
								 }
								 
							 } else if (child.getNodeType() == Node.ELEMENT_NODE && "serviceStateTable".equals(child.getNodeName())) {
								 NodeList serviceStateTable = child.getChildNodes();
								 if (serviceStateTable != null && serviceStateTable.getLength() > 0) {
									 for (int j = 0; j < serviceStateTable.getLength(); j++) {
										 Node stateVariable = serviceStateTable.item(j);
										 
										 if (stateVariable.getNodeType() == Node.ELEMENT_NODE && "stateVariable".equals(stateVariable.getNodeName())) {
											 NodeList stateVarChild = stateVariable.getChildNodes();
											 if (stateVarChild != null && stateVarChild.getLength() > 0) {
												 // Reset per stateVariable; a Volume variable without
												 // a range makes parseInt("") throw, which ends the
												 // whole parse through the catch below.
												 String variableName = "";
												 String maximumV = "";
												 String minimumV = "";
												 
												 for (int k = 0; k < stateVarChild.getLength(); k++) {
													 Node stateVarElem = stateVarChild.item(k);
													 if (stateVarElem.getNodeType() == Node.ELEMENT_NODE && "allowedValueRange".equals(stateVarElem.getNodeName())) {
														 NodeList variableContent = stateVarElem.getChildNodes();
														 if (variableContent != null && variableContent.getLength() > 0) {
															 for (int l = 0; l < variableContent.getLength(); l++) {
																 Node elem = variableContent.item(l);
																 
																 if (elem.getNodeType() == Node.ELEMENT_NODE) { 
							                						if ("minimum".equals(elem.getNodeName())) {
							                							minimumV = elem.getTextContent();
							                						} else if ("maximum".equals(elem.getNodeName())) {
							                							maximumV = elem.getTextContent();
							                						}
							                					}
							                				}
														 }
													 } else if (stateVarElem.getNodeType() == Node.ELEMENT_NODE && "name".equals(stateVarElem.getNodeName())) {
														 variableName = stateVarElem.getTextContent();
													 }
												 }
												 
												 if ("Volume".equals(variableName)) {
													 minVol = Integer.parseInt(minimumV);
													 maxVol = Integer.parseInt(maximumV);
													 // Leaves only the stateVariable loop; remaining
													 // children of scpd, such as a later actionList, are
													 // still scanned.
													 break;
												 }
											 }
										 }
									 }
								 }
							 }
						 }
					 }
				 }	 
			 }
		
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			
		} catch (SAXException e) {
			e.printStackTrace();
			
		} catch (IOException e) {
			e.printStackTrace();
			
		} catch (NumberFormatException ne) {
			ne.printStackTrace();
		}
			
		this.volumeInDb = (getVolumeDb && setVolumeDb);
		
		// In dB mode the range is left to the GetVolumeDBRange response.
		if (!volumeInDb) {
			this.minVolume = minVol;
			this.maxVolume = maxVol;
		}
	}
	
	/**
	 * The instance cannot be reused afterwards. Shutdown stops the periodic poll. Under the
	 * executor's default policy, a queued 30 s timeout still runs after shutdown, but analytics is
	 * already null, so it records nothing.
	 */
	public void destroy() {
		SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "Unsubscribe all UPnP services");
		
		this.pollExecutor.shutdown();
		this.pollExecutor.purge();
		
		this.analytics = null;
		
		this.playTimeoutExecutor.shutdown();
		this.playTimeoutExecutor.purge();
		
		controller.serviceUnsubscribe(this.avTransportSubscription);
		controller.serviceUnsubscribe(this.renderingControlSubscription);
		controller.serviceUnsubscribe(this.connectionManagerSubscription);
		controller.deleteSubscriber();	
	}
	
	//
	// MARK: SubscriberListener methods
	//

	@Override
	public void OnActionResponse(long id, String actionName, int code, String[] params) {
		
		SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "UPnP action response from service "+id+": "+actionName+" returned "+code);			
		
		// Fetched before removal below; for a chained action this is null unless replaced by the
		// SetAVTransportURI failure path.
		Handler.Callback completionHandler = pendingCallbacks.get(actionName);
		
		Message lMsg = Message.obtain();
		Bundle data = new Bundle();
		
		// Covers a failed Play whether it came from play() or from the start() chain.
		if ("Play".equals(actionName) && code != 0) {
			this.recordControllerError(false);
		}
		
		// Only actions without a registered handler are chained, which is how start() continues
		// after its Stop.
		if (!pendingCallbacks.containsKey(actionName)) {
			SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "Chained action "+actionName);
			if ("Stop".equals(actionName)) {
				
				SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "Invoke UPnP action SetAVTransportURI");
				
				String[] action = new String[] {"InstanceID", "0", "CurrentURI", this.videoUri, "CurrentURIMetaData", this.metadata};
				controller.invokeServiceAction(this.avTransportSubscription, "SetAVTransportURI", action);					
			} else if ("SetAVTransportURI".equals(actionName)) {
				if (code == 0) {
					SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "Invoke UPnP action Play");
					String[] action = new String[] {"InstanceID", "0", "Speed", "1"};
					controller.invokeServiceAction(this.avTransportSubscription, "Play", action);
				} else {
					// A failed SetAVTransportURI gives its result to the start() handler. The
					// "Play" entry itself is not removed here, since removal uses this action's
					// name.
					completionHandler = pendingCallbacks.get("Play");
					recordControllerError(false);
				}				
			}							
		}
		
		// Results are parsed only on success (code 0); failures still reach the handler with their
		// code.
		if (code == 0) {
			if (id == this.avTransportSubscription) {
				if ("GetPositionInfo".equals(actionName)) {    
					
					// params holds alternating name and value strings; stopping at length-1 keeps
					// i+1 in bounds.
					for(int i=0; i<params.length-1; i++) {
						// The listener hears only real changes, so the 10 s poll does not repeat
						// callbacks; a null stored value never equals a string, so the first value
						// always notifies.
						if ("TrackDuration".equals(params[i]) && !params[i+1].equals(trackDuration)) {
							this.trackDuration = params[i+1];
				
							Log.i("BeamMediaController", "duration changed "+this.trackDuration);
							listener.durationChanged(this.getDuration());
							
						} else if ("RelTime".equals(params[i]) && !params[i+1].equals(relativeTime)) {
							this.relativeTime = params[i+1];
							
							Log.i("BeamMediaController", "position changed "+this.relativeTime);							
							listener.positionChanged(this.getCurrentPosition());			
						}
					}		
				}
			} else if (id == this.renderingControlSubscription) {
				if ("GetVolumeDBRange".equals(actionName)) {
					for(int i = 0; i < params.length - 1; i++) {
						if ("MinValue".equals(params[i])) {
							// Overwrites the range used by getVolume and setVolume in dB mode.
							this.minVolume = Integer.parseInt(params[i+1]);
						} else if ("MaxValue".equals(params[i])) {
							this.maxVolume =Integer.parseInt(params[i+1]);					
						}
					}
				}
			} else if (id == this.connectionManagerSubscription) {
				if ("GetProtocolInfo".equals(actionName)) {
					for(int i = 0; i < params.length - 1; i++) {
						if (BeamMediaController.CALLBACK_KEY_SOURCE.equals(params[i])) {
							data.putString(BeamMediaController.CALLBACK_KEY_SOURCE, params[i+1]);
						} else if (BeamMediaController.CALLBACK_KEY_SINK.equals(params[i])) {
							data.putString(BeamMediaController.CALLBACK_KEY_SINK, params[i+1]);
						}
					}
				}
			}
		}
		
		// Removed before the handler runs, so a handler registered for the same action inside the
		// callback stays pending.
		pendingCallbacks.remove(actionName);
		
		if (completionHandler != null) {
			SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "Handle callback for "+actionName);
			// The Bundle always gets the action name and the result code, plus any values parsed
			// above.
			data.putString(BeamMediaController.CALLBACK_KEY_ACTION_NAME, actionName);
			data.putInt(BeamMediaController.CALLBACK_KEY_RESULT, code);
			lMsg.setData(data);
			completionHandler.handleMessage(lMsg);
		}
	}

	@Override
	public void OnEventNotify(long id, String varName, String newValue) {	
		
		SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BeamMediaController", "UPnP event notify from service "+id+": "+varName+" with value "+newValue);
	
		if (id == this.avTransportSubscription) {
			if ("TransportState".equals(varName)) {
				// valueOf throws IllegalArgumentException for a state string that is not a
				// PlayerState constant name.
				state = PlayerState.valueOf(newValue);
				if (this.analytics != null) {
					// PLAYING closes both measures, TRANSITIONING closes only the transition one,
					// and NO_MEDIA_PRESENT records any still open as errors.
					if (state == PlayerState.PLAYING) {
						if (this.transitionMeasure != null && !this.transitionMeasure.isEmpty()) {
							this.analytics.timeEnd("timeToTransitioning", this.transitionMeasure, null);
							this.transitionMeasure = "";
						}
						if (this.timeToPlayMeasure != null && !this.timeToPlayMeasure.isEmpty()) {
							this.analytics.timeEnd("timeToPlay", this.timeToPlayMeasure, null);
							this.timeToPlayMeasure = "";
						}
					} else if (state == PlayerState.TRANSITIONING) {
						if (this.transitionMeasure != null && !this.transitionMeasure.isEmpty()) {
							this.analytics.timeEnd("timeToTransitioning", this.transitionMeasure, null);
							this.transitionMeasure = "";
						}
					} else if (state == PlayerState.NO_MEDIA_PRESENT) {
						this.recordControllerError(false);
					}
				}
				
				listener.transportStateChanged(this.state);
				
			} else if ("CurrentTrackDuration".equals(varName)) {
				this.trackDuration = newValue;
				listener.durationChanged(this.getDuration());
				
			} else if ("RelativeTimePosition".equals(varName)) {
				this.relativeTime = newValue;
				listener.positionChanged(this.getCurrentPosition());	
			}
			
		} else if (id == this.renderingControlSubscription) {
			// Only the variable matching the scale chosen by loadVolumeRange is taken, so
			// volumeValue and the range always use the same units.
			if ( (volumeInDb && "VolumeDB".equals(varName)) || (!volumeInDb && "Volume".equals(varName)) ) {
				this.volumeValue = newValue;

				listener.volumeChanged(this.getVolume());	
			}
		}
	}

}
