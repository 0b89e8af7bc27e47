/*
 * Draws a user's weight history as three lines on an androidplot XYPlot: weight, BMI and wished
 * weight, with a starting point from the profile followed by one point per stored value.
 * onCreateView reads the profile and values for MainActivity.valueId, closes the database, and
 * fills parallel arrays whose index becomes the x value. It then styles the plot. Weights appear
 * in pounds when the profile's unit value is 1, otherwise in kilograms. The starting BMI comes
 * from BmiCalculator, and later ones are plotted as stored. DomainLabelFormatter maps each x index
 * to "start" or a value's date.
 */
package pt.torreno.bmiweightcontrol.chart;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidplot.ui.SizeLayoutType;
import com.androidplot.ui.SizeMetrics;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.PointLabelFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYStepMode;

import java.util.Arrays;
import java.util.List;

import pt.torreno.bmiweightcontrol.BmiCalculator;
import pt.torreno.bmiweightcontrol.MainActivity;
import pt.torreno.bmiweightcontrol.R;
import pt.torreno.bmiweightcontrol.data.DatabaseHelper;
import pt.torreno.bmiweightcontrol.data.UserData;
import pt.torreno.bmiweightcontrol.data.UserValue;

public class WeightPlotFragment extends Fragment {

	private XYPlot plot;

