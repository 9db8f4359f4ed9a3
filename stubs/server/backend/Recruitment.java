// Stand-in backend for the app (replacing the real server, which can't be had): area D of the contract,
// the employer's job posts (Backend.hirings): his list, the save endpoint, and the reference lists the
// job-post editor reads (select lists, districts, skills). hiringDetails and the shortlist are in Home.
package backend;

import backend.Backend.Req;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static backend.Backend.err;
import static backend.Backend.obj;
import static backend.Backend.ok;

public class Recruitment {
    private final Backend b;

    private Recruitment(Backend b) {
        this.b = b;
    }

    static void install(Backend b) {
        Recruitment x = new Recruitment(b);
        b.api("GET fetchHiringList", x::fetchHiringList);
        b.api("POST v2/createHiring", x::createHiring);
        b.api("GET v2/fatchDistricts", x::fatchDistricts);
        b.api("GET fetchAllSelect", x::fetchAllSelect);
        b.api("GET fetchSkill", x::fetchSkill);
    }

    /** The requester's posts, published or not, newest first; the row sends the title as work_code and word_code. */
    JSONObject fetchHiringList(Req r) {
        List<Hiring> list = new ArrayList<>();
        for (Hiring h : b.hirings) {
            if (h.userId == r.user.id) {
                list.add(h);
            }
        }
        list.sort(Comparator.comparingLong((Hiring h) -> h.createdAt).thenComparingInt(h -> h.id).reversed());
        JSONArray rows = new JSONArray();
        for (Hiring h : Home.page(list, r)) {
            rows.put(obj("id", h.id, "work_code", h.workCode, "word_code", h.workCode, "comment", h.comment,
                    "head_add", b.head(r.user), "created_at", Backend.time(h.createdAt), "status", h.status));
        }
        return ok("OK", rows);
    }

    /** Creates (id 0) or updates one of the requester's posts with every field the editor sends; "" ids are unset. */
    JSONObject createHiring(Req r) {
        Hiring h;
        if (r.i("id") == 0) {
            h = new Hiring();
        } else {
            h = b.hiring(r.i("id"));
            if (h == null) {
                return err(404, "Job post not found");
            }
            if (h.userId != r.user.id) {
                return err(403, "Not your job post");
            }
        }
        if (r.p("work_code").trim().isEmpty()) {
            return err(422, "Please enter the job title");
        }
        long now = System.currentTimeMillis();
        if (h.id == 0) {
            h.id = b.next("hiring");
            h.userId = r.user.id;
            h.createdAt = now;
            b.hirings.add(h);
        }
        h.workCode = r.p("work_code").trim();
        h.status = r.i("status") == 1 ? 1 : 0;
        h.typeOfWork = r.i("type_of_work");
        h.nationality = r.p("nationality").toUpperCase(Locale.ROOT);
        h.district = r.p("district");
        h.formOfEmployment = r.i("form_of_employment");
        h.startDate = r.p("Start_date_of_work");
        h.compensation = r.p("compensation");
        h.currencyCode = r.p("currency_code");
        h.areaOfUnits = r.p("area_of_units");
        h.stay = r.i("stay");
        h.dayOff = r.i("day_off");
        h.comment = r.p("comment");
        h.selects.clear();
        for (String s : r.p("selects").split(",")) {
            if (Backend.toInt(s) != 0) {
                h.selects.add(Backend.toInt(s));
            }
        }
        h.updatedAt = now;
        return ok("Job post saved", obj("id", h.id));
    }

    JSONObject fatchDistricts(Req r) {
        return ok("OK", b.ref("districts", r.lang));
    }

    /** The select lists, top-level. */
    JSONObject fetchAllSelect(Req r) throws Exception {
        return ok("OK").put("type_of_work", b.ref("type_of_work", r.lang)).put("day_off", b.ref("day_off", r.lang))
                .put("faith", b.ref("faith", r.lang)).put("language", b.ref("language", r.lang));
    }

    /** Skill groups; Choice marks a helper's own skills (always false for an employer). */
    JSONObject fetchSkill(Req r) throws Exception {
        JSONArray groups = b.ref("skills", r.lang), out = new JSONArray();
        for (int i = 0; i < groups.length(); i++) {
            JSONArray select = groups.getJSONObject(i).getJSONArray("select"), items = new JSONArray();
            for (int j = 0; j < select.length(); j++) {
                JSONObject s = select.getJSONObject(j);
                items.put(obj("id", s.getInt("id"), "name", s.getString("name"),
                        "Choice", r.user.level == 1 && r.user.resume.skills.contains(s.getInt("id"))));
            }
            out.put(obj("title", groups.getJSONObject(i).getString("title"), "select", items));
        }
        return ok("OK", out);
    }
}
