package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * Lists addresses. The first position is flagged differently from the rest.
 */
public class SelectableAdapter extends GenericListAdapter<Address> implements SelectableItemPresenter.SelectableItemListener {
    private BaseActivity context;

    class SelectableViewHolder extends RecyclerView.ViewHolder {
        private SelectableItemBinding binding;

        SelectableViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        SelectableItemBinding getBinding() {
            return binding;
        }
    }

    public SelectableAdapter(BaseActivity context) {
        super();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Create a view holder based on the viewType
     *
     * @param parent   Parent UI element
     * @param viewType View type
     * @return A SelectableViewHolder to be used on a RecyclerView
     */
    public SelectableViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_address, parent, false);

        return new SelectableViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectableViewHolder iHolder;
        Address address;

        iHolder = (SelectableViewHolder)holder;
        // There is no null check here, so a null address is passed straight to the presenter.
        address = items.get(position);

        SelectableItemBinding selectableBinding = iHolder.getBinding();
        // The third argument is true only at position 0, and the fourth is always true.
        selectableBinding.setPresenter(new SelectableItemPresenter(context, address, (position == 0), true, this));
        iHolder.getBinding().executePendingBindings();
    }

    /**
     * Set selection
     *
     * @param address  Selected address
     * @param shipping True for the shipping address, false for the billing address
     */
    @Override
    public void onSelectionChanged(Address address, boolean shipping) {
        // The address itself is not used. The presenter receives shipping and its negation, so the
        // two flags are always opposite.
        context.getPresenter().updateSelection(shipping, !shipping);
    }

    /**
     * On address selection
     *
     * @param address Address instance
     */
    @Override
    public void onItemSelected(Address address) {}

}
