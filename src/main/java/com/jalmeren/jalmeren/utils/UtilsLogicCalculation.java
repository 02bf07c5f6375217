/*
 * Static helpers that convert height and weight between US units (inches, pounds) and metric units
 * (centimeters, meters, kilograms), and that compute BMI in either system. Heights are passed as
 * strings and are multiplied or divided by 2.54. getHeightAsMeterAndCm then reformats them into
 * meters, and getHeightAsFeetAndInches into a feet.inches string. Every method parses with
 * Float.parseFloat, so null or non-numeric input throws. The exception is
 * getHeightAsFeetAndInches, which catches the error and returns null.
 */
package com.jalmeren.jalmeren.utils;

import br.com.rentevia.jalmeren.api.models.UserProfile;

import java.text.NumberFormat;
import java.util.Locale;

public class UtilsLogicCalculation {

    /**
     * Get height by us and convert to metric (meters)
     *
     * @param heightUs
     */
    public static float convertHeightFromUsToMetric(String heightUs) {


        // Example: "70" inches becomes 177.8 cm, which getHeightAsMeterAndCm turns into about
        // 1.778 m.
        float height = ((float) (Float.parseFloat(heightUs) * 2.54));

        UserProfile userProfile = new UserProfile();
        userProfile.setMeasurementSystem("1");
        userProfile.setHeight(height + "");
        return getHeightAsMeterAndCm(String.valueOf(height));
    }

    public static float convertHeightFromUsToMetricCm(String heightUs) {


        return (float) (Float.parseFloat(heightUs) * 2.54);
    }


    /**
     * Get height metric and convert to us
     *
     * @param heightMetric
     */
    public static String convertHeightFromMetricToUS(String heightMetric) {

        // Example: "180" cm gives about 70.866 inches, which getHeightAsFeetAndInches in mode "0"
        // renders as "5.11".
        float height = (float) (Float.parseFloat(heightMetric) / 2.54);

        UserProfile userProfile = new UserProfile();
        userProfile.setMeasurementSystem("0");
        userProfile.setHeight(height + "");
        return getHeightAsFeetAndInches(height + "", "0");
    }


    /**
     * Get height as meters with decimal point (1.50)
     *
     * @param heightMeterCm
     */
    public static float getHeightAsMeterAndCm(String heightMeterCm) {
        // Chooses by string length, not by value. Three or more characters are treated as
        // centimeters and divided by 100 ("150" gives 1.5, "177.8" gives 1.778). Exactly two are
        // read as the digits after a decimal point ("75" gives 0.75). One character is read as
        // whole meters ("2" gives 2.0).
        if (heightMeterCm.length() > 2) {
            return Float.parseFloat(heightMeterCm) / 100;
        } else if (heightMeterCm.length() == 2) {
            String theText = "0." + heightMeterCm;
            // Removes an apostrophe, so a two-character entry like "5'" parses as 0.5.
            theText = theText.replace("'", "");
            return Float.parseFloat(theText);
        } else {
            return Float.parseFloat(heightMeterCm);
        }
    }


    /**
     * Get height as feet with decimal point (5.4)
     *
     * @param heightInches height in inches
     */
    public static String getHeightAsFeetAndInches(String heightInches, String mode) {
        String height = null;
        // Any mode other than "0" skips the conversion and returns null, as does any parse failure
        // caught below.
        if (mode.equals("0")) {
            try {

                float inches = Float.parseFloat(heightInches) / 12;
                // Splits the decimal text of the feet value. The integer part becomes feet, and
                // the fraction, scaled by 12 and rounded, becomes inches.
                int feetInt = Integer.parseInt(("" + inches).split("\\.")[0]);
                float inchesFloat = Float.parseFloat("0." + ("" + inches).split("\\.")[1]);
                inchesFloat = inchesFloat * 12;
                inchesFloat = Math.round(inchesFloat);
                inchesFloat = Math.round(inchesFloat);
                // Rounding can reach 12 inches. For example, 71.9 inches is 5.9917 feet, whose
                // fraction gives 11.9 and rounds to 12. This step carries it into the next foot,
                // so the result is "6.0".
                if (inchesFloat >= 12) {
                    feetInt++;
                    inchesFloat -= 12;
                }

                // The dot is a separator, not a decimal point: 5 ft 11 in becomes "5.11" and 5 ft
                // 1 in becomes "5.1".
                height = ("" + feetInt).split("\\.")[0] + "." + ("" + inchesFloat).split("\\.")[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return height;
    }

    /**
     * Get bmi mode of entered weight & height
     *
     * @param height
     * @param weight
     */
    public static String getBMI(String height, String weight, String systemName) {
        String BMI = "0.0";
        float bmiValue = 0;
        // A height of zero or less returns "0.0" without dividing.
        if (Float.parseFloat(height) > 0) {

            if (systemName.equals("0")) {
                // System "0" expects pounds and inches and uses the 703 factor. Example: 150 lb at
                // 65 in gives 150 / 4225 * 703 ≈ 24.9586.
                bmiValue = Float.parseFloat(weight) / (Float.parseFloat(height) * Float.parseFloat(height)) * 703;
                BMI = String.format("%.1f", bmiValue);

            } else {
                // Any other system expects kilograms and centimeters and converts height to meters
                // first. Example: 70 kg at 175 cm gives 70 / 3.0625 ≈ 22.86.
                bmiValue = Float.parseFloat(weight) / ((Float.parseFloat(height) / 100) * (Float.parseFloat(height) / 100));
                BMI = String.format(Locale.US, "%.1f", bmiValue);
            }
            // Replaces the one-decimal string from either branch with NumberFormat's US default,
            // which keeps up to three fraction digits. The pounds example above therefore comes
            // back as "24.959".
            BMI = NumberFormat.getInstance(Locale.US).format(bmiValue);
        }
        return BMI;
    }

    /**
     * Get weight in kilograms and convert to pounds
     *
     * @param weightKg
     */
    public static float convertWeightFromMetricToUs(String weightKg) {
        // Rounds to whole pounds: "70" kg gives 154.322, returned as 154.0.
        return (float) Math.round((Float.parseFloat(weightKg) * 2.2046));
    }

    /**
     * Get weight in pounds and convert to kilograms
     *
     * @param weightPound
     */
    public static float convertWeightFromUsToMetric(String weightPound) {
        // Dividing by a double makes Math.round return a long, which is widened to float. Example:
        // "154" lb gives about 69.854, returned as 70.0.
        return Math.round(Float.parseFloat(weightPound) / 2.2046);
    }


}
