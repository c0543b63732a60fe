/*
 * Read-only view of a content page: its id, its position, its meta title and its content.
 */
package unnamed;

/**
 * The accessors of CmsPage.
 */
public interface CmsPageInterface {
    int getId();
    int getPosition();
    String getMetaTitle();
    String getContent();
}
