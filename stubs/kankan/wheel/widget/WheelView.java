/*
 * Stand-in for the WheelView of android-wheel (kankan.wheel), which no registry serves: a plain
 * picker that shows the current item between an up and a down button.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends LinearLayout {
	private AbstractWheelTextAdapter adapter;
	private boolean cyclic = false;
	private int currentItem = 0;
	private final FrameLayout itemFrame;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		addView(stepButton("\u25B2", -1));
		itemFrame = new FrameLayout(context);
		addView(itemFrame);
		addView(stepButton("\u25BC", 1));
	}

	private Button stepButton(String text, final int step) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int count = adapter.getItemsCount();
				int next = currentItem + step;
				if (cyclic) {
					next = (next + count) % count;
				}
				if (next >= 0 && next < count) {
					setCurrentItem(next);
				}
			}
		});
		return button;
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		showCurrentItem();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	/**
	 * Stores any index without a range check, unlike android-wheel, which wraps an out-of-range
	 * index on a cyclic wheel and otherwise ignores it.
	 */
	public void setCurrentItem(int index) {
		currentItem = index;
		showCurrentItem();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	private void showCurrentItem() {
		if (adapter != null) {
			View cached = itemFrame.getChildCount() > 0 ? itemFrame.getChildAt(0) : null;
			itemFrame.removeAllViews();
			itemFrame.addView(adapter.getItem(currentItem, cached, itemFrame));
		}
	}
}
