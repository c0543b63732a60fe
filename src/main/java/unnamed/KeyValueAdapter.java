/*
 * Plain RecyclerView adapter that shows each ProductFeature of a caller-supplied list as a name
 * and value pair in item_key_value rows. The list is held by reference, so getItemCount reads its
 * size live. After changing the list, the caller must notify the adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.base.view.BaseActivity;

import java.util.List;
import com.cynenix.mrshop.R;

public class KeyValueAdapter extends RecyclerView.Adapter {

    private final BaseActivity context;
    /**
     * Must not be null, because getItemCount calls size() on it.
     */
    private final List<ProductFeature> items;

    // Construct the adapter
    public KeyValueAdapter(BaseActivity context, List<ProductFeature> items) {
        this.context = context;
        this.items = items;
    }

    // Inflate the item layout
    public KeyValueViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_key_value, parent, false);
        // Return a new holder instance
        return new KeyValueViewHolder(view);
    }

    public void bindItem(KeyValueViewHolder viewHolder, final int position) {
        // Out-of-range positions and null entries return early, so a recycled row keeps its
        // previous texts.
        if (items.size() > position) {
            ProductFeature item = items.get(position);
            if (item == null)
                return;

            viewHolder.name.setText(item.fetchName());
            viewHolder.value.setText(item.fetchValue());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Every holder comes from inflateViewHolder, so this cast always holds.
        bindItem((KeyValueViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    // Provide a direct reference to each of the views within an item
    public class KeyValueViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView value;

        public KeyValueViewHolder(View itemView) {
            super(itemView);

            // Both ids must exist in item_key_value; otherwise findViewById returns null and
            // setText in bindItem throws NullPointerException.
            name = itemView.findViewById(R.id.key_txt);
            value = itemView.findViewById(R.id.value_txt);

        }
    }
}