	Number[] weights = null;
	Number[] bmis = null;
	final String[] labels = null;
	BmiCalculator calculator;
	UserData profile;
	double poundsPerKg = 2.20462;
	boolean usePounds;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.simple_xy_plot_example, container,
				false);

		calculator = new BmiCalculator(getActivity());

		plot = (XYPlot) v.findViewById(R.id.mySimpleXYPlot);

		DatabaseHelper dB = new DatabaseHelper(getActivity()
				.getApplicationContext());

		// Static user id; profile is dereferenced right after the lookup, so a user with this id
		// must exist.
		int userId = MainActivity.valueId;

		profile = dB.getUser(userId);

		double userHeight = profile.getHeight();
		double userWeight = profile.getWeight();
		double userNewBmi = calculator.calculateBmi(userHeight, userWeight);
		double userWish = profile.getWish();

		List<UserValue> userValues = dB.getUserValues(userId);

		// A unit value of 1 selects pounds; any other value keeps kilograms.
		if (profile.getUnitValue() == 1) {
			usePounds = true;
		}

		dB.closeDatabase();

		// Largest stored weight seen, truncated to an int; it sets the minimum top of the y-axis.
		int bigW = 0;

		// Each array has one slot per stored value plus slot 0 for the profile's start.
		Number[] weights = new Number[userValues.size() + 1];
		Number[] bmis = new Number[userValues.size() + 1];
		Number[] wishs = new Number[userValues.size() + 1];

		// index 0 holds the profile's starting values
		if (usePounds) {
			double poundsWeight = poundsPerKg * userWeight;
			double poundsWish = poundsPerKg * userWish;

			// Rounds to two decimals, e.g. 70 kg gives 154.3234, times 100 is 15432.34, rounded
			// 15432, so 154.32 lb.
			double poundsRounded = Math.round(poundsWeight * 100) / 100.0;
			double poundsRoundedWish = Math.round(poundsWish * 100) / 100.0;
			weights[0] = poundsRounded;
			wishs[0] = poundsRoundedWish;
		} else {
			weights[0] = userWeight;
			wishs[0] = userWish;
		}

		bmis[0] = userNewBmi;

		final String[] labels = new String[userValues.size() + 1];
		labels[0] = "start";

		// fill the series from the stored values, tracking the largest weight
		for (int i = 1; i <= userValues.size(); i++) {
			// The comparison uses the stored weight before conversion; 72.8 counts as 72.
			if ((int) userValues.get(i - 1).getWeight() > bigW) {
				bigW = (int) userValues.get(i - 1).getWeight();
			}

			if (usePounds) {
				double poundsWeight = poundsPerKg
						* userValues.get(i - 1).getWeight();
				// The wish line is flat: every slot repeats the profile's wish.
				double poundsWish = poundsPerKg * userWish;
				double poundsRounded = Math.round(poundsWeight * 100) / 100.0;
				double poundsRoundedWish = Math.round(poundsWish * 100) / 100.0;
				weights[i] = poundsRounded;
				wishs[i] = poundsRoundedWish;
			} else {

				// In kilograms the stored weight is plotted as it is, e.g. 72.8.
				weights[i] = userValues.get(i - 1).getWeight();
				wishs[i] = userWish;
			}
			// Stored BMI and date of this value; labels[i] is what the x-axis shows at index i.
			bmis[i] = userValues.get(i - 1).getImc();
			labels[i] = userValues.get(i - 1).getDate();

		}

		// turn the above arrays into XYSeries':
		// (Y_VALS_ONLY means use the element index as the x value)
		SimpleXYSeries series1 = new SimpleXYSeries(Arrays.asList(weights),
				SimpleXYSeries.ArrayFormat.Y_VALS_ONLY, getString(R.string.fe_weight));
		SimpleXYSeries series2 = new SimpleXYSeries(Arrays.asList(bmis),
				SimpleXYSeries.ArrayFormat.Y_VALS_ONLY, getString(R.string.fe_bmi));
		SimpleXYSeries series3 = new SimpleXYSeries(Arrays.asList(wishs),
				SimpleXYSeries.ArrayFormat.Y_VALS_ONLY, getString(R.string.fe_wish));

		// Transparent, so the layout's background shows through.
		plot.getGraphWidget().getGridBackgroundPaint().setColor(Color.TRANSPARENT);

		plot.getBackgroundPaint().setColor(Color.TRANSPARENT);

		plot.getGraphWidget().getBackgroundPaint().setColor(Color.TRANSPARENT);

		plot.setPlotMargins(0, 0, 0, 0);

		plot.setGridPadding(15, 0, 15, 0);

		// The y-axis bottom can't rise above 0 and the top reaches at least bigW + 5, e.g. 77 for
		// a largest weight of 72.8.
		plot.setRangeBottomMax(0);
		plot.setRangeTopMin(bigW + 5);

		// Remove the plot title
		plot.getTitleWidget().setVisible(false);

		plot.getGraphWidget().getDomainOriginLinePaint()
				.setColor(getResources().getColor(R.color.gray));

		plot.getGraphWidget().getRangeOriginLinePaint()
				.setColor(getResources().getColor(R.color.gray));

		plot.getGraphWidget().getDomainLabelPaint()
				.setColor(getResources().getColor(R.color.gray));

		plot.getGraphWidget().getDomainOriginLabelPaint()
				.setColor(getResources().getColor(R.color.gray));

		plot.getGraphWidget().getRangeOriginLabelPaint()
				.setColor(getResources().getColor(R.color.gray));

		plot.getGraphWidget().getRangeLabelPaint()
				.setColor(getResources().getColor(R.color.gray));

		// The domain axis title is hidden by a transparent paint, while the tick labels stay gray.
		plot.getDomainLabelWidget().getLabelPaint().setColor(Color.TRANSPARENT);

		plot.getRangeLabelWidget().getLabelPaint()
				.setColor(getResources().getColor(R.color.gray));

		// add a new series' to the xyplot:
		LineAndPointFormatter formatter1 = new LineAndPointFormatter();

		formatter1.setPointLabelFormatter(new PointLabelFormatter());
		// Each formatter takes its colours from its own XML config after the point-label formatter
		// is set.
		formatter1.configure(getActivity(), R.xml.line_point_formatter_with_plf1);

		plot.addSeries(series1, formatter1);

		LineAndPointFormatter formatter2 = new LineAndPointFormatter();

		formatter2.setPointLabelFormatter(new PointLabelFormatter());
		formatter2.configure(getActivity(), R.xml.line_point_formatter_with_plf2);

		plot.addSeries(series2, formatter2);

		LineAndPointFormatter formatter3 = new LineAndPointFormatter();

		// A transparent text colour makes the point labels of the wish line invisible.
		formatter3.setPointLabelFormatter(new PointLabelFormatter(Color.TRANSPARENT));
		formatter3.configure(getActivity(), R.xml.line_formatter_with_plf3);

		plot.addSeries(series3, formatter3);

		// SUBDIVIDE with labels.length asks for as many domain ticks as there are points; the
		// formatter casts each tick value to an int index into labels.
		plot.setDomainStep(XYStepMode.SUBDIVIDE, labels.length);
		// Only every third range tick gets a label.
		plot.setTicksPerRangeLabel(3);

		plot.getGraphWidget().setDomainLabelOrientation(-45);
		plot.getLegendWidget().setSize(
				new SizeMetrics(50, SizeLayoutType.ABSOLUTE, 450,
						SizeLayoutType.ABSOLUTE));
		plot.setDomainValueFormat(new DomainLabelFormatter(this, labels));

		return v;
	}
}
