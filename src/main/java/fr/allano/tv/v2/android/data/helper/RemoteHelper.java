/*
 * Zaps the set-top box to a channel, choosing among the channel's per-network zap numbers. The
 * public sendToTv gathers shared managers from the application singleton and does nothing unless
 * the show-remote preference is on. When the controller can connect, it asks asynchronously for
 * customer info, and the network field of that info picks the number. Every fallback path uses
 * mZapADSL, and the private overload performs the actual zap.
 */
package fr.allano.tv.v2.android.data.helper;

import android.app.Activity;
import android.content.SharedPreferences;

import fr.priremex.AuthenticationManagerForBytelService;
import fr.allano.milka.gbdd.bouchon.TvChannel;
import fr.allano.tv.v2.android.snmp.IRemoteSTB;
import fr.allano.wanbox.data.helper.WanboxController;
import fr.allano.wanbox.data.model.CustomerInfo;
import fr.allano.wanbox.interfaces.WanBoxCustomerInfoListener;

public class RemoteHelper {
    public static void sendToTv(Activity mActivity, final TvChannel channelToSend) {
        BuenoApplicationManager applicationManager = BuenoApplicationManager.getInstance(mActivity);
        SharePref shareRef = applicationManager.getSharedPrefManager();
        SharedPreferences sharedPreferences = shareRef.getSharedPreferences();
        AuthenticationManagerForBytelService authenticationManagerForBytelService = applicationManager.getAuthenticationManagerForBytelService();
        WanboxController wanboxController = WanboxController.getInstance(mActivity, sharedPreferences, authenticationManagerForBytelService);
        final IRemoteSTB iRemoteSTB = BuenoApplicationManager.getRemoteSTB();
        final boolean bShowRemote = shareRef.getShowRemote();
        // With the preference off, no zap and no customer lookup happen.
        if (bShowRemote) {
            if (!wanboxController.canConnect()) {
                // If no connection is possible, the ADSL number is sent without asking for
                // customer info.
                sendToTv(iRemoteSTB, channelToSend.mZapADSL);
            } else {
                wanboxController.getCustomerInfos(new WanBoxCustomerInfoListener() {

                    @Override
                    public void onCustomerInfoReceived(CustomerInfo customerInfo) {
                        // The ADSL number is the default for null info or any network value other
                        // than the three matched below. For example, an unrecognised value keeps
                        // mZapADSL, while "THD" selects mZapCABLE.
                        int channelNumberToZap = channelToSend.mZapADSL;
                        if (customerInfo != null) {
                            if ("ADSL".equals(customerInfo.mNetwork)) {
                                channelNumberToZap = channelToSend.mZapADSL;
                            } else if ("THD".equals(customerInfo.mNetwork)) {
                                channelNumberToZap = channelToSend.mZapCABLE;
                            } else if ("FTTH".equals(customerInfo.mNetwork)) {
                                channelNumberToZap = channelToSend.mZapFTTH;
                            }
                        }
                        RemoteHelper.sendToTv(iRemoteSTB, channelNumberToZap);
                    }

                    @Override
                    public void onCustomerInfoError() {
                        // A failed lookup falls back to the ADSL number as well.
                        RemoteHelper.sendToTv(iRemoteSTB, channelToSend.mZapADSL);
                    }
                });
            }
        }
    }

    private static void sendToTv(IRemoteSTB iRemoteSTB, int idChannel) {
        // Channel numbers are sent as decimal text, so 42 becomes "42".
        iRemoteSTB.zapChannel(Integer.toString(idChannel));
    }
}
