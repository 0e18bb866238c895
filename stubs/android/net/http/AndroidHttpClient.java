// Stand-in for android.net.http.AndroidHttpClient, the framework's Apache HTTP client that left the
// Android SDK in API 23 (no registry serves it): an HttpClient with the given user agent over the
// served Apache httpclient, plus the gzip helper that its callers use.
package android.net.http;

import android.content.ContentResolver;
import android.content.Context;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

@SuppressWarnings("deprecation")
public final class AndroidHttpClient implements HttpClient {

    /** Bodies smaller than this are sent as they are by getCompressedEntity. */
    public static long DEFAULT_SYNC_MIN_GZIP_BYTES = 256;

    private static final int SOCKET_OPERATION_TIMEOUT = 60 * 1000;

    private final DefaultHttpClient mDelegate;

    private AndroidHttpClient(String userAgent) {
        // The default connection manager is used here; Android's client builds a thread-safe
        // pooled one and adds an interceptor that throws when a request runs on the main looper's
        // thread, which this stub lacks.
        mDelegate = new DefaultHttpClient();
        HttpParams params = mDelegate.getParams();
        HttpConnectionParams.setConnectionTimeout(params, SOCKET_OPERATION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, SOCKET_OPERATION_TIMEOUT);
        HttpClientParams.setRedirecting(params, false);
        HttpProtocolParams.setUserAgent(params, userAgent);
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        return new AndroidHttpClient(userAgent);
    }

    /**
     * The context is ignored in this stub, unlike Android, which uses it for an SSL session cache.
     */
    public static AndroidHttpClient newInstance(String userAgent, Context context) {
        return new AndroidHttpClient(userAgent);
    }

    /** The data as an entity, gzipped (with its Content-Encoding) from DEFAULT_SYNC_MIN_GZIP_BYTES on. */
    public static HttpEntity getCompressedEntity(byte[] data, ContentResolver resolver) throws IOException {
        if (data.length < DEFAULT_SYNC_MIN_GZIP_BYTES) {
            return new ByteArrayEntity(data);
        }
        ByteArrayOutputStream arr = new ByteArrayOutputStream();
        GZIPOutputStream zipper = new GZIPOutputStream(arr);
        zipper.write(data);
        zipper.close();
        ByteArrayEntity entity = new ByteArrayEntity(arr.toByteArray());
        entity.setContentEncoding("gzip");
        return entity;
    }

    public void close() {
        mDelegate.getConnectionManager().shutdown();
    }

    @Override
    public HttpParams getParams() {
        return mDelegate.getParams();
    }

    @Override
    public ClientConnectionManager getConnectionManager() {
        return mDelegate.getConnectionManager();
    }

    @Override
    public HttpResponse execute(HttpUriRequest request) throws IOException {
        return mDelegate.execute(request);
    }

    @Override
    public HttpResponse execute(HttpUriRequest request, HttpContext context) throws IOException {
        return mDelegate.execute(request, context);
    }

    @Override
    public HttpResponse execute(HttpHost target, HttpRequest request) throws IOException {
        return mDelegate.execute(target, request);
    }

    @Override
    public HttpResponse execute(HttpHost target, HttpRequest request, HttpContext context) throws IOException {
        return mDelegate.execute(target, request, context);
    }

    @Override
    public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler)
            throws IOException, ClientProtocolException {
        return mDelegate.execute(request, handler);
    }

    @Override
    public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler, HttpContext context)
            throws IOException, ClientProtocolException {
        return mDelegate.execute(request, handler, context);
    }

    @Override
    public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> handler)
            throws IOException, ClientProtocolException {
        return mDelegate.execute(target, request, handler);
    }

    @Override
    public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> handler,
            HttpContext context) throws IOException, ClientProtocolException {
        return mDelegate.execute(target, request, handler, context);
    }
}
