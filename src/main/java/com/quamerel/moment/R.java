package com.quamerel.moment;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int in_days = 2132017479;

    public static final int in_hours = 2132017480;

    public static final int in_mins = 2132017481;

    public static final int in_secs = 2132017482;

    public static final int in_years = 2132017483;

    public static final int last_year = 2132017506;

    public static final int now = 2132017684;

    private string() {
    }
  }
}
