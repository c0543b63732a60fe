package unnamed;

import android.view.View;

/**
 * Custom long click listener that provides both the click target and position from adapter
 */
public final class PositionLongClickListener implements View.OnLongClickListener {

    final int position;
    final LongClickCallback callback;

    public PositionLongClickListener(LongClickCallback call, int pos) {

        this.callback = call;
        this.position = pos;
    }

    /**
     * The callback's return value decides whether the long click is consumed.
     */
    @Override
    public boolean onLongClick(View view) {

        return callback.onItemLongClick(position, view);
    }

    public interface LongClickCallback {

        boolean onItemLongClick(int position, View view);
    }
}
