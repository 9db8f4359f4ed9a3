/*
 * Declares an empty class with no members and no supertype.
 */
package com.melmetix.app.hk_app.tuisong;

public class FCMListenerService  {
}
