package fr.allano.milka.gres.listener;

import java.util.EventListener;

import org.apache.http.Header;

/**
 * Receives the outcome of a server request: the response body with its headers, or an error code
 * with a message.
 */
public interface GRESListener extends EventListener {

	/**
	 * event launch when server is ok
	 * @param result
	 */
	public void onServerOk(String result,Header header[]);
	
	/**
	 * event launch when server is ko
	 * @param errorCode
	 * @param errorMsg
	 */
	public void onServerError(int errorCode,String errorMsg);
}
