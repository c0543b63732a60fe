/*
 * Wraps a Category for a bound option row. The name shown comes from the category, and a tap
 * passes the whole category to the listener rather than its id.
 */
package unnamed;

/**
 * A category shown as an option, with its tap.
 */
public class OptionClickAction {

    private final OptionClickListener listener;
    private final Category category;

    public OptionClickAction(OptionClickListener listener, Category category) {
        this.listener = listener;
        this.category = category;
    }

    public String getName() {
        return category.getName();
    }

    public void onItemClick() {
        listener.onOptionSelected(category);
    }

    public interface OptionClickListener {
        void onOptionSelected(Category category);
    }
}
