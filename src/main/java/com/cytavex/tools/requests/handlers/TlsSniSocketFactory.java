package com.cytavex.tools.requests.handlers;

import android.annotation.TargetApi;
import android.net.SSLCertificateSocketFactory;
import android.os.Build;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.apache.http.params.HttpParams;

/**
 * @brief Layered socket factory setting the SNI host name and verifying the host name of the peer
 * 
 */
@TargetApi(17)
public class TlsSniSocketFactory implements LayeredSocketFactory {

    /**
     * Verifies the host name of the peer, since sockets created from an address by
     * android.net.SSLCertificateSocketFactory are not verified
     */
    static final HostnameVerifier hostnameVerifier = new StrictHostnameVerifier();

    /**
     * @sa org.apache.http.conn.scheme.SocketFactory#connectSocket(java.net.Socket, java.lang.String, int,
     *     java.net.InetAddress, int, org.apache.http.params.HttpParams)
     */
    @Override
    public Socket connectSocket(Socket s, String host, int port, InetAddress inetAddress, int inetPort,
            HttpParams params) throws IOException {
        // The local address, local port and params are not used. Because autoClose is true, a
        // passed-in socket is closed and a new TLS socket connects directly to the host.
        return createSocket(s, host, port, true);
    }

    /**
     * @sa org.apache.http.conn.scheme.SocketFactory#createSocket()
     */
    @Override
    public Socket createSocket() throws IOException {
        return SSLSocketFactory.getSocketFactory().createSocket();
    }

    /**
     * @sa org.apache.http.conn.scheme.SocketFactory#isSecure(java.net.Socket)
     */
    @Override
    public boolean isSecure(Socket s) throws IllegalArgumentException {
        if (s instanceof SSLSocket) {
            // A TLS socket counts as secure only once it is connected.
            return ((SSLSocket) s).isConnected();
        } else {
            return false;
        }
    }

    /**
     * @sa org.apache.http.conn.scheme.LayeredSocketFactory#createSocket(java.net.Socket, java.lang.String, int,
     *     boolean)
     */
    @Override
    public Socket createSocket(Socket plainSocket, String host, int port, boolean autoClose) throws IOException,
            UnknownHostException {
        if (autoClose && plainSocket != null) {
            // we don't need the plainSocket
            plainSocket.close();
        }

        // handshake timeout of 4 seconds
        SSLCertificateSocketFactory sslSocketFactory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory
                .getDefault(4000);
        // The socket connects to the resolved address, not the name, so the factory performs no
        // host name check of its own. The check is done below.
        SSLSocket ssl = (SSLSocket) sslSocketFactory.createSocket(InetAddress.getByName(host), port);
        // Turns on every TLS protocol the socket supports, not only the default set. SSL versions stay off.
        List<String> protocols = new ArrayList<String>();
        for (String protocol : ssl.getSupportedProtocols()) {
            if (protocol.startsWith("TLS")) {
                protocols.add(protocol);
            }
        }
        ssl.setEnabledProtocols(protocols.toArray(new String[protocols.size()]));

        // The SNI name must be set before getSession, which runs the handshake. Below API 17
        // reflection is tried, and if that fails the connection proceeds without SNI.
        if (Build.VERSION.SDK_INT >= 17) {
            sslSocketFactory.setHostname(ssl, host);
        } else {
            try {
                Method setHostname = ssl.getClass().getMethod("setHostname", String.class);
                setHostname.invoke(ssl, host);
            } catch (Exception e) {
                // SNI not available on this socket
            }
        }

        // Triggers the handshake if it has not run yet. The handshake is bounded by the 4000 ms
        // timeout given to the factory.
        SSLSession session = ssl.getSession();
        if (!hostnameVerifier.verify(host, session)) {
            throw new SSLPeerUnverifiedException("Cannot verify hostname: " + host);
        }
        return ssl;
    }
}
