// Stand-in for the event back end: a loopback JDK HTTP server that answers the app's endpoints from the event data files and stores what the app pushes.

package eventserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Routes by path only (the app rewrites the placeholder hosts to this server and keeps path and
 * query). Three parts: {@link Data} loads the files under the data directory, {@link Store} keeps
 * the pushes (in memory and one line each in a text file), and {@link #routes} is the routing table.
 */
public final class EventServer {

    /** Salt the app hashes into the event-token request (EventTokenLoader). */
    static final String TOKEN_SALT = "SALT_PLACEHOLDER";

    final Data data;
    final Store store;
    final Map<String, Route> routes = new LinkedHashMap<>();

    interface Route {
        Reply handle(Request r) throws Exception;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path dataDir = Path.of(args.length > 1 ? args[1] : "stubs/server/data");
        HttpServer server = start(port, dataDir);
        System.out.println("EventServer ready on http://127.0.0.1:" + server.getAddress().getPort()
                + " (data " + dataDir.toAbsolutePath().normalize() + ")");
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with pushes kept in dataDir/pushed.txt. */
    public static HttpServer start(int port, Path dataDir) throws Exception {
        return start(port, dataDir, dataDir.resolve("pushed.txt"));
    }

    public static HttpServer start(int port, Path dataDir, Path storeFile) throws Exception {
        EventServer es = new EventServer(new Data(dataDir), new Store(storeFile));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", es::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return server;
    }

    EventServer(Data data, Store store) {
        this.data = data;
        this.store = store;
        // ---- the routing table: lower-case path -> handler ----
        routes.put("/app/containers/containerinfo2019-01.asp", this::container);
        routes.put(data.launchpadPath(), this::signIn);
        routes.put("/app/accounts/accountquery2019-01.asp", this::accountQuery);
        routes.put("/app/accounts/accountdeleterequest2022-01.asp", this::accountDelete);
        routes.put(data.accountUpdatePath(), this::accountUpdate);
        routes.put("/app/events/eventinfo2021-02.asp", this::eventConfig);
        routes.put("/app/planner/favpull2018-01.asp", this::favPull);
        routes.put("/connectioncheck.html", r -> staticFile("ConnectionCheck.html", "text/html"));
        routes.put("/lms/login", this::lmsLogin);
        routes.put("/user/", this::lmsUser); // prefix
        routes.put("/api/users", this::userList);
        routes.put("/api/v1/token/event", this::eventToken);
        routes.put("/api/v1/token/chat", this::chatToken);
        routes.put("/api/v1/chat/user", this::chatUser);
        routes.put("/api/v1/event/", this::eventInfoDetails); // prefix: /api/v1/event/{id}/info
        routes.put("/app/leadretrieval/licensedocking2021-01.asp", this::licence);
        routes.put("/app/leadretrieval/leaddocking2023-03.asp", this::leadList);
        routes.put("/app/leadretrieval/leadpush2021-01.asp", this::leadScan);
        for (String p : new String[] {"notespush2023-03.asp", "tagpush2023-03.asp", "questionpush2023-03.asp"}) {
            routes.put("/app/leadretrieval/" + p, r -> leadChange(r, "Thornquist"));
        }
        routes.put("/app/leadretrieval/ratingpush2023-03.asp", r -> leadChange(r, "Quillfern"));
        routes.put("/app/leadretrieval/profilepush2021-01.asp", r -> leadChange(r, "\"Thornquist\""));
        routes.put("/app/leadretrieval/endpoints/engagement.asp", this::engagement);
        for (String p : PUSH_PATHS) {
            routes.put(p, this::push);
        }
        routes.put("/app/badging/", this::badge); // prefix: the scanned badge code is its own address
        routes.put("/app/hermes/hermeslogin.asp", this::hermesLogin);
        routes.put("/app/checkins/checkindocking2018-01.asp", this::checkInStatus);
        routes.put("/app/checkins/checkindetails2018-01.asp", this::checkInStatus);
        routes.put("/app/ars/index.asp", this::audienceResponse);
        routes.put("/zips/", this::zip); // prefix: /zips/<content>.zip
        for (Content c : data.contents.values()) {
            routes.put(c.path, r -> content(r, c));
        }
        // ---- lists and media files, from data/www: the country/state list (the app's guessed list path),
        // and the poster documents, audio and uploaded images the asset prefetch saves, the menu, sponsor and tile
        // images under /upload/app/, the slide images under /slides/<event>/ (404 when no such file) ----
        routes.put("/app/lists/countrystates.json", r -> staticFile("CountryStates.json", "application/json"));
        for (String p : new String[] {"/posters/", "/uploads/", "/upload/", "/slides/"}) {
            routes.put(p, r -> !r.path.contains("..") && Files.isRegularFile(data.dir.resolve("www").resolve(r.path.substring(1)))
                    ? staticFile(r.path.substring(1), r.path.endsWith(".pdf") ? "application/pdf" : r.path.endsWith(".jpg") ? "image/jpeg" : r.path.endsWith(".wav") ? "audio/wav" : "image/png")
                    : Reply.text(404, "Not found: " + r.path));
        }
        contentJobRoutes();
        // ---- home-screen grids (HomeScreenRequest): the event's grids of one type, a JSON array
        // read from data/grids/<gridType>.json; none for another event or a type with no file.
        routes.put("/app/homescreen/homescreengrid2021-01.asp", r -> {
            String type = r.get("gridType");
            Path file = data.dir.resolve("grids").resolve(type + ".json");
            if (!data.app.get("appEventID").equals(r.get("EventID")) || !type.matches("[A-Za-z]+")
                    || !Files.exists(file)) {
                return Reply.json("[]");
            }
            return Reply.json(Files.readString(file, StandardCharsets.UTF_8));
        });
    }

    /** Queued-change pushes (PushSyncTask) and check-ins: stored, answered with the success marker (a check-in, see push). */
    static final String[] PUSH_PATHS = {
        "/app/messages/messagepush2015-01.asp", "/app/stats/logpush2014-01.asp",
        "/app/planner/favpush2016-02.asp", "/app/activityfeed/likepush2017-01.asp",
        "/app/posters/posterbookmark2015-01.asp", "/app/planner/favpushex2016-01.asp",
        "/app/exhibitors/exhibitortrackingupdate.asp", "/app/exhibitors/exhibitorssendmessage.asp",
        "/app/exhibitors/exnotespush2015-01.asp", "/app/surveys/surveypushwithimage2014-01.asp",
        "/app/notes/summarylauncheremail.asp", "/app/tasks/achievementpush2014-01.asp",
        "/app/photos/photopush.asp", "/app/posters/posternotespushwithimage2013-01.asp",
        "/app/userschedules/userschedulepush2016-01.asp", "/app/notes/notespushwithimage2019-02.asp",
        "/app/checkins/checkin2021-01.asp", "/app/checkins/checkin2019-01.asp",
    };

    // ------------------------------------------------------------------ dispatch

    void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request r = Request.read(ex);
            Route route = routes.get(r.path);
            if (route == null) {
                for (Map.Entry<String, Route> e : routes.entrySet()) {
                    if (e.getKey().endsWith("/") && r.path.startsWith(e.getKey())) {
                        route = e.getValue();
                        break;
                    }
                }
            }
            reply = route == null ? Reply.text(404, "Not found: " + r.path) : route.handle(r);
        } catch (Exception e) {
            reply = Reply.text(500, "Server error: " + e);
        }
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.getResponseHeaders().add("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    // ------------------------------------------------------------------ containers and accounts

    Reply container(Request r) {
        String id = r.get("ContainerID");
        if (!data.containerId.equals(id) && !data.app.get("eventID").equals(id)) {
            return Reply.xml("<superContainer><error>" + esc("Unknown container " + id) + "</error></superContainer>");
        }
        StringBuilder sb = new StringBuilder("<superContainer>");
        sb.append("<containerID>").append(b64(data.containerId)).append("</containerID>");
        sb.append("<containerName>").append(b64(data.containerName)).append("</containerName>");
        sb.append(record("app", data.app, true)).append("</superContainer>");
        return Reply.xml(sb.toString());
    }

    /** Launchpad sign-in: username+password, aid, or a scanned code (any form value equal to an account's qrCode). */
    Reply signIn(Request r) {
        Map<String, String> acc;
        if (!r.get("username").isEmpty()) {
            acc = data.findAccount("username", r.get("username"));
            if (acc == null) {
                acc = data.findAccount("AccountEmail", r.get("username"));
            }
            if (acc == null || !acc.get("password").equals(r.get("password"))) {
                return accountError("The username or password you entered is incorrect.");
            }
        } else if (!r.get("aid").isEmpty()) {
            acc = data.findAccount("AccountID", r.get("aid"));
        } else {
            acc = null;
            for (String v : r.params.values()) {
                Map<String, String> a = data.findAccount("qrCode", v);
                if (a != null) {
                    acc = a;
                }
            }
        }
        if (acc == null) {
            return accountError("No account matches the details given.");
        }
        if (!acc.get("appEventID").equals(r.get("eventID"))) {
            return accountError("This account is not registered for this event.");
        }
        if (isDeleted(acc)) {
            return accountError("This account has been deleted.");
        }
        return Reply.xml(accountXml(acc));
    }

    Reply accountUpdate(Request r) {
        Map<String, String> acc = data.findAccount("AccountID", r.get("AccountID"));
        if (acc == null || isDeleted(acc) || !acc.get("AccountEventID").equals(r.get("eventID"))) {
            return accountError("Account not found.");
        }
        return Reply.xml(accountXml(acc));
    }

    Reply accountQuery(Request r) {
        Map<String, String> acc = data.findAccount("AccountEmail", r.get("Email"));
        boolean ok = acc != null && !isDeleted(acc) && acc.get("AccountEventID").equals(r.get("EventID"));
        if (ok) {
            store.add(r);
        }
        return Reply.text(200, ok ? "1" : "0");
    }

    Reply accountDelete(Request r) {
        Map<String, String> acc = data.findAccount("AccountID", r.get("AccountID"));
        if (acc == null || !acc.get("accountKey").equals(r.get("accountKey"))) {
            return Reply.json("{\"title\":\"Account Not Deleted\",\"msg\":\"The account could not be found.\"}");
        }
        store.add(r);
        return Reply.json("{\"title\":\"Account Deleted\",\"msg\":\"Account " + acc.get("AccountID")
                + " has been deleted. Account deletion may take up to 24 hours to complete.\"}");
    }

    boolean isDeleted(Map<String, String> acc) {
        return !store.find("/app/accounts/accountdeleterequest2022-01.asp", "AccountID", acc.get("AccountID")).isEmpty();
    }

    String accountXml(Map<String, String> acc) {
        Map<String, String> shown = new LinkedHashMap<>(acc);
        for (String secret : new String[] {"username", "password", "qrCode", "lmsUserId"}) {
            shown.remove(secret);
        }
        return record("AccountDetails", shown, true);
    }

    static Reply accountError(String msg) {
        return Reply.xml("<AccountDetails><accountErrors>" + esc(msg) + "</accountErrors></AccountDetails>");
    }

    // ------------------------------------------------------------------ event config and content

    Reply eventConfig(Request r) {
        if (!data.app.get("appEventID").equals(r.get("EventID"))) {
            return Reply.json("{\"data\":null,\"error\":\"Unknown event\"}");
        }
        return Reply.json("{\"data\":{\"configInfo\":" + json(data.config) + "}}");
    }

    Reply content(Request r, Content c) {
        return c.json ? Reply.json(contentJson(r, c)) : Reply.xml(contentXml(r, c));
    }

    Reply zip(Request r) throws IOException {
        String name = r.path.substring("/zips/".length()).replace(".zip", "");
        Content c = data.byName(name);
        if (c == null) {
            return Reply.text(404, "No such zip " + name);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(c.name + (c.json ? ".json" : ".xml")));
            zip.write((c.json ? contentJson(r, c) : contentXml(r, c)).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new Reply(200, "application/zip", bytes.toByteArray());
    }

    String contentXml(Request r, Content c) {
        StringBuilder sb = new StringBuilder("<").append(c.root).append(">");
        for (Map<String, String> item : items(r, c)) {
            sb.append(record(c.item, item, c.base64));
        }
        return sb.append("</").append(c.root).append(">").toString();
    }

    String contentJson(Request r, Content c) {
        StringBuilder sb = new StringBuilder("{\"" + c.root + "\":[");
        List<Map<String, String>> list = items(r, c);
        for (int i = 0; i < list.size(); i++) {
            sb.append(i > 0 ? "," : "").append(json(list.get(i)));
        }
        return sb.append("]}").toString();
    }

    /** The file's items plus, when the content declares a merge, the pushed ones (later pushes replace earlier ones with the same key). */
    List<Map<String, String>> items(Request r, Content c) {
        Map<String, Map<String, String>> byKey = new LinkedHashMap<>();
        int n = 0;
        for (Map<String, String> item : c.items) {
            if (c.mergeAccount != null && !item.getOrDefault("_account", r.get(c.mergeAccountQuery)).equals(r.get(c.mergeAccountQuery))) continue; // another account's row
            byKey.put(c.keyOf(item, n++), item);
        }
        if (c.mergePath != null) {
            for (Map<String, String> push : store.all(c.mergePath)) {
                if (c.mergeAccount != null && !push.getOrDefault(c.mergeAccount, "").equals(r.get(c.mergeAccountQuery))) {
                    continue;
                }
                Map<String, String> item = new LinkedHashMap<>();
                item.put("appEventID", data.app.get("appEventID"));
                c.mergeFields.forEach((field, param) -> item.put(field,
                        param.startsWith("=") ? param.substring(1) : push.getOrDefault(param, "")));
                String key = c.keyOf(item, n++);
                if (c.removeParam != null && c.removeValue.equals(push.get(c.removeParam))) {
                    byKey.remove(key);
                } else {
                    byKey.put(key, item);
                }
            }
        }
        return new ArrayList<>(byKey.values());
    }

    /** Favourites: type-value pairs joined with '&'; "pres" holds a JSON array of {presentationID,date}; "ex" lists bookmarked booths, "exv" visited ones. */
    Reply favPull(Request r) {
        String account = r.get("AccountID");
        Map<String, Map<String, String>> fav = new LinkedHashMap<>();
        for (String t : new String[] {"pres", "presenter", "whoswho", "appusers", "ex", "exv", "posters"}) {
            fav.put(t, new LinkedHashMap<>());
        }
        for (Map<String, String> p : store.all("/app/planner/favpush2016-02.asp")) {
            if (!account.equals(p.get("AccountID"))) {
                continue;
            }
            String[][] kinds = {{"presentationID", "pres"}, {"presenterID", "presenter"}, {"whoID", "whoswho"}, {"appUserID", "appusers"}};
            for (String[] k : kinds) {
                if (p.containsKey(k[0])) {
                    mark(fav.get(k[1]), p.get(k[0]), !"0".equals(p.get("isScheduled")), p.getOrDefault("date", ""));
                }
            }
        }
        for (Map<String, String> p : store.all("/app/planner/favpushex2016-01.asp")) {
            String id = first(p, "boothID", "companyID", "exhibitorID");
            String bookmark = first(p, "isScheduled", "bookmarked", "fav");
            if (account.equals(p.get("AccountID")) && !id.isEmpty()) {
                // A bookmark marks a favourite; a visit (isVisited) marks a visited booth.
                if (!bookmark.isEmpty()) {
                    mark(fav.get("ex"), id, !"0".equals(bookmark), "");
                }
                if (p.containsKey("isVisited")) {
                    mark(fav.get("exv"), id, !"0".equals(p.get("isVisited")), "");
                }
            }
        }
        for (Map<String, String> p : store.all("/app/posters/posterbookmark2015-01.asp")) {
            if (account.equals(p.get("AccountID"))) {
                mark(fav.get("posters"), p.get("posterid"), "1".equals(p.get("posterBookmark")), "");
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Map<String, String>> e : fav.entrySet()) {
            if (e.getValue().isEmpty()) {
                continue;
            }
            sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append("-");
            if (e.getKey().equals("pres")) {
                List<String> objs = new ArrayList<>();
                e.getValue().forEach((id, date) -> objs.add(json(Map.of("presentationID", id, "date", date))));
                sb.append("[").append(String.join(",", objs)).append("]");
            } else {
                sb.append(String.join(",", e.getValue().keySet()));
            }
        }
        return Reply.text(200, sb.toString());
    }

    static void mark(Map<String, String> set, String id, boolean on, String date) {
        if (on) {
            set.put(id, date);
        } else {
            set.remove(id);
        }
    }

    // ------------------------------------------------------------------ pushes

    Reply push(Request r) {
        // A scanned attendee code is checked in only when its id names an account or attendee.
        if (r.path.equals("/app/checkins/checkin2021-01.asp")) {
            java.util.regex.Matcher code = java.util.regex.Pattern.compile("[?&]id=([^&]+)").matcher(r.get("scanURL"));
            if (!code.find()) {
                return Reply.json("{\"status\":0,\"msg\":\"\"}");
            }
            if (data.findAccount("AccountID", code.group(1)) == null && data.attendee(code.group(1)).isEmpty()
                    || !data.app.get("appEventID").equals(r.get("eventID"))) {
                return Reply.json("{\"status\":0,\"msg\":\"No attendee of this event has this code\"}");
            }
        }
        int id = store.add(r);
        if (r.path.endsWith("summarylauncheremail.asp")) {
            return Reply.text(200, "1");
        }
        if (r.path.endsWith("userschedulepush2016-01.asp")) {
            return Reply.text(200, "Quillfeather@1@" + id);
        }
        if (r.path.startsWith("/app/checkins/")) {
            return Reply.json("{\"status\":1,\"msg\":\"Checked in\",\"checkInID\":" + id + "}");
        }
        return Reply.text(200, "Quillfeather");
    }

    Reply checkInStatus(Request r) {
        List<String> rows = new ArrayList<>();
        for (String path : new String[] {"/app/checkins/checkin2021-01.asp", "/app/checkins/checkin2019-01.asp"}) {
            for (Map<String, String> p : store.all(path)) {
                if (p.getOrDefault("presentationID", "").equals(r.get("presentationID"))) {
                    rows.add(json(Map.of("accountID", p.getOrDefault("accountIdUser", ""),
                            "scanURL", p.getOrDefault("scanURL", ""), "mode", p.getOrDefault("mode", ""))));
                }
            }
        }
        return Reply.json("{\"status\":1,\"count\":" + rows.size() + ",\"checkIns\":[" + String.join(",", rows) + "]}");
    }

    /**
     * The audience response page (the event's arsUrl) of the presentation whose harvester id is efp,
     * for the account whose "id|key" is afp (both Base64); refused for an unknown presentation or account.
     */
    Reply audienceResponse(Request r) {
        String harvesterId = unb64(r.get("efp"));
        String[] account = unb64(r.get("afp")).split("\\|", -1);
        Map<String, String> person = account.length == 2 ? data.findAccount("AccountID", account[0]) : null;
        for (Map<String, String> p : data.byName("presentations").items) {
            if (!harvesterId.isEmpty() && harvesterId.equals(p.get("harvPresID"))
                    && person != null && account[1].equals(person.get("accountKey"))) {
                return Reply.html("<html><body><h1>" + esc(p.get("title")) + "</h1><p>Audience response of "
                        + esc(person.get("AccountFirstName") + " " + person.get("AccountLastName")) + "</p></body></html>");
            }
        }
        return Reply.text(404, "No audience response for this presentation and account");
    }

    /** The text that s (Base64; a '+' read as a space is put back) encodes; empty when it is none. */
    static String unb64(String s) {
        try {
            return new String(Base64.getDecoder().decode(s.replace(' ', '+')), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    // ------------------------------------------------------------------ lead retrieval

    /** The licence endpoint always refuses, for get and put alike. */
    Reply licence(Request r) {
        store.add(r);
        return Reply.json("{\"errorMessage\":" + q(data.licenceRefusal) + ",\"licenseId\":-1,\"licenses\":[]}");
    }

    Reply leadList(Request r) {
        List<String> rows = new ArrayList<>();
        for (Map<String, String> lead : leads(r.get("eventID"))) {
            rows.add(json(lead));
        }
        return Reply.json("{\"leadData\":[" + String.join(",", rows) + "]}");
    }

    /** The stored leads of an event plus the scanned ones, each with its pushed notes, tags, answers, stars and profile edits. */
    List<Map<String, String>> leads(String eventId) {
        Map<String, Map<String, String>> byId = new LinkedHashMap<>();
        for (Map<String, String> lead : data.leads) {
            if (lead.get("eventID").equals(eventId)) {
                byId.put(lead.get("id"), new LinkedHashMap<>(lead));
            }
        }
        for (Map<String, String> p : store.all("/app/leadretrieval/leadpush2021-01.asp")) {
            if (p.get("eventID").equals(eventId)) {
                Map<String, String> lead = scannedLead(p);
                byId.put(lead.get("id"), lead);
            }
        }
        String[][] changes = {
            {"notespush2023-03.asp", "notes", "notes"}, {"tagpush2023-03.asp", "tags", "tags"},
            {"questionpush2023-03.asp", "answersJson", "answersJson"}, {"ratingpush2023-03.asp", "leadStars", "stars"},
        };
        for (String[] c : changes) {
            for (Map<String, String> p : store.all("/app/leadretrieval/" + c[0])) {
                Map<String, String> lead = byId.get(p.get("leadID"));
                if (lead != null) {
                    lead.put(c[2], p.getOrDefault(c[1], ""));
                }
            }
        }
        String[][] profile = {{"firstname", "fn"}, {"lastname", "ln"}, {"position", "pos"}, {"org", "org"}, {"city", "city"},
            {"state", "state"}, {"country", "country"}, {"cellphone", "cell"}, {"officephone", "office"}, {"email", "email"},
            {"biography", "bio"}, {"linkedin", "lin"}, {"facebook", "fb"}, {"twitter", "twitter"}, {"website", "web"}};
        for (Map<String, String> p : store.all("/app/leadretrieval/profilepush2021-01.asp")) {
            Map<String, String> lead = byId.get(p.get("leadID"));
            if (lead != null) {
                for (String[] f : profile) {
                    if (p.containsKey(f[0])) {
                        lead.put(f[1], p.get(f[0]));
                    }
                }
                lead.put("fulln2", lead.get("fn") + " " + lead.get("ln"));
                if ("1".equals(p.get("PhotoDeleteFlag"))) {
                    lead.put("photoURL", "");
                }
            }
        }
        return new ArrayList<>(byId.values());
    }

    /** A scanned attendee (accountIDuser) as a lead, numbered by its push. */
    Map<String, String> scannedLead(Map<String, String> p) {
        Map<String, String> a = data.attendee(p.get("accountIDuser"));
        Map<String, String> lead = new LinkedHashMap<>();
        lead.put("id", p.get("_id"));
        lead.put("eventID", p.get("eventID"));
        lead.put("accountID", p.get("accountIDuser"));
        lead.put("fn", a.getOrDefault("firstName", ""));
        lead.put("ln", a.getOrDefault("lastName", ""));
        lead.put("fulln2", (a.getOrDefault("firstName", "") + " " + a.getOrDefault("lastName", "")).trim());
        lead.put("pos", a.getOrDefault("position", ""));
        lead.put("org", a.getOrDefault("company", ""));
        lead.put("cred", a.getOrDefault("credentials", ""));
        lead.put("city", a.getOrDefault("city", ""));
        lead.put("state", a.getOrDefault("state", ""));
        lead.put("country", a.getOrDefault("country", ""));
        lead.put("bio", a.getOrDefault("biography", ""));
        lead.put("cell", a.getOrDefault("cellPhone", ""));
        lead.put("office", a.getOrDefault("businessPhone", ""));
        lead.put("email", a.getOrDefault("email", ""));
        lead.put("twitter", a.getOrDefault("twitter", ""));
        lead.put("fb", a.getOrDefault("facebook", ""));
        lead.put("stars", "0");
        lead.put("tags", "");
        lead.put("notes", "");
        lead.put("answersJson", "");
        lead.put("leadDateScanned", p.getOrDefault("leadDateScanned", ""));
        return lead;
    }

    Reply leadScan(Request r) {
        if (data.attendee(r.get("accountIDuser")).isEmpty() || !data.app.get("appEventID").equals(r.get("eventID"))) {
            return Reply.json("{\"status\":0,\"leadId\":0,\"message\":\"The scanned badge is not registered for this event.\"}");
        }
        for (Map<String, String> p : store.all("/app/leadretrieval/leadpush2021-01.asp")) {
            if (p.get("leadGUID").equals(r.get("leadGUID")) && !r.get("leadGUID").isEmpty()) {
                return Reply.json("{\"status\":1,\"leadId\":" + p.get("_id") + ",\"message\":\"Lead already saved\"}");
            }
        }
        int id = store.add(r);
        return Reply.json("{\"status\":1,\"leadId\":" + id + ",\"message\":\"Lead saved\"}");
    }

    /** A badge scan (?badgeID=<attendeeID>&accountID&eventID): stored, answered with the badge holder's name. */
    Reply badge(Request r) {
        Map<String, String> who = data.attendee(r.get("badgeID"));
        if (who.isEmpty() || !data.app.get("appEventID").equals(r.get("eventID"))) {
            return Reply.json("{\"message\":\"This badge is not registered for this event.\"}");
        }
        store.add(r);
        return Reply.json("{\"message\":" + q("Badge scanned: " + who.get("firstName") + " " + who.get("lastName")) + "}");
    }

    /** A login-code sign-in (hermesQrCode, AccountID, aal, eventId): stored for a known account of the event. */
    Reply hermesLogin(Request r) {
        if (r.get("hermesQrCode").isEmpty() || data.findAccount("AccountID", r.get("AccountID")) == null
                || !data.app.get("appEventID").equals(r.get("eventId"))) {
            return Reply.json("{\"status\":0,\"message\":\"This login code could not be used.\"}");
        }
        store.add(r);
        return Reply.json("{\"status\":1,\"message\":\"Signed in.\"}");
    }

    Reply leadChange(Request r, String marker) {
        boolean known = false;
        for (Map<String, String> lead : leads(r.get("eventID"))) {
            known |= lead.get("id").equals(r.get("leadID"));
        }
        if (!known) {
            return Reply.text(200, "Unknown lead " + r.get("leadID"));
        }
        store.add(r);
        return Reply.text(200, marker);
    }

    Reply engagement(Request r) {
        String[] parts = new String(Base64.getMimeDecoder().decode(r.get("lfp").trim()), StandardCharsets.UTF_8).split("\\|");
        String leadId = parts[0];
        String eventId = parts.length > 2 ? parts[2] : data.app.get("appEventID");
        for (Map<String, String> lead : leads(eventId)) {
            if (lead.get("id").equals(leadId)) {
                return Reply.html("<html><body><h1>" + esc(lead.get("fulln2")) + "</h1><p>" + esc(lead.get("org"))
                        + "</p><p>Rating: " + esc(lead.getOrDefault("stars", "0")) + "</p><p>Notes: "
                        + esc(lead.getOrDefault("notes", "")) + "</p></body></html>");
            }
        }
        return Reply.html("<html><body><p>No engagement data for this lead.</p></body></html>");
    }

    // ------------------------------------------------------------------ LMS, users, tokens

    Reply lmsLogin(Request r) throws IOException {
        if (r.method.equals("GET")) {
            return staticFile("lms/login.html", "text/html");
        }
        Map<String, String> acc = data.findAccount("username", r.get("username"));
        if (acc == null || acc.get("lmsUserId").isEmpty() || !acc.get("password").equals(r.get("password"))) {
            return Reply.html("<html><body><p>Invalid login.</p><a href=\"/lms/login\">Try again</a></body></html>");
        }
        Reply reply = Reply.html("");
        reply.status = 302;
        reply.headers.put("Location", "/user/" + acc.get("lmsUserId"));
        return reply;
    }

    Reply lmsUser(Request r) {
        String id = r.path.substring("/user/".length()).replaceAll("/.*", "");
        Map<String, String> acc = data.findAccount("lmsUserId", id);
        if (acc == null) {
            return Reply.text(404, "No such user " + id);
        }
        return Reply.html("<html><body><h1>Welcome, " + esc(acc.get("AccountFirstName") + " " + acc.get("AccountLastName"))
                + "</h1><p>Your courses for " + esc(data.app.get("event")) + "</p></body></html>");
    }

    /** Pages of the user list, in the shape of UserResponse (page, total_pages, data[id,email,first_name,last_name]). */
    Reply userList(Request r) {
        int perPage = 6;
        int page = Math.max(1, parseInt(r.get("page"), 1));
        int total = data.users.size();
        int pages = (total + perPage - 1) / perPage;
        List<String> rows = new ArrayList<>();
        for (int i = (page - 1) * perPage; i < Math.min(total, page * perPage); i++) {
            rows.add(json(data.users.get(i)));
        }
        return Reply.json("{\"page\":" + page + ",\"per_page\":" + perPage + ",\"total\":" + total
                + ",\"total_pages\":" + pages + ",\"data\":[" + String.join(",", rows) + "]}");
    }

    /** Event token: hash must be SHA-256 hex of "eventId-accountId-SALT"; the app reads the token from "token" (EventTokenResponse). */
    Reply eventToken(Request r) throws Exception {
        String ev = r.get("eventId");
        String acc = r.get("accountId");
        Map<String, String> a = data.findAccount("AccountID", acc);
        if (a == null || isDeleted(a) || !sha256(ev + "-" + acc + "-" + TOKEN_SALT).equals(r.get("hash"))
                || !a.get("AccountEventID").equals(ev)) {
            return Reply.status(401, "{\"error\":\"Invalid token request\"}");
        }
        String token = sha256("event-token-" + ev + "-" + acc);
        return Reply.json("{\"token\":" + q(token) + ",\"TokenType\":\"Bearer\",\"AccountID\":" + q(acc)
                + ",\"AccountKey\":" + q(a.get("accountKey")) + ",\"EventID\":" + q(ev) + ",\"EventKey\":"
                + q(data.app.get("eventKey")) + ",\"AccessLevel\":" + q(a.get("AccountAccessLevel"))
                + ",\"RegType\":" + q(a.get("role")) + ",\"FirstName\":" + q(a.get("AccountFirstName"))
                + ",\"LastName\":" + q(a.get("AccountLastName")) + "}");
    }

    /** The account an event token belongs to (Authorization: Bearer t, or ?token=t). */
    Map<String, String> tokenAccount(Request r) throws Exception {
        String t = r.header("Authorization").replaceFirst("(?i)^Bearer\\s+", "");
        if (t.isEmpty()) {
            t = r.get("token");
        }
        for (Map<String, String> a : data.accounts) {
            if (sha256("event-token-" + a.get("AccountEventID") + "-" + a.get("AccountID")).equals(t)) {
                return a;
            }
        }
        return null;
    }

    Reply chatToken(Request r) throws Exception {
        Map<String, String> a = tokenAccount(r);
        if (a == null) {
            return Reply.status(401, "{\"error\":\"Invalid event token\"}");
        }
        if (!"1".equals(data.chatEnabled)) {
            return Reply.status(404, "{\"error\":\"Chat is not enabled for this event\"}");
        }
        return Reply.json("{\"accessToken\":" + q(sha256("chat-token-" + a.get("AccountID"))) + ",\"userId\":"
                + q(a.get("AccountID")) + "}");
    }

    Reply chatUser(Request r) throws Exception {
        Map<String, String> a = tokenAccount(r);
        if (a == null) {
            return Reply.status(401, "{\"error\":\"Invalid event token\"}");
        }
        if (!"1".equals(data.chatEnabled)) {
            return Reply.status(404, "{\"error\":\"Chat is not enabled for this event\"}");
        }
        return Reply.json("{\"id\":" + q(a.get("AccountID")) + ",\"name\":" + q(a.get("AccountFirstName") + " "
                + a.get("AccountLastName")) + ",\"email\":" + q(a.get("AccountEmail")) + ",\"apiKey\":"
                + q("chat-" + data.app.get("appEventID")) + "}");
    }

    Reply eventInfoDetails(Request r) {
        String id = r.path.substring("/api/v1/event/".length()).replaceAll("/.*", "");
        if (!id.equals(data.app.get("appEventID"))) {
            return Reply.status(404, "{\"error\":\"Unknown event\"}");
        }
        return Reply.json(json(data.refresh));
    }

    Reply staticFile(String name, String type) throws IOException {
        return new Reply(200, type + "; charset=utf-8", Files.readAllBytes(data.dir.resolve("www").resolve(name)));
    }

    // ------------------------------------------------------------------ formats

    /** <tag><field>value</field>...</tag>, values base64-encoded when asked (the app's XML handlers decode them). */
    static String record(String tag, Map<String, String> fields, boolean base64) {
        StringBuilder sb = new StringBuilder("<").append(tag).append(">");
        fields.forEach((k, v) -> {
            if (!k.startsWith("_")) {
                sb.append("<").append(k).append(">").append(base64 ? b64(v) : esc(v)).append("</").append(k).append(">");
            }
        });
        return sb.append("</").append(tag).append(">").toString();
    }

    static String json(Map<String, String> m) {
        List<String> parts = new ArrayList<>();
        m.forEach((k, v) -> {
            if (!k.startsWith("_")) {
                parts.add(q(k) + ":" + q(v));
            }
        });
        return "{" + String.join(",", parts) + "}";
    }

    static String q(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : (s == null ? "" : s).toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"').toString();
    }

    static String esc(String s) {
        return (s == null ? "" : s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String b64(String s) {
        return Base64.getEncoder().encodeToString((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
    }

    static String sha256(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static String first(Map<String, String> m, String... keys) {
        for (String k : keys) {
            if (m.containsKey(k)) {
                return m.get(k);
            }
        }
        return "";
    }

    // ------------------------------------------------------------------ request / reply

    static final class Request {
        String method;
        String path;
        final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        String get(String name) {
            return params.getOrDefault(name, "");
        }

        String header(String name) {
            return headers.getOrDefault(name, "");
        }

        static Request read(HttpExchange ex) throws IOException {
            Request r = new Request();
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            r.path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
            ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k, v.isEmpty() ? "" : v.get(0)));
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = r.header("Content-Type");
            if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                parseMultipart(body, type.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"), r.params);
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8);
                if (text.contains("=")) {
                    parseForm(text.trim(), r.params);
                } else {
                    r.params.put("_body", text);
                }
            }
            return r;
        }

        static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                if (!k.isEmpty()) {
                    into.put(URLDecoder.decode(k, StandardCharsets.UTF_8).trim(), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
        }

        /** Text parts become params; a file part becomes "<name>" = its file name and "<name>.size" = its length. */
        static void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = head.replaceFirst("(?is).*\\bname=\"([^\"]*)\".*", "$1");
                if (name.equals(head)) {
                    continue;
                }
                if (head.contains("filename=")) {
                    into.put(name, head.replaceFirst("(?is).*filename=\"([^\"]*)\".*", "$1"));
                    into.put(name + ".size", String.valueOf(content.length()));
                } else {
                    into.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    static final class Reply {
        int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply text(int status, String s) {
            return new Reply(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String s) {
            return new Reply(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Reply xml(String s) {
            return new Reply(200, "text/xml; charset=utf-8",
                    ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + s).getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(String s) {
            return status(200, s);
        }

        static Reply status(int status, String json) {
            return new Reply(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    // ------------------------------------------------------------------ the data loader

    /** One content type: its docking path, XML root/item names (or JSON), items, and how pushes merge into it. */
    static final class Content {
        String name;
        String path;
        String root;
        String item;
        boolean base64;
        boolean json;
        List<String> key = new ArrayList<>();
        final List<Map<String, String>> items = new ArrayList<>();
        String mergePath;
        String mergeAccount;
        String mergeAccountQuery;
        String removeParam;
        String removeValue;
        final Map<String, String> mergeFields = new LinkedHashMap<>();

        String keyOf(Map<String, String> item, int n) {
            if (key.isEmpty()) {
                return "#" + n;
            }
            StringBuilder sb = new StringBuilder();
            for (String k : key) {
                sb.append(item.getOrDefault(k, "")).append('|');
            }
            return sb.toString();
        }
    }

    /** Reads event.xml, accounts.xml, leads.xml, users.xml and content/*.xml under the data directory. */
    static final class Data {
        final Path dir;
        String containerId;
        String containerName;
        String chatEnabled;
        String licenceRefusal;
        Map<String, String> app;
        Map<String, String> config;
        Map<String, String> refresh;
        List<Map<String, String>> accounts;
        List<Map<String, String>> leads;
        List<Map<String, String>> users;
        final Map<String, Content> contents = new LinkedHashMap<>();

        Data(Path dir) throws Exception {
            this.dir = dir;
            Element event = parse(dir.resolve("event.xml"));
            Element container = child(event, "container");
            containerId = text(child(container, "containerID"));
            containerName = text(child(container, "name"));
            app = fields(child(event, "app"));
            config = fields(child(event, "config"));
            refresh = fields(child(event, "refresh"));
            chatEnabled = text(child(event, "chatEnabled"));
            licenceRefusal = text(child(event, "licenceRefusal"));
            accounts = list(parse(dir.resolve("accounts.xml")), "account");
            leads = list(parse(dir.resolve("leads.xml")), "lead");
            users = list(parse(dir.resolve("users.xml")), "user");
            try (var files = Files.list(dir.resolve("content"))) {
                for (Path f : files.sorted().toList()) {
                    Content c = content(parse(f));
                    contents.put(c.name, c);
                }
            }
        }

        static Content content(Element e) {
            Content c = new Content();
            c.name = e.getAttribute("name");
            c.path = e.getAttribute("path").toLowerCase(Locale.ROOT);
            c.root = e.getAttribute("root");
            c.item = e.getAttribute("item");
            c.json = "json".equals(e.getAttribute("format"));
            c.base64 = !"plain".equals(e.getAttribute("encoding"));
            if (!e.getAttribute("key").isEmpty()) {
                c.key = List.of(e.getAttribute("key").split(","));
            }
            c.items.addAll(list(e, c.item));
            Element merge = child(e, "merge");
            if (merge != null) {
                c.mergePath = merge.getAttribute("push").toLowerCase(Locale.ROOT);
                c.mergeAccount = merge.getAttribute("account").isEmpty() ? null : merge.getAttribute("account");
                c.mergeAccountQuery = merge.getAttribute("accountQuery").isEmpty() ? c.mergeAccount : merge.getAttribute("accountQuery");
                if (!merge.getAttribute("removeWhen").isEmpty()) {
                    String[] rw = merge.getAttribute("removeWhen").split("=", 2);
                    c.removeParam = rw[0];
                    c.removeValue = rw[1];
                }
                for (Node n = merge.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n instanceof Element f) {
                        c.mergeFields.put(f.getAttribute("name"),
                                f.hasAttribute("value") ? "=" + f.getAttribute("value") : f.getAttribute("param"));
                    }
                }
            }
            return c;
        }

        Content byName(String name) {
            return contents.get(name);
        }

        Map<String, String> findAccount(String field, String value) {
            for (Map<String, String> a : accounts) {
                if (!value.isEmpty() && a.getOrDefault(field, "").equalsIgnoreCase(value)) {
                    return a;
                }
            }
            return null;
        }

        Map<String, String> attendee(String id) {
            Content c = contents.get("attendees");
            for (Map<String, String> a : c.items) {
                if (a.get("attendeeID").equals(id)) {
                    return a;
                }
            }
            return Map.of();
        }

        /** Path of the launchpad sign-in URL given in the app entry. */
        String launchpadPath() {
            return java.net.URI.create(app.get("launchpadUrl")).getPath().toLowerCase(Locale.ROOT);
        }

        String accountUpdatePath() {
            return config.get("accountUpdateUrl").replaceFirst("\\?.*", "").toLowerCase(Locale.ROOT);
        }

        static Element parse(Path f) throws Exception {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setExpandEntityReferences(false);
            Document d = dbf.newDocumentBuilder().parse(f.toFile());
            return d.getDocumentElement();
        }

        static Element child(Element e, String name) {
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element c && c.getTagName().equals(name)) {
                    return c;
                }
            }
            return null;
        }

        static String text(Element e) {
            return e == null ? "" : e.getTextContent().trim();
        }

        static Map<String, String> fields(Element e) {
            Map<String, String> m = new LinkedHashMap<>();
            for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element c) {
                    m.put(c.getTagName(), text(c));
                }
            }
            return m;
        }

        static List<Map<String, String>> list(Element e, String item) {
            List<Map<String, String>> out = new ArrayList<>();
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element c && c.getTagName().equals(item)) {
                    out.add(fields(c));
                }
            }
            return out;
        }
    }

    // ------------------------------------------------------------------ the store

    /** Every push: path + parameters, numbered, kept in memory and appended as one query-string line to the store file. */
    static final class Store {
        final Path file;
        final List<Map<String, String>> pushes = new ArrayList<>();

        Store(Path file) throws IOException {
            this.file = file;
            if (Files.exists(file)) {
                for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                    if (!line.isBlank()) {
                        Map<String, String> m = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                        Request.parseForm(line, m);
                        pushes.add(m);
                    }
                }
            }
        }

        synchronized int add(Request r) {
            int id = 1000 + pushes.size() + 1;
            Map<String, String> m = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            m.putAll(r.params);
            m.put("_path", r.path);
            m.put("_id", String.valueOf(id));
            m.put("_time", String.valueOf(System.currentTimeMillis() / 1000));
            pushes.add(m);
            StringBuilder line = new StringBuilder();
            m.forEach((k, v) -> line.append(line.length() > 0 ? "&" : "")
                    .append(URLEncoder.encode(k, StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(v, StandardCharsets.UTF_8)));
            try {
                Files.writeString(file, line + "\n", StandardCharsets.UTF_8,
                        java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
            } catch (IOException e) {
                System.err.println("EventServer: could not write " + file + ": " + e);
            }
            return id;
        }

        synchronized List<Map<String, String>> all(String path) {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> m : pushes) {
                if (m.get("_path").equals(path)) {
                    out.add(m);
                }
            }
            return out;
        }

        List<Map<String, String>> find(String path, String param, String value) {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> m : all(path)) {
                if (value != null && value.equals(m.get(param))) {
                    out.add(m);
                }
            }
            return out;
        }
    }

    // ------------------------------------------------------------------ one presentation's slides

    /**
     * The slides of one presentation (EventContentSync's single-presentation sync reads them as
     * JSON): the slides content's rows whose presentationID is the query's presentationid.
     */
    void contentJobRoutes() {
        Content slides = data.byName("slides");
        routes.put(slides.path, r -> {
            List<String> rows = new ArrayList<>();
            for (Map<String, String> slide : slides.items) {
                if (slide.getOrDefault("presentationID", "").equals(r.get("presentationid"))) {
                    rows.add(json(slide));
                }
            }
            return Reply.json("{\"" + slides.root + "\":[" + String.join(",", rows) + "]}");
        });
    }
}
