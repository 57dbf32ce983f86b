/*
 * Checks reachability by opening a TCP connection to host:port within timeout milliseconds (0
 * waits without limit); any failure, an unresolved host included, gives false.
 */
package com.utils;

import java.net.InetSocketAddress;
import java.net.Socket;

public class NetworkUtils {
    public static boolean isNetworkConnected(String host, int port, int timeout) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), timeout);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
