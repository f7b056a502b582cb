/*
 * Sends one HTTP or HTTPS request and returns the status code as a string together with the
 * response bytes. The three public overrides differ only in what they pass to request: a GET with
 * token and skey, a POST carrying a body, or a GET whose response is streamed to a file. For HTTPS
 * the instance builds an SSLSocketFactory on first use and reuses it, wrapping it in pbla below
 * API level 20. A pblm.pgla tracker gets the URL before sending, then a response header with the
 * status afterwards, or through dd on failure.
 */
package ms.bz.bd.c.Pgl;

import android.os.Build;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class pblp extends pblo {
    private SSLSocketFactory sslSocketFactory;

    @Override
    public Object[] at(String url, String token, String skey) {
        // A GET with the token and skey headers; the response is kept in memory and returned as
        // the body.
        return this.request(url, null, token, skey, null, false);
    }

    @Override
    public Object[] at(String url, byte[] body, String token, String skey) {
        String logMessage = (String) pblk.a(0x1000001, ((byte) 0), 0L, "", new byte[0]) + url;
        // POSTs body as the raw request entity; a null body makes the write throw, which the
        // failure path turns into status "-1" with no body.
        return this.request(url, body, token, skey, null, true);
    }

    @Override
    public Object[] dd(String url, String filePath, String skey) {
        // Downloads to filePath without a token; on success the file holds the response and the
        // returned body is null.
        return this.request(url, null, null, skey, filePath, false);
    }

    private Object[] request(String url, byte[] regdata, String token, String skey, String savefilepath, boolean ispost) {
        pblm.pgla tracker = new pblm.pgla();
        int responseCode = -1;
        HttpURLConnection connection = null;
        OutputStream requestStream = null;
        InputStream responseStream = null;
        OutputStream target = null;
        byte[] body = null;
        try {
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                if ((connection instanceof HttpsURLConnection)) {
                    if (this.sslSocketFactory == null) {
                        synchronized (pblp.class) {
                            if (this.sslSocketFactory == null) {
                                Object protocol = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) ? pblk.a(0x1000001, ((byte) 0), 0L, "", new byte[0]) : pblk.a(0x1000001, ((byte) 0), 0L, "", new byte[0]));
                                SSLContext sslContext = SSLContext.getInstance(((String) protocol));
                                // Null arguments make the context use the default key managers,
                                // trust managers and random source.
                                sslContext.init(null, null, null);
                                this.sslSocketFactory = sslContext.getSocketFactory();
                            }
                        }
                    }

                    // Below API level 20 (KITKAT_WATCH) the shared factory goes through pbla; from
                    // 20 up it is set directly.
                    SSLSocketFactory socketFactory = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) ? this.sslSocketFactory : new pbla(this.sslSocketFactory));
                    ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
                }

                // Connecting may take up to 10 seconds and each read wait up to 5 seconds; going
                // over either throws into the failure path.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(5000);
                connection.setRequestProperty((((String) pblk.a(0x1000001, ((byte) 0), 0L, "", new byte[0]))), (((String) pblk.a(0x1000001, ((byte) 0), 0L, "", new byte[0]))));
                connection.setRequestProperty((((String) pblk.a(0x1000001, ((byte) 0), 0L, "", new byte[0]))), (((String) pblk.a(0x1000001, ((byte) 0), 0L, "", new byte[0]))));
                connection.setRequestProperty((((String) pblk.a(0x1000001, ((byte) 0), 0L, "", new byte[0]))), (((String) pblk.a(0x1000001, ((byte) 0), 0L, "", new byte[0]))));
                connection.setRequestProperty((((String) pblk.a(0x1000001, ((byte) 0), 0L, "", new byte[0]))), (((String) pblk.a(0x1000001, ((byte) 0), 0L, "", new byte[0]))));
                // A blank token such as "  " is skipped; otherwise it is formatted into a header
                // value from a template.
                if (token != null && token.trim().length() > 0) {
                    connection.setRequestProperty((((String) pblk.a(0x1000001, ((byte) 0), 0L, "", new byte[0]))), (String.format(((String) pblk.a(0x1000001, ((byte) 0), 0L, "", new byte[0])), token)));
                }

                // skey is sent unchanged, and likewise only when it has non-space text.
                if (skey != null && skey.trim().length() > 0) {
                    connection.setRequestProperty(((String) pblk.a(0x1000001, ((byte) 0), 0L, "", new byte[0])), skey);
                }

                tracker.at(url);
                if (ispost) {
                    connection.setRequestMethod(((String) pblk.a(0x1000001, ((byte) 0), 0L, "", new byte[0])));
                    connection.setDoOutput(true);
                    requestStream = new DataOutputStream(connection.getOutputStream());
                    requestStream.write(regdata);
                    requestStream.flush();
                }

                // Blocks until the status line arrives; if this throws, responseCode stays -1.
                responseCode = connection.getResponseCode();
                tracker.at(connection.getHeaderField(((String) pblk.a(0x1000001, ((byte) 0), 0L, "", new byte[0]))), responseCode);
                // Only status 200 reads a body; any other code, e.g. 404, returns {"404", null}
                // without opening the input stream.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    responseStream = new BufferedInputStream(connection.getInputStream());
                    if (savefilepath != null) {
                        target = new FileOutputStream(savefilepath);
                    } else {
                        target = new ByteArrayOutputStream();
                    }

                    byte[] buffer = new byte[256];
                    while (true) {
                        int read = responseStream.read(buffer);
                        // read returns -1 at end of stream, which ends the copy; each pass moves
                        // at most 256 bytes.
                        if (read <= 0) {
                            break;
                        }

                        target.write(buffer, 0, read);
                    }

                    target.flush();
                    // Only the in-memory target yields a body; a download keeps its bytes on disk.
                    if (target instanceof ByteArrayOutputStream) {
                        body = ((ByteArrayOutputStream) target).toByteArray();
                    }

                    target.close();
                }
            } catch (Exception e) {
                // Report the failure with the status reached so far; no body is returned, and a
                // download cut short leaves no partial file
                String logMessage = (String) pblk.a(0x1000001, ((byte) 0), 0L, "", new byte[0]);
                if (target instanceof FileOutputStream) {
                    at(target);
                    new File(savefilepath).delete();
                }
                // connection is null when the URL could not be parsed or opened, so no header is
                // read in that case.
                tracker.dd((connection != null ? connection.getHeaderField(((String) pblk.a(0x1000001, ((byte) 0), 0L, "", new byte[0]))) : null), responseCode);
                body = null;
            }
        } catch (Throwable e) {
            // Reached by an Error, or by anything thrown from the inner handler itself; resources
            // are released and the throwable is rethrown unchanged.
            at(target);
            at(responseStream);
            at(requestStream);
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception disconnectError) {
                    String logMessage = (String) pblk.a(0x1000001, ((byte) 0), 0L, "", new byte[0]);
                }
            }

            throw sneakyThrow(e);
        }

        // Both the success path and the handled-failure path end here, releasing the streams and
        // disconnecting; a failing disconnect does not change the result.
        at(responseStream);
        at(requestStream);
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception e) {
                String logMessage = (String) pblk.a(0x1000001, ((byte) 0), 0L, "", new byte[0]);
            }
        }

        // For example {"200", bytes} for an in-memory success, {"200", null} for a download, or
        // {"-1", null} when no status was received.
        return new Object[]{String.valueOf(responseCode), body};
    }

    /**
     * Rethrows any throwable, checked ones included, without declaring it; the cast to T is erased
     * at runtime, and the RuntimeException return type lets callers write throw sneakyThrow(e) so
     * the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
