/*
 * Reads the shared profiles map on every request, so entries added or changed after construction
 * are served. handle sorts requests by the shape of their path, and json builds the nested
 * graphql.user object. It sends at most the first twelve posts as edges, while the post count is
 * the full length of likes.
 */
package profileserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Stand-in for the photo-sharing site's profile server, which can't be reached here. It serves the
 * profiles its caller gives it on 127.0.0.1 at a free port: GET /name/?__a=1 answers that
 * profile's JSON in the shape the app reads, and GET /name.jpg its picture; an unknown name, or a
 * profile without a picture, answers 404.
 */
public class ProfileServer {

    /** One profile; likes and comments hold one count per post, the latest first. */
    public static class Profile {
        public String fullName;
        public boolean isPrivate;
        public long followers;
        public long following;
        public long[] likes = {};
        public long[] comments = {};
        /** The picture's file; null for none. */
        public String picture;
    }

    private final Map<String, Profile> profiles;
    private final HttpServer server;

    public ProfileServer(Map<String, Profile> profiles) throws IOException {
        this.profiles = profiles;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = null;
        if (path.endsWith("/") && "__a=1".equals(exchange.getRequestURI().getQuery())) {
            String name = path.substring(0, path.length() - 1);
            if (profiles.containsKey(name)) {
                body = json(name, profiles.get(name)).getBytes(StandardCharsets.UTF_8);
            }
        } else if (path.endsWith(".jpg")) {
            Profile profile = profiles.get(path.substring(0, path.length() - 4));
            if (profile != null && profile.picture != null) {
                body = Files.readAllBytes(Paths.get(profile.picture));
            }
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private String json(String name, Profile profile) {
        JsonArray edges = new JsonArray();
        for (int i = 0; i < Math.min(12, profile.likes.length); i++) {
            JsonObject node = new JsonObject();
            node.add("edge_liked_by", count(profile.likes[i]));
            node.add("edge_media_to_comment", count(profile.comments[i]));
            JsonObject edge = new JsonObject();
            edge.add("node", node);
            edges.add(edge);
        }
        JsonObject media = count(profile.likes.length);
        media.add("edges", edges);
        JsonObject user = new JsonObject();
        user.addProperty("full_name", profile.fullName);
        user.addProperty("profile_pic_url_hd", address() + name + ".jpg");
        user.addProperty("is_private", profile.isPrivate);
        user.add("edge_followed_by", count(profile.followers));
        user.add("edge_follow", count(profile.following));
        user.add("edge_owner_to_timeline_media", media);
        JsonObject graphql = new JsonObject();
        graphql.add("user", user);
        JsonObject result = new JsonObject();
        result.add("graphql", graphql);
        return result.toString();
    }

    private static JsonObject count(long count) {
        JsonObject edge = new JsonObject();
        edge.addProperty("count", count);
        return edge;
    }
}
