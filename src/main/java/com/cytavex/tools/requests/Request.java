/*
 * Runs one HTTP request on a worker thread with Apache HttpClient and puts the response body into
 * memory, a file or a DataProcessor, all chosen by RequestSettingsHandler. run() configures the
 * client once and then calls executeRequest() until the status leaves RUNNING or retryAttempts
 * reaches the retry count. Each attempt builds a fresh method object, adds headers and a resume
 * Range, executes it and branches on the status code: 200/206 go to readResponse(), 3xx sets
 * redirectedUrl for the next attempt, and other codes record an error. Every status change goes
 * through synchronized changeStatus(), which notifies the listener and never leaves CANCELLED, so
 * cancel() from another thread ends the request for good.
 */
package com.cytavex.tools.requests;

import android.net.Uri;
import android.os.StatFs;

import com.cytavex.tools.requests.exceptions.FileIOException;
import com.cytavex.tools.requests.exceptions.NotEnoughSpaceException;
import com.cytavex.tools.requests.handlers.DataProcessor;
import com.cytavex.tools.requests.handlers.RequestErrors;
import com.cytavex.tools.requests.handlers.RequestFilePolicies;
import com.cytavex.tools.requests.handlers.RequestSettingsHandler;
import com.cytavex.tools.requests.listeners.IRequestListener;
import com.cytavex.tools.requests.listeners.IRequestProgressListener;
import com.cytavex.tools.requests.listeners.IRequestRedirectionListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.RedirectException;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;

public class Request implements Runnable
{		
	/** Cancelled */
	public static final int STATUS_CANCELLED = 4;
	/** Finished */
	public static final int STATUS_COMPLETE = 2;
	/** Failed */
	public static final int STATUS_ERROR = 3;
	/** running */
	public static final int STATUS_RUNNING = 1;
	/** waiting */
	public static final int STATUS_WAITING = 0;
	
	/**
	 * Selects the method object built in executeRequest; a value outside 0–4 matches no case
	 * there, so on a first attempt request stays null and the resulting exception is recorded as
	 * ILLEGAL_ARGUMENT_ERROR.
	 */
	public static final int HTTP_GET_REQUEST = 0;
	public static final int HTTP_POST_REQUEST = 1;
	public static final int HTTP_HEAD_REQUEST = 2;
	public static final int HTTP_PUT_REQUEST = 3;
	public static final int HTTP_DELETE_REQUEST = 4;
	
	
	/**
	 * Shared by every instance: the first Request gets id 100, the next 101, and so on.
	 */
	private static int sNumId = 100;
	private int mRequestId = sNumId++;
	
	/** current error type */
	private RequestErrors mRequestError = RequestErrors.NO_ERROR;
	/** current error message describing the error that occured */
	private String mError = "";
	/** current request type (ie: HTTP_GET_REQUEST, HTTP_POST_REQUEST, HTTP_HEAD_REQUEST)*/
	private int mRequestType = HTTP_GET_REQUEST;
	/** current status */
	private int mRequestStatus = STATUS_WAITING;
	/** current url attempts */
	private int retryAttempts = 0; //number of retry attempts
	/** current redirection count */
	private int redirections = 0; //number of redirections
	/** current request url */
	private String mUrl = null;
	
	/**
	 * Set when a 3xx response gives a new target and cleared at the end of that same
	 * executeRequest call; while it is set, the attempt does not count toward retryAttempts.
	 */
	private boolean redirected = false;
	/**
	 * Null until the first redirect; after that it replaces mUrl as the target of every later
	 * attempt, already resolved to an absolute URL.
	 */
	private String redirectedUrl = null;
	
	/**
	 * Used as the file name under the data directory when non-empty, and as the key passed to
	 * processDataOnTheFly and getDataProcessor.
	 */
	private String name = null;
	
	/**
	 * Attached as the body only when the type is HTTP_POST_REQUEST; PUT and other types never send
	 * it.
	 */
	private byte[] mPostData = null;
	/** response bytes if stored in memory */
	private byte[] mResponseBytes = null;
	/**
	 * In file mode each attempt starts it at the existing file length, at 0 after an OVERRIDE
	 * delete, or at -1 when no file exists; readResponse then adds each chunk's byte count.
	 */
	private long mDownloadedBytes = 0;
	
	/** input stream */
	private InputStream in = null;
	/** output stream */
	private OutputStream out = null;	
	
	/**
	 * Non-null only from prepare() until onEndReached() inside readResponse, so if it is still set
	 * in executeRequest's finally block, reading stopped on an exception and onErrorReading is
	 * called.
	 */
	private DataProcessor processor = null;
	
