package fr.solvanor.nfvolley;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ResponseDelivery;

import java.util.HashSet;
import java.util.Set;

public class NFRequestQueue extends RequestQueue {

	/** The queue's own set of requests in flight (private in the served Volley). */
	private final Set<Request> mCurrentRequests = currentRequestsOfQueue();

	public NFRequestQueue(Cache cache, Network network, int threadPoolSize,
			ResponseDelivery delivery) {
		super(cache, network, threadPoolSize, delivery);
	}

	public NFRequestQueue(Cache cache, Network network, int threadPoolSize) {
		super(cache, network, threadPoolSize);
	}

	public NFRequestQueue(Cache cache, Network network) {
		super(cache, network);
	}

	/**
	 * Accesseur de la requête en cours
	 * @return les requêtes en cours d'exécution
	 */
	public Set<Request> getCurrentRequests() {
		// Returns the queue's own live set, not a copy. Iterate it only while synchronized on the
		// set, as the filtered version does.
		return mCurrentRequests;
	}
	
	/**
	 * Accesseur de la requête en cours filtré par le RequestFilter
	 * @param filter le filtre appliqué aux requêtes
	 * @return les requêtes en cours d'exécution filtrées
	 */
	public Set<Request> getCurrentRequests(final RequestFilter filter) {
		// The lock keeps the set from changing during the copy. The result is a new set that the
		// caller may keep.
		synchronized (mCurrentRequests) {
			Set<Request> currentFilteredRequests = new HashSet<Request>();
			for (Request<?> r : mCurrentRequests) {
				if (filter.apply(r)) {
					currentFilteredRequests.add(r);
				}
			}
			return currentFilteredRequests;
		}
	}


	/**
	 * Accesseur de la requête en cours filtré par le tag de la requête
	 * @param tag le tag utilisé pour le filtrage des requêtes
	 * @return les requêtes en cours d'exécution filtrées
	 */
	public Set<Request> getCurrentRequests(final Object tag) {
		if (tag == null) {
			throw new IllegalArgumentException(
					"Cannot getCurrentRequests with a null tag");
		}
		return getCurrentRequests(new RequestFilter() {
			@Override
			public boolean apply(Request<?> request) {
				// Tags match by identity, so an equal but distinct object does not match.
				return request.getTag() == tag;
			}
		});
	}


	@SuppressWarnings("unchecked")
	private Set<Request> currentRequestsOfQueue() {
		try {
			java.lang.reflect.Field field = RequestQueue.class.getDeclaredField("mCurrentRequests");
			field.setAccessible(true);
			return (Set<Request>) field.get(this);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
