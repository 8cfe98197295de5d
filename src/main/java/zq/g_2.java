package zq;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayDeque;

import okhttp3.Response;
import okhttp3.internal.connection.Exchange;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketExtensions;

/**
 * One web socket being opened, over OkHttp's socket a: a checks the upgrade response, c fails the
 * socket, d holds the agreed extensions and d(name, streams) starts reading and writing with them,
 * o is the queue of messages and close frames still to send, b closes, e reads frames until the
 * socket ends.
 */
public final class g_2 {

    public final RealWebSocket a;
    public WebSocketExtensions d;
    public final ArrayDeque<Object> o;

    @SuppressWarnings("unchecked")
    public g_2(RealWebSocket socket) {
        a = socket;
        o = (ArrayDeque<Object>) read(socket, "messageAndCloseQueue");
    }

    public void a(Response response, Exchange exchange) throws IOException {
        a.checkUpgradeSuccess$okhttp(response, exchange);
    }

    public boolean b(int code, String reason) {
        return a.close(code, reason);
    }

    public void c(Exception e) {
        a.failWebSocket(e, null);
    }

    public void d(String name, RealWebSocket.Streams streams) throws IOException {
        write(a, "extensions", d);
        a.initReaderAndWriter(name, streams);
    }

    public void e() throws IOException {
        a.loopReader();
    }

    private static Field field(String name) {
        try {
            Field field = RealWebSocket.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object read(RealWebSocket socket, String name) {
        try {
            return field(name).get(socket);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(RealWebSocket socket, String name, Object value) {
        try {
            field(name).set(socket, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
