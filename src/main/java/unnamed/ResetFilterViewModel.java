/*
 * Backs the filter reset bar: it holds the stored product count, builds its label, closes the
 * screen and forwards reset clicks to the listener.
 */
package unnamed;

import androidx.databinding.ObservableInt;

import com.cynenix.mrshop.base.view.BaseActivity;
import com.cynenix.mrshop.R;

public class ResetFilterViewModel {

    private BaseActivity context;
    public ObservableInt resultCount = new ObservableInt();
    private ResetListener listener;

    public interface ResetListener {

        void onResetClick();
    }

    public ResetFilterViewModel(BaseActivity context, ResetListener listener) {
        this.context = context;
        this.listener = listener;
        refreshCount();
    }

    public String getCountLabel(int count) {
        String msg = context.getString(R.string.show_products);
        // The resource text becomes part of the format pattern, so a percent sign in it would be
        // read as a specifier; if the text is "Show products" and the count is 12, the label is
        // "Show products (12)".
        return String.format(msg + " (%d)", count);
    }

    public void refreshCount() {
        resultCount.set(ProductPreferences.getCount(context));
    }

    public void close() {
        context.finish();
    }

    public void resetFilters() {
        listener.onResetClick();
    }
}
