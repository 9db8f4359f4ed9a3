// Stand-in backend for the app (replacing the real server, which can't be had): areas D and F of the
// contract (home lists, helper résumé, job post, wish lists), answered from the users' résumés and the
// employers' job posts. helperRow and jobRow build the list rows other lists (search, shake) share.
package backend;

import backend.Backend.Req;
import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.Backend.err;
import static backend.Backend.obj;
import static backend.Backend.ok;

public class Home {
    private final Backend b;
    /** Every skill item {id, name, icon} of every group, in order. */
    private final List<JSONObject> skillItems = new ArrayList<>();

    private Home(Backend b) {
        this.b = b;
        JSONArray groups = b.data.optJSONArray("skills");
        for (int i = 0; i < groups.length(); i++) {
            JSONArray select = groups.optJSONObject(i).optJSONArray("select");
            for (int j = 0; j < select.length(); j++) {
                skillItems.add(select.optJSONObject(j));
            }
        }
    }

    static Home install(Backend b) {
        Home h = new Home(b);
        b.api("GET fetchIndexData", h::fetchIndexData);
        b.api("GET fetchResumeDetails/{id}", h::fetchResumeDetails);
        b.api("GET hiringDetails/{id}", h::hiringDetails);
        b.api("GET starUser/{id}", h::starUser);
        b.api("GET fetchStarUser", h::fetchStarUser);
        b.api("GET collectHiring/{id}", h::collectHiring);
        b.api("GET fetchCollects", h::fetchCollects);
        return h;
    }

    JSONObject fetchIndexData(Req r) throws Exception {
        JSONArray rows = r.user.level == 1 ? jobRows(r, x -> true) : helperRows(r, x -> true);
        return ok("OK", rows).put("banner_data", urls(b.data.getJSONArray("banners")))
                .put("advertising", urls(b.data.getJSONArray("advertising")));
    }

    JSONObject fetchResumeDetails(Req r) throws Exception {
        User u = b.user(r.arg(0));
        if (u == null || u.level != 1) {
            return err(404, "Not a helper");
        }
        Resume v = u.resume;
        JSONArray questions = questionnaire(b, v, r.lang);
        List<String> languages = new ArrayList<>();
        for (int id : v.languages) {
            languages.add(refName("language", id, r.lang));
        }
        JSONArray experiences = new JSONArray();
        for (JSONObject e : v.experiences) {
            experiences.put(workExp(e, r.lang));
        }
        return ok("OK", obj("is_export", v.isExport, "issue", u.issue, "wish", r.user.stars.containsKey(u.id) ? 1 : 0,
                "head_add", b.head(u), "questionnaire", questions, "self_introduce", u.selfIntroduce,
                "height", v.height, "weight", v.weight, "id", u.id, "my_bianma", u.myBianma, "alias", u.alias(),
                "age", age(v.birth), "Country", b.countryName(location(u), r.lang), "working", v.working,
                "experiences", String.valueOf(v.experiences.size()), "online", b.online(u.id) ? 1 : 0,
                "nationality", b.countryName(u.nationality, r.lang), "workplace", b.countryName(v.workplace, r.lang),
                "degree_of_education", v.degreeOfEducation, "language", String.join(", ", languages),
                "eeoc", v.eeoc, "vdop", v.vdop, "vdowv", v.vdowv, "edow", v.edow,
                "homeplace", b.countryName(v.homeplace, r.lang), "birth", v.birth, "sex", v.sex, "marriage", v.marriage,
                "children", v.children(),
                "type_of_work", obj("id", v.typeOfWork, "name", refName("type_of_work", v.typeOfWork, r.lang)),
                "form_of_employment", v.formOfEmployment,
                "faith", obj("id", v.faith, "name", refName("faith", v.faith, r.lang)),
                "skill", groups(v.skills, r.lang), "experiences_arr", experiences,
                "education", certs(v, 1), "certificate", certs(v, 2)));
    }

    JSONObject hiringDetails(Req r) throws Exception {
        Hiring h = b.hiring(r.arg(0));
        if (h == null) {
            return err(404, "Job post not found");
        }
        User poster = b.user(h.userId);
        JSONArray flat = new JSONArray();
        for (JSONObject item : skillItems) {
            int id = item.getInt("id");
            flat.put(obj("id", id, "name", Backend.name(item.get("name"), r.lang), "Choice", h.selects.contains(id)));
        }
        return ok("OK", obj("id", h.id, "user_id", h.userId, "wish", r.user.collects.containsKey(h.id) ? 1 : 0,
                "issue", r.user.level == 1 ? r.user.issue : 0, "status", h.status, "work_code", h.workCode,
                "type_of_work", refName("type_of_work", h.typeOfWork, r.lang),
                "nationality", b.countryName(h.nationality, r.lang), "nationality_id", h.nationality,
                "region", b.countryName(poster.region, r.lang), "district", district(h.district, r.lang),
                "form_of_employment", h.formOfEmployment, "Start_date_of_work", h.startDate,
                "currency_code", h.currencyCode, "compensation", h.compensation, "area_of_units", h.areaOfUnits,
                "stay", h.stay, "day_off", refName("day_off", h.dayOff, r.lang), "comment", h.comment,
                "head_add", b.head(poster), "alias", poster.alias(), "my_bianma", poster.myBianma,
                "selects", groups(h.selects, r.lang), "noTitleSelect", flat));
    }

