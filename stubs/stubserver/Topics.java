// Stand-in backend (part of the app's server stand-in): topic, short-video, banner, share and notice routes.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.*;

class Topics {
    private static Store st() {
        return StubServer.store;
    }

    private static Map<String, Object> viewer(Req r) {
        return r.s.userId == null ? null : st().users.get(r.s.userId);
    }

    private static List<Object> items(List<Map<String, Object>> vs, Map<String, Object> viewer) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> v : vs) out.add(st().videoItem(v, viewer));
        return out;
    }

    private static List<Object> shorts(List<Map<String, Object>> vs, Map<String, Object> viewer) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> v : vs) out.add(st().shortVideo(v, viewer));
        return out;
    }

    private static List<Object> topicItems(List<Map<String, Object>> ts) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : ts) out.add(st().topicItem(t));
        return out;
    }

    private static List<Map<String, Object>> videosBy(String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : st().videos) if (value == null || s(v, key).equals(value)) out.add(v);
        return out;
    }

    private static List<Map<String, Object>> followedVideos(Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : st().videos) if (list(u, "follows").contains(s(v, "user_id"))) out.add(v);
        return out;
    }

    private static Map<String, Object> video(String id) {
        for (Map<String, Object> v : st().videos) if (s(v, "_id").equals(id)) return v;
        throw new Fail("1", "No such video");
    }

    private static void R(String path, Routes.Route h) {
        Routes.ROUTES.put(path, h);
    }

    static void add() {
        // ---------------------------------------------------------- topics and topic videos
        R("api/topic.list", r -> m("topics", topicItems(Store.cursorPage(st().topics, r, 20))));
        R("api/topic.hot", r -> {
            List<Map<String, Object>> ts = new ArrayList<>(st().topics);
            ts.sort((a, c) -> Integer.compare(n(st().topicItem(c), "count"), n(st().topicItem(a), "count")));
            return m("topics", topicItems(Store.page(ts, Math.max(0, r.i("page", 0)), 20)));
        });
        R("api/topic.user", r -> {
            List<Map<String, Object>> ts = new ArrayList<>();
            for (Map<String, Object> t : st().topics) if (s(t, "user_id").equals(r.p("user_id"))) ts.add(t);
            return m("topics", topicItems(Store.cursorPage(ts, r, 20)));
        });
        R("api/topic.new", r -> {
            Map<String, Object> u = st().me(r);
            String content = r.p("content").trim();
            if (content.isEmpty()) throw new Fail("1", "Please enter a topic");
            for (Map<String, Object> t : st().topics) if (s(t, "content").equalsIgnoreCase(content)) throw new Fail("201", "This topic already exists");
            Map<String, Object> t = m("_id", newId(), "content", content, "user_id", s(u, "_id"), "create_time", System.currentTimeMillis());
            st().topics.add(t);
            return ok("Published", st().topicItem(t));
        });
        R("api/topic.video.upload", r -> {
            Map<String, Object> u = st().me(r);
            if (r.p("video").isEmpty()) throw new Fail("1", "No video file");
            boolean topicKnown = false;
            for (Map<String, Object> t : st().topics) topicKnown |= s(t, "_id").equals(r.p("topic_id"));
            if (!topicKnown) throw new Fail("1", "No such topic");
            Map<String, Object> v = m("_id", newId(), "topic_id", r.p("topic_id"), "user_id", s(u, "_id"), "content", r.p("content"),
                    "resid", r.p("video"), "favor_count", 0, "create_time", System.currentTimeMillis());
            st().videos.add(v);
            return ok("Uploaded", st().videoItem(v, u));
        });
        R("api/topic.video.list", r -> {
            Map<String, Object> topic = null;
            for (Map<String, Object> t : st().topics) if (s(t, "_id").equals(r.p("topic_id"))) topic = t;
            if (topic == null) throw new Fail("1", "No such topic");
            Map<String, Object> owner = st().users.get(s(topic, "user_id"));
            Map<String, Object> tu = m("user_id", s(topic, "user_id"), "nick_name", s(owner, "nick_name"), "avatar", s(owner, "avatar"),
                    "count", n(st().topicItem(topic), "count"), "is_anchor", owner != null && b(owner, "is_anchor"), "content", s(topic, "content"));
            return m("list", items(Store.cursorPage(videosBy("topic_id", r.p("topic_id")), r, 20), viewer(r)), "topic_user", tu);
        });
        R("api/topic.video.hot", r -> {
            List<Map<String, Object>> vs = videosBy("", null);
            vs.sort((a, c) -> Integer.compare(n(c, "favor_count"), n(a, "favor_count")));
            return m("list", items(Store.page(vs, Math.max(0, r.i("page", 0)), 20), viewer(r)));
        });
        R("api/topic.video.new", r -> m("list", items(Store.cursorPage(videosBy("", null), r, 20), viewer(r))));
        R("api/topic.video.follow", r -> m("list", items(Store.cursorPage(followedVideos(st().me(r)), r, 20), viewer(r))));
        R("api/topic.video.user", r -> items(Store.cursorPage(videosBy("user_id", r.p("user_id")), r, 20), viewer(r)));
        R("api/topic.video.favor", r -> {
            Map<String, Object> u = st().me(r), v = video(r.p("video_id"));
            if (!st().favors.add(s(u, "_id") + "|" + s(v, "_id"))) return ok("You already liked this video", null);
            v.put("favor_count", n(v, "favor_count") + 1);
            return ok("success", m("favor_count", n(v, "favor_count")));
        });
        R("api/topic.video.delete", r -> {
            Map<String, Object> u = st().me(r), v = video(r.p("_id"));
            if (!s(v, "user_id").equals(s(u, "_id"))) throw new Fail("1", "You can only delete your own video");
            st().videos.remove(v);
            return ok("Deleted", null);
        });

        // ---------------------------------------------------------- short videos (retrofit/service/VideoService)
        R("api/user.video.list", r -> m("list", shorts(Store.cursorPage(videosBy("user_id", r.p("user_id")), r, 50), viewer(r))));
        R("api/video.recommend.list", r -> {
            List<Map<String, Object>> vs = videosBy("", null);
            return m("list", shorts(Store.page(vs, Math.max(0, r.i("page", 0)), 20), viewer(r)));
        });
        R("api/video.follow.list", r -> m("list", shorts(Store.page(followedVideos(st().me(r)), Math.max(0, r.i("page", 0)), 20), viewer(r))));
        R("api/video.like", r -> {
            Map<String, Object> u = st().me(r), v = video(r.p("videoId"));
            String k = s(u, "_id") + "|" + s(v, "_id");
            if (r.p("isLike").equals("true")) st().likes.add(k);
            else st().likes.remove(k);
            return m("isLike", st().likes.contains(k), "likesCount", n(st().shortVideo(v, u), "likesCount"));
        });
        R("api/video.delete", r -> {
            Map<String, Object> u = st().me(r), v = video(r.p("videoId"));
            if (!s(v, "user_id").equals(s(u, "_id"))) throw new Fail("1", "You can only delete your own video");
            st().videos.remove(v);
            return ok("Deleted", null);
        });
        R("api/set.video.cover", r -> {
            Map<String, Object> u = st().me(r), v = video(r.p("videoId"));
            if (!s(v, "user_id").equals(s(u, "_id"))) throw new Fail("1", "Not your video");
            u.put("video_url", s(v, "resid"));
            return ok("success", null);
        });
        R("api/video.upload", r -> {
            Map<String, Object> u = st().me(r);
            if (r.p("videoUrl").isEmpty()) throw new Fail("1", "No video");
            Map<String, Object> v = m("_id", newId(), "topic_id", "", "user_id", s(u, "_id"), "content", "", "resid", r.p("videoUrl"),
                    "favor_count", 0, "create_time", System.currentTimeMillis());
            st().videos.add(v);
            if (r.p("type").equals("verify")) u.put("is_verified_video", true);
            return ok("Uploaded", st().shortVideo(v, u));
        });
        R("api/qiniu.token", r -> m("token", sha256(st().me(r).get("_id") + KEY + System.currentTimeMillis())));
        Routes.Route live = r -> {
            Map<String, Object> v = viewer(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : st().users.values()) {
                if (u == v || !b(u, "is_live")) continue;
                if (r.path.equals("api/live.follow.list") && !st().follows(v, u)) continue;
                Map<String, Object> c = st().card(u, v);
                out.add(c);
            }
            return m("list", Store.page(out, Math.max(0, r.i("page", 0)), 20));
        };
        R("api/live.list", live);
        R("api/live.follow.list", r -> {
            st().me(r);
            return live.handle(r);
        });

        // ---------------------------------------------------------- banners, share, notices
        R("api/banner", r -> {
            List<Object> out = new ArrayList<>();
            for (Object o : list(st().seed, "banners")) {
                String ch = s(map(o), "channel");
                if (ch.isEmpty() || ch.equals(r.p("name"))) out.add(o);
            }
            return m("banner", out);
        });
        R("api/share.reward", r -> {
            Map<String, Object> u = st().me(r);
            String today = java.time.LocalDate.now().toString();
            if (!today.equals(s(u, "share_day"))) {
                u.put("share_day", today);
                st().addExp(u, st().price("share_exp"));
            }
            return m("user_level", Store.level(u));
        });
        R("api/notice.list", r -> m("notice", list(st().seed, "notices")));
    }
}
