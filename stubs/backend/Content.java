package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see BackendServer): the texts and images the app shows
 * (simpleInfoReq, faqListReq, content.json and images/ beside this file), the rental plans, and
 * the photo store (ropo-car-api/blob).
 */
final class Content {
    final JsonObject data = load("content.json");
    private final Map<String, byte[]> blobs = new HashMap<>();
    private int blobSeq;

    static JsonObject load(String name) {
        InputStream in = Content.class.getResourceAsStream(name);
        if (in == null) throw new IllegalStateException("backend/" + name + " is not on the class path");
        try {
            return Req.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** A plan of ecarRentalRateReq by its paymentgroup, or null. */
    JsonObject rate(String paymentgroup) {
        for (JsonElement e : data.getAsJsonArray("rates")) {
            if (e.getAsJsonObject().get("paymentgroup").getAsString().equals(paymentgroup)) return e.getAsJsonObject();
        }
        return null;
    }

    Object handle(String name, Req r) {
        if (name.equals("simpleInfoReq")) {
            String type = r.s("type");
            JsonArray items = type == null || type.equals("rates") || type.equals("faq") ? null : data.getAsJsonArray(type);
            if (items == null) throw new Req.Fail("查無此類資料");
            List<Object> news = new ArrayList<>();
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                String img = item.get("img").getAsString();
                if (!img.isEmpty()) item.addProperty("img", r.base + img);
                news.add(item);
            }
            return Req.map("rc", "0", "reason", "", "news", news);
        }
        if (name.equals("faqListReq")) {
            return Req.map("rc", "0", "reason", "", "faqList", data.getAsJsonArray("faq"));
        }
        return null;
    }

    /** ropo-car-api/blob: POST keeps each file[] part and answers the first one's URL; GET blob/id serves it. */
    Object blob(Req r) {
        if (r.method.equals("GET")) {
            byte[] bytes = blobs.get(r.path.substring(r.path.lastIndexOf('/') + 1));
            return bytes == null ? Req.Raw.notFound() : new Req.Raw(200, "image/jpeg", bytes);
        }
        List<String> urls = new ArrayList<>();
        for (byte[] file : r.parts("file[]")) {
            String id = "p" + (++blobSeq);
            blobs.put(id, file);
            urls.add(r.base + "ropo-car-api/blob/" + id);
        }
        if (urls.isEmpty()) throw new Req.Fail("沒有收到檔案");
        BackendServer.log("stored photo " + urls);
        return Req.map("status", 200, "message", "", "url", urls.get(0), "urls", urls);
    }

    Object image(String name) {
        if (!name.matches("[a-z0-9]+\\.png")) return Req.Raw.notFound();
        InputStream in = Content.class.getResourceAsStream("images/" + name);
        if (in == null) return Req.Raw.notFound();
        try {
            return new Req.Raw(200, "image/png", Req.readAll(in));
        } catch (IOException e) {
            return Req.Raw.notFound();
        }
    }
}
