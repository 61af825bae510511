/*
 * Stand-in for the school server, which can't be had here. A small HTTP server on 127.0.0.1 that
 * answers the app's requests (the paths Helper.Sys_const builds below its base address) from the
 * plain JSON data in stubs/data/school.json and the media files in stubs/data/content_files/.
 * Tests start it in their JVM; README.md says how to run it on its own.
 */
package schoolserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class SchoolServer implements HttpHandler {
    static final String API = "/selvotix_api/public/";
    static final String MEDIA = "/assets/content_files/";
    /** The arrays of the data reply, in the order LoaderManager reads them. */
    static final String[] TABLES = {"students", "classes", "subjects", "lessons", "contents", "questions",
            "game_words", "game_sound", "game_paragraph", "game_match", "game_count"};

    public final HttpServer http;
    final JSONObject data;
    final File mediaDir;
    JSONObject lastCmd;
    /** Every mark the tablets have sent, as received. */
    public final List<JSONObject> results = new ArrayList<>();

    public SchoolServer(File dir, int port) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(new File(dir, "school.json").toPath()), StandardCharsets.UTF_8));
        mediaDir = new File(dir, "content_files");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** The base address to give the app as its school.server setting. */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = form(exchange.getRequestBody());
        byte[] body = null;
        try {
            if (path.equals(API + "auth")) {
                body = login(form.get("username"));
            } else if (path.equals(API + "appdata")) {
                body = schoolData(form.get("student_id"));
            } else if (path.equals(API + "results")) {
                body = results(new JSONArray(form.get("marks")));
            } else if (path.equals("/studentapp/staffmailvalidation.php")) {
                body = text(staff(form.get("mail")) ? "1" : "0");
            } else if (path.equals("/studentapp/cmd.php")) {
                body = command(form);
            } else if (path.startsWith(MEDIA)) {
                File file = new File(mediaDir, new File(path.substring(MEDIA.length())).getName());
                body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            }
            send(exchange, body == null ? 404 : 200, body == null ? text("not found") : body);
        } catch (JSONException | NullPointerException e) {
            send(exchange, 400, text("bad request: " + e.getMessage()));
        }
    }

    /** The pupil with this username as the login reply, or an empty body for an unknown one. */
    byte[] login(String username) throws JSONException {
        JSONObject student = find("students", "username", username);
        if (student == null) {
            return text("");
        }
        JSONObject reply = new JSONObject();
        for (String key : new String[]{"school_id", "student_id", "class_id", "stream_id"}) {
            reply.put(key, student.getString(key));
        }
        reply.put("names", student.getString("first_name") + " " + student.getString("last_name"));
        return text(new JSONArray().put(reply).toString());
    }

    /** The data of the pupil's school: its pupils and lessons with their contents, all classes and subjects. */
    byte[] schoolData(String studentId) throws JSONException {
        JSONObject student = find("students", "student_id", studentId);
        if (student == null) {
            return text("");
        }
        String school = student.getString("school_id");
        Map<String, JSONArray> tables = new HashMap<>();
        tables.put("students", select("students", "school_id", set(school)));
        tables.put("classes", data.getJSONArray("classes"));
        tables.put("subjects", data.getJSONArray("subjects"));
        tables.put("lessons", select("lessons", "school_id", set(school)));
        tables.put("contents", select("contents", "lesson_id", ids(tables.get("lessons"), "lesson_id")));
        Set<String> contents = ids(tables.get("contents"), "content_id");
        for (int i = 5; i < TABLES.length; i++) {
            tables.put(TABLES[i], select(TABLES[i], "content_id", contents));
        }
        JSONArray selvotixData = new JSONArray();
        for (String table : TABLES) {
            selvotixData.put(tables.get(table));
        }
        return text(new JSONObject().put("selvotix_data", selvotixData).toString());
    }

    byte[] results(JSONArray marks) throws JSONException {
        synchronized (results) {
            for (int i = 0; i < marks.length(); i++) {
                JSONObject mark = marks.getJSONObject(i);
                results.add(mark);
                System.out.println("results: pupil " + mark.get("student_id") + ", content " + mark.get("content_id")
                        + ": " + mark.get("marks_obtained") + " of " + mark.get("total_marks"));
            }
        }
        return text("ok");
    }

    boolean staff(String mail) throws JSONException {
        JSONArray staff = data.getJSONArray("staff");
        for (int i = 0; i < staff.length(); i++) {
            if (staff.getString(i).equalsIgnoreCase(mail)) {
                return true;
            }
        }
        return false;
    }

    /** A teacher's post sets the last command, stamped now; a tablet's request gets it. */
    synchronized byte[] command(Map<String, String> form) throws JSONException {
        if (form.containsKey("CmdDescriptionId")) {
            lastCmd = new JSONObject();
            for (String key : new String[]{"CmdDescriptionId", "LessonId", "Instruction"}) {
                lastCmd.put(key, form.get(key));
            }
            lastCmd.put("CmdTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return text("ok");
        }
        return text(lastCmd == null ? "" : lastCmd.toString());
    }

    JSONObject find(String table, String key, String value) throws JSONException {
        JSONArray rows = data.getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString(key).equalsIgnoreCase(String.valueOf(value))) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    JSONArray select(String table, String key, Set<String> values) throws JSONException {
        JSONArray rows = data.getJSONArray(table);
        JSONArray selected = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            if (values.contains(rows.getJSONObject(i).getString(key))) {
                selected.put(rows.getJSONObject(i));
            }
        }
        return selected;
    }

    static Set<String> ids(JSONArray rows, String key) throws JSONException {
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < rows.length(); i++) {
            ids.add(rows.getJSONObject(i).getString(key));
        }
        return ids;
    }

    static Set<String> set(String value) {
        Set<String> set = new HashSet<>();
        set.add(value);
        return set;
    }

    static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, read);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    static byte[] text(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Starts the stub on a free port and points the app's school.server setting at it. */
    public static SchoolServer startForApp() throws IOException, JSONException {
        SchoolServer server = new SchoolServer(new File("stubs/data"), 0);
        System.setProperty("school.server", server.address());
        return server;
    }

    /** Runs the stub on its own: [port [data folder]], by default 8080 and stubs/data. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        SchoolServer server = new SchoolServer(new File(args.length > 1 ? args[1] : "stubs/data"), port);
        System.out.println("School server stub at " + server.address() + " (setting: -Dschool.server=" + server.address() + ")");
    }
}
