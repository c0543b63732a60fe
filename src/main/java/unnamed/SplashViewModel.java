/*
 * Holds the age-check state as observables, all off or zero at start, and turns the accept and
 * refuse taps into listener calls. Either tap hides the age check before the listener runs, so a
 * listener that sets it again leaves it shown.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * The splash screen: the logo while the shop's setup loads, then the age check when the shop asks
 * for one.
 */
public class SplashViewModel {

    public interface SplashViewModelListener {
        void onAgeVerificationAccept();

        void onAgeVerificationRefuse();
    }

    public final ObservableBoolean showAgeVerification = new ObservableBoolean(false);
    public final ObservableInt minimumAge = new ObservableInt(0);
    public final ObservableBoolean showAgeRefused = new ObservableBoolean(false);

    private final BaseActivity context;
    private final SplashViewModelListener listener;

    public SplashViewModel(BaseActivity context, SplashViewModelListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The question of the age check, with the shop's minimum age.
     */
    public String getAgeQuestion() {
        // Reads minimumAge on every call, so the text follows the latest value; with the default
        // 0, the question shows 0.
        return context.getString(com.cynenix.mrshop.R.string.age_verification_question, minimumAge.get());
    }

    public void onAcceptClick() {
        showAgeVerification.set(false);
        listener.onAgeVerificationAccept();
    }

    public void onRefuseClick() {
        showAgeVerification.set(false);
        listener.onAgeVerificationRefuse();
    }
}
