// Stand-in for achartengine's GraphicalView (not served by any registry): a View holding the dataset and renderer that
// draws them as a line chart (axes, labels, grid, lines, points, values, titles, legend).
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public XYMultipleSeriesDataset getDataset() {
        return dataset;
    }

    public XYMultipleSeriesRenderer getRenderer() {
        return renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        XYMultipleSeriesRenderer r = renderer;
        int[] m = r.getMargins();
        float left = m[1], top = m[0], right = getWidth() - m[3], bottom = getHeight() - m[2];
        float w = right - left, h = bottom - top;
        double xMin = r.getXAxisMin(), yMin = r.getYAxisMin();
        double xSpan = span(r.getXAxisMax() - xMin), ySpan = span(r.getYAxisMax() - yMin);
        paint.setStyle(Paint.Style.FILL);
        if (r.isApplyBackgroundColor()) {
            canvas.drawColor(r.getMarginsColor());
            paint.setColor(r.getBackgroundColor());
            canvas.drawRect(left, top, right, bottom, paint);
        }
        paint.setColor(0xff888888);
        paint.setStrokeWidth(1);
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setTextSize(r.getLabelsTextSize());
        paint.setTextAlign(r.getYLabelsAlign());
        for (int i = 0; i <= r.getYLabels() && r.getYLabels() > 0; i++) {
            double v = yMin + ySpan * i / r.getYLabels();
            canvas.drawText(format(v), left - 4, bottom - (float) ((v - yMin) / ySpan * h), paint);
        }
        paint.setTextAlign(r.getXLabelsAlign());
        float labelY = bottom + r.getLabelsTextSize() + 4;
        for (int i = 0; i <= r.getXLabels() && r.getXLabels() > 0; i++) {
            double v = xMin + xSpan * i / r.getXLabels();
            float x = left + (float) ((v - xMin) / xSpan * w);
            canvas.drawText(format(v), x, labelY, paint);
            if (r.isShowGridX()) {
                canvas.drawLine(x, top, x, bottom, paint);
            }
        }
        for (Map.Entry<Double, String> label : r.getXTextLabels().entrySet()) {
            float x = left + (float) ((label.getKey() - xMin) / xSpan * w);
            canvas.drawText(label.getValue(), x, labelY, paint);
            if (r.isShowGridX()) {
                canvas.drawLine(x, top, x, bottom, paint);
            }
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r.getAxisTitleTextSize());
        if (r.getXTitle() != null) {
            canvas.drawText(r.getXTitle(), left + w / 2, getHeight() - 2, paint);
        }
        if (r.getYTitle() != null) {
            canvas.drawText(r.getYTitle(), left, top - 4, paint);
        }
        paint.setTextSize(r.getChartTitleTextSize());
        if (r.getChartTitle() != null && r.getChartTitle().length() > 0) {
            canvas.drawText(r.getChartTitle(), left + w / 2, r.getChartTitleTextSize(), paint);
        }
        for (int s = 0; s < dataset.getSeries().size() && s < r.getSeriesRenderers().size(); s++) {
            XYSeries series = dataset.getSeries().get(s);
            XYSeriesRenderer sr = r.getSeriesRenderers().get(s);
            paint.setColor(sr.getColor());
            paint.setStrokeWidth(sr.getLineWidth());
            paint.setTextSize(sr.getChartValuesTextSize());
            float px = 0, py = 0, lastValueX = -Float.MAX_VALUE;
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = left + (float) ((series.getX(i) - xMin) / xSpan * w);
                float y = bottom - (float) ((series.getY(i) - yMin) / ySpan * h);
                if (i > 0) {
                    canvas.drawLine(px, py, x, y, paint);
                }
                if (sr.getPointStyle() == PointStyle.CIRCLE) {
                    paint.setStyle(sr.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
                    canvas.drawCircle(x, y, r.getPointSize(), paint);
                    paint.setStyle(Paint.Style.FILL);
                }
                if (sr.isDisplayChartValues() && x - lastValueX >= sr.getDisplayChartValuesDistance()) {
                    canvas.drawText(format(series.getY(i)), x, y - sr.getChartValuesSpacing(), paint);
                    lastValueX = x;
                }
                px = x;
                py = y;
            }
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(r.getLegendTextSize());
            canvas.drawText(series.getTitle(), right, getHeight() - 2 - s * r.getLegendTextSize(), paint);
            paint.setTextAlign(Paint.Align.CENTER);
        }
    }

    private static double span(double span) {
        return span == 0 ? 1 : span;
    }

    private static String format(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 100) / 100.0);
    }
}
