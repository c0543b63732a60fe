/*
 * Holds string resource ids and resolves them through the activity each time a getter runs;
 * runAction just runs the supplied action.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;

import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * View model of the empty state (empty_view): an icon chosen by the topic, a title, a subtitle and
 * one action button. The view shows while visible is set.
 */
public class EmptyStateViewModel {
    /**
     * Starts false, so the empty view stays hidden until a screen finds its list empty.
     */
    public final ObservableBoolean visible = new ObservableBoolean(false);
    /**
     * Protected so subclasses can reach the activity.
     */
    protected final BaseActivity activity;
    private final EmptyStateTopic topic;
    private final int title;
    private final int subtitle;
    private final int actionLabel;
    private final Runnable action;

    /**
     * @param title       string resource of the title
     * @param subtitle    string resource of the subtitle
     * @param actionLabel string resource of the button
     * @param action      what the button does
     */
    public EmptyStateViewModel(BaseActivity activity, EmptyStateTopic topic, int title, int subtitle,
                               int actionLabel, Runnable action) {
        this.activity = activity;
        this.topic = topic;
        this.title = title;
        this.subtitle = subtitle;
        this.actionLabel = actionLabel;
        this.action = action;
    }

    public EmptyStateTopic getTopic() {
        return topic;
    }

    public String getTitle() {
        return activity.getString(title);
    }

    public String getSubtitle() {
        return activity.getString(subtitle);
    }

    public String getActionLabel() {
        return activity.getString(actionLabel);
    }

    public void runAction() {
        // The action must be non-null; nothing guards the call.
        action.run();
    }
}
