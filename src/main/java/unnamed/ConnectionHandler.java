package unnamed;

import java.net.URISyntaxException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Logger;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.parser.Packet;
import io.socket.parser.Parser;
import io.socket.thread.EventThread;

/**
 * The sync's connection: a socket.io client socket plus the state the sync code reads. Events
 * emitted before the socket connects wait in buffer and go out, in order, once it connects.
 */
public class ConnectionHandler {
    public static final Logger logger = Logger.getLogger(ConnectionHandler.class.getName());
    public final Socket client;
    public final String namespace = "/";
    public volatile boolean connected;
    public final Queue<Object[]> buffer = new ConcurrentLinkedQueue<>();

    public ConnectionHandler(String uri) throws URISyntaxException {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        client = IO.socket(uri, options);
        client.on(Socket.EVENT_CONNECT, args -> {
            synchronized (this) {
                connected = true;
                for (Object[] event; (event = buffer.poll()) != null; ) {
                    client.emit((String) event[0], (Object[]) event[1]);
                }
            }
        });
        client.on(Socket.EVENT_DISCONNECT, args -> connected = false);
    }

    /** Locked with the connect handler above: an event is either sent or waits in buffer. */
    public synchronized void emit(String event, Object... args) {
        if (connected) {
            client.emit(event, args);
        } else {
            buffer.add(new Object[]{event, args});
        }
    }

    public void on(String event, Emitter.Listener listener) {
        client.on(event, listener);
    }

    /** The client writes its packets itself: a disconnect packet goes out as it disconnects. */
    public static void sendPacket(ConnectionHandler handler, Packet<?> packet) {
        if (packet.type == Parser.DISCONNECT) {
            handler.client.disconnect();
        }
    }

    /** Drops the listeners and stops the client, also while it is still connecting. */
    public void destroy() {
        client.off();
        client.close();
    }

    public void onClose(String reason) {
        logger.fine(String.format("close (%s)", reason));
        connected = false;
    }

    /** Ends the exchange once the server has answered. */
    public void reset() {
        EventThread.exec(new DisconnectTask(this));
    }
}
