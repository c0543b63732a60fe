/*
 * Lists Carrier options as item_shipping rows and tracks which carrier id is selected. bindItem
 * gives each row a new CarrierViewModel and marks it selected when its id equals
 * idCarrierSelected. A selection in a row calls onCarrierSelected, which stores the new id, passes
 * the carrier to ShippingActivity and rebinds every row so the mark moves.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.carrello.ShippingActivity;

import io.realm.OrderedRealmCollection;
import com.cynenix.mrshop.R;

/**
 * Adapter per gestire i metodi di spedizione.
 */
public class ShippingAdapter extends RealmListAdapter implements CarrierViewModel.CarrierSelectListener {

    // Carrier selected
    private int idCarrierSelected;
    private ShippingActivity context;

    // Costruttore
    public ShippingAdapter(OrderedRealmCollection<Carrier> data, ShippingActivity context, int idCarrierSelected) {
        super(data, true);

        this.context = context;
        // Initial selection from the caller; a row is marked only if some carrier's id equals this
        // value.
        this.idCarrierSelected = idCarrierSelected;

    }

    // Inflate the item layout
    public ShippingViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shipping, parent, false);
        // Return a new holder instance
        return new ShippingViewHolder(view);
    }

    public void bindItem(ShippingViewHolder viewHolder, final int position) {
        if (getData() == null)
            return;

        Carrier carrier = (Carrier) getData().get(position);
        viewHolder.getBinding().setViewModel(new CarrierViewModel(carrier, this));
        // Only a matching row is set selected. Nothing here sets false, so the other rows rely on
        // the fresh view model's initial state.
        viewHolder.getBinding().executePendingBindings();

        // Check if the current carrier is selected
        if (viewHolder.getBinding().getViewModel().getCarrierId() == idCarrierSelected)
            viewHolder.getBinding().getViewModel().setSelected(true);

    }

    @Override
    public void onCarrierSelected(Carrier carrier) {
        // A null carrier is ignored, so the stored id, the activity and the rows all stay
        // unchanged.
        if (carrier != null) {
            // The id is stored before notifyDataSetChanged so the rebinding that follows compares
            // each row against the new carrier.
            idCarrierSelected = carrier.readIdCarrier();
            // Select the carrier
            context.selectShippingMethod(carrier);
            // Notify changes
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        bindItem((ShippingViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    // Provide a direct reference to each of the views within an item
    public class ShippingViewHolder extends RecyclerView.ViewHolder {
        private CarrierBinding binding;

        public ShippingViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }

        public CarrierBinding getBinding() {
            return binding;
        }
    }
}
