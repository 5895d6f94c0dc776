package tunnel;

import android.os.ParcelFileDescriptor;

import com.ashopway.blazevpn.data.models.Server;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import state.ConnState;

/**
 * Stand-in for the VPN tunnel engine, which is not rebuilt here. It opens a plain TCP connection to
 * the server's host and port, reports the connection's states, pipes the tun interface's packets
 * through that connection as they are, and counts the bytes both ways (zero where nothing passes,
 * as when there is no tun interface). No encryption, no protocol.
 */
public final class TunnelEngine {
    public interface Listener {
        void onStateChanged(ConnState state);

        /** The connection failed or was lost. */
        void onDropped();
    }

    private final Server server;
    private final ParcelFileDescriptor tun;
    private final Listener listener;
    private volatile Socket socket;
    private volatile boolean stopped;
    public volatile long received;
    public volatile long sent;

    public TunnelEngine(Server server, ParcelFileDescriptor tun, Listener listener) {
        this.server = server;
        this.tun = tun;
        this.listener = listener;
    }

    public void start() {
        listener.onStateChanged(ConnState.CONNECTING);
        new Thread(this::run, "tunnel").start();
    }

    private void run() {
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(server.host, server.port), 3000);
            if (stopped) {
                return;
            }
            listener.onStateChanged(ConnState.CONNECTED);
            if (tun != null) {
                new Thread(() -> pipe(new FileInputStream(tun.getFileDescriptor()), socketOut(), true), "tunnel-out").start();
                pipe(socket.getInputStream(), new FileOutputStream(tun.getFileDescriptor()), false);
            } else {
                pipe(socket.getInputStream(), null, false);
            }
        } catch (IOException e) {
            // the connection could not be made or was lost
        }
        if (!stopped) {
            stopped = true;
            close();
            listener.onDropped();
        }
    }

    private OutputStream socketOut() {
        try {
            return socket.getOutputStream();
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies until the input ends, counting what passes as sent or received; a null out only waits. */
    private void pipe(InputStream in, OutputStream out, boolean outgoing) {
        byte[] buffer = new byte[32767];
        try {
            for (int n; (n = in.read(buffer)) > 0; ) {
                if (out == null) {
                    continue;
                }
                out.write(buffer, 0, n);
                if (outgoing) {
                    sent += n;
                } else {
                    received += n;
                }
            }
        } catch (IOException e) {
            // ends with the connection
        }
    }

    /** Drops the connection as a network failure would: the listener hears onDropped. */
    public void drop() {
        close();
    }

    public void stop() {
        stopped = true;
        close();
    }

    private void close() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }
}
