/*
 * Backs one filter row: it exposes the filter's name and initial selection, and on click it tells
 * the listener first, then posts the filter's data as a "PRODUCTS_UPDATE" event.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;

import com.cynenix.mrshop.base.view.BaseActivity;

public class FilterItemViewModel {

    private BaseActivity context;
    private FilterItem filter;
    private FilterListener listener;
    /**
     * Copied from the filter once in the constructor; nothing in this class updates it later.
     */
    public ObservableBoolean selected = new ObservableBoolean(false);

    public interface FilterListener {

        void onFilterChanged();
    }

    public FilterItemViewModel(BaseActivity context, FilterItem filter, FilterListener listener) {
        this.context = context;
        this.filter = filter;
        this.listener = listener;
        selected.set(filter.isSelected());
    }

    public String getFilterName() {
        return this.filter.getName();
    }

    public void onFilterClick() {

        listener.onFilterChanged();

        EventBus.getInstance().post("PRODUCTS_UPDATE", filter.getFilterData());
    }
}
