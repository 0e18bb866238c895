package tv.zenmetor.analytics.request;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONObject;

import tv.zenmetor.analytics.model.CreationMetric;
import tv.zenmetor.analytics.model.Metric;
import tv.zenmetor.analytics.model.PeriodicMetric;
import tv.zenmetor.logger.LoggerManager;

/**
 * Asynchronous HTTP POST of metrics to the metrics platform.
 */
public class PostMetricsAsyncTask extends AsyncTask<Object, Void, Integer> {

    /**
     * Interface notified when the metrics request begins and ends.
     */
    public interface IListener {
        /**
         * Method called before executing the request. The HTTP request has not
         * yet started.
         *
         * @param requestUrl URL the metrics are posted to.
         */
        void onPostMetricsRequestBegins(String requestUrl);

        /**
         * Method called after executing the request. The HTTP request is over.
         *
         * @param result Status code of the operation.
         */
        void onPostMetricsRequestEnds(int result);
    }

    /**
     * Tag used for debugging purpose.
     */
    public static final String POST_METRIC_LOG_TAG = "PostMetricsAsyncTask";

    /**
     * Timeout of the request HTTP connection in ms.
     */
    public static final int POST_METRICS_REQUEST_TIMEOUT = 5 * 1000;

    /**
     * URL to request.
     */
    private String metricsUrl;

    /**
     * Interface to get notified when the data of a {@link CreationMetric}, a {@link PeriodicMetric} or a {@link Metric} have been posted.
     */
    private IListener listener;

