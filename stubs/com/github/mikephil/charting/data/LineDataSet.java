// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: only the
// members the player statistics view calls; charts keep their data but draw nothing.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries = new ArrayList<>();
    private String label;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int color = Color.rgb(140, 234, 255);
    private boolean drawFilled;
    private boolean drawCircles = true;
    private boolean drawValues = true;
    /**
     * The width starts at 1 here, whereas the library's LineDataSet starts it at 2.5.
     */
    private float lineWidth = 1f;
    private int fillAlpha = 85;
    private int fillColor = Color.rgb(140, 234, 255);

    /** A null list starts the set empty. */
    public LineDataSet(List<Entry> yVals, String label) {
        if (yVals != null) entries.addAll(yVals);
        this.label = label;
    }

    @Override public String getLabel() { return label; }
    @Override public void setLabel(String label) { this.label = label; }
    @Override public int getEntryCount() { return entries.size(); }
    @Override public boolean addEntry(Entry e) { return e != null && entries.add(e); }

    public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
    public void setAxisDependency(YAxis.AxisDependency dependency) { axisDependency = dependency; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public float getLineWidth() { return lineWidth; }
    /**
     * The width is stored as given, whereas the library clamps it to 0..10 and converts it from dp
     * to pixels.
     */
    public void setLineWidth(float width) { lineWidth = width; }
    public int getFillAlpha() { return fillAlpha; }
    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; }
}
