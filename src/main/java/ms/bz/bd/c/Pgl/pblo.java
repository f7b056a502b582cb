/*
 * Base for request classes: subclasses implement the three abstract request methods, and the
 * static at(Closeable) helper lets them close streams during cleanup without their own try blocks.
 */
package ms.bz.bd.c.Pgl;

import java.io.Closeable;

/*
    网络请求基类：GET、POST、下载，返回 {String code, byte[] body}
 */
public abstract class pblo {

    public abstract Object[] at(String url, String token, String skey);

    public abstract Object[] at(String url, byte[] body, String token, String skey);

    public abstract Object[] dd(String url, String filePath, String skey);

    // 安静地关闭流，可传 null
    protected static void at(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        // Any exception from close, not only IOException, is swallowed.
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
