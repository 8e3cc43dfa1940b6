// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// a line chart view that draws its LineData with axes, grid, fill and the selected value, and
// reports selections and gestures to its listeners. Zooming is not drawn: the scale, pinch and
// double-tap settings are kept, and every screen of the app turns scaling off.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;
import java.util.Locale;

/**
 * The drag, pinch, scale and double-tap settings are only kept, and this view never zooms or pans,
 * unlike MPAndroidChart, where they scale and move the visible range.
 */
public class LineChart extends View {

    private static final int LABEL_COUNT = 5;

    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    /**
     * The description is kept but never drawn, unlike MPAndroidChart, which draws its text in a
     * corner of the chart by default.
     */
    private final Description description = new Description();
    private final ChartTouchListener chartTouchListener;

    private OnChartValueSelectedListener selectionListener;
    private OnChartGestureListener gestureListener;
    private Highlight highlighted;

    private boolean dragEnabled = true;
    private boolean pinchZoom = false;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean drawBorders = false;
    private int maxVisibleValueCount = 100;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final Path path = new Path();

    // The ranges drawn, worked out from the data on every draw.
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        chartTouchListener = new ChartTouchListener(this);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(dp(0.5f));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f,
                getResources().getDisplayMetrics()));
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(dp(1f));
    }

    // ---- data

    public LineData getData() {
        return data;
    }

    /** Shows new data; a selection made on the old data is cleared. */
    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    /** Removes the data and the selection. */
    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    // ---- components and settings

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    /** Value labels are drawn only while the data has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /** With drag enabled, a sideways drag moves the selection along the line. */
    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    /** Draws a frame around the plotting area. */
    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        this.gestureListener = listener;
    }

    // ---- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return chartTouchListener.onTouch(this, event) || super.onTouchEvent(event);
    }

    /**
     * Selects the value nearest to the touched x position and tells the selection listener. When
     * {@code toggle} is set, touching the value already selected clears the selection instead.
     */
    public void highlightTouch(float touchX, boolean toggle) {
        if (data == null || data.getEntryCount() == 0 || content.width() <= 0f) return;
        float x = xMin + (touchX - content.left) / content.width() * (xMax - xMin);
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        List<LineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            Entry e = sets.get(i).getEntryNearestX(x);
            if (e != null && Math.abs(e.getX() - x) < bestDistance) {
                bestDistance = Math.abs(e.getX() - x);
                best = e;
                bestSet = i;
            }
        }
        if (best == null) return;
        Highlight h = new Highlight(best.getX(), best.getY(), bestSet);
        if (h.equalTo(highlighted)) {
            if (toggle) {
                highlighted = null;
                invalidate();
                if (selectionListener != null) selectionListener.onNothingSelected();
            }
            return;
        }
        highlighted = h;
        invalidate();
        if (selectionListener != null) selectionListener.onValueSelected(best, h);
    }

    // ---- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn, unlike MPAndroidChart, which writes its no-data text in
        // the middle of the view.
        if (data == null || data.getEntryCount() == 0) return;
        computeRanges();
        computeContent();

        drawGrid(canvas);
        for (LineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            drawDataSet(canvas, set);
        }
        drawHighlight(canvas);
        drawAxes(canvas);
        drawLegend(canvas);
    }

    private void computeRanges() {
        xMin = data.getXMin();
        xMax = data.getXMax();
        if (xMax <= xMin) {
            xMin -= 1f;
            xMax += 1f;
        }
        float low = data.getYMin();
        float high = data.getYMax();
        float range = high - low;
        if (range <= 0f) range = Math.max(1f, Math.abs(high));
        // Ten percent of room above and below the line.
        yMin = low - range * 0.1f;
        yMax = high + range * 0.1f;
    }

    private void computeContent() {
        float textHeight = textPaint.getFontSpacing();
        float gap = dp(4f);
        float left = getPaddingLeft() + gap;
        float right = getWidth() - getPaddingRight() - gap;
        float top = getPaddingTop() + gap;
        float bottom = getHeight() - getPaddingBottom() - gap;
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) left += widestYLabel() + gap;
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) right -= widestYLabel() + gap;
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom -= textHeight + gap;
            else top += textHeight + gap;
        }
        if (legend.isEnabled() && legend.getForm() != Legend.LegendForm.NONE) bottom -= textHeight + gap;
        content.set(left, top, Math.max(left, right), Math.max(top, bottom));
    }

    private float widestYLabel() {
        float widest = 0f;
        for (float v : niceTicks(yMin, yMax)) widest = Math.max(widest, textPaint.measureText(format(v, yMin, yMax)));
        return widest;
    }

    private float toPixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float toPixelY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private void drawGrid(Canvas canvas) {
        if (xAxis.isEnabled()) {
            gridPaint.setColor(xAxis.getGridColor());
            for (float v : niceTicks(xMin, xMax)) {
                float px = toPixelX(v);
                canvas.drawLine(px, content.top, px, content.bottom, gridPaint);
            }
        }
        YAxis gridAxis = axisLeft.isEnabled() ? axisLeft : axisRight;
        if (gridAxis.isEnabled()) {
            gridPaint.setColor(gridAxis.getGridColor());
            for (float v : niceTicks(yMin, yMax)) {
                float py = toPixelY(v);
                canvas.drawLine(content.left, py, content.right, py, gridPaint);
            }
        }
        if (drawBorders) {
            gridPaint.setColor(Color.BLACK);
            canvas.drawRect(content, gridPaint);
        }
    }

    private void drawAxes(Canvas canvas) {
        float gap = dp(4f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (xAxis.isEnabled()) {
            gridPaint.setColor(xAxis.getGridColor());
            boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float lineY = bottom ? content.bottom : content.top;
            canvas.drawLine(content.left, lineY, content.right, lineY, gridPaint);
            if (xAxis.isDrawLabelsEnabled()) {
                textPaint.setColor(xAxis.getTextColor());
                float baseline = bottom ? content.bottom + gap - textPaint.ascent() : content.top - gap - textPaint.descent();
                for (float v : niceTicks(xMin, xMax)) {
                    // Labels at the ends are moved inwards so that they are not cut off.
                    String label = format(v, xMin, xMax);
                    float half = textPaint.measureText(label) / 2f;
                    float x = Math.max(getPaddingLeft() + half, Math.min(getWidth() - getPaddingRight() - half, toPixelX(v)));
                    canvas.drawText(label, x, baseline, textPaint);
                }
            }
        }
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT, content.left - gap);
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT, content.right + gap);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float lineX, Paint.Align align, float textX) {
        if (!axis.isEnabled()) return;
        gridPaint.setColor(axis.getGridColor());
        canvas.drawLine(lineX, content.top, lineX, content.bottom, gridPaint);
        if (!axis.isDrawLabelsEnabled()) return;
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(align);
        float middle = (textPaint.ascent() + textPaint.descent()) / 2f;
        for (float v : niceTicks(yMin, yMax)) {
            canvas.drawText(format(v, yMin, yMax), textX, toPixelY(v) - middle, textPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        boolean cubic = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER;
        float intensity = set.getCubicIntensity();

        buildLine(path, entries, cubic, intensity, 0, entries.size() - 1);
        if (set.isDrawFilledEnabled() && entries.size() > 1) {
            Path fill = new Path(path);
            // The fill always runs down to the bottom of the plot. MPAndroidChart's default fill
            // formatter fills to zero when a set crosses it, and to the top when all of its values
            // are negative.
            fill.lineTo(toPixelX(entries.get(entries.size() - 1).getX()), content.bottom);
            fill.lineTo(toPixelX(entries.get(0).getX()), content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                fillPaint.setColor(set.getColor());
                fillPaint.setAlpha(85);
                canvas.drawPath(fill, fillPaint);
            }
        }

        linePaint.setStrokeWidth(dp(set.getLineWidth()));
        // Several colours give each segment its own colour, even in cubic mode. MPAndroidChart
        // draws a cubic line in the set's first colour only.
        if (set.getColors().size() > 1) {
            // One colour per segment: each segment is drawn on its own.
            Path segment = new Path();
            for (int i = 0; i < entries.size() - 1; i++) {
                buildLine(segment, entries, cubic, intensity, i, i + 1);
                linePaint.setColor(set.getColor(i));
                canvas.drawPath(segment, linePaint);
            }
        } else {
            linePaint.setColor(set.getColor());
            canvas.drawPath(path, linePaint);
        }

        if (set.isDrawCirclesEnabled()) {
            fillPaint.setColor(set.getColor());
            fillPaint.setAlpha(255);
            // Circles here are solid 3 dp dots in the line colour. MPAndroidChart takes their size
            // and colours from the set's circle settings and draws a hole in them by default.
            float radius = dp(3f);
            for (Entry e : entries) canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY()), radius, fillPaint);
        }

        if (set.isDrawValuesEnabled() && data.getEntryCount() < maxVisibleValueCount) {
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : entries) {
                // Values are always written with one decimal, where MPAndroidChart formats them
                // through the set's value formatter.
                canvas.drawText(String.format(Locale.getDefault(), "%.1f", e.getY()),
                        toPixelX(e.getX()), toPixelY(e.getY()) - dp(5f), textPaint);
            }
        }
    }

    /**
     * Builds the line from entry {@code from} to entry {@code to}. A cubic line passes through
     * every point; the control points around each point lie along the line joining its neighbours,
     * {@code intensity} of the way.
     */
    private void buildLine(Path out, List<Entry> entries, boolean cubic, float intensity, int from, int to) {
        out.reset();
        Entry first = entries.get(from);
        out.moveTo(toPixelX(first.getX()), toPixelY(first.getY()));
        for (int i = from + 1; i <= to; i++) {
            Entry cur = entries.get(i);
            float cx = toPixelX(cur.getX());
            float cy = toPixelY(cur.getY());
            if (!cubic) {
                out.lineTo(cx, cy);
                continue;
            }
            Entry prev = entries.get(i - 1);
            Entry prevPrev = entries.get(Math.max(i - 2, 0));
            Entry next = entries.get(Math.min(i + 1, entries.size() - 1));
            float px = toPixelX(prev.getX());
            float py = toPixelY(prev.getY());
            float c1x = px + (cx - toPixelX(prevPrev.getX())) * intensity;
            float c1y = py + (cy - toPixelY(prevPrev.getY())) * intensity;
            float c2x = cx - (toPixelX(next.getX()) - px) * intensity;
            float c2y = cy - (toPixelY(next.getY()) - py) * intensity;
            out.cubicTo(c1x, c1y, c2x, c2y, cx, cy);
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlighted == null) return;
        LineDataSet set = highlighted.getDataSetIndex() < data.getDataSetCount()
                ? data.getDataSets().get(highlighted.getDataSetIndex()) : null;
        if (set == null) return;
        float px = toPixelX(highlighted.getX());
        float py = toPixelY(highlighted.getY());
        // The indicator lines take the set's line colour and a dot marks the value. MPAndroidChart
        // uses the set's highlight colour and draws no dot.
        highlightPaint.setColor(set.getColor());
        canvas.drawLine(px, content.top, px, content.bottom, highlightPaint);
        canvas.drawLine(content.left, py, content.right, py, highlightPaint);
        fillPaint.setColor(set.getColor());
        fillPaint.setAlpha(255);
        canvas.drawCircle(px, py, dp(4f), fillPaint);
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled() || legend.getForm() == Legend.LegendForm.NONE) return;
        float size = textPaint.getTextSize();
        float x = getPaddingLeft() + dp(4f);
        float baseline = getHeight() - getPaddingBottom() - dp(4f) - textPaint.descent();
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (LineDataSet set : data.getDataSets()) {
            fillPaint.setColor(set.getColor());
            fillPaint.setAlpha(255);
            // Every legend form but NONE is drawn as a square here, while MPAndroidChart draws
            // circles, lines or an empty space for its other forms.
            canvas.drawRect(x, baseline - size * 0.8f, x + size * 0.8f, baseline, fillPaint);
            x += size * 0.8f + dp(4f);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, baseline, textPaint);
            x += textPaint.measureText(label) + dp(10f);
        }
    }

    /** About LABEL_COUNT round values (steps of 1, 2 or 5 times a power of ten) inside [min, max]. */
    private static float[] niceTicks(float min, float max) {
        double range = max - min;
        if (range <= 0 || Double.isNaN(range) || Double.isInfinite(range)) return new float[0];
        double raw = range / LABEL_COUNT;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normalized = raw / magnitude;
        double step = (normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10) * magnitude;
        double first = Math.ceil(min / step) * step;
        int count = (int) Math.floor((max - first) / step + 1e-6) + 1;
        if (count <= 0) return new float[0];
        float[] ticks = new float[count];
        for (int i = 0; i < count; i++) {
            double tick = first + i * step;
            ticks[i] = Math.abs(tick) < step * 1e-6 ? 0f : (float) tick;
        }
        return ticks;
    }

    /** A label with as many decimals as the tick step needs (none for steps of 1 or more). */
    private static String format(float value, float min, float max) {
        double raw = (max - min) / LABEL_COUNT;
        int decimals = raw >= 1 ? 0 : (int) Math.ceil(-Math.log10(raw));
        return String.format(Locale.getDefault(), "%." + Math.min(decimals, 4) + "f", value);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
