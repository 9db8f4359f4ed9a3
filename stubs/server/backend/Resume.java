// Stand-in backend for the app (replacing the real server, which can't be had): a helper's résumé, one per
// user (User.resume; employers leave it empty). Name, nationality, Country, region, issue and self_introduce
// stay on User. The helper's save endpoints (area C) fill it; the home lists and fetchResumeDetails read it.
package backend;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.obj;

public class Resume {
    public String homeplace = "";        // locale, upper case
    public String workplace = "";        // locale, upper case
    public String birth = "";            // "yyyy-M-d" as posted
    public String height = "";
    public String weight = "";
    public int sex;                      // 0 unset, 1 male, 2 female
    public int marriage;                 // editor codes: 0 unset, 1 single, 2 married, 3 divorced, 4 widowed
    public int faith;                    // faith id, 0 unset
    public int typeOfWork;               // type_of_work id, 0 unset
    public int working;                  // 0..6
    public int formOfEmployment;         // 0 unset, 1 full time, 2 part time
    public int degreeOfEducation;        // 0..6
    public String sonNum = "", sonAge = "", girlNum = "", girlAge = "";
    public String spouseName = "", spouseProfession = "";
    public final List<Integer> skills = new ArrayList<>();          // skill-item ids
    public final List<Integer> languages = new ArrayList<>();       // language ids
    public final Map<Integer, Integer> answers = new LinkedHashMap<>();   // question id -> 0/1/2
    /** Certificates {id, type (1 academic, 2 skill), name, content, time, updated_at}. */
    public final List<JSONObject> certs = new ArrayList<>();
    /**
     * Work experiences, kept with the keys workExperience posts: id, title, content, cause, Country and
     * master_country (locales), start_time, end_time, work_type (type_of_work id), resume_num, family_size,
     * child_num, son_age, son_num, girl_age, girl_num, elder, handicapped, recommendations.
     */
    public final List<JSONObject> experiences = new ArrayList<>();
    public int isExport;                 // admin flag, no setter in the app
    public String eeoc = "", vdop = "", vdowv = "", edow = "";      // saveOtherTime
    public long updated;                 // ms of the last save; orders the home list

    /** The children as {son: {num, age}, girl: {num, age}}. */
    public JSONObject children() {
        return obj("son", obj("num", sonNum, "age", sonAge), "girl", obj("num", girlNum, "age", girlAge));
    }
}
