/*
 * Builds an HTTP POST whose body is a gzip-compressed JSON object of a device id and an events
 * array. setDeviceID must come before setDatas, which sets the headers and builds the body in one
 * step.
 */
package request;

import android.content.Context;
import android.net.http.AndroidHttpClient;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Analytics Request class
 * Sets the headers and the gzipped body of analytics ingestion requests
 */

public class Request extends HttpPost
{
	protected String mEntityString;
	protected String  mDeviceID;
	protected JSONArray mDatas;
	private Context context;

	public Request(String url, Context context)
	{
		super(url);
		this.context = context;
	}

	protected void setRequestHeader()
	{
		setHeader("Content-Type", "application/x-gzip");
		setHeader("Content-Encoding", "gzip");
	}

	public void setDeviceID(String id)
	{
		mDeviceID = id;
	}

	public void setDatas(JSONArray datas)
	{
		mDatas = datas;
		// The body is built here from the device id held at this moment, so a later setDeviceID
		// has no effect until setDatas is called again.
		setRequestHeader();
		setRequestEntity();
	}

	protected void setRequestEntity()
	{
		JSONObject obj = new JSONObject ();

		try
		{
			obj.put("deviceId",mDeviceID);
			obj.put("events", mDatas);

			HttpEntity entity = AndroidHttpClient.getCompressedEntity( obj.toString().getBytes("UTF-8"),context.getContentResolver());
			setEntity(entity);
		}
		catch (Exception e) {
			// On failure no entity is set here, so any entity from an earlier setDatas stays in
			// place.
			e.printStackTrace();
		}
	}
}
