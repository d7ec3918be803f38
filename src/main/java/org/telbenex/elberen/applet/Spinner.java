/*
 * AWT spinner made of a read-only text field that fills the whole area and a narrow vertical
 * scrollbar over its right edge. The scrollbar's own position is never read; only its arrow events
 * step value by unitIncrement within minValue and maxValue. Each step goes through setValue, which
 * refreshes the text with up to two fraction digits and notifies the single listener. The layout
 * is null, so setBounds and setSize place the children themselves. Note that the constructor takes
 * maxValue before minValue.
 */
package org.telbenex.elberen.applet;

import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.text.NumberFormat;

/**
 * Simple AWT-based spinner, which containts text field and scrollbar.
 */
public class Spinner extends Panel {
	private static final long serialVersionUID = -7001434697981375162L;

	private static final int SCROLLBAR_WIDTH = 20;

	private Scrollbar scrollbar = new Scrollbar();
	private TextField textField = new TextField();
	private ToolTip tooltipScrollbar;
	private ToolTip tooltipTextField;

	private double value = 0;
	private double unitIncrement = 1;
	private double maxValue;
	private double minValue;
	/**
	 * NumberFormat.getInstance uses the default locale, so the decimal separator shown follows it.
	 */
	private NumberFormat nf = NumberFormat.getInstance();
	
	public static interface ValueChangedListener {
		void valueChanged(double newValue);
	}
	
	private ValueChangedListener valueChangedListener;
	
	public Spinner(double defaultValue, double unitIncrement, double maxValue, double minValue) {
		tooltipScrollbar = new ToolTip("", scrollbar);
		tooltipTextField = new ToolTip("", textField);
		this.value = defaultValue;
		this.unitIncrement = unitIncrement;
		this.maxValue = maxValue;
		this.minValue = minValue;
		init();
	}

	public double getValue() {
		return value;
	}

	private void setValue(double newValue) {
		this.value = newValue;
		textField.setText(nf.format(value));
		if (valueChangedListener != null)
			valueChangedListener.valueChanged(newValue);
	}
	
	private void init() {
		setLayout(null);
		nf.setMaximumFractionDigits(2);

		// The listener is still null during construction, so the initial value only sets the text
		// and notifies no one.
		setValue(value);

		// The arguments are value, visible amount, minimum and maximum; the scrollbar starts
		// mid-range, far from either end, since only the arrow event types are used.
		scrollbar.setValues(Integer.MAX_VALUE / 2, 0, 0, Integer.MAX_VALUE);
		scrollbar.setOrientation(Scrollbar.VERTICAL);
		scrollbar.setFocusable(false);
		scrollbar.addAdjustmentListener(new AdjustmentListener() {
			// A step that would cross a bound is dropped, not clamped, e.g. value 0.5 with
			// increment 1 and minimum 0 ignores the down arrow.
			public void adjustmentValueChanged(AdjustmentEvent e) {
				// vertical scrollbar: the down arrow lowers the value, the up arrow raises it
				if (e.getAdjustmentType() == AdjustmentEvent.UNIT_INCREMENT &&
					value - unitIncrement >= minValue)
					setValue(value - unitIncrement);
				else if (e.getAdjustmentType() == AdjustmentEvent.UNIT_DECREMENT &&
					value + unitIncrement <= maxValue)
					setValue(value + unitIncrement);
			}
		});
		add(scrollbar);

		textField.setEditable(false);
		add(textField);

		// Tooltips start hidden until showToolTip(true) is called.
		showToolTip(false);
	}

	/**
	 * The scrollbar sits 1 pixel in from top and bottom, e.g. an 80x24 spinner gets a scrollbar at
	 * x 60, y 1, sized 19x22.
	 */
	private void setNestedComponentsSize(int width, int height) {
		textField.setBounds(0, 0, width, height);
		scrollbar.setBounds(width - SCROLLBAR_WIDTH, 1, SCROLLBAR_WIDTH - 1,
			height - 2);
	}

	/**
	 * setBounds and setSize are both overridden so that resizing by either route lays out the
	 * children again, which the null layout would not do.
	 */
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		setNestedComponentsSize(width, height);
	}

	public void setSize(int width, int height) {
		super.setSize(width, height);
		setNestedComponentsSize(width, height);
	}

	public ValueChangedListener getValueChangedListener() {
		return valueChangedListener;
	}
	public void setValueChangedListener(ValueChangedListener valueChangedListener) {
		this.valueChangedListener = valueChangedListener;
	}

	public void showToolTip(boolean b) {
		tooltipScrollbar.setVisible(b);
		tooltipTextField.setVisible(b);
	}

	public void setToolTip(String tip) {
		tooltipScrollbar.setTip(tip);
		tooltipTextField.setTip(tip);
	}
}
