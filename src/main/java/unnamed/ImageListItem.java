package unnamed;

/**
 * The item a screen with a header image and a list shows (the variable of ImageListToolbarBinding).
 */
public class ImageListItem {
}
