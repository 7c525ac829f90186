/*
 * Runnable that disconnects a socket connection: while connected it sends a DISCONNECT packet,
 * then destroys the connection, then reports the close.
 */
package unnamed;

import java.util.logging.Level;

import io.socket.parser.Packet;
import io.socket.parser.Parser;

public class DisconnectTask implements Runnable
{
    public final ConnectionHandler connection;

    public DisconnectTask(ConnectionHandler connection)
    {
        this.connection = connection;
    }

    @Override
    public void run() {
        if (connection.connected) {
            if (ConnectionHandler.logger.isLoggable(Level.FINE)) {
                ConnectionHandler.logger.fine(String.format("performing disconnect (%s)", connection.namespace));
            }

            ConnectionHandler.sendPacket(connection, new Packet<>(Parser.DISCONNECT));
        }

        connection.destroy();

        // The connected flag is read again after destroy; the close callback fires only if it is
        // still true then.
        if (connection.connected) {
            connection.onClose("io client disconnect");
        }
    }

}
