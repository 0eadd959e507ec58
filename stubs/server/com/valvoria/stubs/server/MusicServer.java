// Stand-in: the music service's server replacement (JDK HttpServer on 127.0.0.1) answering catalog, image, account and user-data requests from catalog.json.
package com.valvoria.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class MusicServer
{
    static final List<String> KINDS = Arrays.asList("albums", "artists", "tracks", "playlists", "genres", "channels", "banners", "tribes", "users");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Map<Long, Map<String, Object>>> byId = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new ConcurrentHashMap<>();
    private long nextId = 900000;

    /** Starts serving at once; port 0 picks a free port. */
    public MusicServer(int port) throws IOException
    {
        InputStream in = MusicServer.class.getResourceAsStream("catalog.json");
        byte[] raw = in != null ? readAll(in) : Files.readAllBytes(new File("stubs/server/com/valvoria/stubs/server/catalog.json").toPath());
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) Json.parse(new String(raw, StandardCharsets.UTF_8));
        for (String kind : KINDS)
        {
            Map<Long, Map<String, Object>> m = Collections.synchronizedMap(new LinkedHashMap<Long, Map<String, Object>>());
            for (Object o : list(data.get(kind))) m.put(num(((Map<?, ?>) o).get("id")), map(o));
            byId.put(kind, m);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static void main(String[] args) throws IOException
    {
        MusicServer s = new MusicServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Music server on http://127.0.0.1:" + s.getPort() + "/");
    }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop()
    {
        http.stop(0);
        pool.shutdown();
    }

    static final class NotFound extends RuntimeException
    {
        final String code;
        NotFound(String code, String message) { super(message); this.code = code; }
    }

    private void handle(HttpExchange ex) throws IOException
    {
        int status = 200;
        String type = "application/json";
        byte[] out;
        try
        {
            List<String> seg = new ArrayList<>();
            for (String s : ex.getRequestURI().getRawPath().split("/")) if (!s.isEmpty()) seg.add(URLDecoder.decode(s, "UTF-8"));
            if (!seg.isEmpty()) seg.set(seg.size() - 1, seg.get(seg.size() - 1).replaceFirst("\\.[a-z]{2}$", ""));
            if (video(ex, seg)) return;
            Object reply;
            if ("POST".equals(ex.getRequestMethod()))
            {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
                reply = post(seg, body.isEmpty() ? new LinkedHashMap<String, Object>() : map(Json.parse(body)));
            }
            else if (!seg.isEmpty() && seg.get(0).equals("web")) reply = page(seg, query(ex.getRequestURI().getRawQuery()));
            else
            {
                while (!seg.isEmpty() && !KINDS.contains(seg.get(0)) && !seg.get(0).equals("hot") && !seg.get(0).equals("variants") && !seg.get(0).equals("find")) seg.remove(0);
                if (seg.isEmpty()) throw new NotFound("not_found", "No such path");
                reply = get(seg, query(ex.getRequestURI().getRawQuery()));
            }
            if (reply instanceof byte[]) { type = "image/jpeg"; out = (byte[]) reply; }
            else if (reply instanceof String) { type = "text/html; charset=utf-8"; out = ((String) reply).getBytes(StandardCharsets.UTF_8); }
            else out = Json.write(reply).getBytes(StandardCharsets.UTF_8);
        }
        catch (NotFound e)
        {
            status = "invalid".equals(e.code) ? 403 : 404;
            out = Json.write(error(e.code, e.getMessage())).getBytes(StandardCharsets.UTF_8);
        }
        catch (RuntimeException e)
        {
            status = 400;
            out = Json.write(error("bad_request", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /**
     * A video's play_video (for a valid session) redirects to its stream, whose /Manifest is a SmoothStreaming manifest
     * with one video and one audio stream element over the video's length; false for other paths.
     */
    private boolean video(HttpExchange ex, List<String> seg) throws IOException
    {
        if (seg.size() != 4 || !seg.get(0).equals("video") || !(seg.get(3).equals("play_video") || seg.get(1).equals("stream") && seg.get(3).equals("Manifest"))) return false;
        Map<String, Object> t = find("tracks", seg.get(2));
        if (!isVideo(t)) throw new NotFound("not_found", "No video with id " + seg.get(2));
        if (seg.get(3).equals("play_video"))
        {
            if (!sessions.containsKey(seg.get(1))) throw new NotFound("invalid", "Session is not valid");
            ex.getResponseHeaders().set("Location", "http://" + ex.getRequestHeaders().getFirst("Host") + "/video/stream/" + t.get("id") + "/Manifest");
            ex.sendResponseHeaders(302, -1);
            ex.close();
            return true;
        }
        long d = (long) (dbl(t.get("length")) * 10000000L);
        byte[] out = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<SmoothStreamingMedia MajorVersion=\"2\" MinorVersion=\"0\" TimeScale=\"10000000\" Duration=\"" + d + "\">\n"
                + " <StreamIndex Type=\"video\" Name=\"video\" Chunks=\"1\" QualityLevels=\"1\" MaxWidth=\"640\" MaxHeight=\"360\" Url=\"QualityLevels({bitrate})/Fragments(video={start time})\">\n"
                + "  <QualityLevel Index=\"0\" Bitrate=\"800000\" FourCC=\"H264\" MaxWidth=\"640\" MaxHeight=\"360\"/>\n  <c t=\"0\" d=\"" + d + "\"/>\n </StreamIndex>\n"
                + " <StreamIndex Type=\"audio\" Name=\"audio\" Chunks=\"1\" QualityLevels=\"1\" Url=\"QualityLevels({bitrate})/Fragments(audio={start time})\">\n"
                + "  <QualityLevel Index=\"0\" Bitrate=\"128000\" FourCC=\"AACL\" SamplingRate=\"44100\" Channels=\"2\" BitsPerSample=\"16\" PacketSize=\"4\" AudioTag=\"255\" CodecPrivateData=\"1210\"/>\n"
                + "  <c t=\"0\" d=\"" + d + "\"/>\n </StreamIndex>\n</SmoothStreamingMedia>\n").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        return true;
    }

    static Map<String, Object> error(String code, String message)
    {
        Map<String, Object> e = obj("type", "error", "code", code, "message", message);
        return obj("success", false, "error_code", code, "error_message", message, "error", e);
    }

    // ---- catalog -------------------------------------------------------------------------------

    private Object get(List<String> seg, Map<String, String> q)
    {
        String root = seg.get(0), a = seg.size() > 1 ? seg.get(1) : "", b = seg.size() > 2 ? seg.get(2) : "";
        if (root.equals("variants")) return views("tribes", all("tribes"));
        if (root.equals("find")) return search(q);
        if (root.equals("hot"))
        {
            String kind = a.replaceFirst("\\..*", "");
            if (kind.equals("info")) return obj("type", "hot_summary", "albums", all("albums").size(), "banners", all("banners").size(),
                    "playlists", editorial().size(), "tracks", all("tracks").size(), "artists", all("artists").size());
            List<Map<String, Object>> items = kind.equals("playlists") ? editorial() : all(kind);
            if (a.endsWith(".new") && kind.equals("albums")) items.sort((x, y) -> String.valueOf(y.get("release_date")).compareTo(String.valueOf(x.get("release_date"))));
            if (a.endsWith(".top") && kind.equals("tracks")) items.sort((x, y) -> Double.compare(dbl(y.get("popularity")), dbl(x.get("popularity"))));
            return views(kind, items);
        }
        if (a.equals("list") && seg.size() == 2) return views(root, all(root));
        if (root.equals("users") && !b.isEmpty() && seg.size() == 3) return user(find("users", a), b);
        Map<String, Object> e = find(root, a);
        long id = num(e.get("id"));
        if (seg.size() == 2 || b.matches("\\d+|wide_image") || (b.equals("videoclips") && seg.size() == 4)) return jpeg(root + id, seg.get(seg.size() - 1).matches("\\d+") ? Integer.parseInt(seg.get(seg.size() - 1)) : 64, b.equals("wide_image"));
        if (seg.size() != 3) throw new NotFound("not_found", "No such path");
        switch (root + "/" + b)
        {
            case "albums/info.v3": case "artists/info.v3": case "artists/complete_info": case "playlists/info.v3": case "channels/info.v3": case "tracks/info.v3":
                return view(root, e);
            case "albums/tracks": return views("tracks", where("tracks", "album", id));
            case "albums/other_releases": { List<Map<String, Object>> l = where("albums", "artist", num(e.get("artist"))); l.remove(e); return views("albums", l); }
            case "artists/tracks": return views("tracks", tracksOfArtist(id, false));
            case "artists/videoclips": return views("tracks", tracksOfArtist(id, true));
            case "artists/discography": case "artists/other_releases": return views("albums", where("albums", "artist", id));
            case "artists/discography.albums": case "artists/discography.eps_singles":
            {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> al : where("albums", "artist", id)) if ((where("tracks", "album", num(al.get("id"))).size() > 3) == b.endsWith("albums")) l.add(al);
                return views("albums", l);
            }
            case "artists/similars": return views("artists", similarArtists(e));
            case "playlists/tracks": return views("tracks", refs("tracks", e.get("tracks")));
            case "channels/albums": case "channels/playlists": case "channels/tracks": return views(b, refs(b, e.get(b)));
            case "channels/videoclips": { List<Map<String, Object>> l = refs("tracks", e.get("tracks")); l.removeIf(t -> !isVideo(t)); return views("tracks", l); }
            case "genres/albums": return views("albums", inGenre("albums", id));
            case "genres/artists": return views("artists", inGenre("artists", id));
            case "genres/tracks": { List<Map<String, Object>> l = new ArrayList<>(); for (Map<String, Object> al : inGenre("albums", id)) l.addAll(where("tracks", "album", num(al.get("id")))); return views("tracks", l); }
            case "genres/banners.v3": { List<Map<String, Object>> l = new ArrayList<>(); for (Map<String, Object> bn : all("banners")) if ("album".equals(bn.get("content_type")) && inGenre("albums", id).contains(find("albums", String.valueOf(bn.get("content_id"))))) l.add(bn); return views("banners", l); }
            default: throw new NotFound("not_found", "No such path");
        }
    }

    private Object user(Map<String, Object> u, String what)
    {
        long uid = num(u.get("id"));
        if (what.equals("playlists")) return views("playlists", owned(uid));
        String kind = what.replaceFirst("\\..*", "");
        if (what.endsWith(".fav")) return views(kind, refs(kind, map(u.get("favourites")).get(kind)));
        if (what.equals("summary.rec")) return obj("type", "for_you_summary", "albums", recommended(u, "albums").size(), "artists", recommended(u, "artists").size(),
                "tracks", recommended(u, "tracks").size(), "playlists", 0, "banners", 0);
        if (what.endsWith(".rec") && !kind.equals("playlists")) return views(kind, recommended(u, kind));
        throw new NotFound("not_found", "No such path");
    }

    /** Items of the user's favourite genres that are not yet favourites. */
    private List<Map<String, Object>> recommended(Map<String, Object> u, String kind)
    {
        List<Object> favGenres = new ArrayList<>();
        Map<String, Object> fav = map(u.get("favourites"));
        for (Object id : list(fav.get("albums"))) favGenres.addAll(list(find("albums", String.valueOf(id)).get("genres")));
        for (Object id : list(fav.get("artists"))) favGenres.addAll(list(find("artists", String.valueOf(id)).get("genres")));
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> e : all(kind))
        {
            Map<String, Object> g = kind.equals("tracks") ? find("albums", String.valueOf(e.get("album"))) : e;
            if (list(fav.get(kind)).contains(e.get("id")) || isVideo(e)) continue;
            for (Object gid : list(g.get("genres"))) if (favGenres.contains(gid)) { l.add(e); break; }
        }
        return l;
    }

    private Object search(Map<String, String> q)
    {
        String text = q.getOrDefault("text", "").toLowerCase();
        int perPage = Integer.parseInt(q.getOrDefault("per_page", "5")), page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        List<Object> out = new ArrayList<>();
        for (String what : q.getOrDefault("what", "").split(","))
        {
            String kind = what.equals("videos") ? "tracks" : what;
            if (!Arrays.asList("albums", "artists", "playlists", "tracks", "channels", "genres").contains(kind) || text.isEmpty()) continue;
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> e : kind.equals("playlists") ? editorial() : all(kind))
                if (String.valueOf(e.containsKey("title") ? e.get("title") : e.get("name")).toLowerCase().contains(text) && (!kind.equals("tracks") || isVideo(e) == what.equals("videos"))) hits.add(e);
            int from = Math.min(hits.size(), (page - 1) * perPage), to = Math.min(hits.size(), from + perPage);
            if (from == to) continue;
            out.addAll(views(kind, hits.subList(from, to)));
            out.add(obj("type", "search_tag", what.substring(0, what.length() - 1), to < hits.size()));
        }
        return out;
    }

    // ---- views: the JSON the native stand-in turns into records ---------------------------------

    private List<Object> views(String kind, List<Map<String, Object>> items)
    {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> e : items) l.add(view(kind, e));
        return l;
    }

    private Map<String, Object> view(String kind, Map<String, Object> e)
    {
        Map<String, Object> o = obj("type", kind.substring(0, kind.length() - 1));
        for (Map.Entry<String, Object> f : e.entrySet()) if (!(f.getValue() instanceof Map || f.getValue() instanceof List)) o.put(f.getKey(), f.getValue());
        long id = num(e.get("id"));
        switch (kind)
        {
            case "albums":
            {
                List<Map<String, Object>> ts = where("tracks", "album", id);
                o.put("total_tracks", ts.size());
                o.put("total_length", length(ts));
                o.put("total_disks", 1);
                o.putIfAbsent("permission_mask", 70);
                o.put("complete", true);
                if (!ts.isEmpty()) o.put("first_track_id", ts.get(0).get("id"));
                o.put("other_releases_count", where("albums", "artist", num(e.get("artist"))).size() - 1);
                o.put("artist", ref("artists", e.get("artist")));
                o.put("genres", refList("genres", e.get("genres")));
                break;
            }
            case "tracks":
            {
                Map<String, Object> al = find("albums", String.valueOf(e.get("album")));
                o.put("disc", 1);
                o.putIfAbsent("permission_mask", al.getOrDefault("permission_mask", 70));
                o.put("file_size", (long) (dbl(e.get("length")) * 16000));
                o.put("album", ref("albums", e.get("album")));
                o.put("artist", ref("artists", al.get("artist")));
                o.put("genre", ref("genres", list(al.get("genres")).get(0)));
                break;
            }
            case "artists":
                o.put("has_biography", e.containsKey("biography"));
                o.put("has_image", true);
                o.put("complete", true);
                o.put("discography", where("albums", "artist", id).size());
                o.put("similar_artists", similarArtists(e).size());
                o.put("videoclips", tracksOfArtist(id, true).size());
                o.put("genres", refList("genres", e.get("genres")));
                break;
            case "playlists":
            {
                List<Map<String, Object>> ts = refs("tracks", e.get("tracks"));
                Map<String, Object> c = map(e.get("creator"));
                o.put("playlist_type", byId.get("users").containsKey(num(c.get("id"))) ? 0 : 2);
                o.put("total_tracks", ts.size());
                o.put("total_length", length(ts));
                if (!ts.isEmpty()) o.put("first_track_id", ts.get(0).get("id"));
                o.put("complete", true);
                o.put("creator", obj("type", "creator", "id", c.get("id"), "name", c.get("name")));
                break;
            }
            case "genres":
                o.put("albums", inGenre("albums", id).size());
                o.put("artists", inGenre("artists", id).size());
                int n = 0;
                for (Map<String, Object> al : inGenre("albums", id)) n += where("tracks", "album", num(al.get("id"))).size();
                o.put("tracks", n);
                break;
            case "channels":
                for (String k : new String[] { "albums", "playlists", "tracks" }) o.put(k, list(e.get(k)).size());
                o.put("has_wide_image", true);
                o.put("complete", true);
                break;
            case "banners":
            {
                Map<String, Object> c = find(e.get("content_type") + "s", String.valueOf(e.get("content_id")));
                o.put("content_name", c.containsKey("title") ? c.get("title") : c.get("name"));
                o.put("has_wide_image", true);
                o.put("permission_mask", 70);
                break;
            }
            default:
        }
        return o;
    }

    private Map<String, Object> ref(String kind, Object id)
    {
        Map<String, Object> e = find(kind, String.valueOf(id));
        return obj("type", kind.substring(0, kind.length() - 1), "id", e.get("id"), e.containsKey("title") ? "title" : "name", e.containsKey("title") ? e.get("title") : e.get("name"));
    }

    private List<Object> refList(String kind, Object ids)
    {
        List<Object> l = new ArrayList<>();
        for (Object id : list(ids)) l.add(ref(kind, id));
        return l;
    }

    // ---- account and user data -----------------------------------------------------------------

    private Object post(List<String> seg, Map<String, Object> body)
    {
        String last = seg.isEmpty() ? "" : seg.get(seg.size() - 1), path = String.join("/", seg);
        int u = seg.indexOf("users");
        if (u >= 0 && seg.size() == u + 3) return edit(find("users", seg.get(u + 1)), seg.get(u + 2), body);
        if (last.equals("logout"))
        {
            if (seg.size() < 2 || sessions.remove(seg.get(seg.size() - 2)) == null) return error("invalid_session", "Unknown session");
            return obj("success", true);
        }
        if (body.containsKey("webview_intent"))
        {
            // A path: the app puts its own scheme, host and port before it.
            String url = "/web/" + body.get("webview_intent") + "?device=" + body.get("device_identifier");
            try { return obj("success", false, "error_code", body.get("webview_intent"), "presentation", "closeabe_page", "url", URLEncoder.encode(url, "UTF-8")); }
            catch (IOException e) { throw new IllegalStateException(e); }
        }
        if (body.containsKey("facebook_id"))
        {
            Map<String, Object> user = null;
            for (Map<String, Object> x : all("users")) if (String.valueOf(body.get("facebook_id")).equals(x.get("facebook_id"))) user = x;
            if (String.valueOf(body.getOrDefault("facebook_access_token", "")).isEmpty()) return loginError("invalid_token", "Facebook sign-in was not accepted");
            if (path.contains("sign"))
            {
                if (user != null) return loginError("already_registered", "This Facebook account is already registered");
                synchronized (this) { user = obj("id", nextId++, "login", body.get("email"), "name", body.get("display_name"), "facebook_id", body.get("facebook_id"), "devices", new ArrayList<>(), "favourites", new LinkedHashMap<>()); }
                byId.get("users").put(num(user.get("id")), user);
            }
            else if (user == null) return loginError("not_registered", "No account for this Facebook user");
            return session(user, body);
        }
        if (body.containsKey("login"))
        {
            for (Map<String, Object> x : all("users"))
                if (x.get("password") != null && String.valueOf(x.get("login")).equalsIgnoreCase(String.valueOf(body.get("login"))) && x.get("password").equals(body.get("password"))) return session(x, body);
            return loginError("invalid_credentials", "Wrong login or password");
        }
        if (body.containsKey("device_identifier"))
        {
            for (Map<String, Object> x : all("users")) if (list(x.get("devices")).contains(body.get("device_identifier"))) return session(x, body);
            return loginError("device_not_registered", "Please log in on this device");
        }
        throw new NotFound("not_found", "No such path");
    }

    /** The small pages that the app's web views open for a device: account creation and password recovery. */
    private static String page(List<String> seg, Map<String, String> q)
    {
        String what = seg.size() == 2 ? seg.get(1) : "", title = what.equals("sign_up") ? "Create account" : what.equals("change_password") ? "Recover password" : null;
        if (title == null) throw new NotFound("not_found", "No such page");
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>Device " + q.getOrDefault("device", "").replaceAll("[^\\w-]", "") + "</p></body></html>";
    }

    private static Map<String, Object> loginError(String code, String message)
    {
        return obj("success", false, "error_code", code, "error_message", message, "presentation", "ok_pop_up");
    }

    private Map<String, Object> session(Map<String, Object> user, Map<String, Object> body)
    {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, num(user.get("id")));
        List<Object> devices = list(user.get("devices"));
        synchronized (devices) { if (body.get("device_identifier") != null && !devices.contains(body.get("device_identifier"))) devices.add(body.get("device_identifier")); }
        return obj("success", true, "user_id", String.valueOf(user.get("id")), "session_id", sid, "encryption_pass_key", UUID.randomUUID().toString().replace("-", ""),
                "token", UUID.randomUUID().toString(), "token_timestamp", System.currentTimeMillis() / 1000, "iso_country_code", "NG");
    }

    /** User-data edits the native stand-in forwards: favourites (add/remove) and playlists (create/add/remove/move/delete). */
    private synchronized Object edit(Map<String, Object> user, String what, Map<String, Object> b)
    {
        long uid = num(user.get("id"));
        Long owner = sessions.get(String.valueOf(b.get("session_id")));
        if (owner == null || owner != uid) throw new NotFound("invalid", "Session is not valid for this user");
        String action = String.valueOf(b.get("action"));
        if (what.equals("favourites"))
        {
            String kind = String.valueOf(b.get("kind"));
            find(kind, String.valueOf(b.get("id")));
            Map<String, Object> fav = map(user.get("favourites"));
            List<Object> l = list(fav.computeIfAbsent(kind, k -> new ArrayList<>()));
            Long id = num(b.get("id"));
            boolean changed = action.equals("add") ? !l.contains(id) && l.add(id) : l.remove(id);
            return obj("success", changed);
        }
        if (!what.equals("playlists")) throw new NotFound("not_found", "No such path");
        Map<String, Object> pl;
        if (action.equals("create"))
        {
            pl = obj("id", nextId++, "name", b.get("name"), "description", b.get("description"), "creator", obj("id", uid, "name", user.get("name")), "tracks", new ArrayList<>());
            byId.get("playlists").put(num(pl.get("id")), pl);
        }
        else
        {
            pl = find("playlists", String.valueOf(b.get("playlist")));
            if (num(map(pl.get("creator")).get("id")) != uid) throw new NotFound("invalid", "Not the owner of this playlist");
        }
        List<Object> tracks = list(pl.get("tracks"));
        switch (action)
        {
            case "create": case "add":
                if (b.get("kind") != null)
                {
                    String kind = String.valueOf(b.get("kind"));
                    Map<String, Object> src = find(kind, String.valueOf(b.get("id")));
                    if (kind.equals("tracks")) tracks.add(src.get("id"));
                    else for (Map<String, Object> t : kind.equals("albums") ? where("tracks", "album", num(src.get("id"))) : refs("tracks", src.get("tracks"))) tracks.add(t.get("id"));
                }
                break;
            case "remove": { List<Long> at = new ArrayList<>(); for (Object o : list(b.get("positions"))) at.add(num(o)); at.sort(Collections.reverseOrder()); for (long i : at) tracks.remove((int) i); break; }
            case "move": tracks.add((int) num(b.get("to")), tracks.remove((int) num(b.get("from")))); break;
            case "delete": byId.get("playlists").remove(num(pl.get("id"))); break;
            default: throw new NotFound("not_found", "No such action");
        }
        return obj("success", true, "id", pl.get("id"));
    }

    // ---- lookups -------------------------------------------------------------------------------

    private List<Map<String, Object>> all(String kind)
    {
        Map<Long, Map<String, Object>> m = byId.get(kind);
        if (m == null) throw new NotFound("not_found", "No such list");
        synchronized (m) { return new ArrayList<>(m.values()); }
    }

    private Map<String, Object> find(String kind, String id)
    {
        Map<Long, Map<String, Object>> m = byId.get(kind);
        Map<String, Object> e = m == null || !id.matches("\\d+") ? null : m.get(Long.valueOf(id));
        if (e == null) throw new NotFound("not_found", "No " + kind + " with id " + id);
        return e;
    }

    private List<Map<String, Object>> where(String kind, String field, long id)
    {
        List<Map<String, Object>> l = all(kind);
        l.removeIf(e -> e.get(field) == null || num(e.get(field)) != id || isVideo(e));
        return l;
    }

    private List<Map<String, Object>> refs(String kind, Object ids)
    {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object id : list(ids)) l.add(find(kind, String.valueOf(id)));
        return l;
    }

    private List<Map<String, Object>> inGenre(String kind, long genre)
    {
        List<Map<String, Object>> l = all(kind);
        l.removeIf(e -> !list(e.get("genres")).contains(genre));
        return l;
    }

    private List<Map<String, Object>> editorial()
    {
        List<Map<String, Object>> l = all("playlists");
        l.removeIf(p -> byId.get("users").containsKey(num(map(p.get("creator")).get("id"))));
        return l;
    }

    private List<Map<String, Object>> owned(long uid)
    {
        List<Map<String, Object>> l = all("playlists");
        l.removeIf(p -> num(map(p.get("creator")).get("id")) != uid);
        return l;
    }

    private List<Map<String, Object>> tracksOfArtist(long artist, boolean videos)
    {
        List<Map<String, Object>> l = all("tracks");
        l.removeIf(t -> num(find("albums", String.valueOf(t.get("album"))).get("artist")) != artist || isVideo(t) != videos);
        return l;
    }

    private List<Map<String, Object>> similarArtists(Map<String, Object> a)
    {
        List<Map<String, Object>> l = all("artists");
        l.removeIf(x -> x == a || Collections.disjoint(list(x.get("genres")), list(a.get("genres"))));
        return l;
    }

    private static boolean isVideo(Map<String, Object> e) { return Boolean.TRUE.equals(e.get("is_video")); }

    private static double length(List<Map<String, Object>> tracks)
    {
        double s = 0;
        for (Map<String, Object> t : tracks) s += dbl(t.get("length"));
        return s;
    }

    /** A small generated JPEG whose colour follows the object, square or 2:1 for wide images. */
    private static byte[] jpeg(String key, int size, boolean wide)
    {
        int w = Math.max(8, Math.min(size, 512)), h = wide ? w / 2 : w;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(key.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillOval(w / 4, h / 4, w / 2, h / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "jpg", out); }
        catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    // ---- small helpers -------------------------------------------------------------------------

    static Map<String, String> query(String raw)
    {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) for (String p : raw.split("&"))
        {
            int eq = p.indexOf('=');
            try { if (eq > 0) q.put(p.substring(0, eq), URLDecoder.decode(p.substring(eq + 1), "UTF-8")); }
            catch (IOException e) { throw new IllegalStateException(e); }
        }
        return q;
    }

    static Map<String, Object> obj(Object... kv)
    {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) { return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>(); }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) { return o instanceof List ? (List<Object>) o : new ArrayList<Object>(); }

    static long num(Object o) { return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o)); }

    static double dbl(Object o) { return o instanceof Number ? ((Number) o).doubleValue() : 0; }

    static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
