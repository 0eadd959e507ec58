package com.valvoria.stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MusicServerTest
{
    private MusicServer server;

    @Before
    public void start() throws Exception { server = new MusicServer(0); }

    @After
    public void stop() { server.stop(); }

    private Object call(String path, String body) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/" + path).openConnection();
        if (body != null)
        {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream())
        {
            return Json.parse(new String(MusicServer.readAll(in), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void loginChecksThePassword() throws Exception
    {
        Map<?, ?> ok = (Map<?, ?>) call("api/login", "{\"login\":\"ada@example.com\",\"password\":\"sunrise42\",\"device_identifier\":\"d1\"}");
        assertEquals(true, ok.get("success"));
        assertEquals("501", ok.get("user_id"));
        assertTrue(((String) ok.get("session_id")).length() > 0);

        Map<?, ?> wrong = (Map<?, ?>) call("api/login", "{\"login\":\"ada@example.com\",\"password\":\"sunrise43\"}");
        assertEquals(false, wrong.get("success"));
        assertEquals("invalid_credentials", wrong.get("error_code"));
    }

    @Test
    public void searchFindsMatchesOnly() throws Exception
    {
        List<?> hits = (List<?>) call("find?text=blue+hour&what=albums,artists&per_page=5", null);
        assertEquals(2, hits.size());
        assertEquals("Blue Hour", ((Map<?, ?>) hits.get(0)).get("title"));
        assertEquals("search_tag", ((Map<?, ?>) hits.get(1)).get("type"));

        assertEquals(0, ((List<?>) call("find?text=polka&what=albums,artists,tracks&per_page=5", null)).size());
    }
}
