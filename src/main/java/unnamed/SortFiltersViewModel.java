/*
 * Holds three observable flags, all false at start, that the bar's binding reads and callers set,
 * and forwards the two button taps to the listener given at construction.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;

import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * The sort and filters bar over a product list: whether it shows, which of its two buttons work,
 * and their taps.
 */
public class SortFiltersViewModel {

    public ObservableBoolean filtersVisible = new ObservableBoolean(false);
    public ObservableBoolean sortEnabled = new ObservableBoolean(false);
    public ObservableBoolean filtersEnabled = new ObservableBoolean(false);

    /**
     * Must not be null: both click methods call it without a check.
     */
    private final SortFiltersListener listener;

    public SortFiltersViewModel(BaseActivity context, SortFiltersListener listener) {
        this.listener = listener;
    }

    public void onSortClick() {
        listener.onSortSelected();
    }

    public void onFiltersClick() {
        listener.onFiltersSelected();
    }

    /**
     * Receives the taps on the bar's buttons.
     */
    public interface SortFiltersListener {
        void onSortSelected();

        void onFiltersSelected();
    }
}
