/*
 * Declares an empty public class with no fields or methods.
 */
package com.melmetix.app.hk_app;

public class ActivityManager {
}
