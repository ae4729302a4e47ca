// Stand-in for the servers the app talks to that can't be had here: the marketplace's token and
// browse API (AuthApi, NetworkApi) and Wikipedia's page-images query (NetworkApi.getImageWiki).
// A plain JDK HTTP server on a free loopback port, working on the small catalogue of antique
// listings in catalogue.json next to this file (titles, prices, currencies, categories and a colour
// each, whose plain image it serves itself at the listing's image URL):
//   POST identity/v1/oauth2/token      a token with its lifetime for grant_type=client_credentials;
//                                      other grants are refused (400 unsupported_grant_type)
//   buy/browse/v1/...                  401 without a valid, unexpired Bearer token
//   POST buy/browse/v1/item_summary/search_by_image   decodes the posted base64 image and ranks the
//                                      listings by closeness of colour; honours limit, category_ids
//   GET  buy/browse/v1/item_summary/search            listings whose titles match the words of q
//   GET  w/api.php?action=query&prop=pageimages&titles=...   the thumbnail of the titles it knows,
//                                      a missing page for others
//   GET  images/<name>.png             the plain image of a listing or page
// start() points the app's settings (ApiConfig's system properties) at it.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class StandInServer {

    public static final String BASE_URL_PROPERTY = "antiquesnap.api.base_url";
    public static final String WIKI_URL_PROPERTY = "antiquesnap.wiki.url";
    /** Lifetime of an issued token, in seconds (the marketplace's application tokens last 2 hours). */
    public static final long TOKEN_LIFETIME_SECONDS = 7200;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final JsonObject catalogue;
    private final Map<String, Long> tokens = new ConcurrentHashMap<>(); // token -> expiry, epoch ms
    private final List<String> log = new CopyOnWriteArrayList<>();
    private volatile boolean refusingTokens;

    private StandInServer(int port) throws IOException {
        catalogue = loadCatalogue();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free loopback port and points the app's hosts at it. */
    public static StandInServer start() {
        try {
            StandInServer s = new StandInServer(0);
            System.setProperty(BASE_URL_PROPERTY, s.baseUrl());
            System.setProperty(WIKI_URL_PROPERTY, s.wikiUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("The stand-in server did not start", e);
        }
    }

    /** Stops the server. The app's hosts stay pointed at its loopback port, so nothing goes out. */
    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String wikiUrl() {
        return baseUrl() + "w/api.php";
    }

    /** Makes every token issued so far expired, as if its lifetime had passed. */
    public void expireTokens() {
        tokens.replaceAll((token, expiry) -> 0L);
    }

    /** While set, the token endpoint refuses every request (401 invalid_client). */
    public void refuseTokens(boolean refuse) {
        refusingTokens = refuse;
    }

    /** The requests served so far, each as "METHOD /path?query <Authorization or -> status". */
    public List<String> requests() {
        return new ArrayList<>(log);
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server at " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- requests ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        try {
            if (path.equals("/identity/v1/oauth2/token") && method.equals("POST")) {
                token(ex);
            } else if (path.startsWith("/buy/browse/v1/")) {
                browse(ex, path, method, auth);
            } else if (path.equals("/w/api.php")) {
                wiki(ex);
            } else if (path.startsWith("/images/") && path.endsWith(".png")) {
                image(ex, path.substring(8, path.length() - 4));
            } else if (path.startsWith("/itm/")) {
                JsonObject item = listing(path.substring(5));
                send(ex, item == null ? 404 : 200, "text/html", item == null ? "No such listing" : "<html><body><h1>"
                        + str(item, "title") + "</h1><p>" + str(item, "price") + " " + str(item, "currency")
                        + "</p><img src=\"/images/" + str(item, "n") + ".png\"></body></html>");
            } else {
                send(ex, 404, "application/json", errors(11000, "API_BROWSE", "The resource was not found."));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", errors(10500, "API_BROWSE", "Internal error: " + e));
        }
    }

    private int token(HttpExchange ex) throws IOException {
        Map<String, String> form = params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        if (refusingTokens) {
            return send(ex, 401, "application/json", json(map("error", "invalid_client",
                    "error_description", "client authentication failed")));
        }
        // Only grant_type is checked: no Basic client credentials or scope are asked for, while
        // the marketplace's token endpoint refuses a request without the application's client id
        // and secret.
        if (!"client_credentials".equals(form.get("grant_type"))) {
            return send(ex, 400, "application/json", json(map("error", "unsupported_grant_type",
                    "error_description", "grant type in request is not supported by the authorization server")));
        }
        String token = "v^1.1#i^1#standin#" + UUID.randomUUID();
        tokens.put(token, System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000);
        return send(ex, 200, "application/json", json(map("access_token", token,
                "expires_in", TOKEN_LIFETIME_SECONDS, "token_type", "Application Access Token")));
    }

    private int browse(HttpExchange ex, String path, String method, String auth) throws IOException {
        Long expiry = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        if (expiry == null || expiry <= System.currentTimeMillis()) {
            ex.getResponseHeaders().set("WWW-Authenticate", "Bearer");
            return send(ex, 401, "application/json", errors(1001, "OAuth",
                    "Invalid access token. Check the value of the Authorization HTTP request header."));
        }
        Map<String, String> query = params(ex.getRequestURI().getRawQuery());
        List<JsonObject> found;
        if (path.equals("/buy/browse/v1/item_summary/search_by_image") && method.equals("POST")) {
            int[] colour;
            try {
                JsonObject body = JsonParser.parseString(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonObject();
                colour = averageColour(Base64.getMimeDecoder().decode(body.get("image").getAsString()));
            } catch (RuntimeException | IOException e) {
                colour = null;
            }
            if (colour == null) {
                return send(ex, 400, "application/json", errors(12501, "API_BROWSE",
                        "The image in the request could not be read."));
            }
            int[] c = colour;
            found = inCategories(query.get("category_ids"));
            // Ranking is by squared RGB distance of the picture's average colour to each listing's
            // colour, e.g. an all-red picture (255,0,0) puts a listing of colour cc0000 (distance
            // 51 squared, 2601) ahead of one of 0000ff (130050); the marketplace ranks by what the
            // picture shows.
            found.sort(Comparator.comparingInt(item -> distance(c, rgb(str(item, "colour")))));
        } else if (path.equals("/buy/browse/v1/item_summary/search") && method.equals("GET")) {
            String q = query.get("q");
            // A search with category_ids but no q is refused here, although the message names
            // either as enough and the marketplace accepts category_ids alone.
            if (q == null || q.isBlank()) {
                return send(ex, 400, "application/json", errors(12001, "API_BROWSE",
                        "The 'q' or 'category_ids' parameter is required."));
            }
            Set<String> words = words(q);
            found = inCategories(query.get("category_ids"));
            found.removeIf(item -> matches(words, item) == 0);
            found.sort(Comparator.comparingInt(item -> -matches(words, item)));
        } else {
            return send(ex, 404, "application/json", errors(11000, "API_BROWSE", "The resource was not found."));
        }
        int limit = query.containsKey("limit") ? Math.max(1, Math.min(200, Integer.parseInt(query.get("limit")))) : 50;
        // offset is always 0 and there are no next or prev links: the offset parameter is ignored,
        // while the marketplace pages through results with it.
        Map<String, Object> answer = map("href", baseUrl() + path.substring(1)
                        + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()),
                "total", found.size(), "limit", limit, "offset", 0);
        List<Object> summaries = new ArrayList<>();
        for (JsonObject item : found.subList(0, Math.min(limit, found.size()))) {
            summaries.add(summary(item));
        }
        if (!summaries.isEmpty()) {
            answer.put("itemSummaries", summaries);
        }
        return send(ex, 200, "application/json", json(answer));
    }

    private int wiki(HttpExchange ex) throws IOException {
        Map<String, String> query = params(ex.getRequestURI().getRawQuery());
        // Thumbnails are always 4:3 with height pithumbsize*3/4 (50 gives 37), where the API keeps
        // the picture's own proportions and applies pithumbsize to its longer side.
        int size = Integer.parseInt(query.getOrDefault("pithumbsize", "50"));
        List<Object> pages = new ArrayList<>();
        for (String title : query.getOrDefault("titles", "").split("\\|")) {
            JsonObject page = null;
            for (JsonElement e : catalogue.getAsJsonArray("wikipedia")) {
                // Titles match ignoring all case and with underscores as spaces, and no normalized
                // list is returned; the API ignores case only in the first letter and reports each
                // normalisation it makes.
                if (str(e.getAsJsonObject(), "title").equalsIgnoreCase(title.trim().replace('_', ' '))) {
                    page = e.getAsJsonObject();
                }
            }
            if (page == null) {
                pages.add(map("ns", 0, "title", title, "missing", true));
            } else {
                String name = str(page, "title").replace(' ', '_');
                pages.add(map("pageid", page.get("pageid").getAsLong(), "ns", 0, "title", str(page, "title"),
                        "thumbnail", map("source", baseUrl() + "images/" + name + ".png?w=" + size + "&h=" + size * 3 / 4,
                                "width", size, "height", size * 3 / 4),
                        "pageimage", name + ".png"));
            }
        }
        // Always the formatversion=2 shape, pages as an array and batchcomplete true, whatever the
        // request asks; the API gives the older shape, pages keyed by page id, unless
        // formatversion=2 is sent.
        return send(ex, 200, "application/json", json(map("batchcomplete", true, "query", map("pages", pages))));
    }

    /** A plain image in the colour of the listing (by its number) or Wikipedia page (by its title). */
    private int image(HttpExchange ex, String name) throws IOException {
        String colour = null;
        JsonObject item = listing(name);
        if (item != null) {
            colour = str(item, "colour");
        }
        for (JsonElement e : catalogue.getAsJsonArray("wikipedia")) {
            if (str(e.getAsJsonObject(), "title").replace(' ', '_').equals(name)) {
                colour = str(e.getAsJsonObject(), "colour");
            }
        }
        if (colour == null) {
            return send(ex, 404, "text/plain", "No such image");
        }
        Map<String, String> query = params(ex.getRequestURI().getRawQuery());
        int w = Integer.parseInt(query.getOrDefault("w", "400"));
        int h = Integer.parseInt(query.getOrDefault("h", "300"));
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] c = rgb(colour);
        int pixel = (c[0] << 16) | (c[1] << 8) | c[2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, pixel);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return send(ex, 200, "image/png", png.toByteArray());
    }

    // ---- catalogue ----

    private static JsonObject loadCatalogue() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("catalogue.json");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private JsonObject listing(String number) {
        for (JsonElement e : catalogue.getAsJsonArray("listings")) {
            if (str(e.getAsJsonObject(), "n").equals(number)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The listings in any of the comma-separated categories, or all when none is given. */
    private List<JsonObject> inCategories(String categoryIds) {
        Set<String> wanted = categoryIds == null || categoryIds.isBlank()
                ? null : new HashSet<>(Arrays.asList(categoryIds.split(",")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("listings")) {
            JsonObject item = e.getAsJsonObject();
            boolean in = wanted == null;
            for (JsonElement cat : item.getAsJsonArray("categories")) {
                in |= wanted != null && wanted.contains(cat.getAsJsonArray().get(0).getAsString());
            }
            if (in) {
                out.add(item);
            }
        }
        return out;
    }

    private Map<String, Object> summary(JsonObject item) {
        String n = str(item, "n");
        String imageUrl = baseUrl() + "images/" + n + ".png";
        List<Object> categories = new ArrayList<>();
        for (JsonElement cat : item.getAsJsonArray("categories")) {
            JsonArray pair = cat.getAsJsonArray();
            categories.add(map("categoryId", pair.get(0).getAsString(), "categoryName", pair.get(1).getAsString()));
        }
        String leaf = item.getAsJsonArray("categories").get(0).getAsJsonArray().get(0).getAsString();
        return map("itemId", "v1|" + n + "|0", "legacyItemId", n, "title", str(item, "title"),
                "price", map("value", str(item, "price"), "currency", str(item, "currency")),
                "image", map("imageUrl", imageUrl),
                "thumbnailImages", List.of(map("imageUrl", imageUrl)),
                "categories", categories, "leafCategoryIds", List.of(leaf),
                "condition", str(item, "condition"), "buyingOptions", List.of("FIXED_PRICE"),
                "itemHref", baseUrl() + "buy/browse/v1/item/v1%7C" + n + "%7C0",
                "itemWebUrl", baseUrl() + "itm/" + n, "listingMarketplaceId", "EBAY_US");
    }

    private static Set<String> words(String text) {
        Set<String> out = new HashSet<>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!w.isEmpty()) {
                out.add(w);
            }
        }
        return out;
    }

    /** How many words of the query the listing's title has. */
    private static int matches(Set<String> query, JsonObject item) {
        Set<String> title = words(str(item, "title"));
        title.retainAll(query);
        return title.size();
    }

    // ---- colours ----

    private static int[] averageColour(byte[] bytes) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) {
            return null;
        }
        long r = 0, g = 0, b = 0;
        int n = image.getWidth() * image.getHeight();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int p = image.getRGB(x, y);
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
        }
        return new int[]{(int) (r / n), (int) (g / n), (int) (b / n)};
    }

    private static int[] rgb(String hex) {
        int v = Integer.parseInt(hex, 16);
        return new int[]{(v >> 16) & 0xff, (v >> 8) & 0xff, v & 0xff};
    }

    private static int distance(int[] a, int[] b) {
        int dr = a[0] - b[0], dg = a[1] - b[1], db = a[2] - b[2];
        return dr * dr + dg * dg + db * db;
    }

    // ---- plumbing ----

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private static String json(Object o) {
        return GSON.toJson(o);
    }

    private static String errors(int id, String domain, String message) {
        return json(map("errors", List.of(map("errorId", id, "domain", domain, "category", "REQUEST",
                "message", message))));
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> out = new LinkedHashMap<>();
        if (encoded == null) {
            return out;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private int send(HttpExchange ex, int status, String type, String body) throws IOException {
        return send(ex, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** Logs the request (before answering, so a client that has the answer finds it logged) and answers. */
    private int send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        log.add(ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath()
                + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery())
                + " " + (auth == null ? "-" : auth) + " " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
        return status;
    }
}
