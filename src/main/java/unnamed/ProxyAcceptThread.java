/*
 * Waits on the ProxyBuffer's server socket for one client, closes the previous connection, then
 * starts transferring over a new ProxyConnection for that socket. I/O errors are only logged.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.net.Socket;

class ProxyAcceptThread extends Thread {
    final ProxyBuffer proxy;

    ProxyAcceptThread(ProxyBuffer proxy) {
        this.proxy = proxy;
    }

    @Override
    public void run() {
        Log.i("HttpGetProxy", "......ready to start...........");
        try {
            // Accepts a single client; the thread ends after handling it.
            Socket socket = proxy.serverSocket.accept();
            proxy.connection.close();
            Log.i("HttpGetProxy", "......started...........");
            proxy.connection = new ProxyConnection(proxy, socket);
            proxy.connection.startTransfer();
            return;
        } catch (IOException e) {
            Log.e("HttpGetProxy", e.toString());
            Log.e("HttpGetProxy", Log.getStackTraceString(e));
        }
    }
}
