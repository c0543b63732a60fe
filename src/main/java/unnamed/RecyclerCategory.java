package unnamed;

/**
 * The category a toolbar list screen may be given (RecyclerToolbarBinding's variable); the binding
 * only keeps it.
 */
public class RecyclerCategory {
}
