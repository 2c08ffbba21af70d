// Stand-in for achartengine's PointStyle (not served by any registry): the marker drawn on each point.
package org.achartengine.chart;

public enum PointStyle {
    CIRCLE
}
