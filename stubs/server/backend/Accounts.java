// Stand-in backend for the app (replacing the real server, which can't be had): area A of the
// contract (accounts, verification, own profile), plus startPage, publish, referrals and the
// push-address binding. SMS and email are not sent: codes are logged and kept for tests.
package backend;

import backend.Backend.Code;
import backend.Backend.Req;
import org.json.JSONObject;

import javax.imageio.ImageIO;
import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

import static backend.Backend.err;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.sha256;

class Accounts {
    private final Backend b;

    private Accounts(Backend b) {
        this.b = b;
    }

    static void install(Backend b) {
        Accounts a = new Accounts(b);
        b.open("GET startPage", a::startPage);
        b.open("POST login", a::login);
        b.open("POST register", a::register);
        b.open("POST sendSms", a::sendSms);
        b.open("POST forgetPassword", a::forgetPassword);
        b.api("POST verifyCodeAuthor", a::verifyCodeAuthor);
        b.api("POST sendEmail", a::sendEmail);
        b.api("POST verifyEmailAuthor", a::verifyEmailAuthor);
        b.api("POST editPassword", a::editPassword);
        b.api("GET logout", a::logout);
        b.api("POST details", a::details);
        b.api("POST editName", a::editName);
        b.api("POST baseFileHeadAdd", a::baseFileHeadAdd);
        b.api("POST editNationality", a::editNationality);
        b.api("POST editRegion", a::editRegion);
        b.api("GET publish", a::publish);
        b.api("GET fetchRecommends", a::fetchRecommends);
        b.api("POST saveRecommend", a::saveRecommend);
        b.api("POST bandingTwilioNotify", a::bandingTwilioNotify);
    }

    JSONObject startPage(Req r) throws Exception {
        return ok("OK").put("url", b.url(b.data.getString("start_page")));
    }

    JSONObject login(Req r) {
        String type = r.header("Login-Type");
        User u = null;
        if (type.equals("1")) {
            u = byPhone(r.p("zone"), r.p("phone"));
        } else if (type.equals("3")) {
            u = byEmail(r.p("email"));
            if (u == null) {
                return err(401, "Wrong account or password");
            }
        } else if (type.equals("4")) {
            String fb = r.p("fb_token"), google = r.p("google_token");
            for (User x : b.users) {
                if (!fb.isEmpty() && fb.equals(x.fbId) || !google.isEmpty() && google.equals(x.googleId)) {
                    u = x;
                }
            }
            if (u != null) {
                return ok("Login successful", b.newSession(u));
            }
        } else {
            return err(422, "Unknown login type");
        }
        if (u == null) {
            return err(429, "Account not registered");
        }
        if (!u.passHash.equals(sha256(r.p("password")))) {
            return err(401, "Wrong account or password");
        }
        return ok("Login successful", b.newSession(u));
    }

    JSONObject register(Req r) throws Exception {
        int level = r.i("level");
        String email = r.p("email").trim();
        if (level != 1 && level != 2) {
            return err(422, "Please choose helper or employer");
        }
        if (r.p("password").isEmpty()) {
            return err(422, "Please enter a password");
        }
        if (byPhone(r.p("zone"), r.p("phone")) != null) {
            return err(422, "This phone number is already registered");
        }
        if (byEmail(email) != null) {
            return err(422, "This email address is already taken");
        }
        User u = new User();
        u.id = b.next("user");
        u.level = level;
        u.zone = r.p("zone");
        u.phone = r.p("phone");
        u.email = email;
        u.passHash = sha256(r.p("password"));
        u.name = r.p("first_name");
        u.surname = r.p("last_name");
        u.myBianma = String.format("HK%06d", u.id);
        u.nationality = r.p("nationality").toUpperCase(Locale.ROOT);
        u.country = r.p("Country").toUpperCase(Locale.ROOT);
        u.googleId = r.p("google_token");
        u.fbId = r.p("fb_token");
        JSONObject t = b.data.getJSONObject("welcome_coupon");
        long now = System.currentTimeMillis();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        u.coupons.add(obj("id", b.next("coupon"), "title", t.get("title"), "start_at", day.format(new Date(now)),
                "end_at", day.format(new Date(now + t.getLong("days") * 86400000L)), "use_status", 1));
        b.users.add(u);
        return ok("Registration successful", b.newSession(u));
    }

