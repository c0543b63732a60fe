/*
 * Adapts data binding's item-selected listener to a callback that also receives a position fixed
 * at construction, so one callback can serve many rows and still tell which row fired.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.adapters.AdapterViewBindingAdapter;

public final class PositionItemSelectedListener implements AdapterViewBindingAdapter.OnItemSelected {

    final int position;
    final ItemCallback callback;

    public PositionItemSelectedListener(ItemCallback call, int pos) {
        this.callback = call;
        this.position = pos;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l ) {
        // The fixed row position comes first; the adapter view's own selected index follows
        // unchanged.
        callback.onItemSelected(position,  adapterView, view, index, l);
    }

    public interface ItemCallback {

        void onItemSelected(int position, AdapterView<?> adapterView, View view, int index, long l);
    }
}
