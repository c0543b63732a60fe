/*
 * Drives the home screen. loadSections turns loading on, fetches the home page through
 * ProductService, clears the stored home in ShopRepository and saves the new one asynchronously.
 * When the save completes, showHome publishes the header image and hands the sections to the
 * SectionsListener. The layout binds to the observable fields.
 */
package unnamed;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.cynenix.mrshop.base.view.BaseActivity;

import java.util.List;

/**
 * The home page: its header image and its sections, loaded from the shop and kept in the
 * repository.
 */
public class HomeViewModel {

    public interface SectionsListener {
        void onSectionsLoaded(List<HomeSection> sections);
    }

    public final ObservableField<String> imageUrl = new ObservableField<>();
    public final ObservableBoolean imageVisible = new ObservableBoolean(false);
    public final ObservableBoolean loading = new ObservableBoolean(false);

    private final BaseActivity context;
    private final SectionsListener listener;

    public HomeViewModel(BaseActivity context, SectionsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading.set(loading);
    }

    /**
     * Load the home page from the shop; the listener gets its sections, or null when the shop
     * can't be reached.
     */
    public void loadSections() {
        setLoading(true);
        // A null home means the fetch failed. The listener then gets null, and the repository is
        // left as it was.
        ProductService.getAppHome(context, home -> {
            if (home == null) {
                listener.onSectionsLoaded(null);
                return;
            }
            // The clear runs before the asynchronous save starts, and showHome is called back with
            // the saved content, which may be null.
            ShopRepository.getInstance().clearHome();
            ShopRepository.getInstance().saveHomeAsync(context, home, this::showHome);
        });
    }

    private void showHome(HomeContent content) {
        imageUrl.set(content != null ? content.getImage() : null);
        // TextUtils.isEmpty treats null and "" alike, so either a missing home or an empty image
        // string sets imageVisible to false.
        imageVisible.set(!TextUtils.isEmpty(imageUrl.get()));
        listener.onSectionsLoaded(content != null ? content.getSections() : null);
    }
}
