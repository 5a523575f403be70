// Stand-in for the app's API server (not available): multipart uploads in, raw files out.
package com.ixnetor.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A multipart/form-data request body becomes request parameters: a text part its value, a file
 * part the path of a temporary file holding it (and "<name>_filename" its file name). An endpoint
 * answers a file by putting its bytes under RAW_ANSWER (a 404 when they are null).
 */
public final class Multipart {

    /** Answer key: the bytes to send as they are instead of the JSON answer. */
    public static final String RAW_ANSWER = "__raw_answer";

    private Multipart() {
    }

    public static boolean isMultipart(String contentType) {
        return contentType != null && contentType.toLowerCase().startsWith("multipart/form-data");
    }

    public static Map<String, Object> raw(byte[] bytes) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(RAW_ANSWER, bytes);
        return answer;
    }

    public static Map<String, String> parse(String contentType, byte[] body) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return params;
        }
        String boundary = contentType.substring(b + 9).replace("\"", "");
        int semicolon = boundary.indexOf(';');
        if (semicolon >= 0) {
            boundary = boundary.substring(0, semicolon);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    File file = File.createTempFile("upload", "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
                    file.deleteOnExit();
                    Files.write(file.toPath(), content);
                    params.put(name, file.getAbsolutePath());
                    params.put(name + "_filename", fileName);
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
        return params;
    }

    private static String headerValue(String headers, String key) {
        String marker = key + "=\"";
        int i = headers.indexOf("; " + marker);
        if (i < 0) {
            return null;
        }
        int start = i + 2 + marker.length();
        int end = headers.indexOf('"', start);
        return end < 0 ? null : headers.substring(start, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * Sends the answer's raw bytes, if it has a RAW_ANSWER entry; false for a JSON answer.
     */
    static boolean sendRaw(HttpExchange exchange, Map<String, Object> answer) throws IOException {
        if (!answer.containsKey(RAW_ANSWER)) {
            return false;
        }
        Object raw = answer.get(RAW_ANSWER);
        if (!(raw instanceof byte[])) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return true;
        }
        byte[] bytes = (byte[]) raw;
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }

    static byte[] readFile(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(Files.readAllBytes(new File(path).toPath()));
        return out.toByteArray();
    }
}
