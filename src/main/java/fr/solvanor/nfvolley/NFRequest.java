/*
 * Abstract Volley request that hands parsed results to a success listener and lets callers supply
 * body parameters and their encoding. Each falls back to Volley's default when unset, and
 * subclasses still provide the response parsing that Request requires.
 */
package fr.solvanor.nfvolley;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

public abstract class NFRequest<T> extends Request<T> {

	protected final Response.Listener<T> mListener;

	private Map<String, String> mRequestParameters;
	private String mEncodingRequestValue;

	public NFRequest(int method, String url, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		mListener = listener;
	}

	public NFRequest(int method, String url, Map<String, String> params,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		mListener = listener;
		mRequestParameters = params;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Only a null map falls back to the base class; an empty map is returned as given and
		// sends no parameters.
		return (mRequestParameters != null) ? mRequestParameters
				: super.getParams();
	}

	public void setParam(Map<String, String> param) {
		mRequestParameters = param;
	}

	public void setEncoding(String encoding) {
		mEncodingRequestValue = encoding;
	}
	
	@Override
	protected String getParamsEncoding() {
		// A null or empty encoding uses the base class default.
		return !TextUtils.isEmpty(mEncodingRequestValue)?mEncodingRequestValue:super.getParamsEncoding();
	}

	@Override
	protected void deliverResponse(T response) {
			// The listener given to the constructor must be non-null, or delivery throws here.
			mListener.onResponse(response);
	}

}
