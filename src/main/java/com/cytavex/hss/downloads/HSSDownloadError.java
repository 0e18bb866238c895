/*
 * Describes a failed download step as a type code, an optional extra object, and a map of
 * diagnostic values. The add methods fill that map under the key constants and never validate keys
 * or values. toString turns the type into a readable name and renders the map as JSON.
 */
package com.cytavex.hss.downloads;

import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.utils.JSONUtils;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.security.utils.Base64;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.http.Header;

/**
 * Stores details about a download related error
 *
 */
public class HSSDownloadError implements Serializable
{

	/**
	 * The default serialization writes type, extra and infos, so any value put into infos or extra
	 * has to be serializable for this object to serialize.
	 */
	private static final long serialVersionUID = 4160060971707578940L;
	
	/**
	 * These are keys for infos. Any of them may be absent, because the add methods only record
	 * what they are given.
	 */
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_RESPONSE_HEADERS = "response_headers";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_REQUEST_HEADERS = "request_headers";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_URL = "url";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_REDIRECTED_URL = "redirected_url";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_STATUS_CODE = "status_code";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_AVAILABLE_SPACE = "available_space";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_DETAILS = "details";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_NSERROR_CODE = "nserror_code";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_NSERROR_DOMAIN = "nserror_domain";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_NSERROR_DESCRIPTION = "nserror_description";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_DOWNLOAD_ID = "download_id";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_PLAYCODE_ERROR = "playcode";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD = "payload";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD_LENGTH = "payload_length";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD_IS_BASE64_ENCODED = "payload_b64";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_FILE_PATH = "file_path";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_FOLDER_PATH = "folder_path";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_DRM = "drm";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_DRM_CHALLENGE = "drm_challenge";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_DRM_CUSTOM_DATA = "drm_custom_data";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_STEP = "step";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_CONTENT_URL = "content_url";
	
	/**
	 * These are values stored under the step key. They name the stage of the download that failed.
	 */
	public static final String HSS_DOWNLOAD_ERROR_STEP_MANIFEST = "manifest";
	public static final String HSS_DOWNLOAD_ERROR_STEP_LICENSE = "license";
	public static final String HSS_DOWNLOAD_ERROR_STEP_MAIN = "mainFile";
	public static final String HSS_DOWNLOAD_ERROR_STEP_EXTRA_FILE = "extraFile";
	public static final String HSS_DOWNLOAD_ERROR_STEP_SLICE = "sliceFile";
	public static final String HSS_DOWNLOAD_ERROR_STEP_SEGMENTS = "segments";
	public static final String HSS_DOWNLOAD_ERROR_STEP_PLAY_TOKEN = "token";
	
	/**
	 * These are values stored under the drm key. They name the DRM system involved.
	 */
	public static final String HSS_DOWNLOAD_ERROR_DRM_WIDEVINE = "widevine";
	public static final String HSS_DOWNLOAD_ERROR_DRM_PLAYREADY = "playready";
	public static final String HSS_DOWNLOAD_ERROR_DRM_VERIMATRIX = "verimatrix";
	public static final String HSS_DOWNLOAD_ERROR_DRM_AES = "aes";
	public static final String HSS_DOWNLOAD_ERROR_DRM_FAIRPLAY = "fairplay";
	public static final String HSS_DOWNLOAD_ERROR_DRM_MARLIN = "marlin";
	
	
	/**
	 * These are the codes for type, 0 through 22. toString has a case for each one and prints 8 as
	 * WRONG_PARAMETER, without the trailing S.
	 */
	public static final int HSS_DOWNLOAD_ERROR_DATA_CORRUPTED = 0;
	public static final int HSS_DOWNLOAD_ERROR_NETWORK = 1;
	public static final int HSS_DOWNLOAD_ERROR_MEMORY = 2;
	public static final int HSS_DOWNLOAD_ERROR_FILE_ACCESS = 3;
	public static final int HSS_DOWNLOAD_ERROR_FILE_MISSING = 4;
	public static final int HSS_DOWNLOAD_ERROR_OTHER = 5;
	public static final int HSS_DOWNLOAD_ERROR_PLAY_CODE = 6;
	public static final int HSS_DOWNLOAD_ERROR_PLAY_MESSAGE = 7;
	public static final int HSS_DOWNLOAD_ERROR_WRONG_PARAMETERS = 8;
	public static final int HSS_DOWNLOAD_ERROR_SLICE = 9;
	public static final int HSS_DOWNLOAD_ERROR_MAIN = 10;
	public static final int HSS_DOWNLOAD_ERROR_DRM_INFO_NOT_FOUND = 11;
	public static final int HSS_DOWNLOAD_ERROR_LICENSE_INSTALL_FAILED = 12;
	public static final int HSS_DOWNLOAD_ERROR_LICENSE_EXPIRED = 13;
	public static final int HSS_DOWNLOAD_ERROR_DRM_AGENT = 14;
	public static final int HSS_DOWNLOAD_ERROR_DRM_CERTIFICATES = 15;
	public static final int HSS_DOWNLOAD_ERROR_FINGERPRINT = 16;
	public static final int HSS_DOWNLOAD_ERROR_PUBLIC_KEY_MISSING = 17;
	public static final int HSS_DOWNLOAD_ERROR_DRM_NOT_SUPPORTED = 18;
	public static final int HSS_DOWNLOAD_ERROR_DEVICE_BLOCKED = 19;
	public static final int HSS_DOWNLOAD_ERROR_LICENSE_REQUEST_FAILED = 20;
	public static final int HSS_DOWNLOAD_ERROR_DRM_KID_MISMATCH = 21;
	public static final int HSS_DOWNLOAD_ERROR_LICENSE_FORMAT_INVALID = 22;
	
