/*
 * Process-wide singleton that queues HTTP requests on a RequestExecutorService and passes their
 * lifecycle events to registered listeners. initialize must run before getInstance returns
 * anything but null. addRequest resolves the category and builds a Request that reports back to
 * this manager. It indexes the request by id and by url+name, then hands it to the executor.
 * onRequestStateChanged drops finished requests from both maps and calls snapshots of the listener
 * sets, either inline or posted to callbackHandler.
 */
package com.cytavex.tools.requests;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cytavex.tools.requests.handlers.DefaultRequestCategoryHandler;
import com.cytavex.tools.requests.handlers.DefaultRequestSettingsHandler;
import com.cytavex.tools.requests.handlers.RequestCategoryHandler;
import com.cytavex.tools.requests.handlers.RequestErrors;
import com.cytavex.tools.requests.handlers.RequestSettingsHandler;
import com.cytavex.tools.requests.listeners.IRequestListener;
import com.cytavex.tools.requests.listeners.IRequestProgressListener;
import com.cytavex.tools.requests.listeners.IRequestRedirectionListener;
import com.cytavex.tools.requests.listeners.IRequestStateChangeListener;
import com.cytavex.tools.requests.listeners.IRequestStateChangeListener2;
import com.cytavex.tools.requests.threads.RequestExecutorService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RequestManager implements IRequestListener, IRequestProgressListener, IRequestRedirectionListener {
	
	/**
	 * Stays null until initialize runs, so getInstance returns null before that.
	 */
	private static RequestManager instance = null;
	private RequestCategoryHandler categoryHandler = null;
	private RequestSettingsHandler settingsHandler = null;
	private RequestExecutorService executorService = null;
	private boolean singleThreadCallbacks = false;
	/**
	 * Bound to the main looper by default, and used only while singleThreadCallbacks is true.
	 */
	private Handler callbackHandler = new Handler(Looper.getMainLooper());
	/**
	 * Each listener map is used as a set, with every listener mapped to itself, so registering the
	 * same listener twice keeps one entry as judged by its equals and hashCode.
	 */
	private HashMap<IRequestStateChangeListener, IRequestStateChangeListener> stateChangeListeners = new HashMap<IRequestStateChangeListener, IRequestStateChangeListener>();
	private HashMap<IRequestStateChangeListener2, IRequestStateChangeListener2> stateChangeListeners2 = new HashMap<IRequestStateChangeListener2, IRequestStateChangeListener2>();

	private HashMap<IRequestProgressListener, IRequestProgressListener> progressListeners = new HashMap<IRequestProgressListener, IRequestProgressListener>();
	private HashMap<IRequestRedirectionListener, IRequestRedirectionListener> redirectionListeners = new HashMap<IRequestRedirectionListener, IRequestRedirectionListener>();
	/**
	 * Holds requests that have been added and have not yet completed, failed or been cancelled.
	 */
	private HashMap<Integer, Request> requestsById = new HashMap<Integer, Request>();
	/**
	 * The key is url followed directly by name: url "u1" and name "n" give "u1n". With duplicates
	 * allowed, this map keeps only the newest id for a key.
	 */
	private HashMap<String, Integer> requestIdsByKey = new HashMap<String, Integer>();
	

	/**
	 * Builds the default category handler, an executor over it, and a settings handler that
	 * receives the certificate resource id.
	 */
	private RequestManager(Context appContext, int ressourceIdWithCertificates) {
		this.categoryHandler = new DefaultRequestCategoryHandler();
		this.executorService = new RequestExecutorService(this.categoryHandler);
		this.settingsHandler = new DefaultRequestSettingsHandler(appContext, ressourceIdWithCertificates);
	}
	
	public static RequestManager getInstance() {
		return instance;
	}

	/**
	 * Only the first call has any effect; later calls are ignored whatever their arguments. The
	 * application context is stored in place of the given one.
	 */
	public static void initialize(Context appContext, int ressourceIdWithCertificates) {
		if (instance == null)
			RequestManager.instance = new RequestManager(appContext.getApplicationContext(), ressourceIdWithCertificates);
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	/**
	 * The executor is rebuilt from the new handler, so later addRequest calls resolve categories
	 * against that handler's categories.
	 */
	public synchronized void setCategoryHandler(RequestCategoryHandler handler) {
		if (this.categoryHandler != null && this.executorService != null) {
			this.executorService.shutdown();
		}
		this.categoryHandler = handler;
		this.executorService = new RequestExecutorService(this.categoryHandler);
	}
	
	/**
	 * Affects only the overloads that take no explicit settings handler; requests already added
	 * keep the handler they were built with.
	 */
	public void setDefaultRequestSettingsHandler(RequestSettingsHandler handler) {
		this.settingsHandler = handler;
	}
	
	/**
	 * When true, state callbacks are posted to callbackHandler. Otherwise they run on whichever
	 * thread reports the state change. Progress and redirection callbacks always run inline.
	 */
	public void useOnlyOneThreadForCallbacks(boolean enabled) {
		this.singleThreadCallbacks = enabled;
	}
	
	/**
	 * A no-argument Handler binds to the calling thread's Looper, so this must be called on a
	 * thread that has one.
	 */
	public void useCurrentThreadForCallbacks() {
		this.callbackHandler = new Handler();
	}
	
	public void registerRedirectionListener(IRequestRedirectionListener listener) {
		synchronized (this.redirectionListeners) {
			this.redirectionListeners.put(listener, listener);
		}
	}
	
	public void unregisterRedirectionListener(IRequestRedirectionListener listener) {
		synchronized (this.redirectionListeners) {
			this.redirectionListeners.remove(listener);
		}
	}
	
	public void registerProgressListener(IRequestProgressListener listener) {
		synchronized (this.progressListeners) {
			this.progressListeners.put(listener, listener);
		}
	}
	
	public void unregisterProgressListener(IRequestProgressListener listener) {
		synchronized (this.progressListeners) {
			this.progressListeners.remove(listener);
		}
	}
	
	public void registerStateChangeListener(IRequestStateChangeListener listener) {
		synchronized (this.stateChangeListeners) {
			this.stateChangeListeners.put(listener, listener);
		}
	}

	public void unregisterStateChangeListener(IRequestStateChangeListener listener) {
		synchronized (this.stateChangeListeners) {
			this.stateChangeListeners.remove(listener);
		}
	}
	
	public void registerStateChangeListener(IRequestStateChangeListener2 listener) {
		synchronized (this.stateChangeListeners2) {
			this.stateChangeListeners2.put(listener, listener);
		}
	}

	public void unregisterStateChangeListener(IRequestStateChangeListener2 listener) {
		synchronized (this.stateChangeListeners2) {
			this.stateChangeListeners2.remove(listener);
		}
	}
	
	/**
	 * Returns -1 if the category id is unknown or settingsHandler is null. If url+name is already
	 * tracked and allowDuplicates is false, it returns the existing id and queues nothing. The
	 * nested synchronized(this) re-enters the same lock.
	 */
	public int addRequest(String name, String url, int method, byte[] postData, int cat_id, RequestSettingsHandler settingsHandler, boolean allowDuplicates, HashMap<String, String> headers) {
		int id = -1;
		synchronized (this) {
			RequestCategory cat = this.categoryHandler.getCategoryWithId(cat_id);
			if (cat == null || settingsHandler == null)
				return -1;
			Request r = null;
			synchronized (this) {
				if (!this.requestIdsByKey.containsKey(url+name) || allowDuplicates) {
					// This manager is always the state listener. It is attached as the redirection
					// or progress listener only when the settings handler enables that.
					r = new Request(name, url, method, postData, cat, settingsHandler, this, settingsHandler.isRedirectListenerEnabled() ? this : null, settingsHandler.isProgressListenerEnabled() ? this : null, headers);
					if (settingsHandler.getCredentials() != null)
						r.setCredentialsProviders(settingsHandler.getCredentials());
					// The request is indexed before it is queued, so both maps already hold it
					// when its first state change arrives.
					this.requestsById.put(r.getId(), r);
					this.requestIdsByKey.put(url+name, r.getId());
				}
				else
					return this.requestIdsByKey.get(url+name);
			}
			
			this.executorService.addRequest(r);
			id = r.getId();
		}
		return id;
	}
	
	/**
	 * Uses the manager's settings handler, refuses duplicates and sends no extra headers.
	 */
	public int addRequest(String name, String url, int method, byte[] postData, int cat_id) {
		return this.addRequest(name, url, method, postData, cat_id, this.settingsHandler, false, null);
	}
	
	public int addRequest(String name, String url, int method, byte[] postData, int cat_id, HashMap<String, String> headers) {
		return this.addRequest(name, url, method, postData, cat_id, this.settingsHandler, false, headers);
	}
	
	/**
	 * The category is whatever the current category handler reports as its default.
	 */
	public int addRequest(String name, String url, int method, byte[] postData) {
		return this.addRequest(name, url, method, postData, this.categoryHandler.getDefaultCategoryId());
	}

	public int addRequest(String name, String url, int method, byte[] postData, boolean allowDuplicates) {
		return this.addRequest(name, url, method, postData, this.categoryHandler.getDefaultCategoryId(), this.settingsHandler, allowDuplicates, null);
	}

	public int addRequest(String name, String url) {
		// Uses HTTP_GET_REQUEST with no body, the default category and the current settings handler.
		return this.addRequest(name, url, Request.HTTP_GET_REQUEST, null);
	}

	/**
	 * Like the full form, but uses the category handler's default category.
	 */
	public int addRequest(String name, String url, int method, byte[] postData, DefaultRequestSettingsHandler commandsettingshandler, boolean allowDuplicates, HashMap<String, String> headers) {
		return this.addRequest(name, url, method, postData, this.categoryHandler.getDefaultCategoryId(), commandsettingshandler, allowDuplicates, headers);
	}
	
	/**
	 * Both maps are emptied whatever onlyPending is. Only with onlyPending false are requests with
	 * a status other than STATUS_WAITING cancelled directly.
	 */
	public void cancelAllRequests(boolean onlyPending, boolean dirty) {
		this.executorService.cancelAllRequests(false);
		synchronized (this) {
			// onRequestStateChanged may remove entries from requestsById during r.cancel.
			// Iterating a copy keeps the loop valid if that happens on this thread.
			List<Request> tmp = new ArrayList<Request>(this.requestsById.values());
			for (Request r : tmp) {
				synchronized (r) {
					if (!onlyPending && r.getRequestStatus() != Request.STATUS_WAITING)
						r.cancel(dirty);
				}
			}
			this.requestsById.clear();
			this.requestIdsByKey.clear();
		}
	}

	/**
	 * Returns false when the id is not tracked, for example because the request already finished,
	 * was cancelled or was never added. The entry leaves both maps before the request is touched,
	 * so a second call for the same id returns false. The method returns true even when
	 * onlyIfPending leaves a running request alone. An exception from cancel is printed and
	 * swallowed.
	 */
	public boolean cancelRequest(int id, boolean onlyIfPending, boolean dirty) {

		Request r = null;
		
		synchronized (this) {
			r = this.requestsById.remove(id);
			if (r != null) {
				this.requestIdsByKey.remove(r.getUrl()+r.getName());
			} else
				return false;
		}
		// Holding the request's lock keeps the status check and the cancel together, matching the
		// per-request lock in cancelAllRequests.
		synchronized (r) {
			this.executorService.cancelRequest(id, false);
			// A request still at STATUS_WAITING is moved straight to STATUS_CANCELLED rather than
			// being cancelled.
			if (r.getRequestStatus() == Request.STATUS_WAITING)
				r.changeStatus(Request.STATUS_CANCELLED);
			else if (!onlyIfPending) {
				try {
					r.cancel(dirty);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		return true;
	}
	
	@Override
	public void onRequestStateChanged(final Request r, int newstate) {
		RQMLog.d("RequestManager", "request status changed to " + newstate);
		switch (newstate) {
		case Request.STATUS_RUNNING:
		{
			if (this.singleThreadCallbacks) {
				// The listener sets are copied when the Runnable runs, not when it is posted, so
				// listeners registered in between are included.
				this.callbackHandler.post(new Runnable() {
					
					@Override
					public synchronized void run() {
						List<IRequestStateChangeListener> listenersCopy = null;
						List<IRequestStateChangeListener2> listenersCopy2 = null;
						synchronized (stateChangeListeners) {
							listenersCopy = new ArrayList<IRequestStateChangeListener>(stateChangeListeners.values());
						}
						for (IRequestStateChangeListener l : listenersCopy) {
							try {
								l.onRequestStarted(r.getId(), r.getFilePath());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						synchronized (stateChangeListeners2) {
							listenersCopy2 = new ArrayList<IRequestStateChangeListener2>(stateChangeListeners2.values());
						}
						for (IRequestStateChangeListener2 l : listenersCopy2) {
							try {
								l.onRequestStarted(r.getId(), r.getFilePath());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
			} else {
				List<IRequestStateChangeListener> listenersCopy = new ArrayList<IRequestStateChangeListener>();
				List<IRequestStateChangeListener2> listenersCopy2 = null;
				synchronized (this.stateChangeListeners) {
					// When no listeners are registered, the empty list created above is iterated.
					if (!this.stateChangeListeners.isEmpty())
						listenersCopy = new ArrayList<IRequestStateChangeListener>(this.stateChangeListeners.values());
				}

				for (IRequestStateChangeListener l : listenersCopy) {
					try {
						l.onRequestStarted(r.getId(), r.getFilePath());
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				synchronized (this.stateChangeListeners2) {
					listenersCopy2 = new ArrayList<IRequestStateChangeListener2>(this.stateChangeListeners2.values());
				}
				
				for (IRequestStateChangeListener2 l : listenersCopy2) {
					try {
						l.onRequestStarted(r.getId(), r.getFilePath());
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
			break;
		case Request.STATUS_COMPLETE:
		{
			// The key is removed only if it still maps to this request's id. If requests 3 and 7
			// share key "u1n" and the map holds 7, completing 3 leaves the key pointing at 7.
			synchronized (this) {
				this.requestsById.remove(r.getId());
				// Integer.equals returns false for the null that get returns when the key is
				// absent, so a missing key is left untouched.
				if (Integer.valueOf(r.getId()).equals(this.requestIdsByKey.get(r.getUrl()+r.getName())))
					this.requestIdsByKey.remove(r.getUrl()+r.getName());
			}
			if (this.singleThreadCallbacks) {
				this.callbackHandler.post(new Runnable() {
					
					@Override
					public void run() {
						List<IRequestStateChangeListener> listenersCopy =null;
						List<IRequestStateChangeListener2> listenersCopy2 =null;
						synchronized (stateChangeListeners) {
							listenersCopy = new ArrayList<IRequestStateChangeListener>(stateChangeListeners.values());
						}
						for (IRequestStateChangeListener l : listenersCopy) {
							try {
								l.onRequestComplete(r.getId(), r.getResponseBytes(), r.getFilePath(), r.getResponseHeaders());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						synchronized (stateChangeListeners2) {
							listenersCopy2 = new ArrayList<IRequestStateChangeListener2>(stateChangeListeners2.values());
						}
						for (IRequestStateChangeListener2 l : listenersCopy2) {
							try {
								l.onRequestComplete(r.getId(), r.getResponseBytes(), r.getFilePath(), r.getResponseHeaders(), r);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
			} else {
				List<IRequestStateChangeListener> listenersCopy = null;
				List<IRequestStateChangeListener2> listenersCopy2 = null;
				synchronized (this.stateChangeListeners) {
					listenersCopy = new ArrayList<IRequestStateChangeListener>(this.stateChangeListeners.values());
				}


				for (IRequestStateChangeListener l : listenersCopy) {
					// A null listener can be stored through register; this branch skips it instead
					// of letting the call throw.
					if (l != null) {
						try {
							l.onRequestComplete(r.getId(), r.getResponseBytes(), r.getFilePath(), r.getResponseHeaders());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				
				synchronized (stateChangeListeners2) {
					listenersCopy2 = new ArrayList<IRequestStateChangeListener2>(stateChangeListeners2.values());
					RQMLog.d("RequestManager", "requestComplete, " + listenersCopy2.size() + " listeners (new prototype)");
				}
				
				for (IRequestStateChangeListener2 l : listenersCopy2) {
					if (l != null) {
						try {
							l.onRequestComplete(r.getId(), r.getResponseBytes(), r.getFilePath(), r.getResponseHeaders(), r);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
			break;
		case Request.STATUS_ERROR:
		{
			synchronized (this) {
				this.requestsById.remove(r.getId());
				if (Integer.valueOf(r.getId()).equals(this.requestIdsByKey.get(r.getUrl()+r.getName())))
					this.requestIdsByKey.remove(r.getUrl()+r.getName());
			}
			if (this.singleThreadCallbacks) {
				this.callbackHandler.post(new Runnable() {
					
					@Override
					public void run() {
						List<IRequestStateChangeListener> listenersCopy = null;
						List<IRequestStateChangeListener2> listenersCopy2 = null;
						synchronized (stateChangeListeners) {
							listenersCopy = new ArrayList<IRequestStateChangeListener>(stateChangeListeners.values());
						}
						for (IRequestStateChangeListener l : listenersCopy) {
							try {
								l.onRequestError(r.getId(), r.getRequestError(), r.getRequestErrorMessage(), r.getResponseBytes(), r.getResponseHeaders());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						synchronized (stateChangeListeners2) {
							listenersCopy2 = new ArrayList<IRequestStateChangeListener2>(stateChangeListeners2.values());
						}
						for (IRequestStateChangeListener2 l : listenersCopy2) {
							try {
								l.onRequestError(r.getId(), r.getRequestError(), r.getRequestErrorMessage(), r.getResponseBytes(), r.getResponseHeaders(), r);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
			} else {
				List<IRequestStateChangeListener> listenersCopy = null;
				List<IRequestStateChangeListener2> listenersCopy2 = null;
				synchronized (this.stateChangeListeners) {
					listenersCopy = new ArrayList<IRequestStateChangeListener>(this.stateChangeListeners.values());
				}


				for (IRequestStateChangeListener l : listenersCopy) {
					try {
						l.onRequestError(r.getId(), r.getRequestError(), r.getRequestErrorMessage(), r.getResponseBytes(), r.getResponseHeaders());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				synchronized (stateChangeListeners2) {
					listenersCopy2 = new ArrayList<IRequestStateChangeListener2>(stateChangeListeners2.values());
				}
				
				for (IRequestStateChangeListener2 l : listenersCopy2) {
					try {
						l.onRequestError(r.getId(), r.getRequestError(), r.getRequestErrorMessage(), r.getResponseBytes(), r.getResponseHeaders(), r);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
			break;
		// Unlike the complete and error branches, cancellation removes the url+name key without
		// checking that it still belongs to this id.
		case Request.STATUS_CANCELLED:
		{
			synchronized (this) {
				this.requestsById.remove(r.getId());
				this.requestIdsByKey.remove(r.getUrl()+r.getName());
			}
			if (this.singleThreadCallbacks) {
				this.callbackHandler.post(new Runnable() {
					
					@Override
					public void run() {
						List<IRequestStateChangeListener>listenersCopy =null;
						List<IRequestStateChangeListener2>listenersCopy2 =null;
						synchronized (stateChangeListeners) {
							listenersCopy = new ArrayList<IRequestStateChangeListener>(stateChangeListeners.values());
						}
						for (IRequestStateChangeListener l : listenersCopy) {
							try {
								// Cancellation has no callback of its own. It arrives as
								// onRequestError with RequestErrors.CANCELLED and a fixed message.
								l.onRequestError(r.getId(), RequestErrors.CANCELLED, "cancelled by user", r.getResponseBytes(), r.getResponseHeaders());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						synchronized (stateChangeListeners2) {
							listenersCopy2 = new ArrayList<IRequestStateChangeListener2>(stateChangeListeners2.values());
						}
						for (IRequestStateChangeListener2 l : listenersCopy2) {
							try {
								l.onRequestError(r.getId(), RequestErrors.CANCELLED, "cancelled by user", r.getResponseBytes(), r.getResponseHeaders(), r);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
			} else {
				
				List<IRequestStateChangeListener> listenersCopy = null;
				List<IRequestStateChangeListener2> listenersCopy2 = null;
				
				synchronized (this.stateChangeListeners) {
					listenersCopy = new ArrayList<IRequestStateChangeListener>(this.stateChangeListeners.values());
				}


				for (IRequestStateChangeListener l : listenersCopy) {
					try {
						l.onRequestError(r.getId(), RequestErrors.CANCELLED, "cancelled by user", r.getResponseBytes(), r.getResponseHeaders());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				synchronized (stateChangeListeners2) {
					listenersCopy2 = new ArrayList<IRequestStateChangeListener2>(stateChangeListeners2.values());
				}
				for (IRequestStateChangeListener2 l : listenersCopy2) {
					try {
						l.onRequestError(r.getId(), RequestErrors.CANCELLED, "cancelled by user", r.getResponseBytes(), r.getResponseHeaders(), r);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
			break;
		default:
			break;
		}
	}

	@Override
	public int onProgressChanged(int requestId, long progress, long max) {
		int tmp = -1;
		List<IRequestProgressListener> tmplist = null;
		synchronized (this.progressListeners) {
			if (this.progressListeners.isEmpty())
				return tmp;
			tmplist = new ArrayList<IRequestProgressListener>(this.progressListeners.values());
		}
		
		tmp = -1;
		for (IRequestProgressListener l : tmplist)  {
			int p = l.onProgressChanged(requestId, progress, max);
			// a negative answer keeps the previous listener's value
			if (p < 0)
				p = tmp;
			tmp = p;
		}
		return tmp;
	}

	@Override
	public boolean onRedirectionPossible(int requestId, int responseCode, String newUrl) {
		List<IRequestRedirectionListener> rlist = null;
		boolean ret = true;
		synchronized (this.redirectionListeners) {
			if (this.redirectionListeners.isEmpty())
				return true;
			rlist = new ArrayList<IRequestRedirectionListener>(this.redirectionListeners.values());
			RQMLog.d("RequestManager", "there are " + rlist.size() + " redirection listeners");
		}
		
		for (IRequestRedirectionListener r : rlist) {
			ret = r.onRedirectionPossible(requestId, responseCode, newUrl);
			if (!ret) {
				break;
			}
		}
		
		return ret;
	}

	/**
	 * Synchronized like setCategoryHandler, so a caller does not read the handler in the middle of
	 * a swap.
	 */
	public synchronized RequestCategoryHandler getCurrentCategoryHandler() {
		return this.categoryHandler;
	}

}
