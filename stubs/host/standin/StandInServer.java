/* Stand-in for the game's servers, on 127.0.0.1: the SDK server (log-in check 0x43 -> 0x44, order 0x45 -> 0x46,
 * as ComReq frames them) and the config server (gameinfo.php?gameid=N from gameinfo.json). Logs under "Server". */
package standin;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class StandInServer {
    private static final String TAG = "Server";
    private final HttpServer server;
    private final JSONObject games;
    private int orders = 0;

    public StandInServer() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/gameinfo.json")) {
            games = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IOException(e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/gameinfo.php", this::gameInfo);
        server.createContext("/sdk", this::sdk);
        server.start();
    }

    /** Points the app's settings at this server. */
    public void pointSettings() {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("sdk.server.url", base + "/sdk");
        System.setProperty("gameinfo.url", base + "/gameinfo.php?gameid=%s");
    }

    public void stop() {
        server.stop(0);
    }

    private void gameInfo(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String gameId = query == null ? "" : query.replaceFirst("^.*gameid=([^&]*).*$", "$1");
        JSONObject game = games.optJSONObject(gameId);
        Log.i(TAG, "config for game " + gameId + (game == null ? ": unknown" : ""));
        send(exchange, game == null ? 404 : 200, game == null ? new byte[0] : game.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void sdk(HttpExchange exchange) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        int type = in.readUnsignedByte();
        if (type == 0x43) {
            String appId = readString(in);
            String channelId = readString(in);
            in.readInt();
            in.readInt();
            readString(in);
            in.readUnsignedShort();
            String sid = readString(in);
            String userId = "uc" + Integer.toHexString(sid.hashCode());
            Log.i(TAG, "login check for app " + appId + ", channel " + channelId + ": user " + userId);
            out.writeByte(0x44);
            writeString(out, userId);
            writeString(out, "Player " + userId.substring(2));
            out.writeByte(sid.isEmpty() ? 0 : 1);
        } else if (type == 0x45) {
            StringBuilder ids = new StringBuilder();
            for (int n = in.readUnsignedShort(); n > 0; n--) {
                ids.append(in.readUnsignedShort()).append('=').append(readString(in)).append(' ');
            }
            int unitPrice = in.readInt();
            int count = in.readInt();
            String order = "product " + readString(in) + ", id " + readString(in) + ", zone " + readString(in);
            out.writeByte(0x46);
            if (unitPrice > 0) {
                String orderId;
                synchronized (this) {
                    orderId = "SF" + System.currentTimeMillis() + "-" + ++orders;
                }
                Log.i(TAG, "order " + orderId + " for " + ids + order + ", " + unitPrice + " fen x " + count);
                out.writeByte(1);
                writeString(out, orderId);
            } else {
                Log.i(TAG, "order refused: price " + unitPrice);
                out.writeByte(0);
                writeString(out, "price must be above 0");
            }
        } else {
            send(exchange, 400, new byte[0]);
            return;
        }
        send(exchange, 200, bytes.toByteArray());
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readUnsignedShort()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        out.writeShort(bytes.length);
        out.write(bytes);
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