    JSONObject starUser(Req r) {
        User u = b.user(r.arg(0));
        if (u == null || u.level != 1) {
            return err(404, "Not a helper");
        }
        boolean starred = r.user.stars.remove(u.id) == null;
        if (starred) {
            r.user.stars.put(u.id, System.currentTimeMillis());
        }
        return ok("OK", obj("star_status", starred ? 1 : 0));
    }

    JSONObject fetchStarUser(Req r) throws Exception {
        List<Map.Entry<Integer, Long>> list = newestFirst(r.user.stars);
        JSONArray rows = new JSONArray();
        for (Map.Entry<Integer, Long> e : page(list, r)) {
            User u = b.user(e.getKey());
            rows.put(obj("id", u.id, "alias", u.alias(), "head_add", b.head(u), "self_introduce", u.selfIntroduce,
                    "star_time", Backend.time(e.getValue())));
        }
        return ok("OK", rows);
    }

    JSONObject collectHiring(Req r) {
        Hiring h = b.hiring(r.arg(0));
        if (h == null) {
            return err(404, "Job post not found");
        }
        boolean collected = r.user.collects.remove(h.id) == null;
        if (collected) {
            r.user.collects.put(h.id, System.currentTimeMillis());
        }
        return ok("OK", obj("collect_status", collected ? 1 : 0));
    }

    JSONObject fetchCollects(Req r) throws Exception {
        List<Map.Entry<Integer, Long>> list = newestFirst(r.user.collects);
        list.removeIf(e -> b.hiring(e.getKey()) == null);
        JSONArray rows = new JSONArray();
        for (Map.Entry<Integer, Long> e : page(list, r)) {
            rows.put(jobRow(b.hiring(e.getKey()), r.lang));
        }
        return ok("OK", rows);
    }

    // ---- rows shared with other lists ----

    /** Published job posts that keep passes, newest first, the page asked for as JobRows. */
    JSONArray jobRows(Req r, Predicate<Hiring> keep) {
        List<Hiring> list = new ArrayList<>();
        for (Hiring h : b.hirings) {
            if (h.status == 1 && keep.test(h)) {
                list.add(h);
            }
        }
        list.sort(Comparator.comparingLong((Hiring h) -> h.updatedAt).thenComparingInt(h -> h.id).reversed());
        JSONArray rows = new JSONArray();
        for (Hiring h : page(list, r)) {
            rows.put(jobRow(h, r.lang));
        }
        return rows;
    }

    /** Published helpers that keep passes, newest résumé first, the page asked for as HelperRows. */
    JSONArray helperRows(Req r, Predicate<User> keep) {
        List<User> list = new ArrayList<>();
        for (User u : b.users) {
            if (u.level == 1 && u.issue == 1 && keep.test(u)) {
                list.add(u);
            }
        }
        list.sort(Comparator.comparingLong((User u) -> u.resume.updated).thenComparingInt(u -> u.id).reversed());
        JSONArray rows = new JSONArray();
        for (User u : page(list, r)) {
            rows.put(helperRow(u));
        }
        return rows;
    }

    /** HelperRow: a published helper in the home grid, search and shake lists. */
    private JSONObject helperRow(User u) {
        return obj("id", u.id, "user_id", u.id, "img", b.head(u), "Country", location(u), "region", u.region,
                "age", age(u.resume.birth), "my_bianma", u.myBianma, "working", u.resume.working,
                "online", b.online(u.id) ? 1 : 0, "skill", icons(u.resume.skills));
    }

    /** JobRow: a job post in the home list, search, shake and wish lists. */
    private JSONObject jobRow(Hiring h, String lang) {
        User poster = b.user(h.userId);
        String place = place(h, poster);
        String region = district(h.district, lang);
        return obj("id", h.id, "img", b.head(poster), "Country", place, "Country_arr", b.place(place),
                "my_bianma", poster.myBianma, "Job_title", h.workCode, "online", b.online(poster.id) ? 1 : 0,
                "region", !region.isEmpty() ? region : b.countryName(poster.region, lang),
                "day_off", refName("day_off", h.dayOff, lang), "skill", icons(h.selects));
    }

    // ---- helpers ----

    /** The post's place: its own locale, else the poster's region, else HK. */
    static String place(Hiring h, User poster) {
        return !h.nationality.isEmpty() ? h.nationality : !poster.region.isEmpty() ? poster.region : "HK";
    }

    /** Current location, falling back to nationality. */
    static String location(User u) {
        return u.country.isEmpty() ? u.nationality : u.country;
    }

