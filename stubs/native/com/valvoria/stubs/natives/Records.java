// Stand-in: the native library's HTTP client for the server replacement and its JSON-to-tagged-record conversion (map/core.md 7.3; records are big-endian, as JNI's NewDirectByteBuffer gives).
package com.valvoria.stubs.natives;

import com.valvoria.stubs.server.Json;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class Records
{
    /** Record type, then field name, value kind (i int32, l int64, d float64, b byte, s string) and tag; nested objects carry their own type. */
    private static final String SPEC =
        "album 1 id l1 title s2 total_disks i3 total_length d4 total_tracks i5 permission_mask i6 allow_stream_after s7 release_date s9 copyright s10 other_releases_count i11 complete b41 first_track_id l49;"
      + "artist 2 id l1 name s14 biography s18 public_url s42 info_provider_url s45 complete b41 has_biography b44 has_image b46 has_wide_image b33 videoclips i99 discography i43 other_releases i11 similar_artists i69;"
      + "banner 3 id l1 update_ts l16 content_id l27 permission_mask i114 has_wide_image b33 is_video b97 content_name s28 content_type s29 description s30;"
      + "channel 4 id l1 name s14 description s30 following b31 has_live_radio b32 has_wide_image b33 complete b41 followers i34 albums i23 playlists i25 related_channels i37 podcasts i35 tracks i26 videoclips i99 friends i38;"
      + "genre 5 id l1 name s14 banners i24 artists i39 albums i23 tracks i26 followers i34;"
      + "playlist 6 id l1 name s14 playlist_type i15 total_tracks i5 collaborators i17 update_ts l16 first_track_id l49 total_length d4 complete b41;"
      + "track 7 id l1 title s2 number i22 disc i21 permission_mask i6 file_size i56 length d19 popularity d20 is_video b97;"
      + "creator 9 id l1 name s14;"
      + "hot_summary 10 albums i23 banners i24 playlists i25 tracks i26 artists i39;"
      + "search_tag 13 album b58 artist b60 channel b62 genre b64 playlist b66 track b68 video b115;"
      + "offline_entry 14 item_id l1 container_id l70 priority l72 size_ogg_low l100 size_ogg_high l101 item_type i15 container_type i71 total_size i73 created_at i80 updated_at i81 verified_tracks i102 total_tracks i5 non_streamable_tracks i103 verified b82 ready b83;"
      + "for_you_summary 15 albums i23 banners i24 playlists i25 tracks i26 artists i39;"
      + "tribe 16 id l1 single_id l86 name s14 international b84 is_default b87 multi_language b85 genres_count i47;"
      + "history_entry 18 timestamp i104 entry_type i105;"
      + "error 32763 code s32765 message s32766";

    private static final Map<String, Integer> TYPES = new HashMap<>();
    private static final Map<String, Map<String, int[]>> FIELDS = new HashMap<>();

    /** Native type ids (ALBUM 0, PLAYLIST 1, TRACK 2, CHANNEL 4, ARTIST 5, GENRE 6) to server path kinds. */
    static final String[] KINDS = { "albums", "playlists", "tracks", null, "channels", "artists", "genres" };

    static final ExecutorService WORKER = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "native-stand-in"); t.setDaemon(true); return t; });

    /** What the native side was configured with; settings setters only store their values here. */
    static final Map<String, Object> settings = new ConcurrentHashMap<>();
    static volatile String base = "http://127.0.0.1:8089/";
    static volatile String userId;
    static volatile String sessionId;

    static
    {
        for (String rec : SPEC.split(";"))
        {
            String[] t = rec.split(" ");
            TYPES.put(t[0], Integer.valueOf(t[1]));
            Map<String, int[]> f = new HashMap<>();
            for (int i = 2; i < t.length; i += 2) f.put(t[i], new int[] { "?ildbs".indexOf(t[i + 1].charAt(0)) + 1, Integer.parseInt(t[i + 1].substring(1)) });
            FIELDS.put(t[0], f);
        }
    }

    private Records() {}

    /** homeUrl may carry a scheme and path; the port replaces any port it names. */
    static String baseUrl(String homeUrl, int port)
    {
        URI u = URI.create(homeUrl.contains("://") ? homeUrl : "http://" + homeUrl);
        String path = u.getRawPath() == null ? "" : u.getRawPath();
        return u.getScheme() + "://" + u.getHost() + ":" + (port > 0 ? port : u.getPort()) + (path.endsWith("/") ? path : path + "/");
    }

    static String url(String uri)
    {
        return uri.startsWith("http://") || uri.startsWith("https://") ? uri : base + (uri.startsWith("/") ? uri.substring(1) : uri);
    }

    static byte[] fetchBytes(String uri) throws IOException
    {
        HttpURLConnection c = (HttpURLConnection) new URL(url(uri)).openConnection();
        if (c.getResponseCode() != 200) throw new IOException("HTTP " + c.getResponseCode() + " for " + uri);
        try (InputStream in = c.getInputStream()) { return readAll(in); }
    }

    /** GETs uri (relative to the catalog base) and parses the JSON body, error bodies included. */
    static Object get(String uri) throws IOException
    {
        return call((HttpURLConnection) new URL(url(uri)).openConnection());
    }

    static Object post(String uri, Map<String, Object> body) throws IOException
    {
        HttpURLConnection c = (HttpURLConnection) new URL(url(uri)).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) { o.write(Json.write(body).getBytes(StandardCharsets.UTF_8)); }
        return call(c);
    }

    private static Object call(HttpURLConnection c) throws IOException
    {
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        if (in == null) throw new IOException("HTTP " + c.getResponseCode());
        try { return Json.parse(new String(readAll(in), StandardCharsets.UTF_8)); }
        finally { in.close(); }
    }

    /** The objects of an answer: a list's objects, a single typed object, or the error object of a failed request. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> items(Object answer)
    {
        List<Map<String, Object>> l = new ArrayList<>();
        if (answer instanceof List) { for (Object o : (List<?>) answer) if (o instanceof Map) l.add((Map<String, Object>) o); }
        else if (answer instanceof Map)
        {
            Map<String, Object> m = (Map<String, Object>) answer;
            if (m.get("type") != null) l.add(m);
            else if (m.get("error") instanceof Map) l.add((Map<String, Object>) m.get("error"));
        }
        return l;
    }

    /** The tracks of a container, by native type id; a single track for type 2. */
    static List<Map<String, Object>> tracksOf(int nativeType, long containerId, long trackId) throws IOException
    {
        String kind = nativeType >= 0 && nativeType < KINDS.length ? KINDS[nativeType] : null;
        if (kind == null) throw new IOException("No container type " + nativeType);
        List<Map<String, Object>> l = items(get(nativeType == 2 ? "tracks/" + trackId + "/info.v3" : kind + "/" + containerId + "/tracks"));
        l.removeIf(m -> !"track".equals(m.get("type")));
        return l;
    }

    /** Bits of a permission mask's tens digit (map/core.md 7.3): 4 streaming, 2 caching, 1 downloading for offline play. */
    static final int STREAM = 4, DOWNLOAD = 1;

    /** Whether the object's permission mask grants this bit; an object without a mask grants all (70). */
    static boolean permits(Map<String, Object> object, int bit)
    {
        Object mask = object.get("permission_mask");
        return ((mask instanceof Number ? ((Number) mask).intValue() : 70) / 10 % 10 & bit) != 0;
    }

    static ByteBuffer record(Map<String, Object> object)
    {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try { write(new DataOutputStream(b), object); }
        catch (IOException e) { throw new IllegalStateException(e); }
        return ByteBuffer.wrap(b.toByteArray());
    }

    @SuppressWarnings("unchecked")
    private static void write(DataOutputStream o, Map<String, Object> m) throws IOException
    {
        String name = String.valueOf(m.get("type"));
        Integer type = TYPES.get(name);
        if (type == null) throw new IllegalArgumentException("No record type " + name);
        Map<String, int[]> fields = FIELDS.get(name);
        o.writeInt(type << 16 | 7);
        for (Map.Entry<String, Object> e : m.entrySet())
        {
            Object v = e.getValue();
            int[] f = fields.get(e.getKey());
            if (v instanceof Map) write(o, (Map<String, Object>) v);
            else if (v instanceof List) { for (Object x : (List<?>) v) if (x instanceof Map) write(o, (Map<String, Object>) x); }
            else if (f != null && v != null)
            {
                o.writeInt(f[1] << 16 | f[0]);
                switch (f[0])
                {
                    case 2: o.writeInt(((Number) v).intValue()); break;
                    case 3: o.writeLong(v instanceof Number ? ((Number) v).longValue() : Long.parseLong(String.valueOf(v))); break;
                    case 4: o.writeDouble(((Number) v).doubleValue()); break;
                    case 5: o.writeByte(Boolean.TRUE.equals(v) ? 1 : 0); break;
                    default:
                        byte[] s = String.valueOf(v).getBytes(StandardCharsets.UTF_8);
                        o.writeInt(s.length + 1);
                        o.write(s);
                        o.writeByte(0);
                }
            }
        }
        o.writeInt(type << 16 | 0x7FFF);
    }

    static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
