/*
 * Fixed int ids that setVariable methods compare against to choose which variable a value is for;
 * _all is 0.
 */
package unnamed;

/**
 * Ids of the data-binding variables.
 */
public class BR {
    public static final int _all = 0;
    public static final int category = 1;
    public static final int item = 2;
    /**
     * Matched by BottomNavViewBindingImpl.setVariable and passed to notifyPropertyChanged by its
     * setViewModel.
     */
    public static final int viewModel = 3;
    public static final int badgeCount = 4;
    public static final int filtersViewModel = 5;
    public static final int presenter = 6;
    public static final int searchViewModel = 7;
}
