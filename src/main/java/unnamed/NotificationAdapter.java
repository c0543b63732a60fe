package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;

/**
 * A paged notification list. Its items and loading-row handling come from LoadMoreAdapter.
 */
public class NotificationAdapter extends LoadMoreAdapter<PushNotification>
        implements CardViewModel.NotificationItemListener {
    private final NotificationListener listener;

    public interface NotificationListener {
        void onNotificationClicked(String id, int productId);
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        NotificationViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        ViewDataBinding getBinding() {
            return binding;
        }
    }

    public NotificationAdapter(NotificationListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only non-null items are bound. The cast below expects the notification layout inflated
        // in createHolder.
        PushNotification notification = items.get(position);
        NotificationViewHolder notificationHolder = (NotificationViewHolder)holder;

        if(notification != null) {
            RelativeLayoutBinding cardBinding = (RelativeLayoutBinding)notificationHolder.getBinding();
            cardBinding.setViewModel(new CardViewModel(notification, this));
            cardBinding.executePendingBindings();
        }
    }

    /**
     * Create a view holder based on the viewType
     *
     * @param parent   Parent UI element
     * @param viewType Information to distinguish the items since they aren't all the same
     * @return A NotificationViewHolder to be used on a RecyclerView
     */
    public NotificationViewHolder createHolder(ViewGroup parent, int viewType) {
        View v;

        // View type 2 is the loading row
        if (viewType != 2)
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_notification, parent, false);
        else
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progressdialog_footer, parent, false);

        // Notification rows and the loading row share one holder class. They differ only in the
        // layout inflated.
        return new NotificationViewHolder(v);
    }

    /**
     * Proxies tap events on a notification item to the user-defined listener
     *
     * @param id        Id of the tapped message
     * @param productId Id of the related product
     */
    @Override
    public void onNotificationTap(String id, int productId) {
        // The listener is called without a null check, so the constructor needs a non-null
        // listener.
        listener.onNotificationClicked(id, productId);
    }
}
