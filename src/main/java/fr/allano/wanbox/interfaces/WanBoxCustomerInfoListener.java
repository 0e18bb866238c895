package fr.allano.wanbox.interfaces;

import fr.allano.wanbox.data.model.CustomerInfo;

/**
 * WanBoxCustomerInfoListener.java Interface for Customer information retrieval
 * 
 */
public interface WanBoxCustomerInfoListener{
	
	/**
	 * The error callback carries no code or description.
	 */
	public void onCustomerInfoReceived(CustomerInfo actionResult);
	
	public void onCustomerInfoError();
}