	/**  status listener */
	private IRequestListener mStatusListener = null;
	/** progress listener */
	private IRequestProgressListener mProgressListener = null;
	/**
	 * Optional; asked before each redirect is followed and can veto it.
	 */
	private IRequestRedirectionListener  mRedirectionListener = null;
	
	/**
	 * Must be non-null: the constructor and every attempt call it directly.
	 */
	private RequestSettingsHandler settingsHandler = null;

	private RequestCategory category = null;

	/** headers specific to this request */
	private HashMap<String, String> headers = null;

	/**
	 * Fetched from the settings handler on the first run and kept for all later attempts, so the
	 * setup in run() happens once per Request.
	 */
	private DefaultHttpClient httpClient;
	/**
	 * Replaced on every attempt; cancel() aborts whichever one is current.
	 */
	private HttpRequestBase request;
	/**
	 * Set to null at the end of every attempt, so getResponseHeaders returns headers only while an
	 * attempt is in progress, for example from inside listener callbacks.
	 */
	private HttpResponse response; 
	
	/**
	 * Applied only when run() sets up the client, so it must be set before run() starts.
	 */
	private CredentialsProvider credentialsProvider;

	/** compressed bytes read from the network when the response is gzip encoded */
	private long gzipBytesRead = 0;

	private boolean threaded = false;
	
	/**
	 * The progress listener is kept only when the settings enable progress reporting; otherwise it
	 * stays null and readResponse sends no progress callbacks.
	 */
	public Request(final String name, final String url, int requestType, byte[] postData, RequestCategory category, 
			RequestSettingsHandler settingsHandler, IRequestListener listener, IRequestRedirectionListener redirectionListener, IRequestProgressListener progressListener,
			HashMap<String, String> headers)
	{
		this.name = name;		
		mUrl = url;
		mRequestType = requestType;
		mPostData = postData;
		this.category = category;
		this.settingsHandler = settingsHandler;
		this.mStatusListener = listener;
		this.mRedirectionListener = redirectionListener;
		if(settingsHandler.isProgressListenerEnabled())
		{
			this.mProgressListener = progressListener;
		}
		this.headers = headers;
	}
	
	public int getId()
	{
		return mRequestId;
	}
	
	/**
	 * Synchronized with changeStatus so a caller on another thread sees the status the worker
	 * thread last set.
	 */
	public synchronized int getRequestStatus()
	{
		return mRequestStatus;
	}

	/**
	 * Obtains the type of the error.
	 * 
	 * @return type of the error.
	 */
	public RequestErrors getRequestError()
	{
		return mRequestError;
	}
		
	/**
	 * Obtains a description of the error.
	 * 
	 * @return description of the error.
	 */
	public String getRequestErrorMessage()
	{
		return mError;
	}
	
	/**
	 * Obtained information retrieve by the request if the response was written in memory.
	 * 
	 * @return response as byte array.
	 */
	public byte[] getResponseBytes()
	{
		return mResponseBytes;
	}

	/**
	 * Obtains the request category.
	 * 
	 * @return request category.
	 */
	public RequestCategory getCategory()
	{
		return this.category;
	}
	

	public String getUrl()
	{
		return mUrl;
	}

	/**
	 * Null until a redirect has been followed.
	 */
	public String getRedirectedUrl()
	{
		return redirectedUrl;
	}
	
	/**
	 * Obtains the request type.
	 * 
	 * @return request type.
	 */
	public int getRequestType()
	{
		return mRequestType;
	}
	
	public byte[] getPostData()
	{
		return mPostData;
	}
	
	public String getName()
	{
		return name;
	}
	
	/**
	 * Null when data is kept in memory; otherwise the data directory with a trailing slash, e.g.
	 * "/sdcard/dl" becomes "/sdcard/dl/".
	 */
	public String getDirectoryPath()
	{
		String path = null;
		if(!settingsHandler.keepDataInMemory())
		{
			path = settingsHandler.getDataDirPath();
			if(!path.endsWith("/"))
			{
				path = path + "/";
			}
		}
		return path;
	}
	
	public String getFilePath()
	{
		String path = null;		
		if(!settingsHandler.keepDataInMemory())
		{
			path = settingsHandler.getDataDirPath();
			if(!path.endsWith("/"))
			{
				path = path + "/";
			}
			if(name != null && name.length() > 0)
			{
				path = path + name;
			}
			else
			{
				if(this.mUrl.endsWith("/"))
				{
					String newUrl = this.mUrl.substring(0, this.mUrl.length() - 1);
					path = path + newUrl.substring(newUrl.lastIndexOf("/") + 1);
				}
				else
				{
					path = path + this.mUrl.substring(this.mUrl.lastIndexOf("/") + 1);
				}
			}
			
		}
		
		return path;
	}

