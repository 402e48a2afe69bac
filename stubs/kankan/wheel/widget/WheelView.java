/*
 * Shows an ArrayWheelAdapter's items as NumberPicker values; getCurrentItem returns the picked
 * index.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Stand-in for the android-wheel library's WheelView, which no registry serves. It hands the
 * wheel's work to the platform's NumberPicker, showing the adapter's items as its values.
 */
public class WheelView extends NumberPicker {

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(adapter.getItemsCount() - 1);
		String[] values = new String[adapter.getItemsCount()];
		for (int i = 0; i < values.length; i++) {
			values[i] = adapter.getItemText(i);
		}
		setDisplayedValues(values);
		setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, adapter.getTextSize(),
				getResources().getDisplayMetrics()));
	}

	public int getCurrentItem() {
		return getValue();
	}
}
