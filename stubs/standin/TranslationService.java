/*
 * Stand-in for the remote translation service that http/Google posts to (a paid remote API,
 * not reachable here). It serves POST /language/translate/v2 on 127.0.0.1 and translates the
 * request's q between Chinese and Japanese with the phrasebook pairs (zh and ja of one record)
 * of the app's own ja.db; text it has no pair for gets an error status.
 */
package standin;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TranslationService {
    public static final String PATH = "/language/translate/v2";
    private static final Map<String, String> zhToJa = new HashMap<>();
    private static final Map<String, String> jaToZh = new HashMap<>();
    private static HttpServer server;

    /**
     * Starts the service once, on a free port of 127.0.0.1, and points the app's
     * "translate.api.url" setting at it.
     */
    public static synchronized void start(String phrasebook) throws IOException {
        if (server != null) {
            return;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(phrasebook, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("select zh, ja from records", null)) {
            while (cursor.moveToNext()) {
                zhToJa.put(cursor.getString(0), cursor.getString(1));
                jaToZh.put(cursor.getString(1), cursor.getString(0));
            }
        }
        db.close();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, TranslationService::translate);
        server.start();
        System.setProperty("translate.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + PATH);
    }

    private static void translate(HttpExchange exchange) throws IOException {
        int status;
        JSONObject answer = new JSONObject();
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String q = request.getString("q").trim();
            String source = request.getString("source");
            String translated = source.startsWith("zh") ? zhToJa.get(q) : jaToZh.get(q);
            if (translated == null || source.equals(request.getString("target"))) {
                status = 400;
                answer.put("error", new JSONObject().put("code", status).put("message", "No translation for: " + q));
            } else {
                status = 200;
                answer.put("data", new JSONObject().put("translations",
                        new JSONArray().put(new JSONObject().put("translatedText", translated))));
            }
        } catch (JSONException e) {
            status = 400;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
