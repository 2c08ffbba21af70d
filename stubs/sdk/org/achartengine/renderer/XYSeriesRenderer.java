// Stand-in for achartengine's XYSeriesRenderer (not served by any registry): keeps how one series is to be drawn.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

/**
 * Unlike achartengine's class, this one extends nothing and has no getters, so nothing ever reads
 * the settings it stores.
 */
public class XYSeriesRenderer {
    private int color;
    private PointStyle pointStyle;
    private boolean fillPoints;
    private boolean displayChartValues;
    private float chartValuesSpacing;
    private float chartValuesTextSize;
    private int displayChartValuesDistance;
    private float lineWidth;

    public void setColor(int color) {
        this.color = color;
    }

    public void setPointStyle(PointStyle pointStyle) {
        this.pointStyle = pointStyle;
    }

    public void setFillPoints(boolean fillPoints) {
        this.fillPoints = fillPoints;
    }

    public void setDisplayChartValues(boolean display) {
        displayChartValues = display;
    }

    public void setChartValuesSpacing(float spacing) {
        chartValuesSpacing = spacing;
    }

    public void setChartValuesTextSize(float textSize) {
        chartValuesTextSize = textSize;
    }

    public void setDisplayChartValuesDistance(int distance) {
        displayChartValuesDistance = distance;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }
}
