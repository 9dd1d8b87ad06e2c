// Stand-in for the server's NBT compound tag (shared by every version's NBTTagCompound): typed values, SNBT text.
package stubs.server.nms;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class NbtCompound {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public boolean hasKey(String key) { return values.containsKey(key); }
    public void remove(String key) { values.remove(key); }

    /**
     * Any object is accepted here, unlike the server's compound, which takes only tags.
     */
    public void set(String key, Object value) { values.put(key, value); }
    public void setString(String key, String value) { values.put(key, value); }
    public void setInt(String key, int value) { values.put(key, value); }
    public void setLong(String key, long value) { values.put(key, value); }
    public void setDouble(String key, double value) { values.put(key, value); }
    public void setBoolean(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    public int getInt(String key) { return number(key).intValue(); }
    public long getLong(String key) { return number(key).longValue(); }
    public double getDouble(String key) { return number(key).doubleValue(); }
    public short getShort(String key) { return number(key).shortValue(); }
    public byte getByte(String key) { return number(key).byteValue(); }
    public boolean getBoolean(String key) { return getByte(key) != 0; }
    public byte[] getByteArray(String key) { return values.get(key) instanceof byte[] b ? b : new byte[0]; }

    private Number number(String key) { return values.get(key) instanceof Number n ? n : 0; }

    @Override
    public String toString() {
        return values.entrySet().stream().map(e -> key(e.getKey()) + ":" + snbt(e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
    }

    private static String key(String key) { return key.matches("[A-Za-z0-9._+-]+") ? key : quote(key); }

    private static String quote(String s) { return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }

    private static String snbt(Object v) {
        if (v instanceof String s) return quote(s);
        if (v instanceof Byte b) return b + "b";
        if (v instanceof Short s) return s + "s";
        if (v instanceof Long l) return l + "L";
        if (v instanceof Float f) return f + "f";
        if (v instanceof Double d) return d + "d";
        if (v instanceof byte[] a) {
            StringBuilder sb = new StringBuilder("[B;");
            for (int i = 0; i < a.length; i++) sb.append(i == 0 ? "" : ",").append(a[i]).append('b');
            return sb.append(']').toString();
        }
        // Lists and int or long arrays are written in Java's own text form here, unlike the
        // server, which writes them in SNBT list and array form.
        return String.valueOf(v);
    }
}
