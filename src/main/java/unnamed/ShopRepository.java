/*
 * Keeps a local Realm store of shop data in step with JSON from the server and answers queries
 * over it. Each async save passes a JsonArray or JsonObject to Realm.executeTransactionAsync,
 * where a private helper builds a Gson with underscore field naming, parses each element and
 * writes it with copyToRealmOrUpdate. The success handler then either reports true or reads the
 * saved rows again by id through the shared realm field and hands them to a ResultCallback.
 * Products also go through a merge step that keeps stored list flags, weights and categories and
 * folds attribute combinations. Clear methods delete whole tables in synchronous transactions, and
 * the getters query the same handle, so setRealm must run before any of them.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.cynenix.mrshop.base.view.BaseActivity;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Repository over a single Realm handle kept in the realm field. The field stays null until setRealm
 * is called, so every method that reads realm requires setRealm first. Boolean callbacks get true
 * from the success handler and false from the error handler. List and object callbacks get null
 * from the error handler.
 */
public class ShopRepository {
    /**
     * Created lazily by getInstance; every caller that goes through getInstance shares this one
     * object and so also shares its realm field.
     */
    private static ShopRepository instance;
    /**
     * Public getters, clear methods and the success and error handlers all go through this handle,
     * while transaction blocks get their own Realm as db; managed objects read through it may only
     * be used on the thread that opened it.
     */
    private Realm realm;

    /**
     * The first call builds the repository and later calls return that same object. Nothing here
     * sets realm, so a newly built instance still needs setRealm before use.
     */
    public static ShopRepository getInstance() {
        if (instance == null) instance = new ShopRepository();
        return instance;
    }

    /**
     * Wraps the object in a one-element array so a single product takes the full list path: merged
     * with any stored copy, saved with ProductListType.NONE so no list flag or weight is set from
     * its position, and returned to map as a one-element list read again after commit.
     */
    public void saveSingleProduct(Context context, JsonObject jsonObject, ResultCallback<List<Product>> map) {
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(jsonObject);
        saveProductsByTypeAsync(context, jsonArray, ProductListType.NONE, map);
    }

    /**
     * With ProductListType.NONE the switch in parseProductWithType changes nothing, so each
     * product keeps whatever showcase, new and special-offer flags and weights mergeProduct copied
     * from its stored row.
     */
    public void saveProductsAsync(Context context, JsonArray jsonArray, ResultCallback<List<Product>> map) {
        saveProductsByTypeAsync(context, jsonArray, ProductListType.NONE, map);
    }

