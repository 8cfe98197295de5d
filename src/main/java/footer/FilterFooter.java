package footer;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A footer of filter radio buttons. Set the fields on a builder instance, then
 * new FilterFooter(builder).attach(footer, group) fills the group with one button per option
 * (key = the button's tag, value = its text), in the options' order, checks the first one and
 * reports changes to listener; once laid out the buttons share the widest one's width.
 */
public class FilterFooter {

	/** Style 2: segmented buttons; the checked one is filled with the navigation colour. */
	public static final int STYLE_SEGMENTED = 2;

	/** Used for the segmented fill when navigationColor is left at -1 (not set). */
	static final int DEFAULT_NAVIGATION_COLOR = Color.DKGRAY;

	public Activity activity;
	/** Layout of one button: a RadioButton at its root. */
	public int buttonLayout;
	/** Text colour of the buttons (of the checked one in the segmented style). */
	public int buttonColor;
	/** Background of the footer. */
	public int backgroundColor;
	/** The event's navigation colour, -1 when not set. */
	public int navigationColor = -1;
	/** 2 = segmented; any other value shows plain radio buttons. */
	public int style;
	public RadioGroup.OnCheckedChangeListener listener;
	/** Tag to text of each button, in button order. */
	public LinkedHashMap<String, String> options;

	/** A builder: set the fields, then pass it to FilterFooter(builder). */
	public FilterFooter() {
	}

	public FilterFooter(FilterFooter builder) {
		activity = builder.activity;
		buttonLayout = builder.buttonLayout;
		buttonColor = builder.buttonColor;
		backgroundColor = builder.backgroundColor;
		navigationColor = builder.navigationColor;
		style = builder.style;
		listener = builder.listener;
		options = builder.options;
	}

	/** Fills group with the option buttons and colours footer; see the class comment. */
	public void attach(ViewGroup footer, RadioGroup group) {
		footer.setBackgroundColor(backgroundColor);
		group.setOnCheckedChangeListener(null);
		group.removeAllViews();
		if (options == null || options.isEmpty()) {
			footer.setVisibility(View.GONE);
			return;
		}
		footer.setVisibility(View.VISIBLE);
		LayoutInflater inflater = LayoutInflater.from(activity);
		int navColor = navigationColor == -1 ? DEFAULT_NAVIGATION_COLOR : navigationColor;
		RadioButton first = null;
		for (Map.Entry<String, String> option : options.entrySet()) {
			RadioButton button = (RadioButton) inflater.inflate(buttonLayout, group, false);
			button.setId(View.generateViewId());
			button.setTag(option.getKey());
			button.setText(option.getValue());
			if (style == STYLE_SEGMENTED) {
				button.setButtonDrawable(null);
				StateListDrawable fill = new StateListDrawable();
				fill.addState(new int[] {android.R.attr.state_checked}, new ColorDrawable(navColor));
				fill.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
				button.setBackground(fill);
				button.setTextColor(new ColorStateList(
						new int[][] {{android.R.attr.state_checked}, {}},
						new int[] {buttonColor, navColor}));
			} else {
				button.setTextColor(buttonColor);
			}
			group.addView(button);
			if (first == null) {
				first = button;
			}
		}
		group.setOnCheckedChangeListener(listener);
		group.check(first.getId());
		// Once laid out, every button takes the width of the widest.
		group.post(() -> new app.actions2.DispatchAction(0, this, group).run());
	}
}
