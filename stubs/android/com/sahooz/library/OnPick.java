// Stand-in for the sahooz country picker library (not served by any registry): receives the picked country.
package com.sahooz.library;

public interface OnPick {
    void onPick(Country country);
}
