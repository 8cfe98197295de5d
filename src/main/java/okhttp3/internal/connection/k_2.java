package okhttp3.internal.connection;

import java.io.IOException;

import okhttp3.internal.ws.RealWebSocket;

/** The source and sink a web socket reads and writes after an upgrade; closing closes the exchange's streams. */
public final class k_2 extends RealWebSocket.Streams {

    private final RealWebSocket.Streams streams;

    public k_2(RealWebSocket.Streams streams) {
        super(streams.getClient(), streams.getSource(), streams.getSink());
        this.streams = streams;
    }

    @Override
    public void close() throws IOException {
        streams.close();
    }
}
