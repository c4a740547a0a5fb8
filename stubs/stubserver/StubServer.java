// Stand-in for TMDb's v3 API and OpenSubtitles' REST search, which runs and tests here cannot
// reach: a local HTTP server that computes every answer the app asks for from a JSON catalogue it
// is given (sample-catalogue.json beside this file shows the shape). TMDb is served under /3/,
// OpenSubtitles' /search/... at the root, and each subtitle's zip under /download/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer implements HttpHandler {

    private static final int PAGE_SIZE = 20;
    private static final String NOT_FOUND = "{\"success\":false,\"status_code\":34,"
            + "\"status_message\":\"The resource you requested could not be found.\"}";

    private final JsonObject catalogue;

    private StubServer(JsonObject catalogue) {
        this.catalogue = catalogue;
    }

    /**
     * Serves the catalogue on 127.0.0.1 at the given port (0: any free port) and returns the port.
     */
    public static int start(File catalogue, int port) throws IOException {
        JsonObject json;
        try (Reader in = Files.newBufferedReader(catalogue.toPath(), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(in).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new StubServer(json));
        server.start();
        return server.getAddress().getPort();
    }

    /**
     * Arguments: the catalogue file and, optionally, the port.
     */
    public static void main(String[] args) throws IOException {
        int port = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/";
        System.out.println("-Dsofatv.tmdb.url=" + base + "3/ -Dsofatv.opensubtitles.url=" + base);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        List<String> path = new ArrayList<>();
        for (String segment : exchange.getRequestURI().getRawPath().split("/")) {
            if (!segment.isEmpty()) {
                path.add(URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8"));
            }
        }
        try {
            // Any HTTP method is answered and no api_key is checked, whereas TMDb answers 401 when
            // the key is missing or invalid.
            if (path.size() > 1 && path.get(0).equals("3")) {
                tmdb(exchange, path.subList(1, path.size()));
            } else if (path.size() > 1 && path.get(0).equals("search")) {
                search(exchange, path.subList(1, path.size()));
            } else if (path.size() == 2 && path.get(0).equals("download")) {
                download(exchange, path.get(1).replace(".zip", ""));
            } else {
                send(exchange, 404, NOT_FOUND);
            }
        } finally {
            exchange.close();
        }
    }

    private void tmdb(HttpExchange exchange, List<String> path) throws IOException {
        // Query parameters other than page, such as language or region, are ignored, and TMDb's
        // upcoming answer also carries a dates object giving its window, which is absent here.
        if (path.equals(Arrays.asList("movie", "upcoming"))) {
            send(exchange, 200, upcoming(queryParameter(exchange, "page")).toString());
            return;
        }
        if (path.equals(Arrays.asList("genre", "movie", "list"))) {
            JsonObject genres = new JsonObject();
            genres.add("genres", catalogue.get("genres"));
            send(exchange, 200, genres.toString());
            return;
        }
        JsonObject answer = null;
        if (path.get(0).equals("movie")) {
            JsonObject movie = find(catalogue.getAsJsonArray("movies"), "id", path.get(1));
            if (movie != null && path.size() == 2) {
                // append_to_response is not honoured, so these details never include videos; TMDb
                // adds them when videos is appended.
                answer = copy(movie, "videos", "genre_ids");
                JsonArray genres = new JsonArray();
                for (JsonElement id : movie.getAsJsonArray("genre_ids")) {
                    genres.add(find(catalogue.getAsJsonArray("genres"), "id", id.getAsString()));
                }
                answer.add("genres", genres);
            } else if (movie != null && path.size() == 3 && path.get(2).equals("videos")) {
                answer = new JsonObject();
                answer.add("id", movie.get("id"));
                answer.add("results", movie.has("videos") ? movie.get("videos") : new JsonArray());
            }
        } else if (path.get(0).equals("tv")) {
            JsonObject show = find(catalogue.getAsJsonArray("shows"), "id", path.get(1));
            if (show != null && path.size() == 2) {
                answer = copy(show, "seasons");
                JsonArray seasons = new JsonArray();
                for (JsonElement season : show.getAsJsonArray("seasons")) {
                    JsonObject listed = copy(season.getAsJsonObject(), "episodes");
                    listed.addProperty("episode_count", season.getAsJsonObject().getAsJsonArray("episodes").size());
                    seasons.add(listed);
                }
                answer.add("seasons", seasons);
            } else if (show != null && path.size() == 4 && path.get(2).equals("season")) {
                JsonObject season = find(show.getAsJsonArray("seasons"), "season_number", path.get(3));
                if (season != null) {
                    answer = copy(season, "episodes");
                    JsonArray episodes = new JsonArray();
                    for (JsonElement episode : season.getAsJsonArray("episodes")) {
                        // the watch links are the app's own data, not TMDb's
                        JsonObject listed = copy(episode.getAsJsonObject(), "video");
                        listed.add("season_number", season.get("season_number"));
                        episodes.add(listed);
                    }
                    answer.add("episodes", episodes);
                }
            }
        }
        if (answer == null) {
            send(exchange, 404, NOT_FOUND);
        } else {
            send(exchange, 200, answer.toString());
        }
    }

    /**
     * Movies released after today, earliest first, a page of 20.
     */
    private JsonObject upcoming(String page) {
        String today = LocalDate.now().toString();
        List<JsonObject> movies = new ArrayList<>();
        for (JsonElement movie : catalogue.getAsJsonArray("movies")) {
            if (movie.getAsJsonObject().get("release_date").getAsString().compareTo(today) > 0) {
                movies.add(copy(movie.getAsJsonObject(), "videos", "runtime"));
            }
        }
        movies.sort((a, b) -> a.get("release_date").getAsString().compareTo(b.get("release_date").getAsString()));
        int number = page == null ? 1 : Integer.parseInt(page);
        JsonArray results = new JsonArray();
        for (int i = (number - 1) * PAGE_SIZE; i < Math.min(number * PAGE_SIZE, movies.size()); i++) {
            results.add(movies.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page", number);
        answer.add("results", results);
        answer.addProperty("total_pages", Math.max(1, (movies.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        answer.addProperty("total_results", movies.size());
        return answer;
    }

    /**
     * The subtitles whose title contains the query, in the language asked for, and of the season
     * and episode when those are asked for. The path segments are key-value pairs.
     */
    private void search(HttpExchange exchange, List<String> path) throws IOException {
        Map<String, String> criteria = new HashMap<>();
        for (String segment : path) {
            int dash = segment.indexOf('-');
            criteria.put(segment.substring(0, Math.max(dash, 0)), segment.substring(dash + 1));
        }
        String query = normalize(criteria.get("query"));
        JsonArray answer = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("subtitles")) {
            JsonObject sub = element.getAsJsonObject();
            // Only a single language code equal to the subtitle's can match, so a search without
            // sublanguageid finds nothing; OpenSubtitles also takes comma-separated codes and all.
            if (!normalize(sub.get("title").getAsString()).contains(query)
                    || !sub.get("language").getAsString().equalsIgnoreCase(criteria.get("sublanguageid"))
                    || !sameNumber(sub.get("season"), criteria.get("season"))
                    || !sameNumber(sub.get("episode"), criteria.get("episode"))) {
                continue;
            }
            JsonObject found = new JsonObject();
            found.addProperty("IDSubtitleFile", sub.get("id").getAsString());
            found.addProperty("SubFileName", sub.get("file").getAsString());
            found.addProperty("SubLanguageID", sub.get("language").getAsString());
            found.addProperty("MovieName", sub.get("title").getAsString());
            found.addProperty("MovieYear", sub.get("year").getAsString());
            found.addProperty("SeriesSeason", sub.has("season") ? sub.get("season").getAsString() : "0");
            found.addProperty("SeriesEpisode", sub.has("episode") ? sub.get("episode").getAsString() : "0");
            // This is always srt here; OpenSubtitles reports each file's own format.
            found.addProperty("SubFormat", "srt");
            found.addProperty("SubEncoding", sub.get("encoding").getAsString());
            // The link points back at this server through the request's Host header, not at
            // OpenSubtitles' own download host.
            found.addProperty("ZipDownloadLink", "http://" + exchange.getRequestHeaders().getFirst("Host")
                    + "/download/" + sub.get("id").getAsString() + ".zip");
            answer.add(found);
        }
        send(exchange, 200, answer.toString());
    }

    /**
     * A zip holding the subtitle's .srt, in the subtitle's encoding.
     */
    private void download(HttpExchange exchange, String id) throws IOException {
        JsonObject sub = find(catalogue.getAsJsonArray("subtitles"), "id", id);
        if (sub == null) {
            send(exchange, 404, NOT_FOUND);
            return;
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry(sub.get("file").getAsString()));
            out.write(sub.get("srt").getAsString().getBytes(Charset.forName(sub.get("encoding").getAsString())));
            out.closeEntry();
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, zip.size());
        try (OutputStream body = exchange.getResponseBody()) {
            zip.writeTo(body);
        }
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject copy(JsonObject object, String... without) {
        JsonObject copy = object.deepCopy();
        for (String key : without) {
            copy.remove(key);
        }
        return copy;
    }

    private static String normalize(String text) {
        return text == null ? "" : text.toLowerCase().replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }

    /**
     * True when nothing is asked, or when the catalogue's number equals the one asked ("01" is 1).
     */
    private static boolean sameNumber(JsonElement number, String asked) {
        if (asked == null) {
            return true;
        }
        return number != null && number.getAsString().equals(asked.trim().replaceFirst("^0+(?=\\d)", ""));
    }

    private static String queryParameter(HttpExchange exchange, String name) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(bytes);
        }
    }
}
