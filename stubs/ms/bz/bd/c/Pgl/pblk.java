/*
 * Stand-in for the hidden strings of ms.bz.bd.c.Pgl. The real pblk decodes the strings the code
 * hides; by the project's rules they stay hidden, so this decodes nothing and answers "".
 */
package ms.bz.bd.c.Pgl;

public final class pblk {

    public static Object a(int id, byte kind, long seed, String key, byte[] data) {
        return "";
    }
}
