// Backend stand-in (test code): the media files and web pages the stand-in serves under /media/.
package com.dravator.standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okio.Buffer;
import okhttp3.mockwebserver.MockResponse;

/**
 * Tiny media made in code from the specs in data.json's "media" list: PNG pictures (a colour with a
 * light diagonal stripe), WAV tones, MP4 files that hold only the container header (ftyp + moov with
 * the duration; no frames), an APK-shaped zip, text files (HLS playlists) and pictures kept as files
 * beside data.json (the login button's). Also HTML pages: the policy/link pages of data.json's
 * "pages", each news item's article page, theme and live share pages, and files uploaded to the
 * stand-in.
 */
final class Media {

    private final Store store;
    private final Map<String, JsonObject> specs = new HashMap<>();
    private final Map<String, byte[]> made = new HashMap<>();

    Media(Store store) {
        this.store = store;
        for (JsonElement e : store.seedArray("media")) {
            JsonObject spec = e.getAsJsonObject();
            specs.put(spec.get("path").getAsString(), spec);
        }
    }

    /** Answers GET /media/{path}; null when there is no such file. */
    MockResponse serve(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String stem = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
        if (path.startsWith("page/")) {
            String html = Call.str(store.section("pages"), null, stem);
            return html == null ? null : html(stem, html);
        }
        if (path.endsWith(".html") && (path.startsWith("news/") || path.startsWith("theme/") || path.startsWith("live/"))) {
            JsonObject item = findItem(path.substring(0, path.indexOf('/')), stem);
            if (item == null) {
                return null;
            }
            String title = Call.str(item, "", "title");
            String content = Call.str(item, "<p>" + Call.str(item, "", "summary") + "</p>", "content");
            return html(title, "<h1>" + title + "</h1>" + content);
        }
        if (path.startsWith("upload/")) {
            byte[] bytes = store.uploadBytes.get(path.substring("upload/".length()));
            JsonObject record = Store.byString(store.uploads, "key", path.substring("upload/".length()));
            return bytes == null ? null : file(bytes, record == null ? "application/octet-stream"
                    : Call.str(record, "application/octet-stream", "contentType"));
        }
        JsonObject spec = specs.get(path);
        if (spec == null) {
            return null;
        }
        byte[] bytes = made.get(path);
        if (bytes == null) {
            bytes = make(spec);
            made.put(path, bytes);
        }
        return file(bytes, contentType(spec));
    }

    private JsonObject findItem(String kind, String stem) {
        long id;
        try {
            id = Long.parseLong(stem);
        } catch (NumberFormatException e) {
            return null;
        }
        return "news".equals(kind) ? store.news(id) : "theme".equals(kind) ? store.theme(id) : store.live(id);
    }

    private static MockResponse html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + title + "</title></head><body>" + body + "</body></html>";
        return file(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static MockResponse file(byte[] bytes, String type) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", type)
                .setHeader("Cache-Control", "max-age=3600").setBody(new Buffer().write(bytes));
    }

    private static String contentType(JsonObject spec) {
        switch (Call.str(spec, "", "kind")) {
            case "png":
                return "image/png";
            case "wav":
                return "audio/wav";
            case "mp4":
                return "video/mp4";
            case "zip":
                return "application/vnd.android.package-archive";
            default:
                return Call.str(spec, "text/plain; charset=utf-8", "type");
        }
    }

    private static byte[] make(JsonObject spec) {
        try {
            switch (Call.str(spec, "", "kind")) {
                case "png":
                    return png((int) Call.num(spec, 16, "w"), (int) Call.num(spec, 16, "h"),
                            Integer.parseInt(Call.str(spec, "808080", "rgb"), 16));
                case "wav":
                    return wav((int) Call.num(spec, 1, "seconds"), (int) Call.num(spec, 440, "hz"));
                case "mp4":
                    return mp4((int) Call.num(spec, 1, "seconds"));
                case "zip":
                    return zip(Call.str(spec, "", "path"));
                case "file": // a picture kept as a file beside data.json
                    return Files.readAllBytes(new File(Store.dataFile().getParentFile(), Call.str(spec, "", "file")).toPath());
                default:
                    return Call.str(spec, "", "content").getBytes(StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < w; x++) {
                boolean stripe = Math.abs(x * h / Math.max(1, w) - y) < Math.max(2, h / 8);
                int c = stripe ? blend(rgb) : rgb;
                raw.write(c >> 16 & 0xff);
                raw.write(c >> 8 & 0xff);
                raw.write(c & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[] {8, 2, 0, 0, 0}); // 8 bit, truecolour, deflate, no filter, no interlace
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static int blend(int rgb) {
        int r = ((rgb >> 16 & 0xff) + 255) / 2;
        int g = ((rgb >> 8 & 0xff) + 255) / 2;
        int b = ((rgb & 0xff) + 255) / 2;
        return r << 16 | g << 8 | b;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** 8 kHz, 8-bit mono PCM sine tone. */
    static byte[] wav(int seconds, int hz) throws IOException {
        int rate = 8000;
        int n = rate * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("RIFF".getBytes(StandardCharsets.US_ASCII));
        le32(out, 36 + n);
        out.write("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le32(out, 16);
        le16(out, 1); // PCM
        le16(out, 1); // mono
        le32(out, rate);
        le32(out, rate); // byte rate
        le16(out, 1); // block align
        le16(out, 8); // bits
        out.write("data".getBytes(StandardCharsets.US_ASCII));
        le32(out, n);
        for (int i = 0; i < n; i++) {
            out.write(128 + (int) (60 * Math.sin(2 * Math.PI * hz * i / rate)));
        }
        return out.toByteArray();
    }

    private static void le32(ByteArrayOutputStream out, int v) {
        le16(out, v & 0xffff);
        le16(out, v >>> 16);
    }

    private static void le16(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write(v >> 8 & 0xff);
    }

    /** An ISO base media file with ftyp and a moov/mvhd giving the duration; it has no tracks. */
    static byte[] mp4(int seconds) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(24);
        d.writeBytes("ftypisom");
        d.writeInt(0x200);
        d.writeBytes("isommp41");
        d.writeInt(8 + 108);
        d.writeBytes("moov");
        d.writeInt(108);
        d.writeBytes("mvhd");
        d.writeInt(0); // version, flags
        d.writeInt(0); // creation time
        d.writeInt(0); // modification time
        d.writeInt(1000); // timescale
        d.writeInt(seconds * 1000); // duration
        d.writeInt(0x00010000); // rate 1.0
        d.writeShort(0x0100); // volume 1.0
        d.write(new byte[10]);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) {
            d.writeInt(m);
        }
        d.write(new byte[24]);
        d.writeInt(1); // next track id
        return out.toByteArray();
    }

    private static byte[] zip(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("README.txt"));
            z.write(("Stand-in download for " + path + "\n").getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
        return out.toByteArray();
    }
}
