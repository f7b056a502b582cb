/*
 * Holds pgla, a per-request logger: at(url) remembers the URL, and the later response line
 * (verbose) and failure line (error level) are prefixed with it.
 */
package ms.bz.bd.c.Pgl;

import android.util.Log;

public class pblm {

    /*
        请求跟踪：记录每个请求的开始、应答和失败
     */
    public static class pgla {

        private static final String TAG = "xfxsdk";

        /**
         * Set only by at(String); a response or failure logged before that prints the URL as null.
         */
        private String url;

        public void at(String url) {
            this.url = url;
            Log.v(TAG, "request " + url);
        }

        public void at(String header, int code) {
            Log.v(TAG, "response " + code + " " + url + " " + header);
        }

        public void dd(String header, int code) {
            Log.e(TAG, "failed " + code + " " + url + " " + header);
        }
    }
}
