package com.jalmeren.jalmeren.oem;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.jalmeren.jalmeren.oem.ivisit";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "newiVisit";

  public static final int VERSION_CODE = 275;

  public static final String VERSION_NAME = "3.1.116";

  public static final String Is_LIVE = "true";

  public static final String com_version = "5.00";

  public static final String current_clinic_oem_id = "100";

  public static final String oem_base_dev_url = "https://dev.telehealth.example/clinic.ComV5.00/resources/";

  public static final String oem_base_ws_url = "https://www.telehealth.example/clinic.ComV5.00/resources/";

  public static final String private_clinic_id = "100344";

  public static final String ws_dev_baseurl = "https://dev.telehealth.example/";

  public static final String ws_live_baseurl = "https://www.telehealth.example/";
}
