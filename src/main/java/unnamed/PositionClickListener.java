package unnamed;

import android.view.View;

/**
 * Custom click listener that provides both the click target and position from adapter
 */
public final class PositionClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so a listener must be rebound when its item moves.
     */
    final int position;
    final ClickCallback callback;

    public PositionClickListener(ClickCallback call, int pos) {

        this.callback = call;
        this.position = pos;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }

    public interface ClickCallback {

        void onItemClick(int position, View view);
    }
}
