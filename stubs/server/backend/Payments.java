// Stand-in backend for the app (replacing the real server, which can't be had): area G and K of the
// contract (engagements between employers and helpers, service charges and their payment, call-time
// top-ups, vouchers). There is no card processor here: a charge answers "failed" (unpaid) unless a
// test has set chargesSucceed; a paid charge is recorded by its token.
package backend;

import backend.Backend.Req;
import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static backend.Backend.err;
import static backend.Backend.obj;
import static backend.Backend.ok;

public class Payments {
    /** An offer of an employer to a helper. */
    public static class Engage {
        public int id;
        public int employerId;
        public int helperId;
        public int status;          // 0 waiting, 1 accepted, 2 rejected, 3 paid
        public long time;
        public String serviceIds = "";  // what was paid for, fu ids then the zhu id
        public int paidCents;
        public String token = "";
    }

    /** A paid top-up. */
    public static class Order {
        public int userId;
        public int orderId;
        public int cents;
        public int sentCents;   // the amount the app sent
        public String token = "";
    }

    private final Backend b;
    public final List<Engage> engages = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    /** Whether the card processor takes charges; false (unpaid) unless a test sets it. */
    public boolean chargesSucceed;

    private Payments(Backend b) {
        this.b = b;
    }

    public static Payments of(Backend b) {
        return b.payments;
    }

    static Payments install(Backend b) {
        Payments p = new Payments(b);
        b.api("GET engageUser/{id}", p::engageUser);
        b.api("GET fetchEngageUser", p::fetchEngageUser);
        b.api("GET doUnEngageUser/{id}", p::doUnEngageUser);
        b.api("GET engageForMe", p::engageForMe);
        b.api("POST answerEngage/{id}", p::answerEngage);
        b.api("GET fetchServiceChargeForUser/{id}", p::fetchServiceChargeForUser);
        b.api("GET fetchServiceCharge/{id}", p::fetchServiceCharge);
        b.api("POST payServiceCharge", p::payServiceCharge);
        b.api("GET fetchPayMenu", p::fetchPayMenu);
        b.api("POST payOrder", p::payOrder);
        b.api("GET fetchCoupon", p::fetchCoupon);
        b.api("GET useCoupon/{id}", p::useCoupon);
        return p;
    }

    JSONObject engageUser(Req r) throws Exception {
        User h = b.user(r.arg(0));
        if (h == null || h.level != 1) {
            return err(404, "Not a helper");
        }
        for (Engage e : engages) {
            if (e.employerId == r.user.id && e.helperId == h.id && e.status <= 1) {
                return err(422, "Offer already sent");
            }
        }
        Engage e = new Engage();
        e.id = b.next("engage");
        e.employerId = r.user.id;
        e.helperId = h.id;
        e.time = System.currentTimeMillis();
        engages.add(e);
        return ok("OK", obj("engage_status", 1));
    }

    JSONObject fetchEngageUser(Req r) throws Exception {
        JSONArray rows = new JSONArray();
        for (Engage e : Home.page(newestFirst(r.user.id, true), r)) {
            User h = b.user(e.helperId);
            rows.put(obj("engage_id", e.id, "id", h.id, "status", e.status, "alias", h.alias(), "head_add", b.head(h),
                    "engage_time", Backend.time(e.time), "self_introduce", h.selfIntroduce));
        }
        return ok("OK", rows);
    }

    JSONObject doUnEngageUser(Req r) throws Exception {
        if (!engages.removeIf(e -> e.employerId == r.user.id && e.helperId == r.arg(0))) {
            return err(404, "Offer not found");
        }
        return ok("Offer withdrawn");
    }

    JSONObject engageForMe(Req r) throws Exception {
        JSONArray rows = new JSONArray();
        for (Engage e : newestFirst(r.user.id, false)) {
            User m = b.user(e.employerId);
            String offer = "";
            long newest = -1;
            for (Hiring x : b.hirings) {
                if (x.userId == m.id && x.status == 1 && x.updatedAt > newest) {
                    newest = x.updatedAt;
                    offer = x.workCode;
                }
            }
            rows.put(obj("engage_id", e.id, "head_add", b.head(m), "alias", m.alias(), "self_introduce", offer,
                    "engage_time", Backend.time(e.time), "status", e.status > 2 ? 1 : e.status));
        }
        return ok("OK", rows);
    }

    JSONObject answerEngage(Req r) throws Exception {
        Engage e = engage(r.arg(0));
        if (e == null || e.helperId != r.user.id) {
            return err(403, "This offer is not yours");
        }
        if (e.status != 0) {
            return err(422, "This offer has already been answered");
        }
        if (!r.p("engage").equals("1") && !r.p("engage").equals("2")) {
            return err(422, "Please accept or reject the offer");
        }
        e.status = r.i("engage");
        return ok(e.status == 1 ? "Offer accepted" : "Offer rejected");
    }

