/*
 * Turns a plot's domain value into the label at that index, truncating fractional values; an index
 * outside the label array throws. Parsing is not supported and yields null.
 */
package pt.torreno.bmiweightcontrol.chart;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

class DomainLabelFormatter extends Format {

	final WeightPlotFragment fragment;
	private final String[] labels;

	DomainLabelFormatter(WeightPlotFragment fragment, String[] labels) {
		this.fragment = fragment;
		this.labels = labels;
	}

	@Override
	public StringBuffer format(Object object, StringBuffer buffer,
			FieldPosition field) {
		return new StringBuffer(labels[((Number) object).intValue()]);
	}

	@Override
	public Object parseObject(String string, ParsePosition position) {
		return null;
	}
}
