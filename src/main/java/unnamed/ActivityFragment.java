/*
 * A Fragment base whose getBaseActivity casts the host activity to BaseActivity; it returns null
 * while the fragment is not attached.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * A fragment shown in one of the app's screens.
 */
public abstract class ActivityFragment extends Fragment {

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
}
