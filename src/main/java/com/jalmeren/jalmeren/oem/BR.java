/*
 * Defines twenty-one int constants numbered consecutively from 0 (_all) to 20, with the remaining
 * names in alphabetical order. viewModel and viewmodel are separate entries with the distinct
 * values 18 and 19, so the casing of a name picks a different id.
 */
package com.jalmeren.jalmeren.oem;

public class BR {
  public static final int _all = 0;

  public static final int addBodyMeasurement = 1;

  public static final int binder = 2;

  public static final int constants = 3;

  public static final int duration = 4;

  public static final int ha = 5;

  public static final int hb = 6;

  public static final int hr = 7;

  public static final int hrv = 8;

  public static final int item = 9;

  public static final int mood = 10;

  public static final int r2r = 11;

  public static final int response = 12;

  public static final int rhr = 13;

  public static final int rr = 14;

  public static final int stress = 15;

  public static final int type = 16;

  public static final int utils = 17;

  public static final int viewModel = 18;

  public static final int viewmodel = 19;

  public static final int weightAndBmi = 20;
}
