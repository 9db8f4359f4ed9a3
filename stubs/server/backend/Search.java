// Stand-in backend for the app (replacing the real server, which can't be had): area E of the contract (helper
// and job search, the shake lists of who is online); the choice lists its filters load are Recruitment's. It filters the résumés (Resume) and job posts (Hiring) the backend holds.
package backend;

import backend.Backend.Req;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static backend.Backend.obj;
import static backend.Backend.ok;

public class Search {
    private final Backend b;

    private Search(Backend b) {
        this.b = b;
    }

    static void install(Backend b) {
        Search s = new Search(b);
        b.api("POST searchMaid", s::searchMaid);
        b.api("POST searchJob", s::searchJob);
        b.api("GET fetchOnlineData", s::fetchOnlineData);
    }

    /** Published helpers matching every filter sent (0 or "" = none), newest résumé first. */
    JSONObject searchMaid(Req r) throws Exception {
        List<String> country = locales(r.p("Country")), nationality = locales(r.p("New_Country"));
        List<String> skills = locales(r.p("skill"));
        String name = r.p("name").trim().toLowerCase(Locale.ROOT);
        return ok("OK", b.home.helperRows(r, u -> {
            Resume v = u.resume;
            // Start_date_of_work is not filtered: a résumé holds no date from which the helper can start.
            return (country.isEmpty() || country.contains(Home.location(u).toLowerCase(Locale.ROOT)))
                    && (nationality.isEmpty() || nationality.contains(u.nationality.toLowerCase(Locale.ROOT)))
                    && is(r, "work_type", v.typeOfWork) && is(r, "working", v.working) && is(r, "faith", v.faith)
                    && (r.i("language") == 0 || v.languages.contains(r.i("language")))
                    && is(r, "marriage", v.marriage) && is(r, "degree_of_education", v.degreeOfEducation)
                    && skills.stream().allMatch(s -> v.skills.contains(Backend.toInt(s)))
                    && (name.isEmpty() || has(name, u.myBianma, u.alias(), u.selfIntroduce));
        }));
    }

    /** Published job posts matching every filter sent (0, "" or stay -1 = none), newest first. */
    JSONObject searchJob(Req r) throws Exception {
        List<String> country = locales(r.p("Country")), region = locales(r.p("region"));
        String name = r.p("name").trim().toLowerCase(Locale.ROOT);
        int months = r.i("Start_date_of_work");
        return ok("OK", b.home.jobRows(r, h -> {
            User poster = b.user(h.userId);
            return (country.isEmpty() || country.contains(Home.place(h, poster).toLowerCase(Locale.ROOT)))
                    && (region.isEmpty() || region.contains(poster.region.toLowerCase(Locale.ROOT)))
                    && is(r, "work_type", h.typeOfWork) && is(r, "day_off", h.dayOff)
                    && (r.p("stay").isEmpty() || r.i("stay") == -1 || r.i("stay") == h.stay)
                    && (months == 0 || startsWithin(h.startDate, months))
                    && (name.isEmpty() || has(name, h.workCode, h.comment, poster.myBianma));
        }));
    }

    /** Employers: published helpers with an open socket; helpers: published posts whose poster has one. */
    JSONObject fetchOnlineData(Req r) throws Exception {
        return ok("OK", r.user.level == 1 ? b.home.jobRows(r, h -> b.online(h.userId))
                : b.home.helperRows(r, u -> b.online(u.id)));
    }

    /** Whether the int filter k is unset (0) or equals the value. */
    private static boolean is(Req r, String k, int value) {
        return r.i(k) == 0 || r.i(k) == value;
    }

    /** "hk,sg," as ["hk", "sg"], lower case; "" as []. */
    private static List<String> locales(String list) {
        List<String> out = new ArrayList<>(Arrays.asList(list.toLowerCase(Locale.ROOT).split(",")));
        out.removeIf(s -> s.trim().isEmpty());
        return out;
    }

    private static boolean has(String keyword, String... texts) {
        for (String t : texts) {
            if (t.toLowerCase(Locale.ROOT).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a "yyyy-M-d" start date lies no later than the given number of months from today. */
    private static boolean startsWithin(String date, int months) {
        try {
            String[] d = date.split("-");
            LocalDate start = LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
            return !start.isAfter(LocalDate.now().plusMonths(months));
        } catch (Exception e) {
            return false;
        }
    }
}
