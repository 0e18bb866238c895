/*
 * Fetches one customer's info from the box web service and returns it, paired with a cookie field,
 * as the task result. The constructor reads an application id and password from the app's manifest
 * meta-data. doLoad then checks the network and builds a request body from the customer id. It
 * POSTs that body with basic auth using those credentials, plus a bearer header when a token is
 * set, and parses the reply into a CustomerInfo. Each outcome sets an error code, and the HTTP
 * client created for the call is closed in a finally block before the result is stored.
 */
package fr.allano.wanbox.network.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import fr.priremex.exception.BytelException;
import fr.priremex.exception.RestClientException;
import fr.priremex.util.NetworkConnection;
import fr.allano.wanbox.config.Config;
import fr.allano.wanbox.data.helper.WanboxController;
import fr.allano.wanbox.data.model.CustomerInfo;
import fr.allano.wanbox.data.model.ScheduledProgramResult;
import fr.allano.wanbox.network.parser.CustomerInfoFactory;
import fr.allano.wanbox.network.request.RPVRRequestBuilder;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.Header;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.message.BasicHeader;
import org.xml.sax.SAXException;

public class CustomerInfoWorker extends AbstractTask<CustomerInfoWorker.APIBoxInfo> {
    private static final String LOG_TAG =
        CustomerInfoWorker.class.getSimpleName();

    private static final String TAG =
        CustomerInfoWorker.class.getSimpleName();

    /**
     * Holder for the loaded result; after a parse, SAX, Bytel or other non-REST failure
     * mCustomerInfo is null, so readers must check it.
     */
    public static class APIBoxInfo {
        public CustomerInfo mCustomerInfo;
        public String mCookie;

        public APIBoxInfo(final CustomerInfo c,
                          final String cook) {
            mCustomerInfo = c;
            mCookie = cook;
        }
    };

    private String mCustomerId = "";

    /**
     * Both credentials stay null when the meta-data lacks the key or the lookup fails, and are
     * then passed as null to the authenticated POST.
     */
    private String mWanboxAppId;
    private String mWanboxAppPwd;

    public CustomerInfoWorker(final Context ctx,
                              final String customerId) {
        super(ctx);
        mPriority = 0;

        mCustomerId = customerId;

        // ai.metaData is null when the manifest declares no meta-data, so containsKey throws a
        // NullPointerException; catching it lets the constructor finish with null credentials
        // instead of failing.
        try {
            // on tente de recup le meta data
            final ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(
                    ctx.getPackageName(), PackageManager.GET_META_DATA);
            final Bundle bundle = ai.metaData;
            if (bundle.containsKey("fr.allano.application.oauth.wanbox.ApplicationId")) {
                mWanboxAppId = bundle.getString("fr.allano.application.oauth.wanbox.ApplicationId");
            }

            if(bundle.containsKey("fr.allano.application.oauth.wanbox.ApplicationPwd")) {
                mWanboxAppPwd = bundle.getString("fr.allano.application.oauth.wanbox.ApplicationPwd");
            }

        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to load meta-data, NameNotFound", e);
        } catch (NullPointerException e) {
            Log.e(TAG, "Failed to load meta-data, NullPointer", e);
        }

    }


