package com.jalmeren.config;

/**
 * Not final despite the class name: it starts false and any code can change it at runtime.
 */
public class ApiConfigConstants {

    // Whether the clinical status API should be called
    public static boolean WE_NEED_TO_CALL_CLINICAL_STATUS;

}
