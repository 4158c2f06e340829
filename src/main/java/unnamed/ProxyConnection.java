/*
 * Streams one media request through a growing buffer file, on its own thread. run reads the
 * client's Range start and replays what the file already holds from that point. It then opens the
 * source at the larger of that start and the file length, and copies from there. Source bytes are
 * written to the file only when they continue it exactly, and only up to proxy.bufferSize.
 * proxy.totalLength is shared state: each answering source sets it, and later transfers use it to
 * skip the source and to build the response head. close may come from another thread, so closed
 * and source are volatile.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;

/**
 * One transfer of a ProxyBuffer. With a client socket it answers the client's GET (from its
 * Range start) with the bytes already in the buffer file, then goes on from the source where the
 * file ends. Without one it only fills the buffer file. Source bytes that continue the file are
 * written to it, up to the buffer size.
 */
class ProxyConnection extends Thread {
    private final ProxyBuffer proxy;
    private final Socket client;
    /**
     * Set in run once the source is opened; volatile so that close, on another thread, sees the
     * connection it must disconnect.
     */
    private volatile HttpURLConnection source;
    /**
     * Set by close. It stops the copy loop after its current read and keeps the errors caused by
     * the closing out of the log.
     */
    private volatile boolean closed;

    ProxyConnection(ProxyBuffer proxy, Socket client) {
        this.proxy = proxy;
        this.client = client;
    }

    /**
     * Runs run on a new thread; a Thread can be started only once, so call this once per instance.
     */
    void startTransfer() {
        start();
    }

    /**
     * Can be called from any thread and more than once. run's finally calls it too, so every
     * finished transfer releases both the socket and the source.
     */
    void close() {
        closed = true;
        try {
            if (client != null) {
                client.close();
            }
        } catch (IOException e) {
            Log.e("HttpGetProxy", e.toString());
        }
        // Read once into a local, because source may still be null or may be assigned by run
        // meanwhile.
        HttpURLConnection current = source;
        if (current != null) {
            current.disconnect();
        }
    }

    @Override
    public void run() {
        RandomAccessFile file = null;
        try {
            long start = 0;
            OutputStream out = null;
            if (client != null) {
                // Reads the request's whole header block before anything is written back.
                start = rangeStart(client.getInputStream());
                out = client.getOutputStream();
            }
            file = new RandomAccessFile(proxy.cacheFile, "rw");
            long cached = file.length();
            // Example: a Range start of 100 with 40 bytes cached gives 100; start 0 with 40 cached
            // gives 40, after bytes 0 to 39 come from the file.
            long from = Math.max(start, cached);
            // With no client there is only filling to do, and a file already holding bufferSize
            // bytes needs none.
            if (out == null && from >= proxy.bufferSize) {
                return;
            }
            InputStream in = null;
            String contentType = null;
            // A negative totalLength means not known yet. A known length at or before from means
            // the file holds all that is asked for, so no source is opened and in stays null.
            if (proxy.totalLength < 0 || from < proxy.totalLength) {
                source = (HttpURLConnection) new URL(proxy.mediaUrl).openConnection();
                if (from > 0) {
                    source.setRequestProperty("Range", "bytes=" + from + "-");
                }
                int code = source.getResponseCode();
                // A ranged request must get 206 and a plain one 200; any other code ends the
                // transfer through the catch.
                if (code != (from > 0 ? 206 : 200)) {
                    throw new IOException("source answered " + code);
                }
                // The source's length covers only the bytes from from onward, so adding from gives
                // the full length, e.g. 40 plus 960 gives 1000.
                proxy.totalLength = from + source.getContentLengthLong();
                contentType = source.getContentType();
                in = source.getInputStream();
            }
            byte[] buffer = new byte[8192];
            if (out != null) {
                long total = proxy.totalLength;
                // With start 100 and total 1000 the head reads bytes 100-999/1000, and the
                // Content-Length below is 900.
                String head = start > 0 ? "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + start + "-"
                        + (total - 1) + "/" + total + "\r\n" : "HTTP/1.1 200 OK\r\n";
                if (contentType != null) {
                    head += "Content-Type: " + contentType + "\r\n";
                }
                head += "Content-Length: " + (total - start) + "\r\nAccept-Ranges: bytes\r\nConnection: close\r\n\r\n";
                out.write(head.getBytes("ISO-8859-1"));
                // First the bytes already in the file.
                for (long position = start; position < cached;) {
                    file.seek(position);
                    int n = file.read(buffer, 0, (int) Math.min(buffer.length, cached - position));
                    out.write(buffer, 0, n);
                    position += n;
                }
            }
            // Then the source from where the file ends, or from the Range start past it.
            long position = from;
            int n;
            while (in != null && !closed && (n = in.read(buffer)) != -1) {
                // Stores only a stream that begins at the file's end, so the file stays
                // contiguous; a stream begun past the end is sent but not stored. The write is cut
                // at bufferSize: position 8000, n 8192 and bufferSize 10000 write 2000 bytes.
                if (from == cached && position < proxy.bufferSize) {
                    file.seek(position);
                    file.write(buffer, 0, (int) Math.min(n, proxy.bufferSize - position));
                } else if (out == null) {
                    break;
                }
                if (out != null) {
                    out.write(buffer, 0, n);
                }
                position += n;
            }
            if (out != null) {
                out.flush();
            }
        } catch (IOException e) {
            // After close, a failed read or write is the expected result of the closing, so it is
            // not logged.
            if (!closed) {
                Log.e("HttpGetProxy", e.toString());
            }
        } finally {
            try {
                if (file != null) {
                    file.close();
                }
            } catch (IOException e) {
                Log.e("HttpGetProxy", e.toString());
            }
            // Always releases the socket and the source, whichever path ended the transfer.
            close();
        }
    }

    /** Reads the request's header lines and gives the start of its Range, else 0. */
    private static long rangeStart(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
        long start = 0;
        String line;
        // Stops at the blank line that ends the headers, or at end of stream; a later Range line
        // replaces an earlier one.
        while ((line = reader.readLine()) != null && line.length() > 0) {
            String lower = line.toLowerCase();
            int bytes = lower.indexOf("bytes=");
            if (lower.startsWith("range:") && bytes != -1) {
                // Takes the digits between bytes= and the next dash, so bytes=500- and
                // bytes=500-999 both give 500; the end of the range is not read.
                start = Long.parseLong(lower.substring(bytes + 6, lower.indexOf('-', bytes)).trim());
            }
        }
        return start;
    }
}
