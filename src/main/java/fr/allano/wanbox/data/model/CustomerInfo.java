package fr.allano.wanbox.data.model;

/**
 * Object representing customer information
 * 
 */
public class CustomerInfo {

	/** Service Id in the box associated with the customer */
	public String mSrvId;

	/** Customer Id associated with the box */
	public String mCustomerId;

	/** String defining the network (ADSL, FTTH, THD) the customer is subscribed to */
	public String mNetwork;
	
	/** Customer public IP Gateway */
	public String mPublicGatewayIp;
	
	/** Customer set top box name */
	public String mSetTopBoxName;
	
	/** Customer set top box Id */
	public String mSetTopBoxId;
	
	/** Customer set top box model */
	public String mSetTopBoxModel;
	
	/** Customer set top box manufacturer */
	public String mSetTopBoxManufacturer;
	
	/** Customer name */
	public String mName;
	
	/** Customer module */
	public String mModule;
	
	public int mErrorCode = 0;
	
	public static final String NETWORK_ADSL = "ADSL";
	/**
	 * The name says cable but the value is "THD"; canRecord treats this network as always able to
	 * record.
	 */
	public static final String NETWORK_CABLE = "THD";
	public static final String NETWORK_FTTH = "FTTH";

	public boolean mIsPvrEnabled = false;
	public boolean mIsRpvrEnabled = false;
	
	/**
	 * THD can always record; ADSL and FTTH can record only when mIsRpvrEnabled is set. A null or
	 * any other network gives false, and mIsPvrEnabled is not consulted.
	 */
	public boolean canRecord(){
		return NETWORK_CABLE.equals(mNetwork)
				|| ((NETWORK_ADSL.equals(mNetwork)|| NETWORK_FTTH.equals(mNetwork)) && mIsRpvrEnabled);
	}
}