    JSONObject fetchServiceChargeForUser(Req r) throws Exception {
        User h = b.user(r.arg(0));
        if (h == null || h.level != 1) {
            return err(404, "Not a helper");
        }
        return ok("OK", obj("zhu", charges(r.lang).getJSONObject("zhu")));
    }

    JSONObject fetchServiceCharge(Req r) throws Exception {
        Engage e = engage(r.arg(0));
        if (e == null || e.employerId != r.user.id) {
            return err(404, "Offer not found");
        }
        if (e.status != 1) {
            return err(422, "The helper has not accepted this offer");
        }
        JSONObject c = charges(r.lang);
        JSONArray fu = c.getJSONArray("fu");
        for (int i = 0; i < fu.length(); i++) {
            fu.getJSONObject(i).put("choice", 0);
        }
        return ok("OK", c);
    }

    JSONObject payServiceCharge(Req r) throws Exception {
        Engage e = engage(r.i("engages_id"));
        if (e == null || e.employerId != r.user.id) {
            return err(404, "Offer not found");
        }
        if (e.status != 1) {
            return err(422, "The helper has not accepted this offer");
        }
        JSONObject c = b.data.getJSONObject("service_charge");
        String[] ids = r.p("service_id").split(",");
        int zhu = c.getJSONObject("zhu").getInt("id");
        if (Backend.toInt(ids[ids.length - 1]) != zhu) {
            return err(422, "Unknown service");
        }
        int cents = cents(c.getJSONObject("zhu").getString("amount"));
        JSONArray fu = c.getJSONArray("fu");
        for (int i = 0; i < ids.length - 1; i++) {
            JSONObject x = Backend.item(fu, Backend.toInt(ids[i]));
            if (x == null) {
                return err(422, "Unknown service");
            }
            cents += cents(x.getString("amount"));
        }
        boolean paid = chargesSucceed && !r.p("stripeToken").isEmpty();
        if (paid) {
            e.status = 3;
            e.serviceIds = r.p("service_id");
            e.paidCents = cents;
            e.token = r.p("stripeToken");
        }
        return ok("OK", obj("charge", charge(paid, cents)));
    }

    JSONObject fetchPayMenu(Req r) throws Exception {
        return ok("OK", b.ref("pay_menu", r.lang));
    }

    JSONObject payOrder(Req r) throws Exception {
        JSONObject item = Backend.item(b.data.getJSONArray("pay_menu"), r.i("order_id"));
        if (item == null) {
            return err(404, "Unknown order");
        }
        int cents = cents(item.getString("amount"));
        boolean paid = chargesSucceed && !r.p("stripeToken").isEmpty();
        if (paid) {
            Order o = new Order();
            o.userId = r.user.id;
            o.orderId = item.getInt("id");
            o.cents = cents;
            o.sentCents = r.i("amount");
            o.token = r.p("stripeToken");
            orders.add(o);
            r.user.callMinutes += item.getInt("video_time");
        }
        return ok("OK", obj("charge", charge(paid, cents)));
    }

    JSONObject fetchCoupon(Req r) throws Exception {
        JSONArray rows = new JSONArray();
        for (JSONObject c : r.user.coupons) {
            rows.put(obj("id", c.get("id"), "title", Backend.name(c.get("title"), r.lang), "start_at", c.get("start_at"),
                    "end_at", c.get("end_at"), "use_status", status(c)));
        }
        return ok("OK", rows);
    }

    JSONObject useCoupon(Req r) throws Exception {
        for (JSONObject c : r.user.coupons) {
            if (c.getInt("id") == r.arg(0)) {
                if (status(c) != 1) {
                    return err(422, "This voucher cannot be used");
                }
                c.put("use_status", 2);
                return ok("Coupon used");
            }
        }
        return err(404, "Voucher not found");
    }

    /** use_status, 3 once end_at has passed. */
    private static int status(JSONObject c) throws Exception {
        int s = c.getInt("use_status");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        return s == 1 && c.getString("end_at").compareTo(today) < 0 ? 3 : s;
    }

    /** The service charges of the reference data, their texts in lang. */
    private JSONObject charges(String lang) {
        return (JSONObject) Backend.localise(b.data.opt("service_charge"), lang);
    }

    private static JSONObject charge(boolean paid, int cents) throws Exception {
        return obj("id", "ch_" + System.currentTimeMillis(), "status", paid ? "succeeded" : "failed", "amount", cents,
                "currency", "hkd");
    }

    private static int cents(String amount) throws Exception {
        return new java.math.BigDecimal(amount).movePointRight(2).intValueExact();
    }

    private Engage engage(int id) {
        for (Engage e : engages) {
            if (e.id == id) {
                return e;
            }
        }
        return null;
    }

    /** The user's engagements as employer (or as helper), newest first. */
    private List<Engage> newestFirst(int userId, boolean asEmployer) {
        List<Engage> list = new ArrayList<>();
        for (Engage e : engages) {
            if ((asEmployer ? e.employerId : e.helperId) == userId) {
                list.add(0, e);
            }
        }
        return list;
    }
}
