package tv.zenmetor.analytics.request;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tv.zenmetor.analytics.MetricManagerCmn;
import tv.zenmetor.analytics.model.Metric;
import tv.zenmetor.logger.LoggerManager;

/**
 * Asynchronous periodic HTTP GET keepalive requests carrying the current metrics.
 */
public class SendKeepAliveAsyncTask extends AsyncTask<Object, Void, Integer> {

    /**
     * Interface notified when keepalive requests begin, are answered and end.
     */
    public interface IListener {
        /**
         * Method called before executing each keepalive request. The HTTP request has not yet started.
         *
         * @param requestUrl URL of the keepalive request.
         */
        void onKeepAliveRequestBegin(String requestUrl);

        /**
         * Method called at each keepalive request reception.
         *
         * @param result Status code of the operation.
         */
        void onKeepAliveRequestRetry(int result);

        /**
         * Method called when the keepalive loop is over, e.g. the keepalive is stopped.
         *
         * @param result Status code of the operation.
         */
        void onKeepAliveRequestsEnds(int result);
    }

    /**
     * Tag used for debugging purpose.
     */
    public static final String SEND_KEEPALIVE_LOG_TAG = "SendKeepAliveAsyncTask";

    /**
     * Timeout of the request HTTP connection in ms.
     */
    public static final int KEEPALIVE_REQUEST_TIMEOUT = 5 * 1000;

    /**
     * Interval between each keepalive request.
     */
    public static final int KEEPALIVE_REQUEST_INTERVAL = 5 * 1000;

    /**
     * URL to request.
     */
    private String metricsUrl;

    /**
     * Boolean indicating if keep alive is running or not.
     */
    private volatile boolean running;

    /**
     * Metric manager from which the metrics are retrieved.
     */
    private MetricManagerCmn metricManager;

    /**
     * Interface to get notified keepalive request start, receive and stop.
     */
    private IListener listener;

    /**
     * Constructor of the asynchronous task.
     *
     * @param platformMetricsURL URL to request
     * @param metricManager      The metric manager from which the metric will be created.
     * @param listener           Interface to get notified keepalive request start, receive and stop.
     */
    public SendKeepAliveAsyncTask(String platformMetricsURL, MetricManagerCmn metricManager, IListener listener) {
        this.metricsUrl = platformMetricsURL;
        this.metricManager = metricManager;
        this.listener = listener;
        // running is true from construction, so isActive() reports true even before the task is
        // executed.
        this.running = true;
    }

    @Override
    protected Integer doInBackground(Object... params) {
        // Stays 0 if no request completes before the loop ends.
        int responseCode = 0;

        // Each iteration sleeps first, so the first request goes out about 5 s after start. A stop
        // takes effect within one interval.
        while (running) {
            try {
                Thread.sleep(KEEPALIVE_REQUEST_INTERVAL);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Rechecked after sleeping, so a stop requested during the sleep sends no further
            // request.
            if (running) {
                try {
                    Metric m = this.metricManager.retrieveAndGetMetrics();
                    // The metrics string is appended to the query as returned, with no encoding
                    // here.
                    String url = metricsUrl + "?metrics=" + m.getTeardownMetricsString();

                    if (listener != null) {
                        listener.onKeepAliveRequestBegin(url);
                    }

                    HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        urlConnection.setRequestMethod("GET");

                        urlConnection.setConnectTimeout(KEEPALIVE_REQUEST_TIMEOUT);
                        urlConnection.setReadTimeout(KEEPALIVE_REQUEST_TIMEOUT);
                        urlConnection.connect();

                        responseCode = urlConnection.getResponseCode();
                    } finally {
                        urlConnection.disconnect();
                    }

                    if (listener != null) {
                        listener.onKeepAliveRequestRetry(responseCode);
                    }

                    // Any response outside 2xx stops the loop after this iteration. Exceptions,
                    // such as network failures, do not stop it, so the next interval retries.
                    if ((responseCode < 200) || (responseCode >= 300)) {
                        LoggerManager.getInstance().printMetricsInfoLogs("Stopping keepalive...");
                        stopKeepAlive();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (listener != null) {
            listener.onKeepAliveRequestsEnds(responseCode);
        }

        // Only 200 and 204 map to 0. Another 2xx such as 201 keeps the loop alive but still ends
        // with -1.
        if ((responseCode == 200) || (responseCode == 204)) {
            return 0;

        } else {
            return -1;
        }
    }

    /**
     * Stop the keep alive asynchronous task.
     */
    public void stopKeepAlive() {
        running = false;
    }

    /**
     * Return if the keep alive asynchronous task is running or not.
     *
     * @return true if the asynchronous task is running false otherwise.
     */
    public boolean isActive() {
        return running;
    }

    /**
     * Read full input stream as string.
     *
     * @param inputStream Input stream to read.
     * @param encoding    Encoding of the input stream.
     * @return Input stream data content as string.
     * @throws IOException Raised when an IO error occurred while reading full input stream.
     */
    public String readFullyAsString(InputStream inputStream, String encoding)
            throws IOException {
        // The stream is read until end of stream and is not closed here. An unknown encoding name
        // throws UnsupportedEncodingException.
        return readFully(inputStream).toString(encoding);
    }

    /**
     * Read input stream fully.
     *
     * @param inputStream Input stream to read.
     * @return Data content as byte array output stream.
     * @throws IOException Raised when an IO error occurred while reading full input stream.
     */
    private ByteArrayOutputStream readFully(InputStream inputStream)
            throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Reads in 1024-byte chunks and writes only the bytes actually read.
        byte[] buffer = new byte[1024];
        int length = 0;
        while ((length = inputStream.read(buffer)) != -1) {
            baos.write(buffer, 0, length);
        }
        return baos;
    }
}
