// Stand-in for Google Play services Wearable (not served). The API's client reports that the
// Wearable service is missing, so a GoogleApiClient built with it fails to connect and no
// watch message is delivered.
package com.google.android.gms.wearable;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

public final class Wearable {

    private static final Api.ClientKey<MissingServiceClient> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("Wearable.API",
            new Api.AbstractClientBuilder<MissingServiceClient, Api.ApiOptions.NoOptions>() {
                @Override
                public MissingServiceClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions.NoOptions options,
                                                        GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
                    return new MissingServiceClient(looper);
                }
            }, CLIENT_KEY);

    /**
     * Both calls do nothing and return nothing here, so a listener is never kept or called; in the
     * library, addListener registers it for messages sent to this device and returns a
     * PendingResult for the status, and removeListener unregisters it.
     */
    public static final MessageApi MessageApi = new MessageApi() {
        @Override
        public void addListener(GoogleApiClient client, MessageListener listener) {
        }

        @Override
        public void removeListener(GoogleApiClient client, MessageListener listener) {
        }
    };

    private Wearable() {
    }

    /** A client of a service that this host does not have. */
    static final class MissingServiceClient implements Api.Client {
        private final Looper looper;

        MissingServiceClient(Looper looper) {
            this.looper = looper;
        }

        /** Reported on the client's own thread, as the real service does. */
        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            new Handler(looper).post(() -> callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.SERVICE_MISSING)));
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean isConnected() {
            return false;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            return "com.google.android.gms";
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }
    }
}
