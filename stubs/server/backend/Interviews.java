// Stand-in backend for the app (replacing the real server, which can't be had): area H of the contract,
// interview requests and their answers, and the calls of accepted interviews (getVoiceGuide and
// getVideoGuide under /index/Chart/, then websocket frames 806/805 to both sides, and the hang-up and
// reject frames 8054, 8056, 8064 and 8066 passed on to the other side). No media: a call is only a session.
package backend;

import backend.Backend.Req;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static backend.Backend.err;
import static backend.Backend.obj;
import static backend.Backend.ok;

public class Interviews {

    /** An interview request: user_id asks for_id, proposing three times. */
    public static class Notice {
        public int id;
        public int userId;
        public int forId;
        public int hiringId;
        public int type;                 // 1 voice, 2 video
        public String time = "", time2 = "", time3 = "", otherTime = "";
        public int choice = 1;           // 0 other_time, 1..3 time..time3
        public int agreement;            // 0 pending, 1 accepted, 2 rejected
        public long createdAt, updatedAt;
    }

    /** A call of an accepted interview, from the caller's guide request until either side ends it. */
    public static class CallSession {
        public int caller, callee;
        public boolean video;
        public String channelName, token;
    }

    private final Backend b;
    public final List<Notice> notices = new ArrayList<>();
    public final List<CallSession> calls = new ArrayList<>();

    private Interviews(Backend b) {
        this.b = b;
    }

    static Interviews install(Backend b) {
        Interviews v = new Interviews(b);
        b.api("POST createInterviewNotices", v::create);
        b.api("GET intervieweeNotices", v::list);
        b.api("POST searchintervieweeNotices", v::list);
        b.api("GET intervieweeNoticesByID/{id}", v::byId);
        b.api("POST editInterviewNotices/{id}", v::edit);
        b.api("POST answerInterviews/{id}", v::answer);
        b.api("POST DeleteInterviewNotices", v::delete);
        b.route("POST /index/Chart/getVoiceGuide", true, r -> v.guide(r, false));
        b.route("POST /index/Chart/getVideoGuide", true, r -> v.guide(r, true));
        for (int type : new int[]{8054, 8056, 8064, 8066}) {
            b.ws(type, (u, f, ch) -> v.end(u, type));
        }
        b.socketClosed.add(u -> {
            CallSession c = v.call(u.id);
            if (c != null && !b.online(u.id)) {
                v.end(u, c.video ? 8056 : 8066);
            }
        });
        return v;
    }

    /** The interviews and calls of this backend. */
    public static Interviews of(Backend b) {
        return b.interviews;
    }

    private Notice notice(int id) {
        for (Notice n : notices) {
            if (n.id == id) {
                return n;
            }
        }
        return null;
    }

    private static boolean party(Notice n, User u) {
        return n.userId == u.id || n.forId == u.id;
    }

    JSONObject create(Req r) {
        User to = b.user(r.i("for_id"));
        if (to == null || to == r.user) {
            return err(422, "Unknown user");
        }
        Notice n = new Notice();
        n.id = b.next("interview");
        n.userId = r.user.id;
        n.forId = to.id;
        n.hiringId = r.i("hiring_id");
        n.type = r.i("type");
        n.time = r.p("time");
        n.time2 = r.p("time2");
        n.time3 = r.p("time3");
        n.otherTime = r.p("other_time");
        n.createdAt = n.updatedAt = System.currentTimeMillis();
        notices.add(n);
        return ok("Interview request sent");
    }

    /** intervieweeNotices and, with a keyword, searchintervieweeNotices: rows show the requester's counterpart. */
    JSONObject list(Req r) {
        String kw = r.p("keyword").toLowerCase(Locale.ROOT);
        List<Notice> mine = new ArrayList<>();
        for (Notice n : notices) {
            if (party(n, r.user)) {
                mine.add(n);
            }
        }
        mine.sort((x, y) -> x.updatedAt != y.updatedAt ? Long.compare(y.updatedAt, x.updatedAt) : y.id - x.id);
        JSONArray out = new JSONArray();
        for (Notice n : mine) {
            User other = b.user(n.userId == r.user.id ? n.forId : n.userId);
            String text = (other.alias() + " " + other.myBianma + " " + n.time + " " + n.time2 + " " + n.time3 + " "
                    + n.otherTime).toLowerCase(Locale.ROOT);
            if (text.contains(kw)) {
                out.put(obj("id", n.id, "agreement", n.agreement, "type", n.type, "choice", n.choice, "time", n.time,
                        "time2", n.time2, "time3", n.time3, "other_time", n.otherTime,
                        "updated_at", Backend.time(n.updatedAt), "for_alias", other.alias(), "for_head_add", b.head(other)));
            }
        }
        return ok("OK", out);
    }

