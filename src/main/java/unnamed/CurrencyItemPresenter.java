/*
 * Backs one currency row: the title is the currency code, selected is an observable the layout can
 * watch, and a tap passes the currency id to the listener.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;

import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * A currency row: its code, whether it is the chosen one, and a tap that chooses it.
 */
public class CurrencyItemPresenter {

    public interface CurrencySelectionListener {
        void selectCurrency(int id);
    }

    public final ObservableBoolean selected = new ObservableBoolean();
    private final Currency currency;
    private final CurrencySelectionListener listener;

    /**
     * The context argument is not kept; the initial selection is copied into the observable.
     */
    public CurrencyItemPresenter(BaseActivity context, Currency currency, boolean selected,
                                 CurrencySelectionListener listener) {
        this.currency = currency;
        this.selected.set(selected);
        this.listener = listener;
    }

    public String getTitle() {
        return currency.getCode();
    }

    /**
     * Only reports the id; updating selected on this row or on other rows is up to the listener.
     */
    public void onClick() {
        listener.selectCurrency(currency.getId());
    }
}