    JSONObject sendSms(Req r) {
        User owner = byPhone(r.p("zone"), r.p("phone"));
        if (r.user == null && owner == null) {
            return err(404, "No account uses this phone number");
        }
        if (r.user != null && owner != null && owner != r.user) {
            return err(422, "This phone number is used by another account");
        }
        String to = "+" + r.p("zone") + " " + r.p("phone");
        issue(Backend.smsKey(r.p("zone"), r.p("phone")), r.user != null ? r.user.id : owner.id, "SMS to " + to);
        return ok("Verification code sent");
    }

    JSONObject forgetPassword(Req r) {
        User u = byPhone(r.p("zone"), r.p("phone"));
        if (u == null) {
            return err(404, "No account uses this phone number");
        }
        String key = Backend.smsKey(r.p("zone"), r.p("phone"));
        if (!valid(key, r.p("code"), u)) {
            return err(422, "Wrong or expired verification code");
        }
        if (r.p("password").isEmpty()) {
            return err(422, "Please enter a password");
        }
        u.passHash = sha256(r.p("password"));
        b.codes.remove(key);
        return ok("Password has been reset");
    }

    JSONObject verifyCodeAuthor(Req r) {
        User owner = byPhone(r.p("zone"), r.p("phone"));
        if (owner != null && owner != r.user) {
            return err(422, "This phone number is used by another account");
        }
        String key = Backend.smsKey(r.p("zone"), r.p("phone"));
        if (!valid(key, r.p("code"), r.user)) {
            return err(422, "Wrong or expired verification code");
        }
        b.codes.remove(key);
        r.user.zone = r.p("zone");
        r.user.phone = r.p("phone");
        r.user.smsStatus = 1;
        return ok("Phone verified");
    }

    JSONObject sendEmail(Req r) {
        String email = r.p("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return err(422, "Invalid email address");
        }
        User owner = byEmail(email);
        if (owner != null && owner != r.user) {
            return err(422, "This email address is already taken");
        }
        issue(Backend.mailKey(email), r.user.id, "email to " + email);
        return ok("Verification code sent");
    }

    JSONObject verifyEmailAuthor(Req r) {
        String email = r.p("email").trim();
        String key = Backend.mailKey(email);
        if (!valid(key, r.p("code"), r.user)) {
            return err(422, "Wrong or expired verification code");
        }
        b.codes.remove(key);
        r.user.email = email;
        r.user.emailStatus = 1;
        return ok("Email verified");
    }

    JSONObject editPassword(Req r) {
        if (!r.user.passHash.equals(sha256(r.p("old_password")))) {
            return err(422, "The old password is wrong");
        }
        if (r.p("password").isEmpty()) {
            return err(422, "Please enter a new password");
        }
        r.user.passHash = sha256(r.p("password"));
        return ok("Password changed");
    }

    JSONObject logout(Req r) {
        b.revoke(r.user, false);
        return ok("OK", "Logged out");
    }

    JSONObject details(Req r) {
        User u = r.user;
        String place = u.level == 2 ? u.region : u.country;
        JSONObject web = b.data.optJSONObject("web");
        return ok("OK", obj("id", u.id, "level", u.level,
                "alias", u.alias(), "name", u.name, "surname", u.surname, "my_bianma", u.myBianma,
                "head_add", b.head(u),
                "zone", Backend.toInt(u.zone), "phone", u.phone, "sms_status", u.smsStatus,
                "email", u.email, "email_status", u.emailStatus,
                "issue", u.level == 1 ? u.issue : 0, "self_introduce", u.selfIntroduce,
                "nationality", b.countryName(u.nationality, r.lang), "Country", b.countryName(place, r.lang),
                "nationality_arr", b.place(u.nationality), "Country_arr", b.place(place),
                "tokenID", u.tokenID,
                "web", obj("url_us", b.url(web.optString("url_us")), "url_about", b.url(web.optString("url_about")),
                        "url_issue", b.url(web.optString("url_issue")))));
    }

