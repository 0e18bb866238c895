package fr.allano.tv.v2.android.data.helper;

import com.android.volley.RequestQueue;

import fr.solvanor.nfvolley.NFVolley;

/**
 * The application's shared Volley queue: the toolkit's queue, set up by BuenoApplicationManager.
 */
public class VolleyManager {

	public static RequestQueue getRequestQueue() {
		return NFVolley.getRequestQueue();
	}
}
