package tv.zenmetor.analytics.request;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Asynchronous HTTP GET teardown request.
 */
public class SendTeardownAsyncTask extends AsyncTask<Object, Void, Integer> {

    /**
     * Interface notified when the teardown request begins and ends.
     */
    public interface IListener {
        /**
         * Method called before executing the request. The HTTP request has not
         * yet started.
         *
         * @param requestUrl URL of the teardown request.
         */
        void onTeardownRequestBegins(String requestUrl);

        /**
         * Method called after executing the request. The HTTP request is over.
         *
         * @param result Status code of the operation.
         */
        void onTeardownRequestEnds(int result);
    }

    /**
     * Tag used for debugging purpose.
     */
    public static final String SEND_TEARDOWN_LOG_TAG = "SendTeardownAsyncTask";

    /**
     * Timeout of the request HTTP connection in ms.
     */
    public static final int TEARDOWN_REQUEST_TIMEOUT = 5 * 1000;

    /**
     * URL to request.
     */
    private String metricsUrl;

    /**
     * Interface to get notified teardown request.
     */
    private IListener listener;

    /**
     * Constructor of the asynchronous task.
     *
     * @param platformMetricsURL URL to request
     * @param listener           Interface to get notified teardown request.
     */
    public SendTeardownAsyncTask(String platformMetricsURL, IListener listener) {
        this.metricsUrl = platformMetricsURL;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(Object... params) {
        // Called before the URL is parsed, so it fires even when the URL turns out to be
        // malformed.
        if (listener != null) {
            listener.onTeardownRequestBegins(metricsUrl);
        }

        int responseCode;
        URL url;

        try {
            url = new URL(metricsUrl);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
            // A malformed URL returns -1 without calling onTeardownRequestEnds.
            return -1;
        }

        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");

            // Connecting and waiting for the response are each bounded by 5 s.
            urlConnection.setConnectTimeout(TEARDOWN_REQUEST_TIMEOUT);
            urlConnection.setReadTimeout(TEARDOWN_REQUEST_TIMEOUT);
            urlConnection.connect();

            responseCode = urlConnection.getResponseCode();

            // The end callback fires only when a status code was received. Any exception returns
            // -1 without it.
            if (listener != null) {
                listener.onTeardownRequestEnds(responseCode);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        // Only 200 and 204 map to 0; every other status, including other 2xx codes, gives -1.
        if ((responseCode == 200) || (responseCode == 204)) {
            return 0;

        } else {
            return -1;
        }
    }
}
