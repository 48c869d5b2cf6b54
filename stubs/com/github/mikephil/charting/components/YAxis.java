// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: only the
// members the player statistics view calls; charts keep their data but draw nothing.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency axisDependency;

    public YAxis() { this(AxisDependency.LEFT); }
    public YAxis(AxisDependency position) { axisDependency = position; }

    public AxisDependency getAxisDependency() { return axisDependency; }
}
