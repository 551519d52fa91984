/*
 * Stand-in for the game's account ("yht") server: a small HTTP server on this machine.
 * It signs in every login with status 1, a username made from the channel and the channel's
 * user id, the channel's username, a fresh token and the time.
 */
package yht;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Scanner;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class YhtServer {
    /** Serves logins at the given URL (its host and port on this machine) until stopped. */
    public static HttpServer start(String loginUrl) throws IOException {
        URL url = new URL(loginUrl);
        HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            byte[] answer;
            try {
                JSONObject login = new JSONObject(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
                answer = new JSONObject().put("status", 1)
                        .put("username", login.getString("channel") + "_" + login.getString("userID"))
                        .put("channel_username", login.getString("username"))
                        .put("token", UUID.randomUUID().toString())
                        .put("time", System.currentTimeMillis() / 1000).toString().getBytes("UTF-8");
            } catch (JSONException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return server;
    }
}