    /**
     * Hostname verifier accepting every host; it is not applied to any connection.
     */
    private final static HostnameVerifier HOSTNAME_VERIFIER = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    };

    /**
     * Constructor of the asynchronous task.
     *
     * @param platformMetricsURL URL to request
     * @param listener           Interface to get notified when the data of a {@link CreationMetric}, {@link PeriodicMetric} or {@link Metric}. have been posted.
     */
    public PostMetricsAsyncTask(String platformMetricsURL, IListener listener) {
        this.metricsUrl = platformMetricsURL;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(Object... params) {
        // doInBackground runs on a worker thread, so this callback runs there too, not on the UI
        // thread.
        if (listener != null) {
            listener.onPostMetricsRequestBegins(metricsUrl);
        }

        // Result codes: 1 means no JSON, an unrecognised parameter type, or a null or malformed
        // URL. 2 means a connection or I/O failure. Any other value is the HTTP status.
        int httpStatusCode = 1;

        // Only params[0] is read; calling execute() with no argument throws. Metric is tested
        // first, so an object that is also a Metric always takes the end-session path.
        if (params[0] instanceof Metric) {

            httpStatusCode = postEndSessionMetric((Metric) params[0]);


        } else if (params[0] instanceof PeriodicMetric) {
            httpStatusCode = postPeriodicMetric((PeriodicMetric) params[0]);

        } else if (params[0] instanceof CreationMetric) {
            httpStatusCode = postCreationMetric((CreationMetric) params[0]);
        }

        return httpStatusCode;
    }

    /**
     * method to post end session metric
     *
     * @param metric the end session metric to post
     * @return int
     */
    protected int postEndSessionMetric(Metric metric) {
        int httpStatusCode;
        JSONObject metricsJson = Utils.getInstance().paramsJsonFromEndSessionMetrics(metric);

        // A null JSON is reported as code 1 and no request is sent.
        if (metricsJson == null) {
            LoggerManager.getInstance().printMetricsErrorLogs("Failed creating json");
            httpStatusCode = 1;
        } else {
            httpStatusCode = postMetricsJson(metricsJson);

        }

        return httpStatusCode;
    }

    /**
     * method to post periodic metric
     *
     * @param metric the periodic metric to post
     * @return int
     */
    protected int postPeriodicMetric(PeriodicMetric metric) {
        int httpStatusCode;
        JSONObject metricsJson = Utils.getInstance().paramsJsonFromPeriodicMetrics(metric);

        if (metricsJson == null) {
            LoggerManager.getInstance().printMetricsErrorLogs("Failed creating json");
            httpStatusCode = 1;
        } else {
            httpStatusCode = postMetricsJson(metricsJson);

        }

        return httpStatusCode;
    }

    /**
     * method to post creation metric
     *
     * @param metric the creation metric to post
     * @return int
     */
    protected int postCreationMetric(CreationMetric metric) {
        int httpStatusCode;
        JSONObject metricsJson = Utils.getInstance().paramsJsonFromCreationMetrics(metric);

        if (metricsJson == null) {
            LoggerManager.getInstance().printMetricsErrorLogs("Failed creating json");
            httpStatusCode = 1;
        } else {
            httpStatusCode = postMetricsJson(metricsJson);

        }

        return httpStatusCode;
    }

    /**
     * method to post metric as json
     *
     * @param  metricsJson the json as metric
     * @return int
     */
    private int postMetricsJson(JSONObject metricsJson) {

        LoggerManager.getInstance().printMetricsInfoLogs("Posting metrics...");

        // This stays 1 when the URL is null or malformed.
        int responseCode = 1;

        // Checking metrics platform URL before running the request
        if (metricsUrl != null) {

            LoggerManager.getInstance().printMetricsVerboseLogs("Creating URL object from url : " + metricsUrl);
            URL url;

            try {
                url = new URL(metricsUrl);

            } catch (MalformedURLException e) {
                LoggerManager.getInstance().printMetricsErrorLogs(e.toString());
                return responseCode;
            }

            LoggerManager.getInstance().printMetricsVerboseLogs("URL object : " + url.toString());
            HttpURLConnection connection = null;

            try {
                LoggerManager.getInstance().printMetricsVerboseLogs("Init HttpUrlConnection...");

                // Both branches give the same connection object. The HTTPS branch only adds a cast
                // that throws ClassCastException if the connection is not an HttpsURLConnection.
                if (url.getProtocol().toLowerCase().equals("https")) {
                    // https
                    connection = (HttpsURLConnection) url.openConnection();

                } else {
                    // http
                    connection = (HttpURLConnection) url.openConnection();
                }

                // Method define
                connection.setRequestMethod("POST");
                // Connecting and waiting for the response are each bounded by 5 s.
                connection.setConnectTimeout(POST_METRICS_REQUEST_TIMEOUT);
                connection.setReadTimeout(POST_METRICS_REQUEST_TIMEOUT);
                connection.setRequestProperty("Content-Type", "application/json");

                LoggerManager.getInstance().printMetricsVerboseLogs("preparing body parameters...");

                String stringifiedJson = metricsJson.toString();
                LoggerManager.getInstance().printMetricsVerboseLogs("stringified metrics : " + stringifiedJson);
                // The body is sent as UTF-8, matching the JSON content type.
                byte[] outputInBytes = stringifiedJson.getBytes("UTF-8");
                // Must be set before getOutputStream(); otherwise HttpURLConnection refuses to
                // open an output stream.
                connection.setDoOutput(true);

                // Opening the output stream already connects, so the later connect() call has no
                // further effect.
                OutputStream os = connection.getOutputStream();
                os.write(outputInBytes);
                os.flush();
                os.close();

                LoggerManager.getInstance().printMetricsVerboseLogs("Starting connection...");
                connection.connect();
                LoggerManager.getInstance().printMetricsVerboseLogs("...connection is over.");
                // getResponseCode returns -1 when the reply is not valid HTTP; that value falls to
                // the generic failure branch.
                responseCode = connection.getResponseCode();
                LoggerManager.getInstance().printMetricsVerboseLogs("status code : " + responseCode);


            } catch (SocketTimeoutException e) {
                LoggerManager.getInstance().printMetricsErrorLogs("socket timeout exception !");
                responseCode = 2;

            } catch (IOException e) {
                LoggerManager.getInstance().printMetricsDebugLogs("failed connection to " + metricsUrl);

                responseCode = 2;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } else {
            LoggerManager.getInstance().printMetricsErrorLogs("metrics platform URL is null, can't post metrics.");
        }

        return responseCode;
    }

    @Override
    protected void onPostExecute(Integer httpStatusCode) {

        LoggerManager.getInstance().printMetricsDebugLogs("Posting metrics request executed.");

        LoggerManager.getInstance().printMetricsDebugLogs("Async task did end with status code : " + httpStatusCode);

        // onPostExecute runs on the UI thread. Only 200, 201 and 202 count as success. Codes 1 and
        // 2 cannot clash with HTTP statuses, which are three digits.
        if (httpStatusCode == HttpURLConnection.HTTP_OK
                || httpStatusCode == HttpURLConnection.HTTP_CREATED
                || httpStatusCode == HttpURLConnection.HTTP_ACCEPTED) {
            LoggerManager.getInstance().printMetricsInfoLogs("Metrics posted successfully.");

        } else {
            LoggerManager.getInstance().printMetricsInfoLogs("Failed to post metrics");

            if (httpStatusCode == 1) {
                LoggerManager.getInstance().printMetricsErrorLogs("Failed stringified Metric object.");

            } else if (httpStatusCode == 2) {
                LoggerManager.getInstance().printMetricsErrorLogs("Failed connecting to " + metricsUrl);

            } else {
                LoggerManager.getInstance().printMetricsErrorLogs("Failed to post metrics.");

            }
        }

        // The listener receives the raw code, including the internal values 1 and 2.
        if (listener != null) {
            listener.onPostMetricsRequestEnds(httpStatusCode);
        }
    }
}
