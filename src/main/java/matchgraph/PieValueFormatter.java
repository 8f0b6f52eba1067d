package matchgraph;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Slice text of the graph tab's team pies: the value through the given format (the chart draws
 * raw totals there).
 */
public class PieValueFormatter extends ValueFormatter {
    private final DecimalFormat format;

    public PieValueFormatter(DecimalFormat format, PieChart chart) {
        this.format = format;
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
