/*
 * A stored push notification keyed by id. It carries title, type and date, plus the ids of a
 * product, category, CMS page, manufacturer and order and a brand string. Plain setters write the
 * fields. Fetch and assign wrap the getters and setters, and copy builds an in-memory duplicate
 * through the assign methods.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The interface getters read the fields directly, while the fetch and assign methods go through
 * those getters and the set methods. A change to a set method therefore also changes the matching
 * assign method.
 */
public class PushNotification extends RealmObject
        implements PushNotificationSource {
    private String type;
    private long date;
    /**
     * Realm keeps primary keys unique, so the id decides which stored row a record is.
     */
    @PrimaryKey
    private int id;
    private String title;
    private int idProduct;
    private String categoryBrand;
    private int idCategory;
    private int idCms;
    private int idManufacturer;
    /**
     * No setter exists for idOrder, so within this class it can only be read.
     */
    private int idOrder;

    @Override
    public int getIdOrder() {
        return idOrder;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int getIdCms() {
        return this.idCms;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public int getIdProduct() {
        return this.idProduct;
    }

    @Override
    public String getCategoryBrand() {
        return this.categoryBrand;
    }

    @Override
    public int getIdCategory() {
        return this.idCategory;
    }

    @Override
    public long getDate() {
        return this.date;
    }

    @Override
    public int getIdManufacturer() {
        return this.idManufacturer;
    }

    /**
     * Fetch and assign methods only forward to the matching getter or setter and add no conversion
     * or checks.
     */
    public int fetchIdCms() {
        return getIdCms();
    }

    public void assignIdCms(int idCms) {
        setIdCms(idCms);
    }

    public String fetchType() {
        return getType();
    }

    public void assignType(String type) {
        setType(type);
    }

    public void assignCategoryBrand(String categoryBrand) {
        setCategoryBrand(categoryBrand);
    }

    public String fetchTitle() {
        return getTitle();
    }

    public void assignTitle(String title) {
        setTitle(title);
    }

    public void assignIdManufacturer(int idManufacturer) {
        setIdManufacturer(idManufacturer);
    }

    public long fetchDate() {
        return getDate();
    }

    public int fetchIdProduct() {
        return getIdProduct();
    }

    public void assignIdProduct(int idProduct) {
        setIdProduct(idProduct);
    }

    public int fetchIdOrder() {
        return getIdOrder();
    }

    public void assignDate(long date) {
        setDate(date);
    }

    public String fetchCategoryBrand() {
        return getCategoryBrand();
    }

    /**
     * Builds a new record through the assign methods. The copy takes id, title, type, product,
     * category, brand, cms, manufacturer and date from this record. Strings are shared by
     * reference, which leaves the two records independent because String is immutable.
     */
    public PushNotification copy() {
        // new creates an unmanaged object, so the copy lives only in memory until it is stored.
        PushNotification aux = new PushNotification();
        {
            aux.assignIdentifier(getId());
            aux.assignTitle(getTitle());
            aux.assignType(getType());
            aux.assignIdProduct(getIdProduct());
            aux.assignCategoryBrand(getCategoryBrand());
            aux.assignIdCategory(getIdCategory());
            aux.assignIdCms(getIdCms());
            aux.assignIdManufacturer(getIdManufacturer());
            // No assign touches idOrder, so the copy keeps the default 0. For example, an original
            // with idOrder 7 gives a copy whose fetchIdOrder returns 0.
            aux.assignDate(getDate());
        }
        return aux;
    }

    public void setIdProduct(int identificacion) {
        idProduct = identificacion;
    }

    public void setCategoryBrand(String brand_category) {
        categoryBrand = brand_category;
    }

    public void setIdManufacturer(int idManufacturer) {
        this.idManufacturer = idManufacturer;
    }

    public void setIdCategory(int idCategory) {
        this.idCategory = idCategory;
    }

    public void assignIdCategory(int idCategory) {
        setIdCategory(idCategory);
    }

    public void setIdCms(int idCms) {
        this.idCms = idCms;
    }

    public void setTitle(String titulo) {
        title = titulo;
    }

    /**
     * Realm refuses to change the primary key of a managed object, so this works only on unmanaged
     * records such as the one copy builds.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int fetchIdentifier() {
        return getId();
    }

    public void assignIdentifier(int id) {
        // copy calls this first, so the duplicate has its key before any other field is set.
        setId(id);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDate(long date) {
        this.date = date;
    }


}
