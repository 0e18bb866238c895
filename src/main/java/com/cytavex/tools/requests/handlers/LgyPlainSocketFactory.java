package com.cytavex.tools.requests.handlers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Plain socket factory whose connectSocket retries with the bare IP address when a host name made of an IP
 * address followed by a domain cannot be resolved.
 */
public class LgyPlainSocketFactory implements SocketFactory {

    @Override
    public Socket connectSocket(Socket socket, String host, int port, InetAddress localAddress, int localPort,
            HttpParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
        int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
        int soTimeout = HttpConnectionParams.getSoTimeout(params);

        // The host name is resolved here. An unresolvable name leaves the address unresolved, and
        // connect below then throws UnknownHostException.
        InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
        if (socket == null) {
            socket = createSocket();
        }

        // Binds only when a local address or a positive port is requested. Otherwise the system
        // picks both.
        if ((localAddress != null) || (localPort > 0)) {
            // a negative port means any available port
            if (localPort < 0) {
                localPort = 0;
            }
            InetSocketAddress isa = new InetSocketAddress(localAddress, localPort);
            socket.bind(isa);
        }

        try {
            // A connect timeout of 0 means waiting without limit.
            socket.connect(remoteAddress, connTimeout);
        } catch (UnknownHostException e) {
            // a host looking like "x.x.x.x.<domain>" is retried with the IP address alone
            if (host.matches("\\d+\\.\\d+\\.\\d+\\.\\d+\\..*")) {
                host = host.replaceAll("(\\d+\\.\\d+\\.\\d+\\.\\d+)\\..*", "$1"); // keep only the 4 numbers
                remoteAddress = new InetSocketAddress(host, port);
                socket.connect(remoteAddress, connTimeout);
            } else {
                throw e;
            }
        }

        // Set timeout
        socket.setSoTimeout(soTimeout);
        // The read timeout takes effect only after the connection is established.
        return socket;
    }

    @Override
    public Socket createSocket() throws IOException {
        return PlainSocketFactory.getSocketFactory().createSocket();
    }

    @Override
    public boolean isSecure(Socket socket) throws IllegalArgumentException {
        return false;
    }
}