	/**
	 * Holds one of the codes above. Any int is accepted, and toString shows an unknown one as
	 * OTHER.
	 */
	public int type;
	
	/**
	 * Holds any object. Only a String is also copied into infos by the constructor.
	 */
	public Object extra;
	
	/**
	 * Values of different types share this map: Long, Integer, Boolean, String, and a nested map
	 * of headers. Readers must check the type.
	 */
	public HashMap<String, Object> infos = new HashMap<String, Object>();

	public HSSDownloadError(int type) {
		super();
		this.type = type;
	}

	public HSSDownloadError(int type, Object extra) {
		super();
		this.type = type;
		this.extra = extra;
		// An extra that is not a String stays only in the extra field and never reaches toString's
		// JSON.
		if (extra != null && extra instanceof String)
		{
			infos.put(HSS_DOWNLOAD_ERROR_EXTRA_DETAILS, (String) extra);
		}
	}
	
	
	public void addNumber(String key, long value)
	{
		// The long is boxed as a Long. Reusing a key replaces the earlier value.
		infos.put(key, value);
	}
	
	public void addString(String key, String value)
	{
		// A null is stored as "<nil>", so the key still shows up in the JSON instead of
		// disappearing.
		if (value == null)
			value = "<nil>";
		infos.put(key, value);
	}
	
	public void addPayload(byte[] payload)
	{
		
		// A null payload still sets all three payload keys, with the length at 0, so readers find
		// a consistent set.
		if (payload == null)
		{
			infos.put(HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD, "<nil>");
			infos.put(HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD_IS_BASE64_ENCODED, false);
			infos.put(HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD_LENGTH, 0);
		}
		else
		{

			try {
				// Decodes at most maxPayloadSizeForStats bytes with the platform default charset.
				// The length key always records the full size. With 5000 bytes and a limit of
				// 1024, the first 1024 bytes become text and the length is 5000.
				String value = new String(payload, 0, Math.min(payload.length, HSSAgent.getInstance().getParams().maxPayloadSizeForStats));
				infos.put(HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD, value);
				infos.put(HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD_IS_BASE64_ENCODED, false);
				infos.put(HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD_LENGTH, payload.length);
			} catch (Exception e) {
				// This runs only if building the text threw. It encodes the same truncated prefix
				// as Base64 and sets the flag to true. Because the call sits outside the try, any
				// exception from it reaches the caller.
				String value = Base64.encodeBytes(payload, 0, Math.min(payload.length, HSSAgent.getInstance().getParams().maxPayloadSizeForStats));
				infos.put(HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD, value);
				infos.put(HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD_IS_BASE64_ENCODED, true);
				infos.put(HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD_LENGTH, payload.length);				
			}

		}
	}
	
