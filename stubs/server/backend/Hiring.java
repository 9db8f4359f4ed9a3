// Stand-in backend for the app (replacing the real server, which can't be had): an employer's job post
// (Backend.hirings). The employer's save endpoint (area D) fills it; the home list, hiringDetails and the
// wish list read it.
package backend;

import java.util.ArrayList;
import java.util.List;

public class Hiring {
    public int id;
    public int userId;                   // the employer
    public int status;                   // 1 published, 0 not
    public String workCode = "";         // title
    public int typeOfWork;               // type_of_work id, 0 unset
    public String nationality = "";      // working-place locale, upper case, "" unset
    public String district = "";         // district locale, "" unset
    public int formOfEmployment;         // 0 unset, 1 full time, 2 part time
    public String startDate = "";        // "yyyy-M-d" as posted
    public String compensation = "";
    public String currencyCode = "";
    public String areaOfUnits = "";
    public int stay;                     // 0 shared, 1 separate bedroom, 2 other
    public int dayOff;                   // day_off id, 0 unset
    public String comment = "";
    public final List<Integer> selects = new ArrayList<>();        // required skill-item ids
    public long createdAt;
    public long updatedAt;
}
