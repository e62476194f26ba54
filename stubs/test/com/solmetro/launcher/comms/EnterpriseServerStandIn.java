package com.solmetro.launcher.comms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the enterprise servers the launcher talks to, on this machine (127.0.0.1, a free
 * port), all three under one address:
 * - directory: POST /directoryservice/lookupuser looks users up in the directory file shipped next
 *   to this class (enterprise_directory.json) and answers the fields of the request's UserShape;
 * - follow-me JSON store: GET /jsonstore/launcher lists the stored records, PUT replaces the record
 *   of the body's id (404 when there is none), POST stores a new one;
 * - presence: POST /presence/subscriptions keeps the device's subscription to its contacts and
 *   answers their presence; GET /presence/subscriptions/DEVICE?sequence=N answers what changed
 *   since N (error 2001 when the device has no subscription).
 * A request without the X-Good-GD-AuthToken header gets error 3001. Errors come as
 * {"error": {"errorCode": N}} in a 200 answer, as the clients read them. The address goes to the
 * app through the container directory's setting gd.enterprise.server.
 */
public final class EnterpriseServerStandIn implements AutoCloseable {
    private static final String DIRECTORY_FILE = "stubs/test/com/solmetro/launcher/comms/enterprise_directory.json";

    private final HttpServer server;
    private final JSONArray directory;
    private final Map<String, JSONObject> store = new LinkedHashMap<String, JSONObject>();
    private final Map<String, Set<String>> subscriptions = new LinkedHashMap<String, Set<String>>();
    private final Map<String, Long> changed = new LinkedHashMap<String, Long>();
    private final List<String> requests = new ArrayList<String>();
    private long sequence = 1;

    public EnterpriseServerStandIn() throws IOException, JSONException {
        directory = new JSONArray(new String(Files.readAllBytes(Paths.get(DIRECTORY_FILE)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The servers' address, the value of the setting gd.enterprise.server. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Method and path of each request received, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<String>(requests);
    }

    /** The follow-me record stored under the id, or null. */
    public synchronized JSONObject record(String id) {
        return store.get(id);
    }

    /** Stores a follow-me record, as another app of the user would. */
    public synchronized void putRecord(JSONObject record) throws JSONException {
        store.put(record.getString("id"), record);
    }

    /** Changes a user's presence, as the user's presence client would. */
    public synchronized void setPresence(String account, int availability, String message) throws JSONException {
        JSONObject user = findUser(account);
        user.put("availability", availability);
        user.put("message", message);
        changed.put(account.toLowerCase(), ++sequence);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        requests.add(method + " " + path);
        String body = read(exchange.getRequestBody());
        Object answer;
        int status = 200;
        try {
            String token = exchange.getRequestHeaders().getFirst("X-Good-GD-AuthToken");
            if (token == null || token.isEmpty()) {
                answer = error(3001);
            } else if (path.equals("/directoryservice/lookupuser") && method.equals("POST")) {
                answer = lookUp(new JSONObject(body));
            } else if (path.equals("/jsonstore/launcher")) {
                if (method.equals("GET")) {
                    answer = new JSONArray(store.values());
                } else {
                    JSONObject record = new JSONObject(body);
                    String id = record.getString("id");
                    if (method.equals("PUT") && !store.containsKey(id)) {
                        answer = error(404);
                        status = 404;
                    } else {
                        store.put(id, record);
                        answer = record;
                    }
                }
            } else if (path.equals("/presence/subscriptions") && method.equals("POST")) {
                JSONObject request = new JSONObject(body);
                Set<String> contacts = new HashSet<String>();
                JSONArray ids = request.getJSONArray("contacts");
                for (int i = 0; i < ids.length(); i++) {
                    contacts.add(ids.getString(i));
                }
                subscriptions.put(request.getString("notify"), contacts);
                answer = presence(contacts, 0);
            } else if (path.startsWith("/presence/subscriptions/") && method.equals("GET")) {
                Set<String> contacts = subscriptions.get(path.substring("/presence/subscriptions/".length()));
                String query = exchange.getRequestURI().getQuery();
                long since = query != null && query.startsWith("sequence=") ? Long.parseLong(query.substring(9)) : 0;
                answer = contacts == null ? error(2001) : presence(contacts, since);
            } else {
                answer = error(404);
                status = 404;
            }
        } catch (JSONException e) {
            answer = error(400);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JSONArray lookUp(JSONObject request) throws JSONException {
        String key = request.getString("SearchKey").toLowerCase();
        int max = request.optInt("MaxNumber", 10);
        JSONArray shape = request.optJSONArray("UserShape");
        JSONArray result = new JSONArray();
        for (int i = 0; i < directory.length() && result.length() < max; i++) {
            JSONObject user = directory.getJSONObject(i);
            if (user.getString("Account").toLowerCase().equals(key)
                    || user.optString("DisplayName").toLowerCase().contains(key)) {
                JSONObject match = new JSONObject();
                for (int j = 0; shape != null && j < shape.length(); j++) {
                    String field = shape.getString(j);
                    if (user.has(field)) {
                        match.put(field, user.get(field));
                    }
                }
                result.put(match);
            }
        }
        return result;
    }

    private JSONObject presence(Set<String> contacts, long since) throws JSONException {
        JSONArray items = new JSONArray();
        for (String id : contacts) {
            Long changedAt = changed.get(id);
            if (since <= 0 || (changedAt != null && changedAt > since)) {
                JSONObject user = findUser(id);
                JSONObject item = new JSONObject().put("id", id);
                if (user == null) {
                    item.put("error", "not found");
                } else {
                    for (String field : new String[]{"availability", "secondarypresence", "message", "outofoffice", "sipaddress"}) {
                        if (user.has(field)) {
                            item.put(field, user.get(field));
                        }
                    }
                }
                items.put(item);
            }
        }
        return new JSONObject().put("sequence", sequence).put("expiry", 180).put("contacts", items);
    }

    private JSONObject findUser(String account) throws JSONException {
        for (int i = 0; i < directory.length(); i++) {
            JSONObject user = directory.getJSONObject(i);
            if (user.getString("Account").equalsIgnoreCase(account)) {
                return user;
            }
        }
        return null;
    }

    private static String error(int code) {
        return "{\"error\":{\"errorCode\":" + code + "}}";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
