// Stand-in for the MPAndroidChart library (not served by any registry): only the members this app calls,
// drawing for real (lines, circles, fill, axes, legend) on a Canvas, with tap/drag highlight; no zoom, pan or fling.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;

/** A line chart: draws each data set of its LineData against an x axis and a left and a right y axis. */
public class LineChart extends View {

    private static final int LABEL_COUNT = 6;

    private LineData data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);

    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    /**
     * This starts true in this stub, while MPAndroidChart's line chart starts with its grid
     * background turned off, so a chart that never calls setDrawGridBackground looks different
     * here.
     */
    private boolean drawGridBackground = true;
    private boolean highlightPerDragEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlighted;
    private Entry highlightedEntry;

    /** Share of the entries drawn; animateX runs it from 0 to 1. */
    private float phaseX = 1f;
    private float xMin, xMax;
    private final RectF content = new RectF();
    private final float density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat valueFormat = new DecimalFormat("###,###,##0.0");

    private final GestureDetector gestures;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        gestures = new GestureDetector(context, new GestureListener());
    }

    // ---- configuration ----

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /** The chart does not zoom. */
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * Ignored in this stub, which never zooms. In MPAndroidChart, turning pinch zoom on makes a
     * two-finger pinch scale x and y together instead of each axis separately.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    /** The chart does not fling: the coefficient is only kept (PhrVitalBaseFragment sets it as a Kotlin property, which needs the getter). */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    // ---- data ----

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        highlightedEntry = null;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    /** Recomputes the bounds after the data changed. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
            // The x range here comes only from the data's smallest and largest x. A minimum,
            // maximum or spacing set on the x axis is never applied, unlike in MPAndroidChart.
            if (data.getEntryCount() > 0) {
                xMin = data.getXMin();
                xMax = data.getXMax();
            } else {
                xMin = 0f;
                xMax = 0f;
            }
            // A single x value (or no entries) is widened here by 0.5 on each side, so x = 3 spans
            // 2.5 to 3.5. MPAndroidChart's axis widens a zero range by 1 on each side instead.
            if (xMin == xMax) {
                xMin -= 0.5f;
                xMax += 0.5f;
            }
        }
        invalidate();
    }

    /** Removes the data; the chart then shows its "no data" text. */
    public void clear() {
        data = null;
        highlighted = null;
        highlightedEntry = null;
        invalidate();
    }

    /** Draws the entries from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(12f * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        computeYAxis(axisLeft, axisRight);
        computeYAxis(axisRight, axisLeft);
        computeContentRect();
        computeXLabels();

        if (drawGridBackground) {
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, fillPaint);
        }
        drawGrid(canvas);

        canvas.save();
        canvas.clipRect(content);
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) {
                drawDataSet(canvas, set);
            }
        }
        drawHighlight(canvas);
        canvas.restore();

        drawAxisLabels(canvas);
        drawLegend(canvas);
        if (description.isEnabled()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setTextSize(description.getTextSize() * density);
            textPaint.setColor(description.getTextColor());
            canvas.drawText(description.getText(), getWidth() - 5 * density, getHeight() - 5 * density, textPaint);
        }
    }

    /** Range of a y axis from the data of its sets (or of the other axis' sets when it has none), then its labels. */
    private void computeYAxis(YAxis axis, YAxis other) {
        float min = data.getYMin(axis.getAxisDependency());
        float max = data.getYMax(axis.getAxisDependency());
        if (min == Float.MAX_VALUE) {
            min = data.getYMin(other.getAxisDependency());
            max = data.getYMax(other.getAxisDependency());
        }
        axis.calculate(min, max);
        computeLabels(axis, axis.getAxisMinimum(), axis.getAxisMaximum(), LABEL_COUNT);
    }

    /** Evenly spaced "round" label values between min and max, at least the granularity apart. */
    private static void computeLabels(AxisBase axis, float min, float max, int count) {
        double range = Math.abs(max - min);
        if (count <= 0 || range <= 0 || Double.isInfinite(range)) {
            axis.entries = new float[0];
            axis.decimals = 0;
            return;
        }
        double interval = range / count;
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        int significant = (int) (interval / magnitude);
        if (significant > 5) {
            interval = Math.floor(10 * magnitude);
        } else {
            interval = significant * magnitude;
        }
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }
        double first = Math.ceil(min / interval) * interval;
        double last = Math.floor(max / interval) * interval;
        int n = 0;
        for (double f = first; f <= last + interval * 1e-6; f += interval) {
            n++;
        }
        float[] entries = new float[n];
        double f = first;
        for (int i = 0; i < n; i++, f += interval) {
            entries[i] = (float) (f == 0.0 ? 0.0 : f);
        }
        axis.entries = entries;
        axis.decimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    private void computeXLabels() {
        int count = LABEL_COUNT;
        textPaint.setTextSize(xAxis.getTextSize() * density);
        float labelWidth = textPaint.measureText(xAxis.getValueFormatter().getFormattedValue(xMax, xAxis));
        if (labelWidth > 0) {
            count = Math.max(1, Math.min(count, (int) (content.width() / (labelWidth * 1.3f))));
        }
        computeLabels(xAxis, xMin, xMax, count);
    }

    private void computeContentRect() {
        float minOffset = 10f * density;
        float left = minOffset, right = minOffset, top = minOffset, bottom = minOffset;
        if (axisLeft.isEnabled()) {
            left += maxLabelWidth(axisLeft) + 5 * density;
        }
        if (axisRight.isEnabled()) {
            right += maxLabelWidth(axisRight) + 5 * density;
        }
        if (xAxis.isEnabled()) {
            textPaint.setTextSize(xAxis.getTextSize() * density);
            float h = textPaint.getFontSpacing() + 4 * density;
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += h;
            } else {
                top += h;
            }
        }
        if (legend.isEnabled() && !legend.isDrawInsideEnabled() && legend.getForm() != Legend.LegendForm.NONE) {
            float[] size = legendSize();
            if (legend.getOrientation() == Legend.LegendOrientation.VERTICAL
                    && legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER) {
                if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                    right += size[0];
                } else {
                    left += size[0];
                }
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += size[1];
            } else {
                bottom += size[1];
            }
        }
        content.set(left, top, Math.max(left + 1, getWidth() - right), Math.max(top + 1, getHeight() - bottom));
    }

    private float maxLabelWidth(YAxis axis) {
        textPaint.setTextSize(axis.getTextSize() * density);
        float max = 0f;
        for (int i = 0; i < axis.entries.length; i++) {
            max = Math.max(max, textPaint.measureText(axis.getFormattedLabel(i)));
        }
        return max;
    }

    private float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y, YAxis axis) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return content.bottom - (y - axis.getAxisMinimum()) / range * content.height();
    }

    private YAxis axisOf(ILineDataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    private void drawGrid(Canvas canvas) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1f * density / 2);
        linePaint.setColor(Color.GRAY);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            for (float v : xAxis.entries) {
                float x = px(v);
                canvas.drawLine(x, content.top, x, content.bottom, linePaint);
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                linePaint.setColor(Color.GRAY);
                for (float v : axis.entries) {
                    float y = py(v, axis);
                    canvas.drawLine(content.left, y, content.right, y, linePaint);
                }
            }
            if (axis.isEnabled() && axis.isDrawZeroLineEnabled()
                    && axis.getAxisMinimum() < 0 && axis.getAxisMaximum() > 0) {
                linePaint.setColor(axis.getZeroLineColor());
                float y = py(0f, axis);
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
        }
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(1f * density);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, linePaint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, linePaint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, linePaint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        YAxis axis = axisOf(set);
        int count = Math.max(1, Math.round(set.getEntryCount() * phaseX));
        // The line is always made of straight segments between consecutive entries. MPAndroidChart
        // can also draw stepped, cubic Bézier or horizontal Bézier lines when the set's mode asks
        // for them.
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                line.moveTo(px(e.getX()), py(e.getY(), axis));
            } else {
                line.lineTo(px(e.getX()), py(e.getY(), axis));
            }
        }
        if (set.isDrawFilledEnabled() && count > 1) {
            float fillY;
            if (set.getYMax() > 0 && set.getYMin() < 0) {
                fillY = 0f;
            } else if (set.getYMin() >= 0) {
                fillY = axis.getAxisMinimum();
            } else {
                fillY = axis.getAxisMaximum();
            }
            Path fill = new Path(line);
            fill.lineTo(px(set.getEntryForIndex(count - 1).getX()), py(fillY, axis));
            fill.lineTo(px(set.getEntryForIndex(0).getX()), py(fillY, axis));
            fill.close();
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(set.getFillColor());
            fillPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, fillPaint);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(line, linePaint);

        float radius = set.getCircleRadius() * density;
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(9f * density);
        textPaint.setColor(set.getColor());
        // A circle is drawn at every drawn entry. MPAndroidChart draws them only when the set has
        // circle drawing turned on.
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(e.getY(), axis);
            fillPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, fillPaint);
            if (set.isDrawCircleHoleEnabled()) {
                fillPaint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, radius / 2f, fillPaint);
            }
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(valueFormat.format(e.getY()), x, y - radius - 3 * density, textPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlighted == null || highlightedEntry == null) {
            return;
        }
        ILineDataSet set = data.getDataSetByIndex(highlighted.getDataSetIndex());
        if (set == null) {
            return;
        }
        float x = px(highlightedEntry.getX());
        float y = py(highlightedEntry.getY(), axisOf(set));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(set.getHighLightColor());
        linePaint.setStrokeWidth(1f * density);
        canvas.drawLine(x, content.top, x, content.bottom, linePaint);
        canvas.drawLine(content.left, y, content.right, y, linePaint);
    }

    private void drawAxisLabels(Canvas canvas) {
        if (xAxis.isEnabled()) {
            textPaint.setTextSize(xAxis.getTextSize() * density);
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? content.bottom + 4 * density + textPaint.getTextSize()
                    : content.top - 4 * density;
            for (int i = 0; i < xAxis.entries.length; i++) {
                canvas.drawText(xAxis.getFormattedLabel(i), px(xAxis.entries[i]), y, textPaint);
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            textPaint.setTextSize(axis.getTextSize() * density);
            textPaint.setColor(axis.getTextColor());
            boolean left = axis == axisLeft;
            textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? content.left - 5 * density : content.right + 5 * density;
            for (int i = 0; i < axis.entries.length; i++) {
                float y = py(axis.entries[i], axis) + textPaint.getTextSize() / 3f;
                canvas.drawText(axis.getFormattedLabel(i), x, y, textPaint);
            }
        }
    }

    /** Width and height the legend needs. */
    private float[] legendSize() {
        textPaint.setTextSize(legend.getTextSize() * density);
        float form = 8 * density;
        float gap = 6 * density;
        float lineHeight = Math.max(form, textPaint.getFontSpacing());
        float width = 0f;
        float height = 0f;
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                float w = form + 3 * density + textPaint.measureText(set.getLabel() == null ? "" : set.getLabel());
                if (legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL) {
                    width += w + gap;
                    height = lineHeight;
                } else {
                    width = Math.max(width, w);
                    height += lineHeight;
                }
            }
        }
        return new float[]{width + gap, height + 4 * density};
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled() || legend.getForm() == Legend.LegendForm.NONE) {
            return;
        }
        float[] size = legendSize();
        float margin = 5 * density;
        float x;
        switch (legend.getHorizontalAlignment()) {
            case RIGHT:
                x = getWidth() - size[0] - margin;
                break;
            case CENTER:
                x = (getWidth() - size[0]) / 2f;
                break;
            default:
                x = margin;
        }
        float y;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                y = legend.isDrawInsideEnabled() ? content.top + margin : margin;
                break;
            case CENTER:
                y = (getHeight() - size[1]) / 2f;
                break;
            default:
                y = legend.isDrawInsideEnabled() ? content.bottom - size[1] - margin : getHeight() - size[1] - margin;
        }
        float form = 8 * density;
        float lineHeight = Math.max(form, textPaint.getFontSpacing());
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float startX = x;
        for (ILineDataSet set : data.getDataSets()) {
            String label = set.getLabel() == null ? "" : set.getLabel();
            float centerY = y + lineHeight / 2f;
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(set.getColor());
            switch (legend.getForm()) {
                case LINE:
                    linePaint.setStyle(Paint.Style.STROKE);
                    linePaint.setColor(set.getColor());
                    linePaint.setStrokeWidth(3 * density);
                    canvas.drawLine(x, centerY, x + form, centerY, linePaint);
                    break;
                case CIRCLE:
                    canvas.drawCircle(x + form / 2f, centerY, form / 2f, fillPaint);
                    break;
                default:
                    canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, fillPaint);
            }
            float textX = x + form + 3 * density;
            canvas.drawText(label, textX, centerY + textPaint.getTextSize() / 3f, textPaint);
            if (legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL) {
                x = textX + textPaint.measureText(label) + 6 * density;
            } else {
                x = startX;
                y += lineHeight;
            }
        }
    }

    // ---- touch ----

    /** Highlights the entry closest to the touched point, or clears the highlight when none is near. */
    private void highlightAt(float touchX, float touchY, boolean toggle) {
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = px(e.getX()) - touchX;
                float dy = py(e.getY(), axisOf(set)) - touchY;
                float distance = Math.abs(dx) * 4 + Math.abs(dy);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = e;
                    bestSet = s;
                }
            }
        }
        boolean near = best != null && Math.abs(px(best.getX()) - touchX) <= 40 * density;
        if (!near || (toggle && best == highlightedEntry)) {
            boolean had = highlighted != null;
            highlighted = null;
            highlightedEntry = null;
            if (had && selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else if (best != highlightedEntry) {
            highlightedEntry = best;
            highlighted = new Highlight(best.getX(), best.getY(), bestSet);
            if (selectionListener != null) {
                selectionListener.onValueSelected(best, highlighted);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.getEntryCount() == 0) {
            return false;
        }
        gestures.onTouchEvent(event);
        return true;
    }

    private void keepTouch() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            highlightAt(e.getX(), e.getY(), true);
            return true;
        }

        /**
         * Nothing zooms or pans in this stub, so a drag can only move the highlight. In
         * MPAndroidChart the same drag pans the chart once it is zoomed in, and highlights only
         * while it is fully zoomed out.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!dragEnabled) {
                return false;
            }
            if (highlightPerDragEnabled) {
                keepTouch();
                highlightAt(e2.getX(), e2.getY(), false);
            }
            return true;
        }
    }
}