    @Override
    public void doLoad() {
        if (Config.DEBUG_LOGS_ENABLED)
            Log.d(LOG_TAG, "CustomerInfoWorker | doload ");

        // Returning here happens before the client exists, so there is nothing to close, and mData
        // is left as it was rather than replaced.
        if (!NetworkConnection.isNetworkAvailable(mContext)) {
            setErrCode(Config.ERROR_CODE_NETWORK);
            return;
        }

        CustomerInfo customer = null;

        String cookie = null;
        NetworkConnection.NetworkConnectionResult wsResponse;

        final String request = RPVRRequestBuilder.getCustomerInfoRequest(mCustomerId);

        final BasicScheme basicScheme = new BasicScheme();
        int customerErrCode;

        // Created outside the try so the finally block can close it on every path that reaches the
        // request, including any exception.
        final AndroidHttpClient client = AndroidHttpClient.newInstance(Config.generateUserAgent(mContext));
        final String wsUrl = WanboxController.getWanboxUrl().concat(Config.API_BOX_GET_CUSTOMER_INFO_URL);
        try {

            // The app id and password go to the basic scheme, while prepareHeaders adds a bearer
            // header only when a token exists.
            wsResponse = NetworkConnection.retrieveStringAndHeadersFromAuthService(wsUrl,
                    NetworkConnection.VERB_POST, basicScheme, null,
                    request, prepareHeaders(),
                    null, true, client, mWanboxAppId, mWanboxAppPwd);

            if (Config.DEBUG_LOGS_ENABLED)
                Log.d(LOG_TAG, "CustomerInfoWorker | wsResponse : "+wsResponse.mResult);

            // A reply that parses keeps the service's own error code from the parsed CustomerInfo,
            // so a service-side error still publishes a non-null customer.
            customer = CustomerInfoFactory.getCustomerInfo(wsResponse.mResult);
            customerErrCode = customer.mErrorCode;
            setErrCode(customerErrCode);

        } catch (RestClientException e) {
            // On a REST failure the HTTP status becomes the error code and an empty CustomerInfo
            // is published. The other catches, except BytelException, set the internal error code
            // and leave customer null.
            customerErrCode = e.mStatusCode;
            if (Config.ERROR_LOGS_ENABLED)
                Log.e(LOG_TAG, "network connection", e);
            setErrCode(customerErrCode);
            customer = new CustomerInfo();
        } catch (SAXException e) {
            if (Config.ERROR_LOGS_ENABLED)
                Log.e(LOG_TAG, "network connection", e);
            setErrCode(ScheduledProgramResult.CODE_INTERNAL_ERROR);
        } catch (BytelException e) {
            customerErrCode = e.getErrorCode();
            if (Config.ERROR_LOGS_ENABLED)
                Log.e(LOG_TAG, "network connection", e);
            setErrCode(customerErrCode);
        } catch (IOException e) {
            if (Config.ERROR_LOGS_ENABLED)
                Log.e(LOG_TAG, "network connection", e);
            setErrCode(ScheduledProgramResult.CODE_INTERNAL_ERROR);
        } catch (URISyntaxException e) {
            if (Config.ERROR_LOGS_ENABLED)
                Log.e(LOG_TAG, "network connection", e);
            setErrCode(ScheduledProgramResult.CODE_INTERNAL_ERROR);
        } catch (ParserConfigurationException e) {
            if (Config.ERROR_LOGS_ENABLED)
                Log.e(LOG_TAG, "network connection", e);
            setErrCode(ScheduledProgramResult.CODE_INTERNAL_ERROR);
        } catch (final Exception e) {
            if (Config.ERROR_LOGS_ENABLED)
                Log.e(LOG_TAG, "network connection", e);
            setErrCode(ScheduledProgramResult.CODE_INTERNAL_ERROR);
        } finally {
            client.close();
        }

        // Reached after every path through the try; for example a SAXException yields an
        // APIBoxInfo with a null customer and a null cookie.
        mData = new APIBoxInfo(customer, cookie);
    }

    /**
     * Returns null, not an empty list, when mToken is null or empty, since TextUtils.isEmpty
     * treats both the same; a token "abc" gives one header "Authorization: Bearer abc".
     */
    protected ArrayList<Header> prepareHeaders() {
        ArrayList<Header> alOptionHeaderParameters = null;
        if (!TextUtils.isEmpty(mToken)) {
            Header authentBearerHeader = null;
            authentBearerHeader = new BasicHeader("Authorization", "Bearer " + mToken);

            alOptionHeaderParameters = new ArrayList<Header>();
            alOptionHeaderParameters.add(authentBearerHeader);
        }
        return alOptionHeaderParameters;
    }
}
