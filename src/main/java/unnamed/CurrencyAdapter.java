package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import java.util.List;

/**
 * Lists currencies and marks the one whose id equals selectedCurrencyId.
 */
public class CurrencyAdapter extends RecyclerView.Adapter implements CurrencyItemPresenter
        .CurrencySelectionListener {
    private final List<Currency> currenciesList;
    private final BaseActivity context;
    private int selectedCurrencyId;

    public class CurrencyViewHolder extends RecyclerView.ViewHolder {
        private CurrencyItemBinding binding;

        public CurrencyViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }

        public CurrencyItemBinding getBinding() {
            return binding;
        }
    }

    public CurrencyAdapter(BaseActivity context, List<Currency> currenciesList, int
            selectedCurrencyId) {
        super();
        this.context = context;
        this.currenciesList = currenciesList;
        this.selectedCurrencyId = selectedCurrencyId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CurrencyViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return currenciesList.size();
    }

    /**
     * Create a view holder based on the viewType
     *
     * @param parent   Parent UI element
     * @param viewType View type
     * @return A CurrencyViewHolder to be used on a RecyclerView
     */
    public CurrencyViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity context rather than the parent's context.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_currency, parent, false);

        return new CurrencyViewHolder(v);
    }

    /**
     * Listener when a currency is selected
     *
     * @param id Id of the selected currency
     */
    @Override
    public void selectCurrency(int id) { // let the adapter know
        // Every row is rebound so that the previously marked currency is unmarked and the new one
        // marked.
        selectedCurrencyId = id;
        notifyDataSetChanged();

        // also the preferences
        if(currenciesList != null)
            for(Currency currency : currenciesList)
                if(currency.getId() == id) {
                    CurrencyPreferences.setSelectedCurrency(context, currency.getCode());
                }


        // Reset current timestamp
        ProductPreferences.setLastProductUpdateTime(context, 0);
        // Both timestamps are set to 0 whether or not a currency matched the id.
        ProductPreferences.setLastCategoriesUpdateTime(context, 0);
    }

    /**
     * Bind relevant controls with their corresponding information
     *
     * @param holder   Holder containing the UI binding, according to the type of view
     * @param position Position
     */
    public void bindViewHolder(CurrencyViewHolder holder, int position) {
        Currency currency = currenciesList.get(position);

        // A null entry is not bound.
        if (currency != null) {
            // The selection is decided by comparing ids, so list order does not matter.
            holder.getBinding().setPresenter(new CurrencyItemPresenter(context, currency,
                    (currency.getId() == selectedCurrencyId), this));
            holder.getBinding().executePendingBindings();
        }
    }
}
