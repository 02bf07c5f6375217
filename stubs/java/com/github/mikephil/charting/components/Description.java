// Stand-in for the MPAndroidChart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart's description text, drawn at the bottom right of the chart while enabled. */
public class Description extends ComponentBase {

    private String text = "Description Label";

    public String getText() {
        return text;
    }
}
