/*
 * Talks to the web panel over HTTP. Registration and status are form-encoded POSTs that go through
 * post, which sends the form, picks the normal or the error stream by status code and parses the
 * body as JSON. Playlists are streamed straight into the caller's stream. A status outside the 2xx
 * range becomes an IOException. baseUrl is static and is read on every call, so constructing an
 * instance changes it for all callers.
 */
package parser;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import model.CatalogResult;
import model.ClientProfile;
import model.PlaylistEntry;
import online.talterio.digiplay.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The web panel's client: registers this device, reads this client's status and playlists, and
 * downloads each playlist. The panel answers in JSON; a failure throws with the panel's own text.
 */
public final class CatalogParser {
    /**
     * The panel's base URL, taken from the panel_url setting when the activity creates this client.
     */
    public static volatile String baseUrl;

    public CatalogParser(Context context) {
        baseUrl = context.getString(R.string.panel_url);
    }

    /**
     * Registers this device (its id and secret) with the panel and returns its pairing code and token.
     */
    public static CatalogResult registerDevice(String deviceId, String secret, String deviceName) throws IOException, JSONException {
        // Each value is URL-encoded. getString throws when pairing_code is absent, while a missing
        // token becomes an empty string.
        JSONObject answer = post("/api/device/register", "device_id=" + encode(deviceId) + "&secret=" + encode(secret) + "&name=" + encode(deviceName));
        return new CatalogResult(answer.getString("pairing_code"), answer.optString("token"));
    }

    /**
     * Reads this client's status, message, refresh interval and playlists.
     */
    public static ClientProfile loadProfile(String deviceId, String secret) throws IOException, JSONException {
        JSONObject answer = post("/api/device/status", "device_id=" + encode(deviceId) + "&secret=" + encode(secret));
        ArrayList<PlaylistEntry> playlists = new ArrayList<>();
        JSONArray list = answer.optJSONArray("playlists");
        // A missing playlists array gives an empty list instead of an error.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject entry = list.getJSONObject(i);
            playlists.add(new PlaylistEntry(entry.optString("name"), entry.optString("url")));
        }
        // Missing fields fall back to these defaults: activated false, status pending, refresh
        // interval 300 seconds, and empty text.
        return new ClientProfile(answer.optBoolean("activated"), answer.optString("status", "pending"), answer.optString("pairing_code"),
                answer.optString("token"), answer.optString("message"), answer.optInt("refresh_interval", 300), playlists);
    }

    /**
     * Downloads one playlist into out, followed by a line break so the next one starts on its own line.
     */
    public static void downloadPlaylist(String url, OutputStream out) throws IOException {
        HttpURLConnection connection = open(url);
        try {
            int code = connection.getResponseCode();
            // Integer division keeps only the status class: 204 gives 2 and passes, while 304
            // gives 3 and 404 gives 4, and both throw.
            if (code / 100 != 2) {
                throw new IOException("A lista respondeu HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                copy(in, out);
            }
            // The newline is written only after a full copy, so the next playlist appended to the
            // same stream starts on its own line.
            out.write('\n');
        } finally {
            connection.disconnect();
        }
    }

    private static JSONObject post(String path, String form) throws IOException, JSONException {
        HttpURLConnection connection = open(baseUrl + path);
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // HttpURLConnection throws from getInputStream for status 400 and up, so the error
            // stream is read instead. That stream can be null when there is no body, which leaves
            // text empty.
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                if (in != null) {
                    copy(in, body);
                }
            }
            String text = body.toString("UTF-8").trim();
            // A body that is not a JSON object, such as an HTML page or empty text, becomes an
            // empty object. The status check still runs, and the generic HTTP message is used.
            JSONObject answer = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
            if (code / 100 != 2) {
                throw new IOException(answer.optString("error", "O painel respondeu HTTP " + code));
            }
            return answer;
        } finally {
            connection.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[65536];
        // Copies in 64 KiB chunks until read returns -1. Neither stream is closed here; the
        // callers own them.
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Allows 15 seconds to connect and 30 seconds between reads.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        return connection;
    }

    private static String encode(String value) throws IOException {
        // Null is sent as an empty value, and spaces are encoded as plus signs.
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
