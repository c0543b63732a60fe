/*
 * Lists Category entries from a Realm collection as item_subcategory rows. Each bind gives the row
 * a new OptionClickAction with this adapter as its click listener. onOptionSelected then forwards
 * the chosen category to the OptionListener the caller passed in, so a click travels from the row
 * to the adapter to that listener.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.base.view.BaseActivity;

import io.realm.OrderedRealmCollection;
import com.cynenix.mrshop.R;

public class OptionAdapter extends RealmListAdapter implements OptionClickAction.OptionClickListener {
    
    private final BaseActivity context;
    private final OptionListener listener;

    public OptionAdapter(BaseActivity context, OptionListener listener, OrderedRealmCollection<Category> data) {
        super(data, true, true);

        this.context = context;
        this.listener = listener;
        
    }

    // Inflate the item layout
    public OptionViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        // Inflates with the stored activity rather than the parent's context, so rows take the
        // activity's theme.
        View view = LayoutInflater.from(context).inflate(R.layout.item_subcategory, parent, false);
        // Return a new holder instance
        return new OptionViewHolder(view);
    }

    public void bindItem(OptionViewHolder viewHolder, final int position) {
        if (getData() == null)
            return;
        
        final Category category = (Category) getData().get(position);
        // A null category skips binding and leaves the recycled row as it was.
        if (category != null) {
            // get the items binding
            viewHolder.getBinding().setViewModel(new OptionClickAction(this, category));
            // notify changes
            viewHolder.getBinding().executePendingBindings();
        }
    }

    @Override
    public void onOptionSelected(Category category) {
        // listener is used without a check, so a null listener passed to the constructor makes the
        // first click throw NullPointerException.
        listener.onOptionClick(category);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        bindItem((OptionViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    // Provide a direct reference to each of the views within an item
    class OptionViewHolder extends RecyclerView.ViewHolder {
        private OptionBinding binding;

        OptionViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }

        OptionBinding getBinding() {
            return binding;
        }
    }

    /**
     * The caller implements this to receive the category clicked in any row.
     */
    public interface OptionListener {
        void onOptionClick(Category category);
    }
}
