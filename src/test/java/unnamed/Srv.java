/*
 * Runs an HTTP server on a free loopback port that logs each request as a "METHOD uri[ body]" line
 * and answers every path with a status and body the test can set. A test builds addresses with
 * url, sends requests, then checks the log with expect and calls stop when done.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Test stand-in for the ad server on 127.0.0.1: records "METHOD uri[ body]" of each request. */
final class Srv {
    /**
     * Synchronized because the server's handler thread adds entries while the test thread reads
     * and clears them.
     */
    final List<String> got = Collections.synchronizedList(new ArrayList<>());
    /**
     * Volatile, like body, so the handler thread sees values the test thread sets.
     */
    volatile int code = 200;
    volatile String body = "{}";
    private final HttpServer server;

    Srv() throws IOException {
        // Port 0 lets the system choose a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            String in = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            got.add(x.getRequestMethod() + " " + x.getRequestURI() + (in.isEmpty() ? "" : " " + in));
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            // An empty body sends length -1, meaning no response body, because length 0 would mean
            // a chunked body.
            x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            x.getResponseBody().write(out);
            x.close();
        });
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Waits (at most 5 s) for the requests, then checks that exactly these came, and forgets them. */
    void expect(String... requests) throws InterruptedException {
        // Polls up to 100 times at 50 ms each until enough requests have arrived.
        for (int i = 0; i < 100 && got.size() < requests.length; i++) Thread.sleep(50);
        // The extra wait lets surplus late requests arrive too, so they make the assertion fail.
        Thread.sleep(200);
        List<String> want = new ArrayList<>(Arrays.asList(requests));
        List<String> have = new ArrayList<>(got);
        // Sorting both lists makes the comparison ignore arrival order.
        Collections.sort(want);
        Collections.sort(have);
        assertEquals(want, have);
        got.clear();
    }

    void stop() {
        server.stop(0);
    }
}
