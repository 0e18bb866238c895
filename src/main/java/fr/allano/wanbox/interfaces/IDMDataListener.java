package fr.allano.wanbox.interfaces;

/**
 * IDMDataListener.java
 *
 * Interface for data retrieval
 * 
 */
public interface IDMDataListener<T> {

	/**
	 * notify Data  the data available
	 */
	public void onDataAvailable(T data);
	
	/**
	 * @param data
	 * @param errorCode
	 * @param optionnalErrorDescrtiption
	 */
	public void onError(T data, int errorCode, String optionnalErrorDescrtiption);
}
