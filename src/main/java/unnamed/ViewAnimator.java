/*
 * Makes the view fully transparent, then animates it back to full opacity over 300 milliseconds.
 */
package unnamed;

import android.view.View;

/**
 * Fades a view in after its content changed.
 */
public class ViewAnimator {

    public static void animate(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(300);
    }
}
