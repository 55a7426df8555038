// Stand-in for the mStock back-end web service and the release service, which cannot be had here.
// It answers the POST /General/<Name>/ calls of app.remote.GeneralService and the release lookup of
// app.remote.ReleaseService on the loopback interface only, with the JSON shapes of the app's own
// models, working on the state loaded from backend-data.json (writes last for the server's life).
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class BackendServer {

    /** Journal.JournalType codes (2 has no app constant; it is counted as "recount"). */
    static final int PURCHASE = 0, TRANSFER = 1, RECOUNT = 2, INVENTORY = 3, MUTATION = 4;
    /** Journal.JournalStatus and Location.Status codes. */
    static final int OPEN = 0, COMPLETED = 1;
    /** LoginResult.error codes; the app only tells 3 (change password) apart from the rest. */
    static final int ERR_CREDENTIALS = 1, ERR_CONTEXT = 2, ERR_CHANGE_PASSWORD = 3;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"; // the app's Gson date format
    private static final Pattern RELEASE = Pattern.compile(".*/([^/]+)/([^/]+)/releases/([^/]+)/?");
    private static final Set<String> CALLS = Set.of("ListJournals", "SaveJournalLines",
            "ListMobileStockArticles", "GetCurrentWsdlVersion", "SaveJournal", "ListWarehouses",
            "AuthenticateEmployee", "GetJournalsSummary", "FinalizeJournal", "FindJournalLines", "FindReasons");
    /** The exposed JournalLine keys; other keys the app sends (columnId, empId, ...) are not stored. */
    private static final List<String> LINE_KEYS = List.of("$type", "isQuantityCounted", "isCounted",
            "isStockTransferred", "documentDate", "itemId", "itemBarcodes", "description", "reasonId",
            "destinationWarehouseId", "destinationWarehouseCode", "quantityInStock", "pickupStock", "quantity",
            "unitOfMeasureId", "unitOfMeasureCode", "itemGroupId", "itemGroupCode", "itemCode", "warehouseId",
            "warehouseCode", "warehouseLocationId", "warehouseLocationCode", "destinationWarehouseLocationId",
            "destinationWarehouseLocationCode", "itemPlaced");

    private final int requestedPort;
    private final Path dataFile;
    private HttpServer server;

    private JsonObject settings;
    private JsonArray releases;
    private final Map<String, JsonObject> employees = new LinkedHashMap<>();
    private final Map<String, JsonObject> warehouses = new LinkedHashMap<>();
    private final Map<String, JsonObject> locations = new LinkedHashMap<>();
    private final Map<String, String> locationWarehouse = new HashMap<>();
    private final Map<String, JsonObject> articles = new LinkedHashMap<>();
    private final Map<String, JsonObject> reasons = new LinkedHashMap<>();
    private final Map<String, JsonObject> journals = new LinkedHashMap<>();
    private final Map<String, JsonObject> lineJournal = new HashMap<>();
    private int sequence = 9000;

    /** An HTTP-level refusal (bad route, method, body or token), answered with {"message": ...}. */
    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Port 0 picks a free port; the data comes from the default backend-data.json. */
    public BackendServer(int port) {
        this(port, null);
    }

    public BackendServer(int port, Path dataFile) {
        this.requestedPort = port;
        this.dataFile = dataFile;
    }

    /** Args: [port (default: system property backend.port, else 8080)] [data file]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        BackendServer backend = new BackendServer(port, args.length > 1 ? Paths.get(args[1]) : null);
        backend.start();
        System.out.println("Back-end stand-in listening on http://localhost:" + backend.getPort() + "/");
    }

    public synchronized void start() throws IOException {
        load(JsonParser.parseString(readData()).getAsJsonObject());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    // ---------------------------------------------------------------- loading

    private String readData() throws IOException {
        if (dataFile != null) return Files.readString(dataFile);
        try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return Files.readString(Paths.get("stubs", "backend", "backend-data.json"));
    }

    private void load(JsonObject data) {
        for (Map<?, ?> map : List.of(employees, warehouses, locations, locationWarehouse, articles, reasons, journals, lineJournal)) map.clear();
        settings = data.getAsJsonObject("settings");
        releases = arr(data, "releases");
        index(employees, arr(data, "employees"));
        index(warehouses, arr(data, "warehouses"));
        for (JsonObject w : warehouses.values()) {
            for (JsonElement l : arr(w, "locations")) {
                locations.put(str(l.getAsJsonObject(), "id"), l.getAsJsonObject());
                locationWarehouse.put(str(l.getAsJsonObject(), "id"), str(w, "id"));
            }
        }
        index(articles, arr(data, "articles"));
        articles.values().forEach(a -> { if (!a.has("stocks")) a.add("stocks", new JsonArray()); });
        index(reasons, arr(data, "reasons"));
        index(journals, arr(data, "journals"));
        for (JsonObject j : journals.values()) {
            if (!j.has("lines")) j.add("lines", new JsonArray());
            for (JsonElement l : arr(j, "lines")) {
                JsonObject line = l.getAsJsonObject();
                lineJournal.put(str(line, "id"), j);
                if (!line.has("documentDate")) line.addProperty("documentDate", str(j, "creationDate"));
                enrich(line);
            }
        }
    }

    private static void index(Map<String, JsonObject> map, JsonArray items) {
        for (JsonElement e : items) map.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            String path = exchange.getRequestURI().getPath();
            Matcher release = RELEASE.matcher(path);
            synchronized (this) {
                if (path.startsWith("/General/")) {
                    String name = path.substring("/General/".length()).replaceAll("/+$", "");
                    if (!CALLS.contains(name)) throw new HttpError(404, "Unknown call " + name);
                    if (!"POST".equals(exchange.getRequestMethod())) throw new HttpError(405, "Use POST");
                    JsonElement body = JsonParser.parseString(
                            new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    if (!body.isJsonObject()) throw new HttpError(400, "The body must be a JSON object");
                    answer = call(name, body.getAsJsonObject());
                } else if (release.matches()) {
                    if (!"GET".equals(exchange.getRequestMethod())) throw new HttpError(405, "Use GET");
                    answer = release(release.group(1), release.group(2), release.group(3),
                            exchange.getRequestHeaders().getFirst("X-API-Token"), exchange.getRequestURI().getQuery());
                } else {
                    throw new HttpError(404, "Not found: " + path);
                }
            }
        } catch (HttpError e) {
            status = e.status;
            answer = message(e.getMessage());
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            status = 400;
            answer = message("Malformed request: " + e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = message("Internal error: " + e);
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private JsonObject call(String name, JsonObject body) {
        String refusal = checkContext(obj(body, "Context"));
        if (refusal != null) return refuse(name, refusal, ERR_CONTEXT);
        JsonObject criteria = obj(body, "Criteria");
        switch (name) {
            case "GetCurrentWsdlVersion": return version();
            case "AuthenticateEmployee": return authenticate(obj(body, "Credentials"));
            case "ListJournals": return listJournals(criteria);
            case "SaveJournal": return saveJournal(criteria);
            case "SaveJournalLines": return saveJournalLines(criteria);
            case "FinalizeJournal": return finalizeJournal(criteria);
            case "FindJournalLines": return findJournalLines(criteria);
            case "GetJournalsSummary": return summary(criteria);
            case "ListWarehouses": return listWarehouses(criteria);
            case "ListMobileStockArticles": return listArticles(criteria);
            default: return findReasons(criteria);
        }
    }

    /** Every request carries SessionConfig ("Context", or "context" in QueryRequest). */
    private String checkContext(JsonObject context) {
        if (context == null) return "The request has no context";
        if (!Objects.equals(str(settings, "shopId"), str(context, "ShopId"))
                || !Objects.equals(str(settings, "password"), str(context, "Password"))) {
            return "Invalid shop id or web service password";
        }
        return null;
    }

    private static JsonObject refuse(String name, String text) {
        return refuse(name, text, ERR_CREDENTIALS);
    }

    /** A refusal in the shape each call's response model reads (plus a top-level message). */
    private static JsonObject refuse(String name, String text, int loginError) {
        switch (name) {
            case "SaveJournal": case "SaveJournalLines": case "FinalizeJournal":
                return json("message", text, "result", operationResult(false, text, null));
            case "GetCurrentWsdlVersion":
                return json("message", text, "succes", false);
            case "AuthenticateEmployee":
                return json("message", text, "result", json("hasSucceeded", false, "error", loginError));
            default:
                return json("message", text);
        }
    }

    /** OperationResult: validationResult {isValid, message} and the journal. */
    private static JsonObject operationResult(boolean valid, String text, JsonObject journal) {
        return json("validationResult", json("isValid", valid, "message", text), "journal", journal);
    }

    private static JsonObject envelope(JsonObject journal) {
        return json("result", operationResult(true, null, journal));
    }

    // ---------------------------------------------------------------- configuration and login

    private JsonObject version() {
        return json("succes", true, "result", json("serviceVersion", str(settings, "serviceVersion"),
                "storageVersion", str(settings, "storageVersion")));
    }

    /** Wrong user or password: error 1; must change password: error 3; blocked: success with isBlocked. */
    private JsonObject authenticate(JsonObject credentials) {
        String username = str(credentials, "Username");
        JsonObject employee = employees.values().stream()
                .filter(e -> username != null && username.equalsIgnoreCase(str(e, "username")))
                .findFirst().orElse(null);
        if (employee == null || !Objects.equals(str(employee, "password"), str(credentials, "Password"))) {
            return refuse("AuthenticateEmployee", "Invalid username or password", ERR_CREDENTIALS);
        }
        if (bool(employee, "mustChangePassword")) {
            return refuse("AuthenticateEmployee", "The password must be changed", ERR_CHANGE_PASSWORD);
        }
        JsonObject shown = employee.deepCopy();
        for (String hidden : List.of("username", "password", "mustChangePassword", "lastLoginDate")) shown.remove(hidden);
        JsonObject answer = json("result", json("hasSucceeded", true, "personId", str(employee, "id"),
                "lastLoginDate", str(employee, "lastLoginDate"), "employee", shown));
        employee.addProperty("lastLoginDate", now());
        return answer;
    }

    /** Null when the employee may act; rights are only checked when the request names an employee. */
    private String employeeRefusal(String employeeId, String right) {
        if (employeeId == null) return null;
        JsonObject employee = employees.get(employeeId);
        if (employee == null) return "Unknown employee " + employeeId;
        if (bool(employee, "isBlocked")) return "Employee is blocked by admin.";
        if (!bool(employee, right)) return "Employee " + employeeId + " lacks the right " + right;
        return null;
    }

    // ---------------------------------------------------------------- journals

    private static String journalId(JsonObject criteria) {
        String id = str(criteria, "JournalId");
        return id != null ? id : str(criteria, "Id");
    }

    /** By id (any status), or else the open journals of JournalType/Type; EmployeeId keeps own and shared ones. */
    private JsonObject listJournals(JsonObject criteria) {
        String id = journalId(criteria);
        String employee = str(criteria, "EmployeeId");
        JsonElement type = get(criteria, "JournalType") != null ? get(criteria, "JournalType") : get(criteria, "Type");
        JsonObject includes = obj(criteria, "Includes");
        boolean lines = bool(includes, "Lines") || bool(criteria, "IncludeLines");
        JsonArray list = new JsonArray();
        for (JsonObject j : journals.values()) {
            if (id != null ? !id.equals(str(j, "id"))
                    : num(j, "status") != OPEN || (type != null && type.getAsInt() != num(j, "type"))) continue;
            if (employee != null && str(j, "employeeId") != null && !employee.equals(str(j, "employeeId"))) continue;
            list.add(journalJson(j, lines, lines || bool(includes, "LineCount"),
                    bool(includes, "UsedWarehouses"), bool(includes, "UsedWarehouseLocations")));
        }
        return json("journals", list);
    }

    private JsonObject journalJson(JsonObject j, boolean lines, boolean lineCount, boolean used, boolean usedLocations) {
        JsonObject out = copy(j, "id", "code", "description", "type", "creationDate", "status");
        if (lineCount) out.addProperty("lineCount", arr(j, "lines").size());
        if (lines) out.add("lines", arr(j, "lines").deepCopy());
        if (used) out.add("warehouses", usedWarehouses(j, usedLocations));
        return out;
    }

    /** The warehouses (and locations) the lines take stock from; a location is COMPLETED when all its lines are done. */
    private JsonArray usedWarehouses(JsonObject j, boolean withLocations) {
        boolean transfer = num(j, "type") == TRANSFER;
        Map<String, Map<String, Boolean>> used = new LinkedHashMap<>();
        for (JsonElement e : arr(j, "lines")) {
            JsonObject line = e.getAsJsonObject();
            String warehouse = str(line, "warehouseId"), location = str(line, "warehouseLocationId");
            if (warehouse == null) continue;
            Map<String, Boolean> done = used.computeIfAbsent(warehouse, k -> new LinkedHashMap<>());
            if (location != null) {
                boolean lineDone = bool(line, transfer ? "isStockTransferred" : "isCounted");
                done.merge(location, lineDone, Boolean::logicalAnd);
            }
        }
        JsonArray out = new JsonArray();
        used.forEach((warehouse, done) -> {
            JsonObject w = copy(warehouses.get(warehouse), "id", "code", "name");
            JsonArray locs = new JsonArray();
            if (withLocations) {
                done.forEach((location, complete) -> {
                    JsonObject l = copy(locations.get(location), "id", "code", "name");
                    l.addProperty("status", complete ? COMPLETED : OPEN);
                    locs.add(l);
                });
            }
            w.add("locations", locs);
            out.add(w);
        });
        return out;
    }

    /** Creates a journal (no Id) or updates an open one; lines given are merged in. */
    private JsonObject saveJournal(JsonObject criteria) {
        if (criteria == null) return refuse("SaveJournal", "The request has no journal");
        String id = journalId(criteria);
        JsonObject j = id == null ? null : journals.get(id);
        if (id != null && j == null) return refuse("SaveJournal", "Unknown journal " + id);
        int type = num(criteria, "Type");
        String refusal = j != null ? null : employeeRefusal(str(criteria, "EmployeeId"), "allowToAddJournals");
        if (refusal == null && j == null && (type < PURCHASE || type > MUTATION)) refusal = "Unknown journal type " + type;
        String date = str(criteria, "CreationDate");
        if (refusal == null && date != null && !isDate(date)) refusal = "CreationDate must look like " + DATE_FORMAT;
        JsonArray lines = arr(criteria, "JournalLines");
        for (int i = 0; refusal == null && i < lines.size(); i++) refusal = checkLine(j, lines.get(i).getAsJsonObject());
        if (refusal == null && j != null && num(j, "status") == COMPLETED) refusal = "Journal " + id + " is closed";
        if (refusal != null) return refuse("SaveJournal", refusal);
        if (j == null) {
            id = newId("JRN-");
            j = json("id", id, "code", id, "description", "", "type", type, "status", OPEN,
                    "employeeId", str(criteria, "EmployeeId"), "creationDate", now(), "lines", new JsonArray());
            journals.put(id, j);
        }
        if (str(criteria, "Code") != null && !str(criteria, "Code").isBlank()) j.addProperty("code", str(criteria, "Code"));
        if (str(criteria, "Description") != null) j.addProperty("description", str(criteria, "Description"));
        if (date != null) j.addProperty("creationDate", date);
        for (JsonElement line : lines) upsertLine(j, line.getAsJsonObject());
        return envelope(journalJson(j, bool(criteria, "IncludeLines"), true, true, true));
    }

    /**
     * Stores lines into the criteria's journal, or else the line's own journalId, or else the journal
     * that holds the line id. All lines are checked before any is stored.
     */
    private JsonObject saveJournalLines(JsonObject criteria) {
        JsonArray lines = arr(criteria, "JournalLines");
        if (lines.size() == 0) return refuse("SaveJournalLines", "The request has no journal lines");
        String id = journalId(criteria);
        List<JsonObject[]> targets = new ArrayList<>();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            String target = id != null ? id : str(line, "journalId");
            JsonObject j = target != null ? journals.get(target) : lineJournal.get(str(line, "id"));
            String refusal = j == null ? (target != null ? "Unknown journal " + target
                    : str(line, "id") != null ? "Unknown journal line " + str(line, "id") : "The request names no journal")
                    : num(j, "status") == COMPLETED ? "Journal " + str(j, "id") + " is closed" : checkLine(j, line);
            if (refusal != null) return refuse("SaveJournalLines", refusal);
            targets.add(new JsonObject[]{j, line});
        }
        targets.forEach(target -> upsertLine(target[0], target[1]));
        return envelope(null);
    }

    private static JsonObject findLine(JsonObject j, String lineId) {
        if (j == null || lineId == null) return null;
        for (JsonElement e : arr(j, "lines")) if (lineId.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    /** Null when the line can be stored in journal j (null j: a journal about to be created). */
    private String checkLine(JsonObject j, JsonObject line) {
        String lineId = str(line, "id");
        JsonObject old = findLine(j, lineId);
        if (lineId != null && old == null) return "Unknown journal line " + lineId;
        if (str(line, "itemId") == null && old == null) {
            for (JsonElement code : arr(line, "itemBarcodes")) {
                JsonObject article = articleByBarcode(code.getAsString());
                if (article != null) {
                    line.addProperty("itemId", str(article, "id"));
                    break;
                }
            }
        }
        String item = str(line, "itemId");
        if (old == null && item == null) return "The line names no article";
        if (item != null && !articles.containsKey(item)) return "Unknown article " + item;
        for (String key : List.of("warehouseLocationId", "destinationWarehouseLocationId")) {
            if (str(line, key) != null && !locations.containsKey(str(line, key))) return "Unknown warehouse location " + str(line, key);
        }
        for (String key : List.of("warehouseId", "destinationWarehouseId")) {
            if (str(line, key) != null && !warehouses.containsKey(str(line, key))) return "Unknown warehouse " + str(line, key);
        }
        if (old == null && str(line, "warehouseLocationId") == null) return "The line names no warehouse location";
        if (str(line, "reasonId") != null && !reasons.containsKey(str(line, "reasonId"))) return "Unknown reason " + str(line, "reasonId");
        num(line, "quantity"); // must be a number
        return null;
    }

    /**
     * Merges the line into journal j; a transfer line newly flagged transferred (isStockTransferred,
     * or itemPlaced as the app's put-away sends it) moves its stock from where it stood.
     */
    private void upsertLine(JsonObject j, JsonObject in) {
        JsonObject line = findLine(j, str(in, "id"));
        boolean wasTransferred = line != null && (bool(line, "isStockTransferred") || bool(line, "itemPlaced"));
        String from = line != null ? str(line, "warehouseLocationId") : str(in, "warehouseLocationId");
        if (line == null) {
            line = json("id", newId("LIN-"), "documentDate", str(j, "creationDate"));
            arr(j, "lines").add(line);
            lineJournal.put(str(line, "id"), j);
        }
        for (String key : LINE_KEYS) if (get(in, key) != null) line.add(key, get(in, key).deepCopy());
        enrich(line);
        String to = str(line, "destinationWarehouseLocationId");
        if (num(j, "type") == TRANSFER && (bool(line, "isStockTransferred") || bool(line, "itemPlaced")) && !wasTransferred && to != null) {
            moveStock(str(line, "itemId"), from, to, num(line, "quantity"));
            line.addProperty("isStockTransferred", true);
        }
    }

    /** Fills the article, location and warehouse details the ids stand for. */
    private void enrich(JsonObject line) {
        JsonObject article = articles.get(str(line, "itemId"));
        if (article != null) {
            line.addProperty("itemCode", str(article, "code"));
            line.addProperty("unitOfMeasureId", str(article, "unitOfMeasureId"));
            line.addProperty("unitOfMeasureCode", str(article, "unitOfMeasureCode"));
            line.addProperty("itemGroupId", str(obj(article, "articleGroup"), "id"));
            line.addProperty("itemGroupCode", str(obj(article, "articleGroup"), "code"));
            if (str(line, "description") == null) line.addProperty("description", str(article, "name"));
            if (get(line, "itemBarcodes") == null) line.add("itemBarcodes", arr(article, "barcodes").deepCopy());
        }
        for (String prefix : List.of("", "destination")) {
            String location = str(line, key(prefix, "warehouseLocationId"));
            if (!locations.containsKey(location)) continue;
            String warehouse = locationWarehouse.get(location);
            line.addProperty(key(prefix, "warehouseLocationCode"), str(locations.get(location), "code"));
            line.addProperty(key(prefix, "warehouseId"), warehouse);
            line.addProperty(key(prefix, "warehouseCode"), str(warehouses.get(warehouse), "code"));
        }
        if (article != null && get(line, "quantityInStock") == null && str(line, "warehouseLocationId") != null) {
            line.addProperty("quantityInStock", stock(article, str(line, "warehouseLocationId"), false));
        }
        for (String flag : List.of("isCounted", "isQuantityCounted", "isStockTransferred")) {
            if (get(line, flag) == null) line.addProperty(flag, false);
        }
        if (get(line, "quantity") == null) line.addProperty("quantity", 0);
    }

    private static String key(String prefix, String name) {
        return prefix.isEmpty() ? name : prefix + Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /** Closes an open journal (status COMPLETED) and books its counted lines into the stock. */
    private JsonObject finalizeJournal(JsonObject criteria) {
        String id = journalId(criteria);
        JsonObject j = id == null ? null : journals.get(id);
        String refusal = j == null ? (id == null ? "The request names no journal" : "Unknown journal " + id)
                : num(j, "status") == COMPLETED ? "Journal " + id + " is already closed"
                : employeeRefusal(str(criteria, "EmployeeId"), "allowToCloseJournals");
        if (refusal != null) return refuse("FinalizeJournal", refusal);
        int type = num(j, "type");
        Map<String, Integer> counted = new LinkedHashMap<>();
        for (JsonElement e : arr(j, "lines")) {
            JsonObject line = e.getAsJsonObject();
            String item = str(line, "itemId"), location = str(line, "warehouseLocationId");
            int quantity = num(line, "quantity");
            if (type == TRANSFER) {
                String to = str(line, "destinationWarehouseLocationId");
                if (!bool(line, "isStockTransferred") && to != null) {
                    moveStock(item, location, to, quantity);
                    line.addProperty("isStockTransferred", true);
                }
            } else if (location != null && (bool(line, "isCounted") || bool(line, "isQuantityCounted"))) {
                if (type == INVENTORY || type == RECOUNT) counted.merge(item + "\n" + location, quantity, Integer::sum);
                else addStock(item, location, quantity); // purchase receives, mutation quantities are signed
            }
        }
        counted.forEach((k, quantity) -> {
            String[] parts = k.split("\n");
            JsonObject record = stockRecord(articles.get(parts[0]), parts[1], true);
            record.addProperty("quantity", quantity);
        });
        j.addProperty("status", COMPLETED);
        return envelope(journalJson(j, true, true, true, true));
    }

    /** JournalLineIds, Barcode and NamePattern (each one given must match), within JournalId or all open journals. */
    private JsonObject findJournalLines(JsonObject criteria) {
        String id = journalId(criteria), barcode = str(criteria, "Barcode"), pattern = str(criteria, "NamePattern");
        Set<String> ids = new HashSet<>();
        for (JsonElement e : arr(criteria, "JournalLineIds")) ids.add(e.getAsString());
        JsonArray found = new JsonArray();
        for (JsonObject j : journals.values()) {
            if (id != null ? !id.equals(str(j, "id")) : num(j, "status") != OPEN) continue;
            for (JsonElement e : arr(j, "lines")) {
                JsonObject line = e.getAsJsonObject();
                if (!ids.isEmpty() && !ids.contains(str(line, "id"))) continue;
                boolean byBarcode = barcode != null && (contains(arr(line, "itemBarcodes"), barcode)
                        || contains(arr(articles.get(str(line, "itemId")), "barcodes"), barcode));
                boolean byName = pattern != null && matches(pattern, str(line, "description"), str(line, "itemCode"));
                if ((barcode != null && !byBarcode) || (pattern != null && !byName)) continue;
                found.add(line.deepCopy());
            }
        }
        return json("journalLines", found);
    }

    /** Open journals per type (EmployeeId keeps own and shared ones), as result.journalsSummary. */
    private JsonObject summary(JsonObject criteria) {
        String employee = str(criteria, "EmployeeId");
        int[] counts = new int[MUTATION + 1];
        for (JsonObject j : journals.values()) {
            int type = num(j, "type");
            if (num(j, "status") != OPEN || type < 0 || type > MUTATION) continue;
            if (employee != null && str(j, "employeeId") != null && !employee.equals(str(j, "employeeId"))) continue;
            counts[type]++;
        }
        JsonObject summary = new JsonObject();
        String[] keys = {"purchaseWelteLor", "transferWelteLor", "recountWelteLor", "inventoryWelteLor", "mutationWelteLor"};
        for (int type = 0; type < keys.length; type++) summary.add(keys[type], json("count", counts[type]));
        return json("result", json("journalsSummary", summary));
    }

    // ---------------------------------------------------------------- warehouses, articles, reasons

    /** WarehouseId filter; Includes (default: Locations and ArticleStockCount) decide what each location carries. */
    private JsonObject listWarehouses(JsonObject criteria) {
        String id = str(criteria, "WarehouseId");
        JsonObject includes = obj(criteria, "Includes");
        boolean withLocations = includes == null || bool(includes, "Locations");
        boolean withCount = includes == null || bool(includes, "ArticleStockCount");
        boolean withStocks = bool(includes, "Stocks");
        JsonArray list = new JsonArray();
        for (JsonObject w : warehouses.values()) {
            if (id != null && !id.equals(str(w, "id"))) continue;
            JsonObject out = copy(w, "id", "code", "name");
            JsonArray locs = new JsonArray();
            for (JsonElement e : withLocations ? arr(w, "locations") : new JsonArray()) {
                String location = str(e.getAsJsonObject(), "id");
                JsonObject l = copy(e.getAsJsonObject(), "id", "code", "name");
                JsonArray stocks = new JsonArray();
                for (JsonObject article : articles.values()) {
                    int quantity = stock(article, location, false);
                    if (quantity <= 0) continue;
                    stocks.add(json("itemId", str(article, "id"), "quantity", quantity));
                }
                if (withCount) l.addProperty("articleStockCount", stocks.size());
                if (withStocks) l.add("articleStocks", stocks);
                locs.add(l);
            }
            out.add("locations", locs);
            list.add(out);
        }
        return json("warehouses", list);
    }

    /**
     * ArticleId / ArticleBarcode / NamePattern select the articles. With IncludeStock, the stock records of
     * WarehouseLocationId (else WarehouseId, else all) come first, then those of DestinationWarehouseId.
     */
    private JsonObject listArticles(JsonObject criteria) {
        String id = str(criteria, "ArticleId"), barcode = str(criteria, "ArticleBarcode"), pattern = str(criteria, "NamePattern");
        String location = str(criteria, "WarehouseLocationId"), warehouse = str(criteria, "WarehouseId");
        String destination = str(criteria, "DestinationWarehouseId");
        if (location != null && !locations.containsKey(location)) return message("Unknown warehouse location " + location);
        for (String w : new String[]{warehouse, destination}) {
            if (w != null && !warehouses.containsKey(w)) return message("Unknown warehouse " + w);
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : articles.values()) {
            if (id != null && !id.equals(str(a, "id"))) continue;
            if (barcode != null && !contains(arr(a, "barcodes"), barcode)) continue;
            if (pattern != null && !matches(pattern, str(a, "name"), str(a, "code"), str(a, "description"))) continue;
            // Asked for a warehouse's articles alone, only those it has in stock.
            if (warehouse != null && id == null && barcode == null && pattern == null && location == null && !stockedIn(a, warehouse)) continue;
            JsonObject out = copy(a, "id", "code", "name", "description", "price", "articleGroup", "unitOfMeasureId");
            JsonArray codes = arr(a, "barcodes");
            if (barcode != null) out.addProperty("barcode", barcode);
            else if (codes.size() > 0) out.add("barcode", codes.get(0));
            JsonArray stocks = new JsonArray();
            if (bool(criteria, "IncludeStock")) {
                for (JsonElement e : arr(a, "stocks")) {
                    String l = str(e.getAsJsonObject(), "locationId"), w = locationWarehouse.get(l);
                    if (location != null ? location.equals(l) : warehouse == null || warehouse.equals(w)) stocks.add(stockJson(a, e.getAsJsonObject()));
                }
                for (JsonElement e : arr(a, "stocks")) {
                    String l = str(e.getAsJsonObject(), "locationId"), w = locationWarehouse.get(l);
                    boolean listed = location != null ? location.equals(l) : warehouse == null || warehouse.equals(w);
                    if (destination != null && destination.equals(w) && !listed) stocks.add(stockJson(a, e.getAsJsonObject()));
                }
            }
            out.add("mobileStockArticleStocks", stocks);
            list.add(out);
        }
        return json("articles", list);
    }

    private boolean stockedIn(JsonObject article, String warehouse) {
        for (JsonElement e : arr(article, "stocks")) {
            JsonObject record = e.getAsJsonObject();
            if (warehouse.equals(locationWarehouse.get(str(record, "locationId"))) && num(record, "quantity") > 0) return true;
        }
        return false;
    }

    private JsonObject stockJson(JsonObject article, JsonObject record) {
        String location = str(record, "locationId");
        return json("id", str(article, "id") + "@" + location, "warehouseId", locationWarehouse.get(location),
                "warehouseLocationId", location, "minQuantity", get(record, "minQuantity"),
                "maxQuantity", get(record, "maxQuantity"), "currentQuantity", num(record, "quantity"));
    }

    /** ReasonType (the app sends 9, item journal) and ID filters; the list goes under "result". */
    private JsonObject findReasons(JsonObject criteria) {
        JsonElement type = get(criteria, "ReasonType");
        String id = str(criteria, "ID");
        JsonArray list = new JsonArray();
        for (JsonObject r : reasons.values()) {
            if (type != null && type.getAsInt() != num(r, "reasonType")) continue;
            if (id != null && !id.equals(str(r, "id"))) continue;
            list.add(r.deepCopy());
        }
        return json("result", list);
    }

    // ---------------------------------------------------------------- releases

    private JsonObject release(String organization, String app, String releaseId, String token, String query) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("is_install_page") && !(kv.length == 2 && kv[1].matches("true|false"))) {
                throw new HttpError(400, "is_install_page must be true or false");
            }
        }
        boolean appKnown = false;
        for (JsonElement e : releases) {
            JsonObject r = e.getAsJsonObject();
            if (!organization.equals(str(r, "organization")) || !app.equals(str(r, "app_name"))) continue;
            appKnown = true;
            if (!Objects.equals(token, str(r, "apiToken"))) throw new HttpError(401, "Invalid X-API-Token");
            if (releaseId.equals(str(r, "id"))) {
                JsonObject out = r.deepCopy();
                out.remove("organization");
                out.remove("apiToken");
                return out;
            }
        }
        throw new HttpError(404, appKnown ? "Unknown release " + releaseId : "Unknown app " + organization + "/" + app);
    }

    // ---------------------------------------------------------------- stock

    private static JsonObject stockRecord(JsonObject article, String location, boolean create) {
        for (JsonElement e : arr(article, "stocks")) {
            if (location.equals(str(e.getAsJsonObject(), "locationId"))) return e.getAsJsonObject();
        }
        if (!create) return null;
        JsonObject record = json("locationId", location, "quantity", 0);
        article.getAsJsonArray("stocks").add(record);
        return record;
    }

    private static int stock(JsonObject article, String location, boolean create) {
        JsonObject record = stockRecord(article, location, create);
        return record == null ? 0 : num(record, "quantity");
    }

    private void addStock(String item, String location, int delta) {
        JsonObject article = articles.get(item);
        if (article == null || location == null) return;
        stockRecord(article, location, true).addProperty("quantity", stock(article, location, true) + delta);
    }

    private void moveStock(String item, String from, String to, int quantity) {
        if (from == null || from.equals(to)) return;
        addStock(item, from, -quantity);
        addStock(item, to, quantity);
    }

    private JsonObject articleByBarcode(String barcode) {
        return articles.values().stream().filter(a -> contains(arr(a, "barcodes"), barcode)).findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- small JSON helpers

    /** Member by key, case-insensitively ("Context" / "context"); JSON null counts as absent. */
    private static JsonElement get(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e == null) {
            for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(key)) e = entry.getValue();
            }
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null ? 0 : e.getAsInt();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.getAsBoolean();
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) if (get(from, key) != null) out.add(key, get(from, key).deepCopy());
        return out;
    }

    private static JsonObject message(String text) {
        return json("message", text);
    }

    /** An object from key, value pairs; null values are left out when written. */
    private static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            o.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return o;
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement e : values) if (!e.isJsonNull() && e.getAsString().equalsIgnoreCase(value.trim())) return true;
        return false;
    }

    /** Case-insensitive; '*' and '%' are wildcards, a pattern without them matches anywhere in the text. */
    private static boolean matches(String pattern, String... texts) {
        String p = pattern.trim().toLowerCase(Locale.ROOT);
        String regex = Arrays.stream(p.split("[*%]", -1)).map(Pattern::quote).collect(Collectors.joining(".*"));
        if (regex.equals(Pattern.quote(p))) regex = ".*" + regex + ".*";
        for (String t : texts) if (t != null && t.toLowerCase(Locale.ROOT).matches(regex)) return true;
        return false;
    }

    private static boolean isDate(String value) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.ROOT);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        return format.parse(value, position) != null && position.getIndex() == value.length();
    }

    private static String now() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.ROOT).format(new Date());
    }

    private String newId(String prefix) {
        String id;
        do {
            id = prefix + (++sequence);
        } while (journals.containsKey(id) || lineJournal.containsKey(id));
        return id;
    }
}
