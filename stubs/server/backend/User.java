// Stand-in backend for the app (replacing the real server, which can't be had): a user account.
package backend;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class User {
    public int id;
    public int level;                 // 1 helper, 2 employer
    public String zone = "";          // dial code digits, e.g. "852"
    public String phone = "";
    public String email = "";
    public String passHash = "";
    public String googleId = "";
    public String fbId = "";
    public String name = "";          // first name
    public String surname = "";       // last name
    public String myBianma = "";      // public code, e.g. HK000012
    public String headAdd = "";       // path under the server root, "" = default avatar
    public int smsStatus;
    public int emailStatus;
    public String nationality = "";   // locale, upper case
    public String region = "";        // employer: locale; helper: free text
    public String country = "";       // locale, upper case
    public String token;              // HTTP bearer, null when logged out
    public String tokenID;            // websocket key, null when logged out
    public String lang = "en";        // language of the user's last request
    public String fcmAddress = "";
    public int callMinutes;
    public int referrerId;
    public int issue;                 // helper's résumé published 0/1
    public String selfIntroduce = "";
    public final List<JSONObject> coupons = new ArrayList<>();
    public final Resume resume = new Resume();                     // helpers only
    public final Map<Integer, Long> stars = new LinkedHashMap<>();    // employer: helper id -> ms starred
    public final Map<Integer, Long> collects = new LinkedHashMap<>(); // helper: hiring id -> ms collected

    public String alias() {
        return name + " " + surname;
    }
}