	/**
	 * Returns at once unless the status is still WAITING; otherwise marks the request RUNNING,
	 * configures the shared client and repeats attempts until one completes, fails for good, is
	 * cancelled or the retries run out.
	 */
	@Override
	public void run()
	{
		//if downloader stopped, or this request was stop, we should not run anything
		synchronized(this)
		{
			// A request cancelled before it starts returns here without any listener call.
			if(mRequestStatus != STATUS_WAITING)
			{
				return;
			}
		}
		
		try
		{
			// Failing to lower the thread priority does not stop the request.
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		}
		catch (Exception e) 
		{}

		changeStatus(STATUS_RUNNING);
		
		// Idle connections older than 10 seconds are closed, the client retries a failed
		// connection once but never a request already sent, and RequestNoRedirectHandler is
		// installed; executeRequest follows 301/302/303/307 itself.
		if(httpClient == null)
		{
			httpClient = this.settingsHandler.getHttpClient();
			httpClient.getConnectionManager().closeIdleConnections(10, TimeUnit.SECONDS);
			httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(1, false));
			httpClient.setRedirectHandler(new RequestNoRedirectHandler());
			if(settingsHandler.useCookieStore())
			{
				httpClient.setCookieStore(settingsHandler.getCookieStore());
				CookieStore cs = settingsHandler.getCookieStore();
				List<Cookie> cookies = cs.getCookies();
			}
			if(credentialsProvider != null)
			{
				httpClient.setCredentialsProvider(credentialsProvider);
			}
		}
		
