/*
 * startBuffer sets up the state shared with ProxyConnection and the thread classes: the source
 * URL, the buffer file, the current connection and a loopback server on a free port. A
 * ProxyStartThread is started last. runProxy is the accept loop and keeps one ProxyAcceptThread
 * running at a time. startBuffer must run before getLocalUrl, which reads serverSocket.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A local HTTP proxy that buffers a media source into a file and serves the player from it.
 */
public class ProxyBuffer {
    private final String bufferDir;
    /** Bytes of the source kept in the buffer file at most. */
    final int bufferSize;
    private final int maxFiles;

    ServerSocket serverSocket;
    /** The connection now transferring: the buffering one until a player connects. */
    ProxyConnection connection;
    String mediaUrl;
    File cacheFile;
    /** The source's length once a connection has learnt it, else -1. */
    volatile long totalLength = -1;

    public ProxyBuffer(String bufferDir, int bufferSize, int maxFiles) {
        this.bufferDir = bufferDir;
        this.bufferSize = bufferSize;
        this.maxFiles = maxFiles;
    }

    /**
     * Opens the local server for the source at mediaUrl, buffered as cacheName in the buffer
     * folder. With preBuffer the buffering starts at once, before any player connects.
     */
    public void startBuffer(String cacheName, String mediaUrl, boolean preBuffer) throws IOException {
        this.mediaUrl = mediaUrl;
        // Old files are pruned before cacheFile is chosen. An existing file named cacheName may
        // itself be deleted if it is among the oldest.
        removeOldFiles();
        cacheFile = new File(bufferDir, cacheName);
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        // Created before the accept loop starts, so with preBuffer the download into cacheFile
        // begins before any player request.
        connection = new ProxyConnection(this, null);
        if (preBuffer) {
            connection.startTransfer();
        }
        new ProxyStartThread(this).start();
    }

    /**
     * The port comes from serverSocket, so this is valid only after startBuffer. name becomes the
     * whole path after the slash.
     */
    public String getLocalUrl(String name) {
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + name;
    }

    /**
     * Serves the player: one accept thread at a time, each taking one client, while the server is
     * open.
     */
    void runProxy() {
        // Runs until the server socket is closed. join makes each accept thread finish before the
        // next one is made, and an interrupt while waiting ends the loop.
        while (!serverSocket.isClosed()) {
            ProxyAcceptThread accept = new ProxyAcceptThread(this);
            accept.start();
            try {
                accept.join();
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Deletes the oldest files until one more leaves at most maxFiles in the folder. */
    private void removeOldFiles() {
        File[] listed = new File(bufferDir).listFiles();
        if (listed == null) {
            return;
        }
        List<File> files = new ArrayList<File>(Arrays.asList(listed));
        // Deletes until maxFiles - 1 files remain, leaving room for the new one. With maxFiles 3
        // and five files, the three oldest go and two remain, and a maxFiles of 0 or less empties
        // the folder. A file whose delete fails is still dropped from the list, so the loop always
        // ends.
        while (!files.isEmpty() && files.size() >= maxFiles) {
            File oldest = files.get(0);
            for (File file : files) {
                if (file.lastModified() < oldest.lastModified()) {
                    oldest = file;
                }
            }
            oldest.delete();
            files.remove(oldest);
        }
    }
}
