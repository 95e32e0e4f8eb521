/*
 * Stand-in backend: the brand information calls of the app (see StubServer). Content is seeded from
 * data/brand.json: banners, the brand and joining pages (small HTML pages served here), video
 * categories (a video has a direct address, or a page whose <video> gives it, or a page without
 * one), news of four kinds paged by page/size, sales centres with their pictures. Franchise
 * applications are kept per member.
 */
package com.dorrivex.stub;

import com.dorrivex.Interface.Bean.AboutBean;
import com.dorrivex.Interface.Bean.BannerBean;
import com.dorrivex.Interface.Bean.NewsBean;
import com.dorrivex.Interface.Bean.SalesCenterBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.dorrivex.stub.StubServer.need;

public class BrandApi {
    static final String NO_PAGE = "没有该页面";
    static final String NO_CENTRE = "没有该行销中心";
    /** Form fields of join that must not be empty (education and major may be). */
    static final String[] JOIN_REQUIRED = {"name", "idcard", "address", "phone", "telphone", "mobile", "email",
            "company", "probleminfo", "companyvalue", "companydevelopment", "yourvalue", "workplan"};

    static void register(StubServer s) {
        JsonObject seed = StubServer.data("brand.json").getAsJsonObject();
        ArrayList<BannerBean> banners = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            BannerBean b = new BannerBean();
            b.img = picture(s, e.getAsString());
            banners.add(b);
        }
        Map<String, AboutBean> about = pages(s, seed.getAsJsonObject("about"), "about"), join = pages(s, seed.getAsJsonObject("join"), "join");
        JsonArray videos = videos(s, seed.getAsJsonArray("videos"));
        List<List<NewsBean.NewsItemBean>> news = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("news")) {
            JsonObject kind = e.getAsJsonObject();
            List<NewsBean.NewsItemBean> items = new ArrayList<>();
            for (int i = 1; i <= kind.get("count").getAsInt(); i++) {
                NewsBean.NewsItemBean n = new NewsBean.NewsItemBean();
                n.title = kind.get("kind").getAsString() + " " + i;
                n.content = kind.get("content").getAsString();
                n.time = String.format("2016-09-%02d", 1 + i % 28);
                n.img = picture(s, kind.get("img").getAsString());
                n.url = html(s, "brand_news_" + news.size() + "_" + i, n.title, n.content);
                items.add(n);
            }
            news.add(items);
        }
        List<SalesCenterBean> centres = new ArrayList<>();
        Map<String, ArrayList<String>> pictures = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("centres")) {
            JsonObject c = e.getAsJsonObject();
            SalesCenterBean b = StubServer.GSON.fromJson(c, SalesCenterBean.class);
            ArrayList<String> urls = new ArrayList<>();
            for (JsonElement pic : c.getAsJsonArray("pictures")) urls.add(picture(s, pic.getAsString()));
            pictures.put(b.markId, urls);
            centres.add(b);
        }

        s.api("getInformationBanner", p -> banners);
        s.api("aboutUs", p -> {
            String type = need(p, "type");
            if (type.equals("1")) return videos;
            return found(about.get(type), NO_PAGE);
        });
        s.api("getJoinInfo", p -> found(join.get(need(p, "id")), NO_PAGE));
        s.api("newsCenter", p -> {
            int page = Integer.parseInt(need(p, "page")), size = Integer.parseInt(need(p, "size"));
            int type = Integer.parseInt(need(p, "type"));
            List<NewsBean.NewsItemBean> all = found(type >= 0 && type < news.size() ? news.get(type) : null, NO_PAGE);
            NewsBean bean = new NewsBean();
            bean.totalPage = (all.size() + size - 1) / size;
            bean.list = new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
            return bean;
        });
        s.api("marketCenter", p -> centres);
        s.api("marketInfo", p -> found(pictures.get(need(p, "markId")), NO_CENTRE));
        s.api("join", p -> {
            Member m = Member.of(p);
            for (String key : JOIN_REQUIRED) need(p, key);
            Map<String, String> application = new HashMap<>(p);
            application.remove("memberId");
            m.applications.add(application);
            return "";
        });
    }

    private static <T> T found(T value, String message) throws StubServer.Fail {
        if (value == null) throw new StubServer.Fail("3001", message);
        return value;
    }

    private static String picture(StubServer s, String name) {
        return s.file(name, StubServer.bytes(name));
    }

    private static String html(StubServer s, String name, String title, String body) {
        String page = "<html><body><h1>" + title + "</h1><p>" + body + "</p></body></html>";
        return s.file(name + ".html", page.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, AboutBean> pages(StubServer s, JsonObject seed, String prefix) {
        Map<String, AboutBean> pages = new HashMap<>();
        for (String key : seed.keySet()) {
            JsonObject page = seed.getAsJsonObject(key);
            AboutBean b = new AboutBean();
            b.htmlUrl = html(s, "brand_" + prefix + "_" + key, page.get("title").getAsString(), page.get("body").getAsString());
            pages.put(key, b);
        }
        return pages;
    }

    /** VideoBean's shape: the file of a direct video is its videoUrl, other videos get a page (url). */
    private static JsonArray videos(StubServer s, JsonArray seed) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed) {
            JsonObject cate = e.getAsJsonObject(), c = new JsonObject();
            c.add("cateName", cate.get("cateName"));
            JsonArray list = new JsonArray();
            for (JsonElement v : cate.getAsJsonArray("video")) {
                JsonObject in = v.getAsJsonObject(), item = new JsonObject();
                item.add("title", in.get("title"));
                item.add("time", in.get("time"));
                item.addProperty("img", picture(s, cate.get("img").getAsString()));
                String file = in.get("file").isJsonNull() ? null : in.get("file").getAsString();
                // The videos are stand-ins too: a few bytes that are no real film.
                String video = file == null ? null : s.file(file, ("placeholder video " + file).getBytes(StandardCharsets.UTF_8));
                if (in.has("direct")) {
                    item.addProperty("videoUrl", video);
                } else {
                    String body = video == null ? "<p>" + in.get("title").getAsString() + "</p>" : "<video src=\"" + video + "\" controls></video>";
                    item.addProperty("url", html(s, "brand_video_" + list.size() + "_" + out.size(), in.get("title").getAsString(), body));
                }
                list.add(item);
            }
            c.add("video", list);
            out.add(c);
        }
        return out;
    }
}