		// Redirects keep the status RUNNING without raising retryAttempts, so they loop here until
		// the redirect maximum is hit. Example with a retry count of 3: three IO failures raise
		// retryAttempts to 1, 2 and 3, and the third attempt sets STATUS_ERROR, which ends the
		// loop.
		while(mRequestStatus == STATUS_RUNNING && retryAttempts < settingsHandler.getRetryCount())
		{						
			executeRequest();
		}
	}
	
	/**
	 * The status changes first, so the read loop and the run loop stop at their next check; with
	 * closeConnection the live request is also aborted, which unblocks a pending read, and the
	 * output stream is closed.
	 */
	public void cancel(boolean closeConnection)
	{
		changeStatus(STATUS_CANCELLED);
		if(closeConnection)
		{
			if(request != null)
			{
				request.abort();
				if(out!=null)
				{
					try
					{
						out.close();
						out = null;
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	public Header[] getResponseHeaders()
	{
		return response != null ? response.getAllHeaders() : null;
	}
	
	/**
	 * Does nothing when the status is unchanged or already CANCELLED; the listener is called on
	 * the caller's thread while the lock on this request is held.
	 */
	public synchronized void changeStatus(int status)
	{
		if(mRequestStatus != status && mRequestStatus != STATUS_CANCELLED)
		{
			RQMLog.d("Request", "changeStatus: "+status);
			mRequestStatus = status;
			mStatusListener.onRequestStateChanged(this, mRequestStatus);
		}
	}
	
	/**
	 * Performs one attempt and records the outcome in mRequestStatus, mRequestError and mError;
	 * run() decides from these whether to try again.
	 */
	private void executeRequest()
	{
		try
		{
			RQMLog.d("Request", "launching request for url : "+(redirectedUrl == null?this.mUrl:redirectedUrl));			
			switch(mRequestType)
			{
				case Request.HTTP_POST_REQUEST: 
					request = new HttpPost();
				break;
				case Request.HTTP_HEAD_REQUEST:
					request = new HttpHead();
				break;
				case Request.HTTP_GET_REQUEST:
					request = new HttpGet();
				break;
				case Request.HTTP_PUT_REQUEST:
					request = new HttpPut();
				break;
				case Request.HTTP_DELETE_REQUEST:
					request = new HttpDelete();
				break;
			}
			// A malformed URL makes URI.create throw IllegalArgumentException, which is recorded
			// as ILLEGAL_ARGUMENT_ERROR and retried.
			request.setURI(URI.create((redirectedUrl == null ? mUrl : redirectedUrl)));

			// Settings-wide headers are applied first and this request's headers second; setHeader
			// replaces by name, so a request header overrides a global one of the same name.
			HashMap<String,String> customHeaders = this.settingsHandler.getCustomHeaders();
			if(customHeaders != null)
			{
				Iterator<Map.Entry<String, String>> iterator = customHeaders.entrySet().iterator();
				while(iterator.hasNext())
				{
					Map.Entry<String, String> entry = iterator.next();
					request.setHeader(entry.getKey(), entry.getValue());
					RQMLog.d("Request", "one header is "+entry.getKey()+" : "+entry.getValue());
				}
			}
			if(headers != null)
			{
				Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
				while(iterator.hasNext())
				{
					Map.Entry<String, String> entry = iterator.next();
					request.setHeader(entry.getKey(), entry.getValue());
					RQMLog.d("Request", "one header is "+entry.getKey()+" : "+entry.getValue());
				}
			}
			
			
			if(!settingsHandler.keepDataInMemory())
			{
				RQMLog.d("Request", "request response will be stored in a file");	
				String pathDir = getDirectoryPath();
				File outDir = new File(pathDir);
				// When mkdirs fails, existence is checked again because the directory may have
				// appeared anyway; only a directory that is still missing aborts with
				// FileIOException.
				if(!outDir.exists())
				{
					if(!outDir.mkdirs())
					{
						if(!outDir.exists())
						{
							throw new FileIOException("Could not create directory receiving the file: "+pathDir);
						}
					}
				}
				File outFile = new File(getFilePath());
				RQMLog.d("Request", "name of the file : "+outFile.getAbsolutePath());
				// OVERRIDE deletes the old file and starts from 0; any other policy treats an
				// existing file's length as bytes already downloaded; -1 marks that there is no
				// file.
				if(outFile.exists() && settingsHandler.getExistingFilePolicy() == RequestFilePolicies.OVERRIDE)
				{
					mDownloadedBytes = 0;
					try
					{
						outFile.delete();
					}
					catch (Exception e) 
					{
						
					}
				}
				else if(outFile.exists())
				{
					mDownloadedBytes = outFile.length();
				}
				else
				{
					mDownloadedBytes = -1;
				}
				// A Range header is added only for a non-empty file and only if the caller did not
				// send one, e.g. 5000 bytes on disk gives "bytes=5000-".
				if(mDownloadedBytes > 0)
				{
					if(request.getFirstHeader("Range") == null)
					{
						request.setHeader("Range", "bytes=" + mDownloadedBytes + "-");
					}
				}
				if(mDownloadedBytes > 0)
				{
					RQMLog.d("Request", "will ask a start range of "+mDownloadedBytes);	
				}
			}
			if(mRequestType == Request.HTTP_POST_REQUEST && mPostData!= null)
			{
				((HttpPost)request).setEntity(new ByteArrayEntity(mPostData));
			}
			
			RQMLog.d("Request", "request host: "+request.getURI().getHost());			
			response = httpClient.execute(request);
			mResponseCode = response.getStatusLine().getStatusCode();
			
			RQMLog.d("Request", "request status code: "+mResponseCode);

			// Cookies are saved after every response; a failure while saving is ignored and does
			// not affect the request.
			if(response != null && settingsHandler != null && settingsHandler.useCookieStore())
			{
				try
				{
					this.settingsHandler.saveCookies();
				}
				catch (Exception e) 
				{
				}
			}		
			
			switch(mResponseCode)
			{
				case 200:
				case 206:
					// A 200 body whose length equals the bytes already stored is treated as complete
					// and is not read.
					if(mResponseCode == 200 && response.getEntity() != null && response.getEntity().getContentLength() == mDownloadedBytes)//file already downloaded
					{
						if(mProgressListener != null)
						{
							mProgressListener.onProgressChanged(mRequestId, mDownloadedBytes, mDownloadedBytes);
						}
						Header[] headers = response.getAllHeaders();
						if(headers != null)
						{
							for(int i=0; i < headers.length; i++)
							{
								RQMLog.d("Request", "response header : "+headers[i].getName()+" : "+headers[i].getValue());	
							}
						}
						changeStatus(STATUS_COMPLETE);
						request.abort();
						response = null;
						return;
					}				
					// Example: with 5000 bytes on disk, a 206 reply is appended to the file under
					// the RESUME policy, while a 200 reply with a different length is written over
					// it from the start.
					readResponse(response);
					RQMLog.d("Request", "readResponse complete, mRequestStatus: "+mRequestStatus);		
					
					// A cancel during reading leaves CANCELLED in place instead of reporting
					// completion.
					if(mRequestStatus != STATUS_CANCELLED)
					{
						changeStatus(STATUS_COMPLETE);
					}
					break;
	
				case 301:
				case 302:
				case 303:
				case 307:
					// The next attempt targets redirectedUrl. The redirected flag keeps this
					// attempt from counting as a retry; past the client's maximum of redirects
					// (100 unless its params set one) the attempt fails and uses up a retry.
					request.abort();
					if(redirections >= httpClient.getParams().getIntParameter(ClientPNames.MAX_REDIRECTS, 100))
					{
						throw new RedirectException("Maximum redirects ("+redirections+") exceeded");
					}
					redirectedUrl = request.getURI().resolve(getLocationUrl(response)).toString();
					redirected  = true;
					RQMLog.d("Request", "request redirected");
					if(mRedirectionListener!=null)
					{		
						RQMLog.d("Request", "request redirected, ask listener");
						// The listener sees the count before this redirect is added, so it
						// receives 0 on the first redirect; a veto sets STATUS_ERROR, which stops
						// the run loop.
						if(!mRedirectionListener.onRedirectionPossible(mRequestId, redirections, redirectedUrl))
						{
							mRequestError = RequestErrors.REDIRECTION_CANCELLED;
							mError = "Redirection cancelled by listener";
							changeStatus(STATUS_ERROR);
							break;
						}
					}
					redirections++;
					break;
				// A 416 with bytes on disk means the requested range starts at or past the end of
				// the resource, so the file is treated as complete; without stored bytes it falls
				// through to the default error handling.
				case 416:
					if(mDownloadedBytes > 0)
					{
						request.abort();
						changeStatus(STATUS_COMPLETE);
						break;
					}
				default:
					// The error body is read only when content-on-error is enabled or data is kept
					// in memory; otherwise the connection is aborted unread.
					if(settingsHandler.getContentOnError() || settingsHandler.keepDataInMemory())
					{
						readResponse(response); //read response to get error messages if any
					}
					else
					{
						request.abort();
					}
					//download error
					mRequestError = RequestErrors.HTTP_ERROR_CODE;
					// E.g. a 404 gives "404:Not Found". HTTP error codes set STATUS_ERROR at once,
					// so they are never retried.
					mError = String.valueOf(mResponseCode);
					mError = mError + ":"+response.getStatusLine().getReasonPhrase();			
					if(mRequestStatus != STATUS_CANCELLED)
					{
						changeStatus(STATUS_ERROR);
					}
					break;
			}
		}
		catch(SocketTimeoutException e)
		{
			// Each network or protocol failure records an error but leaves the status RUNNING, so
			// run() tries again. The socket and unknown-host handlers must come before the
			// IOException handler because those exceptions are IOException subclasses.
			if(request != null)
			{
				request.abort();
			}
			response = null;
			mRequestError = RequestErrors.IO_ERROR;
			mError = e.getMessage();
			e.printStackTrace();
		}
		catch(SocketException e)
		{
			// Unlike the timeout case, a socket error also closes any output still open.
			if(out!=null)
			{
				try
				{
					out.close();
					out = null;
				}
				catch(IOException ex)
				{
					ex.printStackTrace();
				}
			}
			if(request != null)
			{
				request.abort();
			}
			response = null;
			mRequestError = RequestErrors.IO_ERROR;
			mError = e.getMessage();
			e.printStackTrace();
		}
		catch(UnknownHostException e)
		{
			if(request != null)
			{
				request.abort();
			}
			response = null;
			try
			{
			    // Only resolves mUrl's host again; the address is discarded and any failure is
			    // just printed, so the recorded error stays the original one.
			    InetAddress.getByName(Uri.parse(mUrl).getHost());
			}
			catch (UnknownHostException unknownHost) 
			{
				unknownHost.printStackTrace();
			}
			catch (Exception exception) 
			{
				exception.printStackTrace();
			}
			mRequestError = RequestErrors.IO_ERROR;
			mError = e.getMessage();
			e.printStackTrace();
		}
		catch(ClientProtocolException e)
		{
			if(request != null)
			{
				request.abort();
			}
			response = null;
			mRequestError = RequestErrors.CLIENT_PROTOCOL_ERROR;
			mError = e.getMessage();
			e.printStackTrace();
		}
		catch(FileIOException e)
		{
			// File errors set STATUS_ERROR at once, so the request is not retried.
			mRequestError = RequestErrors.FILE_IO_ERROR;
			mError  = e.getMessage();
			e.printStackTrace();
			if(request != null)
			{
				request.abort();
			}
			response = null;
			changeStatus(STATUS_ERROR);
		}
		catch(IOException e)
		{
			mRequestError = RequestErrors.IO_ERROR;
			// Any message containing "time" in any case, such as "Read timed out", is classed as
			// TIMEOUT_ERROR; both this and FILE_IO_ERROR leave the status RUNNING and are retried.
			if(e.getMessage() != null && e.getMessage().toLowerCase().contains("time"))
			{
				mRequestError = RequestErrors.TIMEOUT_ERROR;
			}
			else if(e instanceof FileNotFoundException)
			{
				mRequestError = RequestErrors.FILE_IO_ERROR;
			}
			mError  = e.getMessage();
			if(request != null)
			{
				request.abort();
			}
			response = null;
			e.printStackTrace();
		}
		catch(ProtocolException e)
		{
			if(request != null)
			{
				request.abort();
			}
			response = null;
			mRequestError = RequestErrors.SERVER_PROTOCOL_ERROR;
			mError = e.getMessage();
			e.printStackTrace();
		}
		catch(IllegalArgumentException e)//incorrect url
		{
			if(request != null)
			{
				request.abort();
			}
			response = null;
			mRequestError = RequestErrors.ILLEGAL_ARGUMENT_ERROR;
			mError = e.getMessage();
			e.printStackTrace();
		}	
		catch(NotEnoughSpaceException e)
		{
			// Running out of space sets STATUS_ERROR at once and ends the retries.
			mRequestError = RequestErrors.NOT_ENOUGH_SPACE_ERROR;
			mError  = e.getMessage();
			if(request != null)
			{
				request.abort();
			}
			response = null;
			changeStatus(STATUS_ERROR);
			e.printStackTrace();
		}		
		catch(IllegalStateException e)
		{
			if(request != null)
			{
				request.abort();
			}
			response = null;
			e.printStackTrace();
			// IllegalStateException and every other exception are recorded as
			// ILLEGAL_ARGUMENT_ERROR and retried.
			mRequestError = RequestErrors.ILLEGAL_ARGUMENT_ERROR;
			mError = e.getMessage();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			if(request != null)
			{
				request.abort();
			}
			response = null;
			mRequestError = RequestErrors.ILLEGAL_ARGUMENT_ERROR;
			mError = e.getMessage();
		}
		finally
		{
			try
			{
				// Closes streams that readResponse left open when it threw; after a normal read
				// both fields are already null.
				if(in != null)
				{
					in.close();
				}
			}
			catch (Exception e) 
			{}
			try
			{
				if(out != null)
				{
					out.close();
				}
			}
			catch (Exception e) 
			{}
			if(processor != null)
			{
				processor.onErrorReading();
			}
			if(response != null)
			{
				try
				{
					response = null;
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		}
		
		// A redirect attempt never counts as a retry; any other attempt that recorded an error
		// does.
		if(redirected)
		{
			redirected = false;
		}
		else if(mRequestError != RequestErrors.NO_ERROR)
		{
			retryAttempts ++;
		}
		if(mRequestStatus != STATUS_COMPLETE)
		{
			RQMLog.d("Request", "an error occured?, mRequestStatus:"+mRequestStatus);
		}
		// Any status other than COMPLETE or CANCELLED becomes ERROR once retries are used up,
		// which ends the loop in run().
		if(retryAttempts >= settingsHandler.getRetryCount() && mRequestStatus != STATUS_COMPLETE && mRequestStatus != STATUS_CANCELLED)
		{
			changeStatus(STATUS_ERROR);
		}
	}
	
	/**
	 * Streams the body to exactly one destination: the DataProcessor when on-the-fly processing is
	 * enabled for this name and there is a body, else a memory buffer, else the file.
	 */
	private void readResponse(HttpResponse response)throws NotEnoughSpaceException, IOException, FileIOException
	{	
		Header[] headers = response.getAllHeaders();
		
		if(headers != null)
		{
			for(int i=0; i < headers.length; i++)
			{
				RQMLog.d("Request", "response header : "+headers[i].getName()+" : "+headers[i].getValue());	
			}
		}
		
		processor = null;
		long toDownload = 0;
		if(response.getEntity() != null)
		{
			toDownload = response.getEntity().getContentLength();
		}
		
		RQMLog.d("Request", "to download for request is "+toDownload);

		// Makes sure the parent directory exists before the file stream opens it.
		if(!settingsHandler.keepDataInMemory() && !settingsHandler.processDataOnTheFly(this.name))
		{
			File file = new File(getFilePath());
			if(!file.getParentFile().exists())
			{
				file.getParentFile().mkdirs();
			}
		}
		
		Header contentEncoding = response.getFirstHeader("Content-Encoding");
		gzipBytesRead = 0;
		boolean gzip = false;
		// For gzip bodies a counting wrapper sits under GZIPInputStream, so progress counts
		// compressed network bytes, the same unit as Content-Length.
		if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) 
		{
			RQMLog.d("Request", "response is gzip encoded, using a gzipinputstream");
			InputStream is = new FilterInputStream(response.getEntity().getContent())
			{
			    @Override
				public final synchronized int read() throws IOException
			    {
			        gzipBytesRead++;
			        return super.read();
			    }
			    @Override
				public final synchronized int read(byte[] buffer, int byteOffset, int byteCount)throws IOException
			    {
			        int count = super.read(buffer, byteOffset, byteCount);
			        // The -1 returned at end of stream is not added to the count.
			        if(count > 0)
			        {
			            gzipBytesRead += count;
			        }
			        return count;
			    }
			};
			in = new GZIPInputStream(is);
			gzip = true;
		}
		else
		{
			HttpEntity en = response.getEntity();
			if(en!= null)
			{
				in = new BufferedInputStream(en.getContent());
			}
			else
			{
				in = null;
			}
		}
		
		//prepare the data to receive
		
		FileOutputStream fos = null;
		if(in != null && this.settingsHandler.processDataOnTheFly(this.name))
		{
			this.processor = this.settingsHandler.getDataProcessor(this.name);
			this.processor.prepare();
		}		
		else
		{
			if(settingsHandler.keepDataInMemory())
			{
				// Example: a 5000-byte body with a buffer size of 8192 starts at 5000; a
				// 1,000,000-byte body starts at 8192; an unknown length (-1) starts at 100. The
				// buffer grows as needed.
				int initialSize = (int) (toDownload > 0 ? Math.min(toDownload, Math.max(settingsHandler.getBufferSize(), 100)) : 100);
				RQMLog.d("Request", "creating memory output stream with size : "+initialSize);
				out = new ByteArrayOutputStream(initialSize);
			}
			else
			{
				RQMLog.d("Request", "creating file output stream");
				// Appends only under the RESUME policy and a non-200 response; otherwise the file is truncated.
				fos = new FileOutputStream(getFilePath(), (settingsHandler.getExistingFilePolicy().equals(RequestFilePolicies.RESUME) && mResponseCode != 200));
				out = new BufferedOutputStream(fos);
			}
		}
				
		if(in != null)
		{			
			
			int bufferSize = settingsHandler.getBufferSize();
			byte[] array = new byte[bufferSize];
			int byteRead = 0;
			
			long timerStart = System.currentTimeMillis();
			long timerEnd = System.currentTimeMillis();	
			
			float timeApprox = 0F;
			int byteCounter = 0;
			int prevCount = 0;
			long prevGzipCount = 0;

			RQMLog.d("Request", "will start reading from input stream");	
			// Ends at end of stream or once the status is CANCELLED; a read returning 0 just loops
			// again.
			while((byteRead = in.read(array, 0, bufferSize)) >= 0 && mRequestStatus != STATUS_CANCELLED)
			{
				timerEnd = System.currentTimeMillis();				
				// Roughly bytes per millisecond, close to kilobytes per second, based on
				// bufferSize rather than the bytes actually read. Example: 8192 bytes over 4 ms
				// gives 2048; a zero-millisecond interval gives Infinity, and the sleep length
				// below then works out to 0.
				timeApprox = (((float)bufferSize)/((float) (timerEnd - timerStart)));
				
				try
				{
					if(this.processor != null)
					{
						this.processor.onMoreDataAvailable(array, 0, byteRead);
					}
					else
					{
						out.write(array, 0, byteRead);
					}

					int diff;
					if(gzip)
					{
						// With gzip, the compressed bytes consumed since the last chunk are
						// counted instead of the decoded bytes written.
						diff = (int)(gzipBytesRead - prevGzipCount);
						prevGzipCount = gzipBytesRead;
					}
					else
					{
						diff = byteRead;
					}
					mDownloadedBytes += diff;
					toDownload -= diff;
					byteCounter += diff;

					// The listener's return value sets how many bytes must pass before its next
					// call. Example: if it returns 65536, the next call comes once more than 65536
					// bytes have arrived. The first chunk is always reported because prevCount
					// starts at 0, and the end of a known length is also reported.
					if(mProgressListener != null && ((byteCounter > prevCount) || (toDownload == 0)))
					{
						prevCount = mProgressListener.onProgressChanged(mRequestId, mDownloadedBytes, mDownloadedBytes + toDownload);
						byteCounter = 0;
						// When the listener or another thread has moved the status away from
						// RUNNING, the connection is aborted; a CANCELLED status also ends the
						// loop at its next check.
						if(getRequestStatus() != Request.STATUS_RUNNING)
						{
							request.abort();
						}
					}
					if(bandwidthCap > 0)
					{
						if(timeApprox > bandwidthCap)
						{
							try 
							{  
								// The cast comes before the long division, so a rate less than 300
								// above the cap sleeps 0. Example: rate 700 with cap 100 gives
								// 600/300 = 2, and after a 4 ms read the thread sleeps 8 ms.
								long sleeping = (long) (timeApprox - bandwidthCap) / 300L;
								Thread.sleep(sleeping * (timerEnd - timerStart)); 
							}
							catch (InterruptedException e)         
							{ 
								e.printStackTrace();
							}
						}
					}	
					
					timerStart = System.currentTimeMillis();
				}
				catch(IOException e)
				{
					// A failed write aborts the connection and closes the output. When data is not
					// kept in memory, free space below one buffer throws NotEnoughSpaceException
					// and otherwise FileIOException, and both end the retries; in memory mode the
					// IOException is rethrown and retried.
					request.abort();
					RQMLog.d("Request", "exception when reading input stream: "+e.getMessage());
					if(out != null)
					{
						out.close();
						out = null;
					}
					if(!settingsHandler.keepDataInMemory())
					{
						StatFs stat = new StatFs(settingsHandler.getDataDirPath());
						long blocks = stat.getAvailableBlocks();
						long sizeAvalaible = blocks * stat.getBlockSize();//in byte;
						if(sizeAvalaible < bufferSize)
						{
							throw new NotEnoughSpaceException("There is not enough space left to finish the download");
						}
						else
						{
							throw new FileIOException("An error occured while writting data on file");
						}
					}
					else
					{
						throw e;
					}				
				}
			}
			RQMLog.d("Request", "done reading input stream, downloaded= "+mDownloadedBytes);	
			in.close();	
			in = null;	
		}
		if(out != null)
		{
			// In memory mode the bytes are copied out as the result; in file mode the data is
			// flushed and synced to disk before completion is reported, and a sync failure is
			// ignored.
			if(out instanceof ByteArrayOutputStream)
			{
				mResponseBytes = ((ByteArrayOutputStream)out).toByteArray();
			}
			else
			{
				out.flush();
			    try
			    {
			    	fos.getFD().sync();
			    }
			    catch(Exception e)
			    {}
			}
			
			out.close();	
			out = null;			
		}
		
		// Called only after a full read; clearing the field stops the finally block in
		// executeRequest from calling onErrorReading.
		if(this.processor != null)
		{
			this.processor.onEndReached();
			this.processor = null;
		}
	}
	
	/** current response code retrieved */
	private int mResponseCode = 0;
	
	/**
	 * Obtains the response code from the request.
	 * 
	 * @return the response code.
	 */
	public int getStatusCode()
	{
		// 0 until a response arrives; afterwards the code of the latest attempt, including
		// redirect and error codes.
		return mResponseCode;
	}
	
	/** bandwidth cap*/
	private static int bandwidthCap = 0;
	
	/**
	 * Method called to prevent the downloader to use all the bandwidth available.
	 * 
	 * @param kbytes bandwidth cap used by the downloader, 0 for no limit.
	 */
	public static void limitBandwidth(int kbytes)
	{
		// Static, so it applies to every Request and takes effect on the next chunk of any running
		// download; it is compared with the per-chunk bytes-per-millisecond estimate.
		bandwidthCap = kbytes;
	}
	
	/**
	 * Read only when run() first sets up the client, so it has no effect once the request has
	 * started.
	 */
	public void setCredentialsProviders(CredentialsProvider credentialsProvider)
	{
		this.credentialsProvider = credentialsProvider;
	}
	
	public String getLocationUrl(HttpResponse response) throws ProtocolException, IllegalArgumentException
    {
        if (response == null) 
        {
            throw new IllegalArgumentException("HTTP response may not be null");
        }
        // The header lookup ignores case; a missing header throws ProtocolException, which
        // executeRequest records as SERVER_PROTOCOL_ERROR and retries. The value is returned
        // unresolved, and the caller resolves it against the request URI.
        Header locationHeader = response.getFirstHeader("location");
        if (locationHeader == null) 
        {
            throw new ProtocolException("Received redirect response " + response.getStatusLine()
                    + " but no location header");
        }

        return locationHeader.getValue();
    }
}
