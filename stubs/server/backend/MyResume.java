// Stand-in backend for the app (replacing the real server, which can't be had): area C, the helper's own
// résumé as she edits it (self-introduction, basic information, family, skills and languages, questionnaire,
// certificates, work experiences, the other dates), plus the reference lists these screens pick from
// (fetchSelect, fetchLanguage; fetchAllSelect and fetchSkill are Recruitment's).
// Everything is kept on the caller's User and User.resume, which fetchResumeDetails and the home lists read.
package backend;

import backend.Backend.Req;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Locale;

import static backend.Backend.err;
import static backend.Backend.obj;
import static backend.Backend.ok;

public class MyResume {
    private final Backend b;

    private MyResume(Backend b) {
        this.b = b;
    }

    static void install(Backend b) {
        MyResume m = new MyResume(b);
        b.api("GET fetchSelect/{n}", m::fetchSelect);
        b.api("POST SaveSelfIntroduce", m::saveSelfIntroduce);
        b.api("GET basiceInfoDetails", m::basiceInfoDetails);
        b.api("POST saveBasicsInfo", m::saveBasicsInfo);
        b.api("GET familyStatusDetails", m::familyStatusDetails);
        b.api("POST familyStatus", m::familyStatus);
        b.api("GET fetchLanguage", m::fetchLanguage);
        b.api("POST saveSkill", m::saveSkill);
        b.api("GET v2/fatchQuestionnaire", m::fatchQuestionnaire);
        b.api("POST v2/saveQuestionnaire", m::saveQuestionnaire);
        b.api("GET otherExperienceDetails", m::otherExperienceDetails);
        b.api("POST otherExperience", m::otherExperience);
        b.api("GET DeleteOtherExperience/{id}", m::deleteOtherExperience);
        b.api("POST workExperience", m::workExperience);
        b.api("POST saveOtherTime", m::saveOtherTime);
    }

    JSONObject fetchSelect(Req r) {
        return ok("OK", r.arg(0) == 2 ? b.ref("type_of_work", r.lang) : new JSONArray());
    }

    JSONObject saveSelfIntroduce(Req r) {
        r.user.selfIntroduce = r.p("content");
        return saved(r.user);
    }

    JSONObject basiceInfoDetails(Req r) {
        User u = r.user;
        Resume v = u.resume;
        return ok("OK", obj("homeplace", b.place(v.homeplace), "marriage", v.marriage, "faith", v.faith,
                "type_of_work", v.typeOfWork, "form_of_employment", v.formOfEmployment,
                "degree_of_education", v.degreeOfEducation, "working", v.working, "birth", v.birth, "region", u.region,
                "height", v.height, "weight", v.weight, "sex", v.sex, "nationality", b.place(u.nationality),
                "Country", b.place(u.country), "workplace", b.place(v.workplace)));
    }

    JSONObject saveBasicsInfo(Req r) {
        User u = r.user;
        Resume v = u.resume;
        u.region = r.p("region");
        u.nationality = upper(r.p("nationality"));
        u.country = upper(r.p("Country"));
        v.homeplace = upper(r.p("homeplace"));
        v.workplace = upper(r.p("workplace"));
        v.weight = r.p("weight");
        v.height = r.p("height");
        v.birth = r.p("birth");
        v.sex = r.i("sex");
        v.marriage = r.i("marriage");
        v.faith = r.i("faith");
        v.typeOfWork = r.i("type_of_work");
        v.working = r.i("working");
        v.formOfEmployment = r.i("form_of_employment");
        v.degreeOfEducation = r.i("degree_of_education");
        return saved(u);
    }

    JSONObject familyStatusDetails(Req r) {
        Resume v = r.user.resume;
        return ok("OK", obj("children", v.children(),
                "spouse", obj("name", v.spouseName, "profession", v.spouseProfession)));
    }

    JSONObject familyStatus(Req r) {
        Resume v = r.user.resume;
        v.sonAge = r.p("son_age");
        v.sonNum = r.p("son_num");
        v.girlAge = r.p("girl_age");
        v.girlNum = r.p("girl_num");
        v.spouseName = r.p("name");
        v.spouseProfession = r.p("profession");
        return saved(r.user);
    }

