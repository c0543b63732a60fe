package unnamed;

/**
 * One entry of a history list (HistoryAdapter); nothing in the app fills such a list yet.
 */
public class HistoryItem {
}
