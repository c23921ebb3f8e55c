/*
 * One key string, "phone", for profile editing, implicitly public static final.
 */
package com.solvofen.xiaoshuo.constant;

public interface IntentConstant {

    String AC_EDIT_PROFILE_PHONE = "phone";

}