    /**
     * If no Product comes back for idProduct, the block does nothing. The log line is written
     * before the block runs, whatever the outcome.
     */
    public void removeRelatedProducts(final int idProduct) {
        Log.d("DH","RELATED PRODUCTS DELETED: "+idProduct);
        // executeTransaction runs the block on the calling thread and commits before it returns,
        // so the next read through realm already sees the emptied list.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                Product productModel = db.where(Product.class).equalTo("id", idProduct).findFirst();

                if (productModel!=null) {
                    // Clearing the RealmList only removes the links; the related Product rows
                    // themselves stay stored.
                    productModel.fetchRelatedProducts().clear();
                }
            }
        });
    }

    /**
     * Parses one payment module with underscore naming, so a JSON key written like some_name fills
     * a field named someName, then inserts it or replaces the row with the same primary key and
     * returns the managed copy.
     */
    private PaymentModule savePaymentModule(JsonObject jsonObject, Realm db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        PaymentModule paymentModule = gson.fromJson(jsonObject, PaymentModule.class);

        return db.copyToRealmOrUpdate(paymentModule);
    }

    /**
     * Changes the wishlist flag of one stored product on a background thread. An id with no stored
     * product writes nothing, yet the transaction still commits, so resultCallback gets true even
     * when no row matched.
     */
    public void setWishlistFlag(final int idProduct, final boolean flag, final ResultCallback<Boolean> resultCallback) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                Product productModel = db.where(Product.class).equalTo("id", idProduct).findFirst();
                if (productModel!=null) {
                    productModel.assignWishlist(flag);
                    db.copyToRealmOrUpdate(productModel);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // This handler runs on the thread that started the transaction, after the write is
                // committed.
                if (resultCallback!=null) resultCallback.onCompleted(true);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                if (resultCallback!=null) resultCallback.onCompleted(false);
            }
        });
    }



    /**
     * Parses one push notification and upserts it by primary key; saveNotifications calls it once
     * per array element inside a single transaction.
     */
    private PushNotification saveNotification(JsonObject jsonObject, Realm db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        PushNotification entry = gson.fromJson(jsonObject, PushNotification.class);

        return db.copyToRealmOrUpdate(entry);
    }

    /**
     * Replaces the related-product list of idProduct with the stored products named in idProducts,
     * in the given order. Ids with no stored product are skipped: for [4, 9, 12] with 9 missing,
     * the new list holds two products. context is not read, and a missing idProduct writes
     * nothing.
     */
    public void setRelatedProducts(Context context, int idProduct, final List<Integer> idProducts, final ResultCallback<RealmList<Product>> resultCallback) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                // This lookup uses the method parameter idProduct; the loop below declares its own
                // idProduct, which hides the parameter only inside that loop.
                Product productModel = db.where(Product.class).equalTo("id", idProduct).findFirst();
                if (productModel!=null) {

                    // A new list is built on each call, so earlier related products are dropped
                    // rather than kept; an id listed twice in idProducts is added twice because a
                    // RealmList allows repeats.
                    RealmList<Product> relatedProducts = new RealmList<>();
                    for (Integer idProduct : idProducts) {
                        Product pm = db.where(Product.class).equalTo("id", idProduct).findFirst();
                        if (pm!=null) {
                            relatedProducts.add(pm);
                        }
                    }

                    // The new list is assigned to the managed product inside the open transaction,
                    // so it is stored when the block commits.
                    productModel.assignRelatedProducts(relatedProducts);

                    db.copyToRealmOrUpdate(productModel);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // This uses the outer idProduct, read again through realm. If no product comes
                // back, resultCallback gets null.
                Product productModel = realm.where(Product.class).equalTo("id", idProduct).findFirst();
                if (productModel!=null) {
                    if (resultCallback!=null) resultCallback.onCompleted(productModel.fetchRelatedProducts());
                } else if (resultCallback!=null) {
                    resultCallback.onCompleted(null);
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                // A failed transaction also gives null, the same value as a product missing after
                // success, so the callback cannot tell these two cases apart.
                if (resultCallback!=null) resultCallback.onCompleted(null);
            }
        });
    }

    /**
     * Parses and stores an array of products tagged with listType, then returns the stored rows to
     * map. The block collects primary keys instead of objects because managed objects from db
     * belong to the background thread; the success handler looks each id up again through realm,
     * keeping array order.
     */
    public void saveProductsByTypeAsync(Context context, JsonArray jsonArray, final ProductListType listType, final ResultCallback<List<Product>> map) {
        // Written only inside the transaction block and read only in onSuccess, which runs after
        // the commit.
        final List<Integer> ids = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                // A null jsonArray makes this return null, the loop below then throws, the
                // transaction is rolled back and the error handler passes null to map.
                List<Product> productModels = saveProductsByType(context, jsonArray, listType, db);

                for (Product productModel : productModels) {
                    ids.add(productModel.fetchId());
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (map != null) {

                    List<Product> productModels1 = new ArrayList<>();
                    for (Integer idProduct : ids) {
                        // If a row was deleted between commit and this read, findFirst returns
                        // null and the list gets a null at that position, so the returned list
                        // always has one entry per saved id.
                        Product pm = realm.where(Product.class).equalTo("id", idProduct).findFirst();
                        productModels1.add(pm);
                    }
                    map.onCompleted(productModels1);
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                // The error is logged and nothing is retried; none of the elements are stored
                // because the whole transaction is rolled back.
                Log.d("PRODUCTS", throwable.getLocalizedMessage());
                if (map != null) map.onCompleted(null);
            }
        });
    }

    /**
     * Turns each array element into a stored Product, passing its position counter along so
     * parseProductWithType can use it as a list weight. An element that is not a JSON object makes
     * getAsJsonObject throw, which stops the whole transaction.
     */
    private List<Product> saveProductsByType(Context context, JsonArray jsonArray, ProductListType listType, Realm db) {
        if (jsonArray == null) return null;

        // An unmanaged RealmList used only as the return container; adding managed products to it
        // does not link them to any stored object.
        RealmList<Product> productModels = new RealmList<>();

        JsonObject jsonObject;
        Product productModel;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            productModel = parseProductWithType(jsonObject, listType, counter, db);
            productModels.add(productModel);
        }

        return productModels;
    }

    /**
     * Builds one Product from JSON, merges it with the stored product of the same id, then marks
     * it for listType with index as its weight. Merging copies the stored flags first and the
     * switch runs afterwards, so only the listType flag changes: a product stored with showcase
     * true, weight 2, saved with NEW_PRODUCT at index 3 keeps showcase true, weight 2 and gets
     * newProduct true, weight 3.
     */
    private Product parseProductWithType(JsonObject jsonObject, ProductListType listType, int index, Realm db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        Product productModel = gson.fromJson(jsonObject, Product.class);
        // Must run before the switch; otherwise copyProductFields would put back the old flag and
        // weight for listType and undo the marking below.
        mergeProduct(db, productModel);
        switch (listType) {
            case NEW_PRODUCT:
                productModel.assignNewProduct(true);
                productModel.assignNewProductWeight(index);
                break;
            case SPECIAL_OFFER:
                productModel.assignSpecialOffer(true);
                productModel.assignSpecialOfferWeight(index);
                break;
            case IN_SHOWCASE:
                productModel.assignShowcase(true);
                productModel.assignShowcaseWeight(index);
                break;
            // NONE, and any type not listed above, leave the merged flags and weights unchanged.
            default:
                break;
        }

        // The upsert writes every field from this object, so a value the JSON lacks is not kept
        // from the stored row unless mergeProduct copied it over.
        return db.copyToRealmOrUpdate(productModel);
    }

    /**
     * Stores the sort order elements in array order inside the caller's transaction; a null array
     * returns null and writes nothing.
     */
    private List<SortOrder> saveSortOrders(JsonArray jsonArray, Realm db) {
        if (jsonArray == null) return null;

        RealmList<SortOrder> entries = new RealmList<>();

        JsonObject jsonObject;
        SortOrder entry;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            entry = parseSortOrder(jsonObject, db);
            entries.add(entry);
        }

        return entries;
    }

    /**
     * Every call gives the parsed sort order a new random uuid, so the same JSON saved twice ends
     * up with two different uuid values; clearSortOrders deletes all of them.
     */
    private SortOrder parseSortOrder(JsonObject jsonObject, Realm db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        SortOrder entry = gson.fromJson(jsonObject, SortOrder.class);
        entry.assignUuid(UUID.randomUUID().toString());

        return db.copyToRealmOrUpdate(entry);
    }

    /**
     * Every stored sort order with no sort applied, as live results on the realm thread.
     */
    public List<SortOrder> getSortOrders() {
        return realm.where(SortOrder.class).findAll();
    }

    /**
     * Realm's equalTo compares strings case-sensitively by default, so the name must match
     * exactly; null when no country matches.
     */
    public Country getCountryByName(String name) {
        return realm.where(Country.class).equalTo("name", name).findFirst();
    }

    public Country getCountry(int countryId) {
        return realm.where(Country.class).equalTo("id", countryId).findFirst();
    }

    /**
     * Returns null on every call and never touches realm.
     */
    public RealmList<Country> getCountriesPlaceholderRemoved() {
        return null;
    }

    /**
     * All countries ordered by name, ascending by Realm's default direction; empty results rather
     * than null when none are stored.
     */
    public RealmResults<Country> getCountries() {
        return realm.where(Country.class).sort("name").findAll();
    }

    /**
     * Deletes every Country row in one synchronous transaction on the calling thread; live results
     * from getCountries then show no rows.
     */
    public void clearCountries() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                db.where(Country.class).findAll().deleteAllFromRealm();
            }
        });
    }


    /**
     * First region whose name matches exactly, or null; regions of different countries with the
     * same name are not told apart here.
     */
    public Region getStateByName(String stateName) {
        return realm.where(Region.class).equalTo("name", stateName).findFirst();
    }

    /**
     * Looks a region up by its id field; null when it is not stored.
     */
    public Region getState(int stateId) {
        return realm.where(Region.class).equalTo("id", stateId).findFirst();
    }

    /**
     * Regions whose idCountry matches, ordered by name; an unknown idCountry gives empty results,
     * not null.
     */
    public RealmResults<Region> getStatesByCountry(int idCountry) {
        return realm.where(Region.class).equalTo("idCountry", idCountry).sort("name").findAll();
    }

    public RealmResults<Region> getStates() {
        return realm.where(Region.class).sort("name").findAll();
    }

    /**
     * Deletes every Region row synchronously; countries are left alone.
     */
    public void clearStates() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                db.where(Region.class).findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * Parses one category with its embedded products and upserts it. copyToRealmOrUpdate also
     * writes the linked products, so they replace stored products with the same id; the loop below
     * puts back their list flags and weights before that happens.
     */
    private Category saveCategory(JsonObject jsonObject, Realm db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        Category category = gson.fromJson(jsonObject, Category.class);
        category.initProducts();
        // For each incoming product, copies the showcase, new and special-offer flags and weights
        // from the Product with the same id, when there is one. This keeps a category save
        // from resetting them. The log line is written for every product, whether or not anything
        // was copied.
        for (Product productModel : category.getProducts()) {
            Product productModel1 = db.where(Product.class).equalTo("id", productModel.fetchId()).findFirst();
            if (productModel1 != null) {
                copyProductFields(productModel, productModel1);
            }
            Log.d("DbHelper", "product copied: " + productModel.fetchId());
        }

        // The returned managed category is what saveCategories collects.
        return db.copyToRealmOrUpdate(category);
    }

    /**
     * The parameter realm shadows the field of the same name, so everything in this method goes
     * through the Realm passed in, not the repository's own handle. The method changes entry in
     * place and does not save it.
     */
    private void mergeProduct(Realm realm, Product entry) {
        // pm is the stored version of the incoming product; null means this id has not been stored
        // yet.
        Product pm = realm.where(Product.class).equalTo("id", entry.fetchId()).findFirst();

        // The category named by idCategoryDefault; when it is not stored, no category is added
        // below.
        Category category = realm.where(Category.class).equalTo("id", entry.fetchIdCategoryDefault()).findFirst();

        if (pm != null) {
            // categories is the stored product's own managed list, so adding to it changes the
            // stored row inside the open transaction, and entry is then pointed at that same list.
            // The contains check stops a category from being linked twice.
            RealmList<Category> categories = pm.fetchCategories();
            if (category!=null) {
                if (!categories.contains(category)) categories.add(category);
            }

            entry.assignCategories(categories);
            // Runs after the categories are set and copies the stored flags and weights into
            // entry, so the caller's upsert does not reset them.
            copyProductFields(entry, pm);
        } else {
            // A new product gets its default category appended to whatever category list the JSON
            // gave it.
            if (category!=null) entry.fetchCategories().add(category);
        }

        // Fills the main image from the first image marked as cover, and only when the JSON gave
        // no image; if no image is a cover, image stays null.
        if (entry.fetchImages()!=null && entry.fetchImages().size() > 0) {
            if (entry.fetchImage()==null) {
                for (ProductImage image : entry.fetchImages()) {
                    if (image.isCover()) {
                        entry.assignImage(image.getUrl());
                        break;
                    }
                }
            }
        }

        List<ProductAttribute> combinations;
        // Folds each group's attributes by readId. Every attribute gets a new uuid and its group's
        // id, the first attribute with a given readId is kept, and the getIdProductAttribute value
        // of every attribute with that readId is appended to the kept one. For readIds 5, 5, 7
        // with idProductAttribute 11, 12, 13, the group ends with two entries: readId 5 holding 11
        // and 12, and readId 7 holding 13.
        if (entry.fetchAttributes()!=null && entry.fetchAttributes().size() > 0) {
            // para cada entrada acha uma variação de combinacao, enquanto adiciona o id respectivo
            ProductAttributeGroup attribute;
            for (int counter = 0; counter < entry.fetchAttributes().size(); counter++) {
                attribute = entry.fetchAttributes().get(counter);

                // A new list for each group, so folding never merges attributes across groups.
                combinations = new ArrayList<>();

                // Null groups and groups with no attributes are left as they are.
                if (attribute != null && attribute.readAttributes() != null && attribute.readAttributes().size() > 0) {
                    for (ProductAttribute pc : attribute.readAttributes()) {

                        // A new random uuid on every merge, so the same attribute gets a different
                        // uuid each time its product is saved.
                        pc.assignUuid(UUID.randomUUID().toString());
                        pc.assignIdGroup(attribute.readIdGroup());

                        // Only the first attribute seen for a readId goes into combinations; later
                        // ones with that readId only add their idProductAttribute in the loop
                        // below.
                        if (combinations.size() == 0 || isNewCombinationId(combinations, pc.readId()))
                            combinations.add(pc);

                        // Finds the kept attribute for this readId, which is pc itself when it was
                        // just added, and records pc's idProductAttribute on it.
                        for (ProductAttribute pc1 : combinations) {
                            if (pc1.readId() == pc.readId()) {
                                pc1.readIdProductAttributes().add(pc.getIdProductAttribute());

                                // When several attributes of one readId are marked default, the
                                // last one in array order wins.
                                if (pc.isDefault()) pc1.assignDefaultIdProductAttribute(pc.getIdProductAttribute());

                                break;
                            }
                        }
                    }

                    // combinations is a separate list holding the same objects, so clearing the
                    // group's list does not empty it before addAll puts the folded entries back.
                    attribute.readAttributes().clear();
                    attribute.readAttributes().addAll(combinations);
                }
            }
        }
    }

    /**
     * True when no kept attribute has a readId equal to the given value; an empty list gives true.
     * The value is compared with readId, not with getIdProductAttribute.
     */
    private boolean isNewCombinationId(List<ProductAttribute> combinations, int idProductAttribute) {
        for (ProductAttribute pc : combinations) {
            if (pc.readId() == idProductAttribute) return false;
        }
        return true;
    }

    /**
     * Copies the six list values, three flags and three weights, from oldProduct into newProduct;
     * the target comes first and the source second. Other fields of newProduct stay as parsed.
     */
    private void copyProductFields(Product newProduct, Product oldProduct) {
        newProduct.assignShowcase(oldProduct.fetchShowcase());
        newProduct.assignShowcaseWeight(oldProduct.fetchShowcaseWeight());
        newProduct.assignNewProduct(oldProduct.fetchNewProduct());
        newProduct.assignNewProductWeight(oldProduct.fetchNewProductWeight());
        newProduct.assignSpecialOffer(oldProduct.fetchSpecialOffer());
        newProduct.assignSpecialOfferWeight(oldProduct.fetchSpecialOfferWeight());
    }

    /**
     * Stores a category array on a background thread; done gets true after commit and false after
     * any exception in the block. A null array writes nothing and still reports true, because
     * saveCategories returns before iterating. activity is used only as a Context.
     */
    public void saveCategoriesAsync(final BaseActivity activity, final JsonArray jsonArray, final ResultCallback<Boolean> done) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                saveCategories(activity, jsonArray, db);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("REQUESTS", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    /**
     * The block calls the two-argument overload. A null array writes nothing and still reports
     * true; context is not read.
     */
    public void saveSortOrders(Context context, final JsonArray jsonArray, final ResultCallback<Boolean> done) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                saveSortOrders(jsonArray, db);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("SORT ORDERS", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    /**
     * Elements are saved in order within one transaction, so a later element with the same
     * category id replaces what an earlier one wrote.
     */
    private List<Category> saveCategories(Context context, JsonArray jsonArray, Realm db) {
        if (jsonArray == null) return null;

        RealmList<Category> categories = new RealmList<>();

        JsonObject jsonObject;
        Category category;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            category = saveCategory(jsonObject, db);
            categories.add(category);
        }

        return categories;
    }

    /**
     * Deletes the direct children of idCategory, meaning rows whose idParent equals it, and then
     * the category itself, in one synchronous transaction. Rows further down are not visited, so a
     * grandchild stays, and the products linked from deleted categories are not deleted.
     */
    public void deleteCategory(final int idCategory) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                db.where(Category.class).equalTo("idParent", idCategory).findAll().deleteAllFromRealm();
                Category category = db.where(Category.class).equalTo("id", idCategory).findFirst();
                if (category != null) {
                    category.deleteFromRealm();
                }
            }
        });
    }

    /**
     * Null when no category has this id.
     */
    public Category getCategory(int idCategory) {
        return realm.where(Category.class).equalTo("id", idCategory).findFirst();
    }

    /**
     * Children of idParent ordered by position, ascending; empty results when there are none.
     */
    public RealmResults<Category> getCategoriesByParent(int idParent) {
        return realm.where(Category.class).equalTo("idParent", idParent).sort("position").findAll();
    }

    /**
     * Returns the stored category's managed subcategory list, which reflects later writes; null
     * only when the category is missing.
     */
    public RealmList<Category> getSubcategories(int idCategory) {
        Category category = realm.where(Category.class).equalTo("id", idCategory).findFirst();
        if (category != null) {
            return category.getSubcategories();
        }
        return null;
    }

    /**
     * Returns the stored category's managed product list; null when the category is missing, an
     * empty list when it has no products.
     */
    public RealmList<Product> getCategoryProducts(int idCategory) {
        Category category = realm.where(Category.class).equalTo("id", idCategory).findFirst();
        if (category != null) {
            return category.getProducts();
        }
        return null;
    }

    /**
     * Lambda form of the same pattern: saveBrandsBatch writes inside the background transaction,
     * notifySuccess reports true after commit, and notifyManufacturersError logs and reports
     * false.
     */
    public void saveBrandsAsync(final JsonArray jsonArray, final ResultCallback<Boolean> done) {
        realm.executeTransactionAsync(
                db -> saveBrandsBatch(jsonArray, db),
                () -> notifySuccess(done),
                throwable -> notifyManufacturersError(done, throwable));
    }

    /**
     * Drops the list saveBrands returns; only the write matters to saveBrandsAsync.
     */
    private void saveBrandsBatch(JsonArray jsonArray, Realm db) {
        saveBrands(jsonArray, db);
    }

    /**
     * A null array writes nothing and still reports true; an element that fails to parse rolls
     * back every module in the array and reports false.
     */
    public void savePaymentModulesAsync(final JsonArray jsonArray, final ResultCallback<Boolean> done) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                savePaymentModules(jsonArray, db);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("PAYMENT METHODS", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    /**
     * Upserts each payment module in array order within the caller's transaction; a null array
     * returns null and writes nothing.
     */
    private List<PaymentModule> savePaymentModules(JsonArray jsonArray, Realm db) {
        if (jsonArray == null) return null;

        RealmList<PaymentModule> paymentModules = new RealmList<>();

        JsonObject jsonObject;
        PaymentModule paymentModule;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            paymentModule = savePaymentModule(jsonObject, db);
            paymentModules.add(paymentModule);
        }

        return paymentModules;
    }

    /**
     * Null when no module has this id.
     */
    public PaymentModule getPaymentModule(int idPaymentModule) {
        return realm.where(PaymentModule.class).equalTo("id", idPaymentModule).findFirst();
    }

    /**
     * Deletes every PaymentModule row synchronously on the calling thread.
     */
    public void clearPaymentModules() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                db.where(PaymentModule.class).findAll().deleteAllFromRealm();
            }
        });
    }

    public RealmResults<PaymentModule> getPaymentModules() {
        return realm.where(PaymentModule.class).findAll();
    }

    /**
     * Upserts each brand element in order within the caller's transaction; a null array returns
     * null and writes nothing.
     */
    private List<BrandItem> saveBrands(JsonArray jsonArray, Realm db) {
        if (jsonArray == null) return null;

        RealmList<BrandItem> brands = new RealmList<>();

        JsonObject jsonObject;
        BrandItem brand;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            brand = saveBrand(jsonObject, db);
            brands.add(brand);
        }

        return brands;
    }

    /**
     * Parses one brand with underscore naming and upserts it by primary key.
     */
    private BrandItem saveBrand(JsonObject jsonObject, Realm db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        BrandItem paymentMethod = gson.fromJson(jsonObject, BrandItem.class);
        return db.copyToRealmOrUpdate(paymentMethod);
    }

    /**
     * Same pattern as saveProductsAsync: readId values are gathered in the block, and
     * completeWithCmsPages looks each one up again after success.
     */
    public void saveCmsPagesAsync(Context context, final JsonArray jsonArray, final ResultCallback<List<CmsPage>> done) {
        // Holds the readId values gathered in the block for completeWithCmsPages to read after
        // commit.
        final List<Integer> ids = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                List<CmsPage> cmsPages = saveCmsPages(context, jsonArray, db);
                for (CmsPage entry : cmsPages) {
                    ids.add(entry.readId());
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                completeWithCmsPages(done, ids);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                notifyCmsPageError(done, throwable);
            }
        });
    }

    /**
     * A null array returns null, so iterating the result in saveCmsPagesAsync would hit a
     * null list.
     */
    private List<CmsPage> saveCmsPages(Context context, JsonArray jsonArray, Realm db) {
        if (jsonArray == null) return null;

        RealmList<CmsPage> cmsPages = new RealmList<>();

        JsonObject jsonObject;
        CmsPage cmsPage;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            cmsPage = saveCmsPage(jsonObject, db);
            cmsPages.add(cmsPage);
        }

        return cmsPages;
    }

    /**
     * Parses one CMS page and upserts it by primary key, returning the managed copy.
     */
    private CmsPage saveCmsPage(JsonObject jsonObject, Realm db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        CmsPage cmsPage = gson.fromJson(jsonObject, CmsPage.class);
        return db.copyToRealmOrUpdate(cmsPage);
    }

    /**
     * Works like saveCmsPagesAsync for languages: getIdLang values are gathered in the block and
     * completeWithLanguages matches them against the idLang field after commit. A null array makes
     * the loop throw, so done gets null through notifyLanguagesError.
     */
    public void saveLanguagesAsync(Context context, final JsonArray jsonArray, final ResultCallback<List<Language>> done) {
        final List<Integer> ids = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                List<Language> languages = saveLanguages(context, jsonArray, db);
                for (Language entry : languages) {
                    ids.add(entry.getIdLang());
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                completeWithLanguages(done, ids);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                notifyLanguagesError(done, throwable);
            }
        });
    }

    /**
     * Upserts each language in array order; a null array returns null and writes nothing.
     */
    private List<Language> saveLanguages(Context context, JsonArray jsonArray, Realm db) {
        if (jsonArray == null) return null;

        RealmList<Language> languages = new RealmList<>();

        JsonObject jsonObject;
        Language language;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            language = saveLanguage(jsonObject, db);
            languages.add(language);
        }

        return languages;
    }

    /**
     * Parses one language and upserts it by primary key.
     */
    private Language saveLanguage(JsonObject jsonObject, Realm db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        Language language = gson.fromJson(jsonObject, Language.class);
        return db.copyToRealmOrUpdate(language);
    }

    /**
     * Matches on the idLang field, not id; null when it is not stored.
     */
    public Language getLanguage(int idLang) {
        return realm.where(Language.class).equalTo("idLang", idLang).findFirst();
    }

    /**
     * Parses only. Nothing is passed to any Realm, so mergeProduct's steps do not run: no flags are
     * carried over, no combinations are folded, and no UUIDs are assigned. A null array returns
     * null.
     */
    public List<Product> parseProducts(Context context, JsonArray jsonArray) {
        if (jsonArray == null) return null;

        // A RealmList used as a plain list; the products in it are unmanaged objects, not tied to
        // any Realm thread.
        List<Product> products = new RealmList<>();

        JsonObject jsonObject;
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        // Every element must be a JSON object; getAsJsonObject throws otherwise and nothing is
        // returned.
        for (JsonElement item : jsonArray) {
            jsonObject = item.getAsJsonObject();
            products.add(gson.fromJson(jsonObject, Product.class));
        }

        return products;
    }
    /**
     * A null array writes nothing and still reports true; context is not read.
     */
    public void saveFiltersAsync(final Context context, final JsonArray jsonArray, final ResultCallback<Boolean> done) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                saveFilterGroups(jsonArray, db);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("FACETS", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    /**
     * Upserts each filter group in array order within the caller's transaction; a null array
     * returns null and writes nothing.
     */
    private List<FilterGroup> saveFilterGroups(JsonArray jsonArray, Realm db) {
        if (jsonArray == null) return null;

        RealmList<FilterGroup> filterGroups = new RealmList<>();

        JsonObject jsonObject;
        FilterGroup filterGroup;
        for (JsonElement item : jsonArray) {
            jsonObject = item.getAsJsonObject();
            filterGroup = parseFilterGroup(jsonObject, db);
            filterGroups.add(filterGroup);
        }

        return filterGroups;
    }

    /**
     * Gives every item its group's id before the upsert, so each stored FilterItem carries the id
     * of the group it came with. When getItems returns null, the loop throws and the whole
     * transaction fails.
     */
    private FilterGroup parseFilterGroup(JsonObject jsonObject, Realm db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        FilterGroup entry = gson.fromJson(jsonObject, FilterGroup.class);
        for (FilterItem item : entry.getItems()) item.assignIdGroup(entry.getId());
        return db.copyToRealmOrUpdate(entry);
    }

    /**
     * Groups and items are deleted one after the other, because deleting a FilterGroup does not
     * delete the FilterItem rows it links.
     */
    public void clearFilterGroups() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                db.where(FilterGroup.class).findAll().deleteAllFromRealm();
                db.where(FilterItem.class).findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * Only groups whose filters field is not empty are returned.
     */
    public RealmResults<FilterGroup> getFilterGroups() {
        return realm.where(FilterGroup.class).isNotEmpty("filters").findAll();
    }

    /**
     * Deletes both attribute tables in one synchronous transaction; Product rows are kept.
     */
    public void clearProductAttributes() {
        Log.d("DH", "PRODUCTS ATTRIBUTES");
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                db.where(ProductAttributeGroup.class).findAll().deleteAllFromRealm();
                db.where(ProductAttribute.class).findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * Deletes the Address with entryId when it is stored; an unknown id does nothing.
     */
    public void deleteEntry(final int entryId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                Address entry = db.where(Address.class).equalTo("id", entryId).findFirst();
                if (entry!=null) {
                    entry.deleteFromRealm();
                }
            }
        });
    }

    /**
     * Null when no address has this id.
     */
    public Address getAddress(int entryId) {
        return realm.where(Address.class).equalTo("id", entryId).findFirst();
    }

    /**
     * Deletes every Address row synchronously.
     */
    public void clearAddresses() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                db.where(Address.class).findAll().deleteAllFromRealm();
            }
        });
    }

    public RealmResults<Address> getAddresses() {
        return realm.where(Address.class).findAll();
    }

    /**
     * A null array writes nothing and still reports true; context is passed along but not read by
     * saveAddresses.
     */
    public void saveAddressesAsync(final Context context, final JsonArray jsonArray, final ResultCallback<Boolean> done) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                saveAddresses(context, jsonArray, db);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("ADDRESSES", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    /**
     * Upserts each address in array order within the caller's transaction; a null array returns
     * null and writes nothing.
     */
    private List<Address> saveAddresses(Context context, JsonArray jsonArray, Realm db) {
        if (jsonArray == null) return null;

        RealmList<Address> addresses = new RealmList<>();

        for (JsonElement item : jsonArray) {
            addresses.add(saveAddress(item.getAsJsonObject(), db));
        }

        return addresses;
    }

    /**
     * Parses and upserts one address in a single expression, returning the managed copy.
     */
    private Address saveAddress(JsonObject jsonObject, Realm db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        return db.copyToRealmOrUpdate(gson.fromJson(jsonObject, Address.class));
    }

    /**
     * Deletes every SortOrder row, including those saved under different random uuids.
     */
    public void clearSortOrders() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                db.where(SortOrder.class).findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * Must run before any method that uses realm. The repository only keeps the reference; it
     * neither opens nor closes the handle.
     */
    public void setRealm(Realm realm) {
        this.realm = realm;
    }

    /**
     * Parses a cart, stores its guest id and refreshes the cart badge through context, then, when
     * a db is given, gives the products and payment new random ids and upserts the cart. The guest
     * id and badge updates run before the db check, so they happen even when nothing is stored.
     */
    public Cart saveCart(Context context, JsonObject jsonObject, Realm db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        Cart cart = gson.fromJson(jsonObject, Cart.class);
        CustomerPrefs.setGuestId(context, cart.readIdGuest());
        BadgeUtils.updateBadgeFromCart(context, cart);

        // With a null db, the parsed cart is returned without UUIDs being assigned and without
        // being saved.
        if (db == null) return cart;

        // When readProducts returns null, this loop throws and the async caller's done gets null.
        for (CartProduct product : cart.readProducts()) {
            product.assignUuid(UUID.randomUUID().toString());
        }

        // The payment gets a new random id string on every save.
        if (cart.readPayment() != null) cart.readPayment().assignId(UUID.randomUUID().toString());

        return db.copyToRealmOrUpdate(cart);
    }

    /**
     * Stores the cart on a background thread; on error done gets null. saveCart runs inside the
     * block, so its guest id and badge updates run on the transaction thread.
     */
    public void saveCartAsync(final Context context, final JsonObject jsonObject, final ResultCallback<Cart> done) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                saveCart(context, jsonObject, db);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // done receives the result of realm.where(Cart.class).findFirst() read in the success handler,
                // not the object built inside the block.
                if (done != null) done.onCompleted(realm.where(Cart.class).findFirst());
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("CART", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(null);
            }
        });
    }

    /**
     * Deletes the cart and its three related tables in one synchronous transaction; deleting Cart
     * rows alone would leave the CartProduct, CartDetail and CartEntry rows stored.
     */
    public void clearCart() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                db.where(Cart.class).findAll().deleteAllFromRealm();
                db.where(CartProduct.class).findAll().deleteAllFromRealm();
                db.where(CartDetail.class).findAll().deleteAllFromRealm();
                db.where(CartEntry.class).findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * First stored Cart or null; no sort is applied, so with several rows the order is whatever
     * Realm returns.
     */
    public Cart getCart() {
        return realm.where(Cart.class).findFirst();
    }

    /**
     * Takes the transaction's Realm so it can run inside the block that clearBrands opens.
     */
    private static void clearBrands(Realm db) {
        db.where(BrandItem.class).findAll().deleteAllFromRealm();
    }

    /**
     * Deletes every brand in one synchronous transaction on the calling thread.
     */
    public void clearBrands() {
        realm.executeTransaction(db -> clearBrands(db));
    }


    /**
     * Success handler for saveBrandsAsync; a null callback is skipped.
     */
    private static void notifySuccess(ResultCallback<Boolean> callback) {
        if (callback!=null) callback.onCompleted(true);
    }

    /**
     * Every stored brand, unsorted.
     */
    public RealmResults<BrandItem> getBrands() {
        return realm.where(BrandItem.class).findAll();
    }

    /**
     * Logs the message and reports false; a null callback is skipped after logging.
     */
    private static void notifyManufacturersError(ResultCallback<Boolean> callback, Throwable throwable) {
        Log.d("MANUFACTURERS", throwable.getLocalizedMessage());
        if (callback!=null) callback.onCompleted(false);
    }

    /**
     * Parses a wishlist, merges each of its products with the stored product of the same id and
     * marks it wishlisted, upserts the wishlist together with its products, then sets the badge
     * from the stored list size. Three products give a badge count of 3; a null or empty list
     * gives 0.
     */
    private Wishlist saveWishlist(Context context, JsonObject jsonObject, Realm db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        Wishlist entry = gson.fromJson(jsonObject, Wishlist.class);

        // Products are merged before the upsert so their stored flags, categories and folded
        // attributes carry over into the saved copies.
        for (Product product : entry.getProducts()) {
            mergeProduct(db, product);
            product.assignWishlist(true);
        }

        entry = db.copyToRealmOrUpdate(entry);

        // Counted on the managed copy returned by the upsert, so the badge shows what was stored.
        int counter = entry.getProducts()!=null && entry.getProducts().size() > 0 ? entry.getProducts().size() : 0;
        BadgeUtils.setWishlistBadgeCount(context, counter);

        return entry;
    }

    /**
     * Removes the Wishlist rows and turns wishlist off on every stored Product in one transaction,
     * so the flag set by saveWishlist and setWishlistFlag does not outlive the list. The products
     * themselves stay stored.
     */
    public void clearWishlist() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                db.where(Wishlist.class).findAll().deleteAllFromRealm();
                db.where(Product.class).findAll().setBoolean("wishlist", false);
            }
        });
    }

    /**
     * Stores notifications on a background thread and returns them to done, read again by id in
     * array order after commit; null on error, including the throw caused by a null array.
     */
    public void savePushMessages(final Context context, final JsonArray jsonArray, final ResultCallback<List<PushNotification>> done) {
        final List<Integer> ids = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                List<PushNotification> notifications = saveNotifications(context, jsonArray, db);
                for (PushNotification pushMessage : notifications) {
                    ids.add(pushMessage.getId());
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (done != null) {
                    List<PushNotification> notifications = new ArrayList<>();
                    for (Integer id : ids) {
                        // A notification deleted after commit appears as a null entry in the list.
                        notifications.add(realm.where(PushNotification.class).equalTo("id", id).findFirst());
                    }
                    done.onCompleted(notifications);
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("NOTIFICATIONS", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(null);
            }
        });
    }

    /**
     * Upserts each notification in array order within the caller's transaction; a null array
     * returns null and writes nothing.
     */
    private List<PushNotification> saveNotifications(Context context, JsonArray jsonArray, Realm db) {
        if (jsonArray == null) return null;

        RealmList<PushNotification> notifications = new RealmList<>();

        JsonObject jsonObject;
        PushNotification pushMessage;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            pushMessage = saveNotification(jsonObject, db);
            notifications.add(pushMessage);
        }

        return notifications;
    }

    /**
     * Null when no notification has this id.
     */
    public PushNotification getNotification(int idNotification) {
        return realm.where(PushNotification.class).equalTo("id", idNotification).findFirst();
    }

    /**
     * Deletes every PushNotification row synchronously.
     */
    public void clearNotifications() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                db.where(PushNotification.class).findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * Stores a wishlist on a background thread; done gets the first Wishlist read through realm
     * after commit, or null on error.
     */
    public void saveWishlistAsync(final Context context, final JsonObject jsonObject, final ResultCallback<Wishlist> done) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                saveWishlist(context, jsonObject, db);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(realm.where(Wishlist.class).findFirst());
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("WISHLIST", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(null);
            }
        });
    }

    /**
     * Every stored voucher, with or without a code.
     */
    public RealmResults<Voucher> getVouchers() {
        return realm.where(Voucher.class).findAll();
    }

    /**
     * Collects idCartRule values in the block and, after commit, rebuilds the list through
     * getVoucher, which matches that same field. A null array makes the loop throw, so done gets
     * null.
     */
    public void saveVouchersAsync(final Context context, final JsonArray jsonArray, final ResultCallback<List<Voucher>> done) {
        final List<Integer> ids = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                List<Voucher> vouchers = saveVouchers(context, jsonArray, db);
                for (Voucher voucher : vouchers) {
                    ids.add(voucher.getIdCartRule());
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (done != null) {
                    List<Voucher> vouchers = new ArrayList<>();
                    for (Integer idCartRule : ids) {
                        // getVoucher returns null for a row deleted after commit, and that null
                        // goes into the list.
                        vouchers.add(getVoucher(idCartRule));
                    }
                    done.onCompleted(vouchers);
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("VOUCHERS", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(null);
            }
        });
    }

    /**
     * Upserts each voucher in array order within the caller's transaction; a null array returns
     * null and writes nothing.
     */
    private List<Voucher> saveVouchers(Context context, JsonArray jsonArray, Realm db) {
        if (jsonArray == null) return null;

        RealmList<Voucher> vouchers = new RealmList<>();

        JsonObject jsonObject;
        Voucher voucher;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            voucher = saveVoucher(jsonObject, db);
            vouchers.add(voucher);
        }

        return vouchers;
    }

    /**
     * Parses one voucher and upserts it by primary key.
     */
    private Voucher saveVoucher(JsonObject jsonObject, Realm db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        Voucher entry = gson.fromJson(jsonObject, Voucher.class);

        return db.copyToRealmOrUpdate(entry);
    }

    /**
     * Matches on idCartRule, not id; null when it is not stored.
     */
    public Voucher getVoucher(int idCartRule) {
        return realm.where(Voucher.class).equalTo("idCartRule", idCartRule).findFirst();
    }

    /**
     * Deletes every Voucher row synchronously.
     */
    public void clearVouchers() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                db.where(Voucher.class).findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * Only vouchers whose code field is not empty.
     */
    public RealmResults<Voucher> getVouchersByCode() {
        return realm.where(Voucher.class).isNotEmpty("code").findAll();
    }

    /**
     * A null object returns null before any Gson work; otherwise the parsed Config replaces the
     * stored one with the same primary key.
     */
    private Config saveConfig(Context context, JsonObject jsonObject, Realm db) {
        if (jsonObject == null) return null;

        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        return db.copyToRealmOrUpdate(gson.fromJson(jsonObject, Config.class));
    }

    /**
     * A null jsonObject writes nothing and done still gets true.
     */
    public void saveConfigAsync(final Context context, final JsonObject jsonObject, final ResultCallback<Boolean> done) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                saveConfig(context, jsonObject, db);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("REQUESTS", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    /**
     * Deletes every Config row synchronously; getConfig then returns null.
     */
    public void clearConfig() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                db.where(Config.class).findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * First stored Config or null.
     */
    public Config getConfig() {
        return realm.where(Config.class).findFirst();
    }

    /**
     * Parses the home content and upserts it along with any objects it links.
     */
    private HomeContent saveHomeContent(JsonObject jsonObject, Realm db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        HomeContent home = gson.fromJson(jsonObject, HomeContent.class);

        return db.copyToRealmOrUpdate(home);
    }

    /**
     * First stored HomeContent or null.
     */
    public HomeContent getHomeContent() {
        return realm.where(HomeContent.class).findFirst();
    }

    /**
     * On success, done receives getHomeContent through completeWithHome. On error, it receives
     * null through notifyHomeError.
     */
    public void saveHomeAsync(Context context, JsonObject jsonObject, ResultCallback<HomeContent> done) {
        realm.executeTransactionAsync(
                db -> saveHome(jsonObject, db),
                () -> completeWithHome(done),
                throwable -> notifyHomeError(done, throwable));
    }

    /**
     * Logs the message and passes null; a null callback is skipped after logging.
     */
    private static void notifyHomeError(ResultCallback<HomeContent> callback, Throwable throwable) {
        Log.d("HOME", throwable.getLocalizedMessage());
        if (callback!=null) callback.onCompleted(null);
    }

    /**
     * Two separate synchronous transactions: sections are deleted and committed before content, so
     * if the second fails the sections are already gone.
     */
    public void clearHome() {
        realm.executeTransaction(db -> clearHomeSections(db));
        realm.executeTransaction(db -> clearHomeContent(db));
    }

    /**
     * Takes the transaction's Realm so clearHome can run it inside its own block.
     */
    private static void clearHomeSections(Realm db) {
        db.where(HomeSection.class).findAll().deleteAllFromRealm();
    }

    private static void clearHomeContent(Realm db) {
        db.where(HomeContent.class).findAll().deleteAllFromRealm();
    }

    /**
     * Every stored HomeSection, unsorted.
     */
    public RealmResults<HomeSection> getHomeSections() {
        return realm.where(HomeSection.class).findAll();
    }

    /**
     * Deletes every language synchronously; getLanguage then returns null for any idLang.
     */
    public void clearLanguages() {
        realm.executeTransaction(db -> clearLanguages(db));
    }

    private static void clearLanguages(Realm db) {
        db.where(Language.class).findAll().deleteAllFromRealm();
    }

    /**
     * Every stored language, unsorted.
     */
    public RealmResults<Language> getLanguages() {
        return realm.where(Language.class).findAll();
    }

    /**
     * Deletes every CMS page synchronously.
     */
    public void clearCmsPages() {
        realm.executeTransaction(db -> clearCmsPages(db));
    }

    private static void clearCmsPages(Realm db) {
        db.where(CmsPage.class).findAll().deleteAllFromRealm();
    }

    /**
     * Every stored CMS page, unsorted.
     */
    public RealmResults<CmsPage> getCmsPages() {
        return realm.where(CmsPage.class).findAll();
    }

    /**
     * Drops the returned HomeContent; only the write matters inside the transaction.
     */
    private void saveHome(JsonObject jsonObject, Realm db) {
        saveHomeContent(jsonObject, db);
    }

    /**
     * A null array writes nothing and still reports true.
     */
    public void saveCountriesAsync(final Context context, final JsonArray jsonArray, final ResultCallback<Boolean> done) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                saveCountries(context, jsonArray, db);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("COUNTRIES", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    /**
     * Upserts each country in array order within the caller's transaction; a null array returns
     * null and writes nothing.
     */
    private List<Country> saveCountries(Context context, JsonArray jsonArray, Realm db) {
        if (jsonArray == null) return null;

        RealmList<Country> countries = new RealmList<>();

        JsonObject jsonObject;
        Country country;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            country = saveCountry(jsonObject, db);
            countries.add(country);
        }

        return countries;
    }

    /**
     * Parses one country and upserts it by primary key.
     */
    private Country saveCountry(JsonObject jsonObject, Realm db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        Country country = gson.fromJson(jsonObject, Country.class);
        return db.copyToRealmOrUpdate(country);
    }

    /**
     * Runs inside the transaction removeStore opens. Store rows are matched through the id of
     * their store link, and the StoreLocation by its own id; an unknown entryId deletes nothing.
     */
    private static void removeStoreRelated(int entryId, Realm db) {
        db.where(Store.class).equalTo("store.id", entryId).findAll().deleteAllFromRealm();
        db.where(StoreLocation.class).equalTo("id", entryId).findAll().deleteAllFromRealm();
    }

    /**
     * Synchronous transaction on the calling thread.
     */
    public void removeStore(int entryId) {
        realm.executeTransaction(db -> removeStoreRelated(entryId, db));
    }

    /**
     * Saves one store object through the same saveStore that the array path uses; done gets true
     * on commit and false on error. A null jsonObject makes Gson return null, and
     * copyToRealmOrUpdate then throws, so done gets false.
     */
    public void saveStoreAsync(Context context, final JsonObject jsonObject, final ResultCallback<Boolean> done) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                saveStore(jsonObject, db);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("STORES", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    /**
     * A null array writes nothing and still reports true.
     */
    public void saveStoresAsync(final Context context, final JsonArray jsonArray, final ResultCallback<Boolean> done) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                saveStores(context, jsonArray, db);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("STORES", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    /**
     * Upserts each store in array order within the caller's transaction; a null array returns null
     * and writes nothing.
     */
    private List<StoreLocation> saveStores(Context context, JsonArray jsonArray, Realm db) {
        if (jsonArray == null) return null;

        RealmList<StoreLocation> stores = new RealmList<>();

        for (JsonElement item : jsonArray) {
            stores.add(saveStore(item.getAsJsonObject(), db));
        }

        return stores;
    }

    /**
     * Parses and upserts one StoreLocation, returning the managed copy.
     */
    private StoreLocation saveStore(JsonObject jsonObject, Realm db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        return db.copyToRealmOrUpdate(gson.fromJson(jsonObject, StoreLocation.class));
    }

    /**
     * Null when no store location has this id.
     */
    public StoreLocation getStore(int entryId) {
        return realm.where(StoreLocation.class).equalTo("id", entryId).findFirst();
    }

    /**
     * Deletes Store rows and then StoreLocation rows in one synchronous transaction.
     */
    public void clearStores() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                db.where(Store.class).findAll().deleteAllFromRealm();
                db.where(StoreLocation.class).findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * All store locations ordered by name, ascending.
     */
    public RealmResults<StoreLocation> getStores() {
        return realm.where(StoreLocation.class).sort("name").findAll();
    }

    /**
     * A null callback returns before any lookup is made. Otherwise one entry is added per id, in
     * the given order, exactly as getCmsPage returns it.
     */
    private void completeWithCmsPages(ResultCallback<List<CmsPage>> callback, List<Integer> cmsPageIds) {
        if (callback==null) return;

        List<CmsPage> cmsPageEntries = new ArrayList<>();
        for (int entryId : cmsPageIds) {
            CmsPage entry = getCmsPage(entryId);
            cmsPageEntries.add(entry);
        }

        callback.onCompleted(cmsPageEntries);
    }

    /**
     * Same as completeWithCmsPages, but using getLanguage for each idLang.
     */
    private void completeWithLanguages(ResultCallback<List<Language>> callback, List<Integer> languageIds) {
        if (callback==null) return;

        List<Language> languageEntries = new ArrayList<>();
        for (int idLang : languageIds) {
            languageEntries.add(getLanguage(idLang));
        }

        callback.onCompleted(languageEntries);
    }

    /**
     * Logs the message and passes null; a null callback is skipped after logging.
     */
    private static void notifyLanguagesError(ResultCallback<List<Language>> callback, Throwable throwable) {
        Log.d("LANGUAGES", throwable.getLocalizedMessage());
        if (callback!=null) callback.onCompleted(null);
    }

    /**
     * A null array writes nothing and still reports true.
     */
    public void saveStatesAsync(final Context context, final JsonArray jsonArray, final ResultCallback<Boolean> done) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                saveStates(context, jsonArray, db);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("STATES", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    /**
     * Upserts each Region in array order within the caller's transaction; a null array returns
     * null and writes nothing.
     */
    private List<Region> saveStates(Context context, JsonArray jsonArray, Realm db) {
        if (jsonArray == null) return null;

        RealmList<Region> countries = new RealmList<>();

        JsonObject jsonObject;
        Region country;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            country = saveState(jsonObject, db);
            countries.add(country);
        }

        return countries;
    }

    /**
     * Parses one Region and upserts it by primary key.
     */
    private Region saveState(JsonObject jsonObject, Realm db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        Region country = gson.fromJson(jsonObject, Region.class);
        return db.copyToRealmOrUpdate(country);
    }

    /**
     * Null when no CMS page has this id.
     */
    public CmsPage getCmsPage(int cmsPageId){
        return realm.where(CmsPage.class).equalTo("id", cmsPageId).findFirst();
    }

    /**
     * Reads the first HomeContent through realm after commit, which is null when nothing was
     * stored.
     */
    private void completeWithHome(ResultCallback<HomeContent> callback) {
        if (callback != null) callback.onCompleted(getHomeContent());
    }

    /**
     * Logs the message and passes null; a null callback is skipped after logging.
     */
    private static void notifyCmsPageError(ResultCallback<List<CmsPage>> callback, Throwable throwable) {
        Log.d("CMSPAGES", throwable.getLocalizedMessage());
        if (callback!=null) callback.onCompleted(null);
    }

    /**
     * A null array writes nothing and still reports true.
     */
    public void saveCarriersAsync(final Context context, final JsonArray jsonArray, final ResultCallback<Boolean> done) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                saveCarriers(context, jsonArray, db);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("CARRIERS", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    /**
     * Upserts each carrier in array order within the caller's transaction; a null array returns
     * null and writes nothing.
     */
    private List<Carrier> saveCarriers(Context context, JsonArray jsonArray, Realm db) {
        if (jsonArray == null) return null;

        RealmList<Carrier> carriers = new RealmList<>();

        JsonObject jsonObject;
        Carrier carrier;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            carrier = saveCarrier(jsonObject, db);
            carriers.add(carrier);
        }

        return carriers;
    }

    /**
     * Parses one carrier and upserts it by primary key.
     */
    private Carrier saveCarrier(JsonObject jsonObject, Realm db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        Carrier carrier = gson.fromJson(jsonObject, Carrier.class);
        return db.copyToRealmOrUpdate(carrier);
    }

    /**
     * Matches on idCarrier, not id; null when it is not stored.
     */
    public Carrier getCarrier(int idCarrier) {
        return realm.where(Carrier.class).equalTo("idCarrier", idCarrier).findFirst();
    }

    /**
     * Deletes every Carrier row synchronously.
     */
    public void clearCarriers() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                db.where(Carrier.class).findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * All carriers ordered by name, ascending.
     */
    public RealmResults<Carrier> getCarriers() {
        return realm.where(Carrier.class).sort("name").findAll();
    }

    /**
     * Wraps the object in a one-element array so a single request takes the list path, and done
     * gets a one-element list.
     */
    public void saveSingleRequest(Context context, JsonObject jsonObject, ResultCallback<List<CustomerRequest>> done) {
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(jsonObject);
        saveRequestsAsync(context, jsonArray, done);
    }

    /**
     * Stores requests on a background thread and returns them to done, read again by id in array
     * order after commit; null on error, including the throw caused by a null array.
     */
    public void saveRequestsAsync(final Context context, final JsonArray jsonArray, final ResultCallback<List<CustomerRequest>> done) {
        final List<Integer> ids = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                List<CustomerRequest> requests = saveRequests(context, jsonArray, db);
                for (CustomerRequest request : requests) {
                    ids.add(request.getId());
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (done != null) {
                    List<CustomerRequest> requests = new ArrayList<>();
                    for (Integer id : ids) {
                        // A request deleted after commit appears as a null entry in the list.
                        requests.add(realm.where(CustomerRequest.class).equalTo("id", id).findFirst());
                    }
                    done.onCompleted(requests);
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("REQUESTS", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(null);
            }
        });
    }

    /**
     * Upserts each request in array order within the caller's transaction; a null array returns
     * null and writes nothing.
     */
    private List<CustomerRequest> saveRequests(Context context, JsonArray jsonArray, Realm db) {
        if (jsonArray == null) return null;

        RealmList<CustomerRequest> requests = new RealmList<>();

        for (JsonElement item : jsonArray) {
            requests.add(saveRequest(item.getAsJsonObject(), db));
        }

        return requests;
    }

    /**
     * Parses and upserts one request, returning the managed copy.
     */
    private CustomerRequest saveRequest(JsonObject jsonObject, Realm db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        return db.copyToRealmOrUpdate(gson.fromJson(jsonObject, CustomerRequest.class));
    }

    /**
     * Null when no request has this id.
     */
    public CustomerRequest getRequest(int idRequest) {
        return realm.where(CustomerRequest.class).equalTo("id", idRequest).findFirst();
    }

    /**
     * Deletes only the message rows of one request; the request itself stays stored with an empty
     * message list.
     */
    public void clearRequestMessages(final int idRequest) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                // executeTransaction hands this block the same handle it was called on, so
                // getRequest's lookup through the realm field runs inside the open transaction.
                CustomerRequest request = getRequest(idRequest);
                if (request != null && request.getMessages() != null) {
                    request.getMessages().deleteAllFromRealm();
                }
            }
        });
    }

    /**
     * Messages are deleted before requests, in the same synchronous transaction.
     */
    public void clearRequests() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                db.where(RequestMessage.class).findAll().deleteAllFromRealm();
                db.where(CustomerRequest.class).findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * Every stored request, unsorted.
     */
    public RealmResults<CustomerRequest> getRequests() {
        return realm.where(CustomerRequest.class).findAll();
    }

    /**
     * Deletes the stored detail lines of the order idOrder; the order itself stays until it is
     * saved again.
     */
    public void clearOrderDetails(final int idOrder) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                Order order = db.where(Order.class).equalTo("id", idOrder).findFirst();
                if (order != null) order.fetchDetails().deleteAllFromRealm();
            }
        });
    }

    /**
     * Saves one order. On success done receives a one-element list with the order read again by
     * id; on error it receives null.
     */
    public void saveOrderAsync(final Context context, final JsonObject jsonObject, final ResultCallback<List<Order>> done) {
        // Gets exactly one id, that of the saved order, for the success handler.
        final List<Integer> ids = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm db) {
                Gson gson = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create();

                // Parsing, upserting and reading the primary key happen in one expression; only
                // the id leaves the transaction thread.
                ids.add(db.copyToRealmOrUpdate(gson.fromJson(jsonObject, Order.class)).fetchId());
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (done != null) {
                    List<Order> orders = new ArrayList<>();
                    for (Integer id : ids) {
                        // getOrder returns null when the order was deleted after commit, so the
                        // one-element list may hold null.
                        orders.add(getOrder(id));
                    }
                    done.onCompleted(orders);
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("ORDERS", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(null);
            }
        });
    }

    /**
     * Null when no order has this id.
     */
    public Order getOrder(int idOrder) {
        return realm.where(Order.class).equalTo("id", idOrder).findFirst();
    }
}