    JSONObject byId(Req r) {
        Notice n = notice(r.arg(0));
        if (n == null) {
            return err(404, "Interview request not found");
        }
        if (!party(n, r.user)) {
            return err(403, "Not your interview request");
        }
        User from = b.user(n.userId), to = b.user(n.forId);
        return ok("OK", obj("id", n.id, "type", n.type, "user_id", n.userId, "for_id", n.forId, "hiring_id", n.hiringId,
                "notices_status", n.forId == r.user.id ? 2 : 1, "agreement", n.agreement, "choice", n.choice,
                "time", n.time, "time2", n.time2, "time3", n.time3, "other_time", n.otherTime,
                "user_alias", from.alias(), "user_head_add", b.head(from), "for_alias", to.alias(),
                "for_head_add", b.head(to), "updated_at", Backend.time(n.updatedAt)));
    }

    /** Stores choice and other_time as the form has them; the error when they don't name a time, or null. */
    private JSONObject pick(Notice n, Req r) {
        int choice = r.i("choice");
        if (choice < 0 || choice > 3 || choice == 0 && r.p("other_time").isEmpty()) {
            return err(422, "Please choose an interview time");
        }
        n.choice = choice;
        n.otherTime = r.p("other_time");
        n.updatedAt = System.currentTimeMillis();
        return null;
    }

    JSONObject edit(Req r) {
        Notice n = notice(r.arg(0));
        if (n == null || !party(n, r.user)) {
            return err(403, "Not your interview request");
        }
        JSONObject e = pick(n, r);
        return e != null ? e : ok("Saved");
    }

    JSONObject answer(Req r) {
        Notice n = notice(r.arg(0));
        if (n == null || n.forId != r.user.id) {
            return err(403, "Only the invitee can answer");
        }
        int a = r.i("agreement");
        if (n.agreement != 0 || a != 1 && a != 2) {
            return err(422, "This request has been answered");
        }
        JSONObject e = pick(n, r);
        if (e != null) {
            return e;
        }
        n.agreement = a;
        return ok(a == 1 ? "Interview accepted" : "Interview rejected");
    }

    JSONObject delete(Req r) {
        Notice n = notice(r.i("his_id"));
        if (n != null && party(n, r.user)) {
            notices.remove(n);
        }
        return ok("Deleted");
    }

    /** The call the user is in, or null. */
    public CallSession call(int userId) {
        for (CallSession c : calls) {
            if (c.caller == userId || c.callee == userId) {
                return c;
            }
        }
        return null;
    }

    JSONObject guide(Req r, boolean video) {
        int frame = video ? 805 : 806;
        Notice n = notice(r.i("interview_id"));
        User callee = b.user(r.i("for_id"));
        JSONObject e = null;
        if (n == null || !party(n, r.user) || callee == null || !party(n, callee) || callee == r.user || n.agreement != 1) {
            e = err(403, "This interview can't be called");
        } else if (!b.online(callee.id)) {
            e = err(409, "The other side is offline");
        } else if (call(r.user.id) != null || call(callee.id) != null) {
            e = err(409, "The other side is busy");
        }
        if (e != null) {
            b.send(r.user.id, obj("socket_type", frame, "status_code", e.optInt("status_code"),
                    "message", b.message(e.optString("message"), r.lang)));
            return e;
        }
        CallSession c = new CallSession();
        c.caller = r.user.id;
        c.callee = callee.id;
        c.video = video;
        c.channelName = "interview_" + n.id + "_" + System.currentTimeMillis();
        c.token = "rtc_" + Backend.hex(12);
        calls.add(c);
        for (User to : new User[]{r.user, callee}) {
            User other = to == callee ? r.user : callee;
            b.send(to.id, obj("socket_type", frame, "status_code", 200, "message", b.message("Incoming call", to.lang),
                    "for_id", callee.id, "token", c.token, "channelName", c.channelName, "head_add", b.head(other),
                    "alias", other.alias(), "interview_id", n.id));
        }
        return ok("Calling…");
    }

    /** Ends the user's call and passes the frame type on to the other side. */
    void end(User u, int type) {
        CallSession c = call(u.id);
        if (c != null) {
            calls.remove(c);
            User other = b.user(c.caller == u.id ? c.callee : c.caller);
            // The backend can't tell whether the callee has answered, and only 8066 closes the callee's
            // incoming-call prompt as well as the voice screen: a caller's 8064 goes on as 8066.
            int sent = type == 8064 && c.caller == u.id ? 8066 : type;
            b.send(other.id, obj("socket_type", sent, "message", b.message("The call has ended", other.lang)));
        }
    }
}
