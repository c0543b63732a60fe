/*
 * Feeds a spinner the whole numbers from minCount to maxCount, both ends included. The count and
 * each label come from the two bounds, not from items stored in the ArrayAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cynenix.mrshop.R;

/**
 * An {@link ArrayAdapter} that builds a valid range of integers as sequence of values from a minimum
 * (defaulted to zero) to a maximum value (defaulted to zero)
 */

public class NumberRangeAdapter extends ArrayAdapter<String> {

    private int minCount;
    private int maxCount;

    LayoutInflater inflater;


    public NumberRangeAdapter(Context context, int resource) {
        this(context, resource, 0, 0);
    }

    public NumberRangeAdapter(Context context, int resource, int minCount, int maxCount) {
        super(context, resource);
        this.maxCount = maxCount;
        this.minCount = minCount;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Position 0 shows minCount. With minimum 5 and maximum 8, the count is 4 and the rows read 5,
     * 6, 7 and 8.
     */
    private View createView(int position, View convertView, ViewGroup parent, boolean
            isDropDown) {
        // A recycled view is reused; a new one is inflated only when none is passed in.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.support_simple_spinner_dropdown_item, parent, false);
        }

        TextView textView = convertView.findViewById(android.R.id.text1);
        textView.setText(String.valueOf(position + minCount));
        // The open list gets a minimum width from resources, while the closed spinner shows its
        // text at half opacity.
        if (isDropDown) {
            textView.setMinWidth(getContext().getResources().getDimensionPixelSize(R.dimen.spinner_item_min_width));
        } else {
            textView.setAlpha(0.5f);
        }
        return convertView;
    }


    /**
     * Only stores the bound. getCount and the labels pick it up the next time the spinner asks for
     * them.
     */
    public void setMaximum(int maxCount) {
        this.maxCount = maxCount;
    }


    public void setMinimum(int minCount) {
        this.minCount = minCount;
    }


    @Override
    public int getCount() {
        // Both ends count, so the default bounds of 0 and 0 give one row, showing 0.
        return maxCount - minCount + 1;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
       return createView(position, convertView, parent, true);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent, false);
    }
}