	public void addRequest(Request r)
	{
		// A null request adds nothing.
		if (r != null)
		{
			infos.put(HSS_DOWNLOAD_ERROR_EXTRA_URL, r.getUrl());
			
			if (r.getRedirectedUrl() != null)
				infos.put(HSS_DOWNLOAD_ERROR_EXTRA_REDIRECTED_URL, r.getRedirectedUrl());
			
			// A status code of 0 is treated as no response and left out.
			if (r.getStatusCode() != 0)
				infos.put(HSS_DOWNLOAD_ERROR_EXTRA_STATUS_CODE, r.getStatusCode());
			
			if (r.getResponseHeaders() != null)
			{
				Header[] responseHeaders = r.getResponseHeaders();
				HashMap<String, String> headerMap = new HashMap<String, String>();
				// When two headers share a name, the later value overwrites the earlier one, so
				// only the last is kept.
				for (Header h : responseHeaders)
				{
					headerMap.put(h.getName(), h.getValue());
				}
				infos.put(HSS_DOWNLOAD_ERROR_EXTRA_RESPONSE_HEADERS, headerMap);
				
				
			}

			// The request's error message is stored under the nserror_description key, and only
			// when the request ended with STATUS_ERROR.
			if (r.getRequestStatus() == Request.STATUS_ERROR
					&& r.getRequestErrorMessage() != null)
				infos.put(HSS_DOWNLOAD_ERROR_EXTRA_NSERROR_DESCRIPTION, r.getRequestErrorMessage());


		}
	}
	
	@Override
	public String toString() {
		String errType = "OTHER";
		
		switch(this.type)
		{
		case HSS_DOWNLOAD_ERROR_DATA_CORRUPTED:
			errType = "DATA_CORRUPTED";
			break;
		case HSS_DOWNLOAD_ERROR_DRM_NOT_SUPPORTED:
			errType = "DRM_NOT_SUPPORTED";
			break;
		case HSS_DOWNLOAD_ERROR_FINGERPRINT:
			errType = "FINGERPRINT";
			break;
		case HSS_DOWNLOAD_ERROR_DRM_CERTIFICATES:
			errType = "DRM_CERTIFICATES";
			break;
		case HSS_DOWNLOAD_ERROR_DRM_AGENT:
			errType = "DRM_AGENT";
			break;
		case HSS_DOWNLOAD_ERROR_LICENSE_INSTALL_FAILED:
			errType = "LICENSE_INSTALL_FAILED";
			break;
		case HSS_DOWNLOAD_ERROR_DRM_INFO_NOT_FOUND:
			errType = "DRM_INFO_NOT_FOUND";
			break;
		case HSS_DOWNLOAD_ERROR_FILE_ACCESS:
            errType = "FILE_ACCESS";
			break;
		case HSS_DOWNLOAD_ERROR_FILE_MISSING:
			errType = "FILE_MISSING";
			break;
		case HSS_DOWNLOAD_ERROR_LICENSE_EXPIRED:
			errType = "LICENSE_EXPIRED";
			break;
		case HSS_DOWNLOAD_ERROR_MAIN:
            errType = "MAIN";
			break;
		case HSS_DOWNLOAD_ERROR_MEMORY:
			errType = "MEMORY";
			break;
		case HSS_DOWNLOAD_ERROR_NETWORK:
			errType = "NETWORK";
			break;
		case HSS_DOWNLOAD_ERROR_OTHER:
			errType = "OTHER";
			break;
		case HSS_DOWNLOAD_ERROR_PLAY_CODE:
			errType = "PLAY_CODE";
			break;
		case HSS_DOWNLOAD_ERROR_PLAY_MESSAGE:
			errType = "PLAY_MESSAGE";
			break;
		case HSS_DOWNLOAD_ERROR_PUBLIC_KEY_MISSING:
            errType = "PUBLIC_KEY_MISSING";
			break;
		case HSS_DOWNLOAD_ERROR_WRONG_PARAMETERS:
            errType = "WRONG_PARAMETER";
			break;
		case HSS_DOWNLOAD_ERROR_SLICE:
			errType = "SLICE";
			break;
        case HSS_DOWNLOAD_ERROR_LICENSE_FORMAT_INVALID:
            errType = "LICENSE_FORMAT_INVALID";
			break;
        case HSS_DOWNLOAD_ERROR_DRM_KID_MISMATCH:
            errType = "DRM_KID_MISMATCH";
			break;
		case HSS_DOWNLOAD_ERROR_LICENSE_REQUEST_FAILED:
			errType = "LICENSE_REQUEST_FAILED";
			break;
		case HSS_DOWNLOAD_ERROR_DEVICE_BLOCKED:
			errType  = "DEVICE_BLOCKED";
			break;
		}
		
		String infosString = "";
		// If the map cannot be converted to JSON, the exception is dropped and the text after the
		// dash is empty. A typical result reads "HSSDownloadError NETWORK(1) - {...}".
		try {
			infosString = JSONUtils.mapToJson(this.infos).toString();
		} catch (Exception e) {

		}
		
		return "HSSDownloadError " + errType + "("  + this.type + ") - " + infosString;
	}
	
	
	

}
