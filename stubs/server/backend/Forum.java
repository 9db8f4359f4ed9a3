// Stand-in backend for the app (replacing the real server, which can't be had): area J of the contract,
// the forum. Topics are reference data (data.json "topics"); posts, comments, likes and reports are kept
// in memory as the app posts them.
package backend;

import backend.Backend.Req;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static backend.Backend.err;
import static backend.Backend.obj;
import static backend.Backend.ok;

public class Forum {
    public static class Post {
        public int id, userId, topic;
        public String content;
        public long created;
        public final Set<Integer> zans = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();
    }

    public static class Comment {
        public int id, userId;
        public String content;
        public long created;
        public final List<JSONObject> complaints = new ArrayList<>();   // {user_id, type, content}
    }

    /** Every post, oldest first. */
    public final List<Post> posts = new ArrayList<>();
    private final Backend b;

    /** The forum of this backend. */
    public static Forum of(Backend b) {
        return b.forum;
    }

    private Forum(Backend b) {
        this.b = b;
    }

    static Forum install(Backend b) {
        Forum f = new Forum(b);
        b.api("GET fetchTopic", r -> ok("OK", obj("data", b.ref("topics", r.lang))));
        b.api("GET topicPosts/{id}", f::topicPosts);
        b.api("GET fetchPostByID/{id}", f::fetchPostByID);
        b.api("GET zan/{id}", r -> f.zan(r, true));
        b.api("GET unzan/{id}", r -> f.zan(r, false));
        b.api("POST comment/{id}", f::comment);
        b.api("POST complainComment/{id}", f::complainComment);
        b.api("POST createPost", f::createPost);
        b.api("GET searchPost", f::searchPost);
        return f;
    }

    /** Adds a post by this user, as createPost does. */
    public Post add(User u, int topic, String content) {
        synchronized (b) {
            Post p = new Post();
            p.id = b.next("post");
            p.userId = u.id;
            p.topic = topic;
            p.content = content;
            p.created = System.currentTimeMillis();
            posts.add(p);
            return p;
        }
    }

    JSONObject topicPosts(Req r) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts) {
            if (p.topic == r.arg(0)) {
                list.add(0, p);
            }
        }
        return ok("OK", obj("posts", rows(Home.page(list, r))));
    }

    JSONObject searchPost(Req r) {
        String kw = r.p("keyword").toLowerCase(Locale.ROOT);
        List<Post> list = new ArrayList<>();
        for (Post p : posts) {
            if (p.content.toLowerCase(Locale.ROOT).contains(kw)) {
                list.add(0, p);
            }
        }
        int page = Math.max(1, r.i("page"));
        return ok("OK", new JSONArray().put(obj("current_page", page, "data", rows(Home.page(list, r)))));
    }

    JSONObject fetchPostByID(Req r) {
        Post p = post(r.arg(0));
        if (p == null) {
            return err(404, "Post not found");
        }
        User author = b.user(p.userId);
        JSONArray comments = new JSONArray();
        for (Comment c : p.comments) {
            User u = b.user(c.userId);
            comments.put(obj("id", c.id, "content", c.content, "create_time", Backend.time(c.created),
                    "alias", u.alias(), "head_add", b.head(u)));
        }
        return ok("OK", new JSONArray().put(obj("id", p.id, "alias", author.alias(), "head_add", b.head(author),
                "zans", p.zans.size(), "content", p.content, "create_time", Backend.time(p.created),
                "zan", p.zans.contains(r.user.id), "comments", comments)));
    }

    JSONObject zan(Req r, boolean like) {
        Post p = post(r.arg(0));
        if (p == null) {
            return err(404, "Post not found");
        }
        if (like) {
            p.zans.add(r.user.id);
        } else {
            p.zans.remove(r.user.id);
        }
        return ok("OK", obj("total", p.zans.size()));
    }

    JSONObject comment(Req r) {
        Post p = post(r.arg(0));
        if (p == null) {
            return err(404, "Post not found");
        }
        if (r.p("content").trim().isEmpty()) {
            return err(422, "Please input contents");
        }
        Comment c = new Comment();
        c.id = b.next("comment");
        c.userId = r.user.id;
        c.content = r.p("content");
        c.created = System.currentTimeMillis();
        p.comments.add(c);
        return ok("Comment posted");
    }

    JSONObject complainComment(Req r) {
        for (Post p : posts) {
            for (Comment c : p.comments) {
                if (c.id == r.arg(0)) {
                    c.complaints.add(obj("user_id", r.user.id, "type", r.p("type"), "content", r.p("content")));
                    return ok("Report received");
                }
            }
        }
        return err(404, "Comment not found");
    }

    JSONObject createPost(Req r) {
        if (Backend.item(b.data.optJSONArray("topics"), r.i("topic")) == null) {
            return err(422, "Unknown topic");
        }
        if (r.p("content").trim().isEmpty()) {
            return err(422, "Please input contents");
        }
        add(r.user, r.i("topic"), r.p("content"));
        return ok("Post published");
    }

    private Post post(int id) {
        for (Post p : posts) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    /** PostRow[] */
    private JSONArray rows(List<Post> list) {
        JSONArray out = new JSONArray();
        for (Post p : list) {
            User u = b.user(p.userId);
            out.put(obj("id", p.id, "content", p.content, "create_time", Backend.time(p.created),
                    "comments_count", p.comments.size(), "zans_count", p.zans.size(),
                    "user", obj("alias", u.alias(), "head_add", b.head(u))));
        }
        return out;
    }
}
