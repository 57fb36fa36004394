package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;

/**
 * Small replacement for MPAndroidChart 2.x's horizontal bar chart, which no registry here serves.
 * It draws one horizontal bar per entry in its data set's colour, the entry of label index 0 at
 * the bottom, its length proportional to the value from the left axis' minimum, with the label
 * on its left and the value on its right. Settings that change nothing in so plain a drawing are
 * accepted and ignored.
 */
public class HorizontalBarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat valueFormat = new DecimalFormat("0.#");
    private BarData data;
    private int maxVisibleValueCount = 100;

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    /**
     * False still writes each value past the end of its bar, unlike MPAndroidChart, which then
     * writes it inside the bar.
     */
    public void setDrawValueAboveBar(boolean enabled) {
    }

    /**
     * No description is drawn, unlike MPAndroidChart, which writes the text in a corner of the
     * chart.
     */
    public void setDescription(String description) {
    }

    // Values are written only while there are fewer bars than this.
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /**
     * This View takes no touch input at all, unlike MPAndroidChart's charts, which zoom and drag
     * by touch whatever this setting is.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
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

    public Legend getLegend() {
        return legend;
    }

    // Draws at once: the plain drawing has no animation.
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getXVals().isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float gap = 4 * density;
        paint.setTextSize(data.getValueTextSize() * density);
        float labelWidth = 0;
        float max = axisLeft.getAxisMinValue();
        int bars = 0;
        for (String label : data.getXVals()) {
            labelWidth = Math.max(labelWidth, paint.measureText(label));
        }
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getVal());
                bars++;
            }
        }
        float left = labelWidth + gap;
        float room = getWidth() - left - paint.measureText("0000") - gap;
        float range = Math.max(max - axisLeft.getAxisMinValue(), 1f);
        float rowHeight = getHeight() / (float) data.getXVals().size();
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float bottom = getHeight() - entry.getXIndex() * rowHeight;
                float end = left + (entry.getVal() - axisLeft.getAxisMinValue()) / range * room;
                float textY = bottom - rowHeight / 2 + paint.getTextSize() / 3;
                paint.setColor(set.getColor());
                canvas.drawRect(left, bottom - rowHeight * 0.85f, end, bottom - rowHeight * 0.15f, paint);
                paint.setColor(xAxis.getTextColor());
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(data.getXVals().get(entry.getXIndex()), labelWidth, textY, paint);
                if (bars < maxVisibleValueCount) {
                    paint.setColor(data.getValueTextColor());
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(valueFormat.format(entry.getVal()), end + gap, textY, paint);
                }
            }
        }
    }

}
