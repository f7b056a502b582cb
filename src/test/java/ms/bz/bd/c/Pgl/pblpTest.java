/*
 * Runs pblp against a small HTTP server on the loopback address and checks the code string and
 * body it returns for a found page, a download to a file, a 404 and a refused connection. The
 * server answers one connection at a time on a background thread until its socket is closed.
 */
package ms.bz.bd.c.Pgl;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class pblpTest {

    private final byte[] body = "{\"code\":0,\"data\":\"hello\"}".getBytes(StandardCharsets.UTF_8);
    private ServerSocket server;
    private Thread serving;
    private String base;

    /**
     * A plain HTTP server on the loopback address: GET /data answers the body, anything else 404.
     * It reads headers loosely, since the stand-in for the hidden strings leaves their names empty.
     */
    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base.
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        base = "http://127.0.0.1:" + server.getLocalPort();
        serving = new Thread(() -> {
            // Closing the server makes accept throw; the exception is caught below, and the loop
            // then sees isClosed and stops.
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), ISO_8859_1));
                    String request = in.readLine();
                    // Discards header lines up to the blank line so the whole request is read
                    // before the answer is written.
                    for (String line = request; line != null && !line.isEmpty(); line = in.readLine()) {
                    }
                    // The trailing space limits the match to the path /data: GET /data2 or
                    // /missing gets 404.
                    boolean found = request != null && request.startsWith("GET /data ");
                    OutputStream out = socket.getOutputStream();
                    // Content-Length and Connection: close tell the client where the body ends; a
                    // 404 has length 0 and no body bytes.
                    out.write(((found ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found") + "\r\nContent-Length: "
                            + (found ? body.length : 0) + "\r\nConnection: close\r\n\r\n").getBytes(ISO_8859_1));
                    if (found) out.write(body);
                } catch (IOException e) {
                    // closed by the test, or a client that went away
                }
            }
        });
        serving.start();
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void getAnswersTheCodeAndBodyAndDownloadWritesTheFile() throws Exception {
        // With null token and skey, the test expects the status as the String 200 and the body
        // bytes unchanged.
        Object[] answer = new pblp().at(base + "/data", null, null);
        assertEquals("200", answer[0]);
        assertArrayEquals(body, (byte[]) answer[1]);

        File file = File.createTempFile("download", ".json");
        // The download is expected to report 200, return no body and leave the exact bytes in the
        // file.
        Object[] download = new pblp().dd(base + "/data", file.getPath(), null);
        assertEquals("200", download[0]);
        assertNull(download[1]);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        file.delete();
    }

    @Test
    public void otherAnswersAndFailuresCarryNoBody() throws Exception {
        // A non-200 answer is expected to carry no body, even with a token and skey given.
        Object[] missing = new pblp().at(base + "/missing", "token", "skey");
        assertEquals("404", missing[0]);
        assertNull(missing[1]);

        // Closing the server and waiting up to 5 s for its thread leaves nothing listening on the
        // port, so the request is refused and the test expects code -1 and no body.
        server.close();
        serving.join(5000);
        Object[] refused = new pblp().at(base + "/data", null, null);
        assertEquals("-1", refused[0]);
        assertNull(refused[1]);
    }
}