    JSONObject fetchLanguage(Req r) throws Exception {
        JSONArray out = new JSONArray(), list = b.ref("language", r.lang);
        for (int i = 0; i < list.length(); i++) {
            JSONObject l = list.getJSONObject(i);
            out.put(obj("id", l.getInt("id"), "name", l.getString("name"), "Choice", r.user.resume.languages.contains(l.getInt("id"))));
        }
        return ok("OK", out);
    }

    /** selects: skill-item ids then language ids, comma-joined; each id goes to the list it belongs to. */
    JSONObject saveSkill(Req r) throws Exception {
        JSONArray languages = b.data.getJSONArray("language");
        Resume v = r.user.resume;
        v.skills.clear();
        v.languages.clear();
        for (String s : r.p("selects").split(",")) {
            int id = Backend.toInt(s);
            if (id != 0) {
                (Backend.item(languages, id) != null ? v.languages : v.skills).add(id);
            }
        }
        return saved(r.user);
    }

    JSONObject fatchQuestionnaire(Req r) throws Exception {
        return ok("OK", Home.questionnaire(b, r.user.resume, r.lang));
    }

    JSONObject saveQuestionnaire(Req r) {
        JSONArray answers;
        try {
            answers = new JSONArray(r.p("answer"));
            for (int i = 0; i < answers.length(); i++) {
                answers.getJSONObject(i).getInt("id");
                answers.getJSONObject(i).getInt("select");
            }
        } catch (Exception e) {
            return err(422, "The answers could not be read");
        }
        for (int i = 0; i < answers.length(); i++) {
            JSONObject a = answers.optJSONObject(i);
            r.user.resume.answers.put(a.optInt("id"), a.optInt("select"));
        }
        return saved(r.user);
    }

    JSONObject otherExperienceDetails(Req r) {
        return ok("OK", obj("type1", Home.certs(r.user.resume, 1), "type2", Home.certs(r.user.resume, 2)));
    }

    JSONObject otherExperience(Req r) throws Exception {
        int id = r.i("id");
        JSONObject c = id == 0 ? null : byId(r.user.resume.certs, id);
        if (id != 0 && c == null) {
            return err(404, "Not found");
        }
        if (c == null) {
            c = obj("id", b.next("cert"));
            r.user.resume.certs.add(c);
        }
        c.put("type", r.i("type") == 1 ? 1 : 2).put("name", r.p("name")).put("content", r.p("content"))
                .put("time", r.p("time")).put("updated_at", Backend.time(System.currentTimeMillis()));
        return saved(r.user);
    }

    JSONObject deleteOtherExperience(Req r) {
        JSONObject c = byId(r.user.resume.certs, r.arg(0));
        if (c == null) {
            return err(404, "Not found");
        }
        r.user.resume.certs.remove(c);
        r.user.resume.updated = System.currentTimeMillis();
        return ok("Deleted");
    }

    /** id "0" adds a work experience, another id updates that one of the caller's. */
    JSONObject workExperience(Req r) throws Exception {
        int id = r.i("id");
        JSONObject e = id == 0 ? null : byId(r.user.resume.experiences, id);
        if (id != 0 && e == null) {
            return err(404, "Not found");
        }
        if (e == null) {
            e = obj("id", b.next("experience"));
            r.user.resume.experiences.add(e);
        }
        for (String k : new String[]{"title", "content", "cause", "start_time", "end_time", "work_type", "resume_num",
                "family_size", "child_num", "son_age", "son_num", "girl_age", "girl_num", "elder", "handicapped", "recommendations"}) {
            e.put(k, r.p(k));
        }
        e.put("Country", upper(r.p("Country"))).put("master_country", upper(r.p("master_country")));
        return saved(r.user);
    }

    /** The first of these certificates or work experiences with this id, or null. */
    private static JSONObject byId(List<JSONObject> list, int id) {
        for (JSONObject x : list) {
            if (x.optInt("id") == id) {
                return x;
            }
        }
        return null;
    }

    /** The four "other" dates of her résumé, as picked ("yyyy-M-d"). */
    JSONObject saveOtherTime(Req r) {
        Resume v = r.user.resume;
        v.eeoc = r.p("eeoc");
        v.vdop = r.p("vdop");
        v.vdowv = r.p("vdowv");
        v.edow = r.p("edow");
        return saved(r.user);
    }

    private static JSONObject saved(User u) {
        u.resume.updated = System.currentTimeMillis();
        return ok("Saved");
    }

    private static String upper(String locale) {
        return locale.toUpperCase(Locale.ROOT);
    }
}
