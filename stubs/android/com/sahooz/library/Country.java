// Stand-in for the sahooz country picker library (not served by any registry): one country or region of assets/code.json.
package com.sahooz.library;

public class Country {
    /** Dialling code, e.g. 852. */
    public int code;
    /** Display name. */
    public String name;
    /** Flag drawable id, 0 if none. */
    public int flag;
    /** ISO-3166 alpha-2 code. */
    public String locale;
    /** Both names, "zh-en". */
    public String z_name;

    public Country(int code, String name, int flag, String locale, String z_name) {
        this.code = code;
        this.name = name;
        this.flag = flag;
        this.locale = locale;
        this.z_name = z_name;
    }
}
