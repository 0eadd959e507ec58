/*
 * Runs HttpJSONTask against a local HTTP server and checks both the request it sends and the
 * RequestParams it delivers. The server records the method, the Content-Type and Content-Encoding
 * headers and the body of each request, then answers with status 200 and the answer string. run
 * executes the task inline and drains the main looper, and the handler stores what the task passes
 * it in results.
 */
package com.valvoria.common.services.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpJSONTaskTest {
    private HttpServer server;
    /**
     * Must be set before a request is made, because the server handler reads it for every reply.
     */
    private String answer;
    /**
     * Filled in by the server handler; they hold the values of the last request received.
     */
    private String method, contentType, contentEncoding, body;
    /**
     * Shared across the test; run expects exactly one entry after each task.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the operating system pick a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            contentEncoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[4096];
                // read returns -1 at the end of the body, which ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    received.write(buf, 0, n);
                }
            }
            body = new String(received.toByteArray(), StandardCharsets.UTF_8);
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            // The length given matches the bytes written next, so the response is sent with a
            // fixed length.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private URL url(String path) throws Exception {
        return new URL("http://127.0.0.1:" + server.getAddress().getPort() + path);
    }

    private RequestParams run(HttpJSONTask.Params params) {
        HttpJSONTask task = new HttpJSONTask(null, new JsonRequestHandler() {
            @Override
            public Object execute(RequestParams response) {
                // Hands back whatever the task passes in, so run receives the task's own
                // RequestParams.
                return response;
            }

            @Override
            public void handleResult(Object result) {
                results.add(result);
            }
        }, 7);
        // Runnable::run executes the background work on the calling thread, so the request has
        // finished when the call returns.
        task.executeOnExecutor(Runnable::run, (Object[]) new HttpJSONTask.Params[] {params});
        // Draining the main looper runs the work the task posted there, after which the test
        // expects handleResult to have been called exactly once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        return (RequestParams) results.get(0);
    }

    @Test
    public void postSendsJsonAndParsesJsonAnswer() throws Exception {
        answer = "{\"session\":\"s-1\",\"ok\":true}";
        RequestParams response = run(new PostParams(url("/login"), new JSONObject().put("user", "ann")));

        assertEquals("POST", method);
        // startsWith allows parameters such as a charset after the media type.
        assertTrue(contentType.startsWith("application/json"));
        assertEquals("UTF-8", contentEncoding);
        assertEquals("ann", new JSONObject(body).getString("user"));
        assertEquals(200, response.timeoutMs);
        assertEquals("s-1", response.body.getString("session"));
    }

    @Test
    public void getWithNonJsonAnswerGivesNoBody() throws Exception {
        answer = "<html>maintenance</html>";
        RequestParams response = run(new GetParams(url("/catalog")));

        assertEquals("GET", method);
        // For GET, the header must equal application/json exactly.
        assertEquals("application/json", contentType);
        assertEquals(200, response.timeoutMs);
        // An answer that is not JSON leaves body and tag null instead of failing the task.
        assertNull(response.body);
        assertNull(response.tag);
    }
}
