/*
 * Stores one CMS page as a Realm model implementing CmsPageInterface: its id, ordering position,
 * meta title and content. There are no setters, and the read methods return the getters' values
 * unchanged.
 */
package unnamed;

import io.realm.annotations.PrimaryKey;

@SuppressWarnings("unused")
public class CmsPage extends BaseModel implements CmsPageInterface {

    /**
     * Primary key, so each stored page needs a distinct id.
     */
    @PrimaryKey
    private int id;
    private int position;
    private String metaTitle;
    private String content;

    /**
     * Empty constructor for Realm.
     */
    public CmsPage() {}

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public String getMetaTitle() {
        return metaTitle;
    }

    @Override
    public String getContent() {
        return content;
    }

    /**
     * The read methods only forward to the interface getters.
     */
    public String readContent() {
        return getContent();
    }

    public int readId() {
        return getId();
    }

    public String readMetaTitle() {
        return getMetaTitle();
    }
}
