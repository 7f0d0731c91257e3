package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's content server: a tiny JSON reader and writer.
 * Objects read as LinkedHashMap, arrays as ArrayList, integral numbers as Long, others as Double.
 */
final class Json {
    private final String s;
    private int i;

    private Json(String s) {
        this.s = s;
    }

    static Object parse(String text) {
        Json j = new Json(text);
        Object v = j.value();
        j.ws();
        if (j.i != j.s.length()) throw j.fail("trailing text");
        return v;
    }

    /** Writes value as JSON text; "{base}" inside strings becomes base (this server's address). */
    static String write(Object value, String base) {
        StringBuilder sb = new StringBuilder();
        write(sb, value, base);
        return sb.toString();
    }

    private Object value() {
        ws();
        if (i >= s.length()) throw fail("unexpected end");
        char c = s.charAt(i);
        if (c == '{' || c == '[') {
            i++;
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> l = new ArrayList<>();
            ws();
            if (!peek(c == '{' ? '}' : ']')) {
                do {
                    ws();
                    if (c == '[') {
                        l.add(value());
                    } else {
                        String k = string();
                        ws();
                        expect(':');
                        m.put(k, value());
                    }
                    ws();
                } while (peek(','));
                expect(c == '{' ? '}' : ']');
            }
            return c == '{' ? m : l;
        }
        if (c == '"') return string();
        for (Object lit : new Object[]{true, false, null}) {
            if (s.startsWith(String.valueOf(lit), i)) {
                i += String.valueOf(lit).length();
                return lit;
            }
        }
        int st = i;
        while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
        String n = s.substring(st, i);
        if (n.isEmpty()) throw fail("unexpected '" + c + "'");
        return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
    }

    private String string() {
        expect('"');
        StringBuilder sb = new StringBuilder();
        while (true) {
            if (i >= s.length()) throw fail("unterminated string");
            char c = s.charAt(i++);
            if (c == '"') return sb.toString();
            if (c != '\\') {
                sb.append(c);
            } else if (s.charAt(i) == 'u') {
                sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                i += 5;
            } else {
                char e = s.charAt(i++);
                int k = "nrtbf".indexOf(e);
                sb.append(k >= 0 ? "\n\r\t\b\f".charAt(k) : e);
            }
        }
    }

    private void ws() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
    }

    private boolean peek(char c) {
        if (i < s.length() && s.charAt(i) == c) { i++; return true; }
        return false;
    }

    private void expect(char c) {
        if (!peek(c)) throw fail("expected '" + c + "'");
    }

    private IllegalArgumentException fail(String why) {
        return new IllegalArgumentException("JSON: " + why + " at " + i);
    }

    private static void write(StringBuilder sb, Object v, String base) {
        if (v instanceof Map || v instanceof List) {
            boolean map = v instanceof Map, first = true;
            sb.append(map ? '{' : '[');
            for (Object o : map ? ((Map<?, ?>) v).entrySet() : (List<?>) v) {
                if (!first) sb.append(',');
                first = false;
                if (map) {
                    quote(sb, String.valueOf(((Map.Entry<?, ?>) o).getKey()), base);
                    sb.append(':');
                    o = ((Map.Entry<?, ?>) o).getValue();
                }
                write(sb, o, base);
            }
            sb.append(map ? '}' : ']');
        } else if (v == null || v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else {
            quote(sb, v.toString(), base);
        }
    }

    private static void quote(StringBuilder sb, String str, String base) {
        if (base != null) str = str.replace("{base}", base);
        sb.append('"');
        for (char c : str.toCharArray()) {
            int k = "\"\\\n\r\t".indexOf(c);
            if (k >= 0) sb.append('\\').append("\"\\nrt".charAt(k));
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        sb.append('"');
    }
}