    JSONObject editName(Req r) {
        String first = r.p("first_name").trim(), last = r.p("last_name").trim();
        if (first.isEmpty() || last.isEmpty()) {
            return err(422, "Please enter your first and last name");
        }
        r.user.name = first;
        r.user.surname = last;
        return ok("Name updated");
    }

    JSONObject baseFileHeadAdd(Req r) {
        String f = r.p("file");
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(f.substring(f.indexOf(',') + 1).replaceAll("\\s", ""));
            if (ImageIO.read(new ByteArrayInputStream(bytes)) == null) {
                bytes = null;
            }
        } catch (Exception e) {
            bytes = null;
        }
        if (bytes == null) {
            return err(422, "The image could not be read");
        }
        r.user.headAdd = b.upload("u" + r.user.id + "_" + System.currentTimeMillis() + ".jpg", bytes);
        return ok("Avatar updated", obj("head_add", b.head(r.user)));
    }

    JSONObject editNationality(Req r) {
        r.user.nationality = r.p("nationality").toUpperCase(Locale.ROOT);
        return ok("Saved");
    }

    JSONObject editRegion(Req r) {
        r.user.region = r.p("region").toUpperCase(Locale.ROOT);
        return ok("Saved");
    }

    JSONObject publish(Req r) {
        r.user.issue = 1 - r.user.issue;
        return ok(r.user.issue == 1 ? "Published" : "Unpublished", obj("issue", r.user.issue));
    }

    JSONObject fetchRecommends(Req r) {
        int total = 0;
        for (User x : b.users) {
            if (x.referrerId == r.user.id) {
                total++;
            }
        }
        return ok("OK", obj("my_bianma", r.user.myBianma, "total", total));
    }

    JSONObject saveRecommend(Req r) {
        User inviter = null;
        for (User x : b.users) {
            if (x.myBianma.equalsIgnoreCase(r.p("encode").trim())) {
                inviter = x;
            }
        }
        if (inviter == null) {
            return err(404, "Unknown referral code");
        }
        if (inviter == r.user) {
            return err(422, "You cannot use your own referral code");
        }
        if (r.user.referrerId != 0) {
            return err(422, "A referral code has already been recorded");
        }
        r.user.referrerId = inviter.id;
        return ok("Referral saved");
    }

    JSONObject bandingTwilioNotify(Req r) {
        r.user.fcmAddress = r.p("address");
        return ok("OK");
    }

    // ---- helpers ----

    private User byPhone(String zone, String phone) {
        for (User u : b.users) {
            if (!phone.isEmpty() && u.phone.equals(phone) && u.zone.equals(zone)) {
                return u;
            }
        }
        return null;
    }

    private User byEmail(String email) {
        for (User u : b.users) {
            if (!email.isEmpty() && u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    /** "Sends" a 6-digit code valid for 10 minutes: it is logged and kept for tests. */
    private void issue(String key, int userId, String to) {
        Code c = new Code();
        c.code = Backend.digits(6);
        c.until = System.currentTimeMillis() + 10 * 60 * 1000;
        c.userId = userId;
        b.codes.put(key, c);
        System.out.println("[backend] verification code for " + to + ": " + c.code);
    }

    private boolean valid(String key, String code, User u) {
        Code c = b.codes.get(key);
        return c != null && c.code.equals(code) && c.userId == u.id && c.until > System.currentTimeMillis();
    }
}
