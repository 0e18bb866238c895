/*
 * Holds one customer's account, gateway and set-top-box details as public fields that callers fill
 * in directly, with mErrorCode starting at CODE_SUCCESS. The offer checks read only
 * mIsRpvrEnabled: is1p, is2p and is1pOr2p all return its negation, and is3p returns it as is.
 */
package fr.allano.milka.gres.model;

public class CustomerInfo
{
  public static final int CODE_SUCCESS = 0;

  public static final String NETWORK_ADSL = "ADSL";
  public static final String NETWORK_FTTH = "FTTH";
  public static final String NETWORK_CABLE = "THD";

  private static final String LOG_TAG = CustomerInfo.class.getSimpleName();
  
  public String mCustomerId;
  public String mName;
  public String mModule;
  public String mSrvId;
  public String mPublicGatewayIp;
  public String mSetTopBoxId;
  public String mSetTopBoxManufacturer;
  public String mSetTopBoxName;
  public String mSetTopBoxModel;
  
  public String mNetwork;
  
  public int mErrorCode = CODE_SUCCESS;
  public boolean mIsPvrEnabled = false;
  public boolean mIsRpvrEnabled = false;
  
  public boolean is1p()
  {
    return !mIsRpvrEnabled;
  }
  
  public boolean is2p()
  {
    return !mIsRpvrEnabled;
  }
  
  public boolean is1pOr2p()
  {
    return !mIsRpvrEnabled;
  }
  
  public boolean is3p()
  {
    return mIsRpvrEnabled;
  }
}