    /** Whole years since a "yyyy-M-d" birth date; 0 when unset or unreadable. */
    static int age(String birth) {
        try {
            String[] d = birth.split("-");
            LocalDate born = LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
            return Period.between(born, LocalDate.now()).getYears();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The name of the item with this id in reference list key, or "". */
    String refName(String key, int id, String lang) {
        JSONObject item = Backend.item(b.data.optJSONArray(key), id);
        return item == null ? "" : Backend.name(item.opt("name"), lang);
    }

    /** The district's name for its locale, or "". */
    String district(String locale, String lang) {
        JSONArray list = b.data.optJSONArray("districts");
        for (int i = 0; i < list.length(); i++) {
            if (!locale.isEmpty() && list.optJSONObject(i).optString("locale").equals(locale)) {
                return Backend.name(list.optJSONObject(i).opt("name"), lang);
            }
        }
        return "";
    }

    /** The chosen skill items grouped by skill group: [{title, select:[{id, name}]}], groups without one left out. */
    private JSONArray groups(List<Integer> ids, String lang) throws Exception {
        JSONArray out = new JSONArray();
        JSONArray groups = b.data.optJSONArray("skills");
        for (int i = 0; i < groups.length(); i++) {
            JSONArray select = groups.optJSONObject(i).optJSONArray("select"), chosen = new JSONArray();
            for (int j = 0; j < select.length(); j++) {
                JSONObject item = select.optJSONObject(j);
                if (ids.contains(item.getInt("id"))) {
                    chosen.put(obj("id", item.getInt("id"), "name", Backend.name(item.get("name"), lang)));
                }
            }
            if (chosen.length() > 0) {
                out.put(obj("title", Backend.name(groups.optJSONObject(i).get("title"), lang), "select", chosen));
            }
        }
        return out;
    }

    /** The icon URLs of the chosen skill items. */
    private JSONArray icons(List<Integer> ids) {
        JSONArray out = new JSONArray();
        for (JSONObject item : skillItems) {
            if (ids.contains(item.optInt("id"))) {
                out.put(b.url(item.optString("icon")));
            }
        }
        return out;
    }

    static JSONArray certs(Resume v, int type) {
        JSONArray out = new JSONArray();
        for (JSONObject c : v.certs) {
            if (c.optInt("type") == type) {
                out.put(obj("id", c.opt("id"), "name", c.opt("name"), "content", c.opt("content"), "time", c.opt("time"),
                        "updated_at", c.opt("updated_at")));
            }
        }
        return out;
    }

    /** The questionnaire in lang with the résumé's answers as select (0 when unanswered). */
    static JSONArray questionnaire(Backend b, Resume v, String lang) throws Exception {
        JSONArray out = new JSONArray(), ref = b.ref("questionnaire", lang);
        for (int i = 0; i < ref.length(); i++) {
            JSONObject q = ref.getJSONObject(i);
            Integer a = v.answers.get(q.getInt("id"));
            out.put(obj("id", q.getInt("id"), "name", q.getString("name"), "select", a == null ? 0 : a));
        }
        return out;
    }

    /** A stored work experience as the WorkExp shape: display names beside the locales and ids. */
    private JSONObject workExp(JSONObject e, String lang) throws Exception {
        JSONObject w = new JSONObject(e.toString());
        int type = Backend.toInt(e.optString("work_type"));
        w.put("Country", b.countryName(e.optString("Country"), lang)).put("Country_t", e.optString("Country"))
                .put("master_country", b.countryName(e.optString("master_country"), lang))
                .put("master_country_t", e.optString("master_country"))
                .put("work_type", refName("type_of_work", type, lang)).put("word_type_id", type)
                .put("child", obj("son", obj("num", e.optString("son_num"), "age", e.optString("son_age")),
                        "girl", obj("num", e.optString("girl_num"), "age", e.optString("girl_age"))));
        return w;
    }

    /** Reference list entries (banners, adverts) with their url made absolute. */
    private JSONArray urls(JSONArray list) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = new JSONObject(list.getJSONObject(i).toString());
            out.put(o.put("url", b.url(o.getString("url"))));
        }
        return out;
    }

    private static List<Map.Entry<Integer, Long>> newestFirst(Map<Integer, Long> map) {
        List<Map.Entry<Integer, Long>> list = new ArrayList<>(map.entrySet());
        list.sort(Map.Entry.<Integer, Long>comparingByValue().reversed());
        return list;
    }

    /** The page the request asks for (page from 1; no query: page 1 of 10). */
    static <T> List<T> page(List<T> list, Req r) {
        int page = Math.max(1, r.p.containsKey("page") ? r.i("page") : 1);
        int size = r.p.containsKey("size") ? r.i("size") : 10;
        int from = Math.min(list.size(), (page - 1) * size);
        return list.subList(from, Math.min(list.size(), from + Math.max(size, 0)));
    }
}
