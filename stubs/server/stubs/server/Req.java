// Stand-in for the app's own server: one parsed request (path pairs, decrypted identity headers,
// JSON or multipart body) and the reply to it.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Req {
    /** The same key and IV as kr.lorvelor.ppboard.utils.AesCrypto, which encrypts every header value. */
    private static final byte[] KEY = "lh-header-key-16".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "lh-header-iv--16".getBytes(StandardCharsets.UTF_8);

    record Reply(int code, Object body) {}

    final String method;
    /** The path after /api/{lol|games}/{group}/: the action, then key/value pairs. */
    final String action;
    final Map<String, String> p = new HashMap<>();
    final Map<String, String> parts = new HashMap<>();
    byte[] file;
    String fileName;
    private final HttpExchange ex;
    private final byte[] body;

    Req(HttpExchange ex, List<String> segs) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod();
        action = segs.isEmpty() ? "" : segs.get(0);
        boolean key = true;
        String k = null;
        for (String s : segs.subList(Math.min(1, segs.size()), segs.size())) {
            if (key && s.isEmpty()) continue;
            if (key) k = s;
            else p.put(k, s);
            key = !key;
        }
        body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) multipart(type.substring(type.indexOf("boundary=") + 9).trim());
    }

    static List<String> segments(String rawPath) {
        List<String> out = new ArrayList<>();
        for (String s : rawPath.split("/", -1)) out.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
        return out;
    }

    String p(String key) {
        return p.get(key);
    }

    int num(String key, int def) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (RuntimeException e) {
            return def;
        }
    }

    JsonObject json() {
        try {
            JsonObject o = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            return o == null ? new JsonObject() : o;
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static long num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    /** A header value as the app sent it: Uri.encode(Base64(AES(value))). Null when absent or unreadable. */
    String header(String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        if (v == null || v.isEmpty()) return null;
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            byte[] raw = Base64.getDecoder().decode(URLDecoder.decode(v.replace("+", "%2B"), StandardCharsets.UTF_8));
            return new String(c.doFinal(raw), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The body MultipartRequest writes: "--B" CRLF headers CRLF CRLF data CRLF ... "--B--". */
    private void multipart(String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String fname = attr(head, "filename");
            if (fname != null) {
                file = data;
                fileName = fname;
            } else if (name != null) {
                parts.put(name, new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
