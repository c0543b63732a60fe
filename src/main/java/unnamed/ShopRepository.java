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

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Repository over a single dxp handle kept in the realm field. The field stays null until setRealm
 * is called, so every method that reads realm requires setRealm first. Boolean callbacks get true
 * from the success handler and false from the error handler. List and object callbacks get null
 * from the error handler.
 */
public class ShopRepository {
    private static ShopRepository instance;
    private dxp realm;

    /**
     * Lazily creates the shared instance on first call; later calls return that same object.
     */
    public static ShopRepository getInstance() {
        if (instance == null) instance = new ShopRepository();
        return instance;
    }

    /**
     * Wraps the single object in a one-element array so it takes the same path as a batch. Passing
     * NONE means the switch in parseProductWithType sets no list flag or weight for it.
     */
    public void saveSingleProduct(Context context, JsonObject jsonObject, Callback<List<ProductModel>> map) {
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(jsonObject);
        saveProductsByTypeAsync(context, jsonArray, ProductListType.NONE, map);
    }

    /**
     * Uses the NONE list type, so products keep the showcase, new and special-offer flags that
     * mergeProduct carries over, and no new flag is added.
     */
    public void saveProductsAsync(Context context, JsonArray jsonArray, Callback<List<ProductModel>> map) {
        saveProductsByTypeAsync(context, jsonArray, ProductListType.NONE, map);
    }

    /**
     * If no ProductModel comes back for idProduct, the block does nothing. The log line is written
     * before the block runs, whatever the outcome.
     */
    public void removeRelatedProducts(final int idProduct) {
        Log.d("DH","RELATED PRODUCTS DELETED: "+idProduct);
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                ProductModel productModel = db.a(ProductModel.class).a("id", idProduct).b();

                if (productModel!=null) {
                    productModel.fetchRelatedProducts().clear();
                }
            }
        });
    }

    private PaymentModule saveCarrier(JsonObject jsonObject, dxp db) {
        // LOWER_CASE_WITH_UNDERSCORES maps snake_case JSON keys onto camelCase fields, so a key
        // "id_cart" fills a field idCart. Every parser in this class builds a new Gson with this
        // same policy on each call.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        PaymentModule carrier = gson.fromJson(jsonObject, PaymentModule.class);

        return db.b(carrier);
    }

    /**
     * A missing product only skips the change and does not throw, so the callback cannot tell a
     * missing id apart from a real update.
     */
    public void setWishlistFlag(final int idProduct, final boolean flag, final Callback<Boolean> resultCallback) {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                ProductModel productModel = db.a(ProductModel.class).a("id", idProduct).b();
                if (productModel!=null) {
                    productModel.assignWishlist(flag);
                    db.b(productModel);
                }
            }
        }, new dxp.a.b() {
            @Override
            public void onSuccess() {
                if (resultCallback!=null) resultCallback.onCompleted(true);
            }
        }, new dxp.a.a_2() {
            @Override
            public void onError(Throwable throwable) {
                if (resultCallback!=null) resultCallback.onCompleted(false);
            }
        });
    }



    private NotificationRecord saveNotification(JsonObject jsonObject, dxp db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        NotificationRecord entry = gson.fromJson(jsonObject, NotificationRecord.class);

        return db.b(entry);
    }

    /**
     * Replaces the related list of idProduct with the products found for idProducts, in the order
     * given. Ids that give no product are dropped without error.
     */
    public void setRelatedProducts(Context context, int idProduct, final List<Integer> idProducts, final Callback<dxu<ProductModel>> resultCallback) {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                ProductModel productModel = db.a(ProductModel.class).a("id", idProduct).b();
                if (productModel!=null) {

                    dxu<ProductModel> relatedProducts = new dxu<>();
                    // The loop variable shadows the idProduct parameter. Inside the loop it is the
                    // related id, not the parent's.
                    for (Integer idProduct : idProducts) {
                        ProductModel pm = db.a(ProductModel.class).a("id", idProduct).b();
                        if (pm!=null) {
                            relatedProducts.add(pm);
                        }
                    }

                    productModel.assignRelatedProducts(relatedProducts);

                    db.b(productModel);
                }
            }
        }, new dxp.a.b() {
            @Override
            public void onSuccess() {
                // This uses the outer idProduct, read again through realm. If no product comes
                // back, resultCallback is never called at all, not even with null.
                ProductModel productModel = realm.a(ProductModel.class).a("id", idProduct).b();
                if (productModel!=null) {
                    if (resultCallback!=null) resultCallback.onCompleted(productModel.fetchRelatedProducts());
                }
            }
        }, new dxp.a.a_2() {
            @Override
            public void onError(Throwable throwable) {
                if (resultCallback!=null) resultCallback.onCompleted(null);
            }
        });
    }

    /**
     * Only the ids cross from the write block to the success handler. The products are then read
     * again by id through realm instead of passing on objects that came from db.
     */
    public void saveProductsByTypeAsync(Context context, JsonArray jsonArray, final ProductListType listType, final Callback<List<ProductModel>> map) {
        // Filled inside the block and read in the success handler. Its order follows jsonArray, so
        // the result list keeps the input order.
        final List<Integer> ids = new ArrayList<>();
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                List<ProductModel> productModels = saveProductsByType(context, jsonArray, listType, db);

                for (ProductModel productModel : productModels) {
                    ids.add(productModel.fetchId());
                }
            }
        }, new dxp.a.b() {
            @Override
            public void onSuccess() {
                if (map != null) {

                    List<ProductModel> productModels1 = new ArrayList<>();
                    for (Integer idProduct : ids) {
                        ProductModel pm = realm.a(ProductModel.class).a("id", idProduct).b();
                        // pm is added even when it is null, so the result has exactly one entry
                        // per saved id, at the same position as in the input.
                        productModels1.add(pm);
                    }
                    map.onCompleted(productModels1);
                }
            }
        }, new dxp.a.a_2() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("PRODUCTS", throwable.getLocalizedMessage());
                if (map != null) map.onCompleted(null);
            }
        });
    }

    /**
     * A null array returns null rather than an empty list. Each element must be a JSON object;
     * Gson's getAsJsonObject throws IllegalStateException on any other element.
     */
    private List<ProductModel> saveProductsByType(Context context, JsonArray jsonArray, ProductListType listType, dxp db) {
        if (jsonArray == null) return null;

        dxu<ProductModel> productModels = new dxu<>();

        JsonObject jsonObject;
        ProductModel productModel;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            // The array position becomes the list weight: the first element gets 0 and the third
            // gets 2.
            productModel = parseProductWithType(jsonObject, listType, counter, db);
            productModels.add(productModel);
        }

        return productModels;
    }

    /**
     * listType must not be null, because a Java switch on a null enum throws NullPointerException.
     */
    private ProductModel parseProductWithType(JsonObject jsonObject, ProductListType listType, int index, dxp db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        ProductModel productModel = gson.fromJson(jsonObject, ProductModel.class);
        // This must run before the switch. mergeProduct copies the earlier product's showcase, new
        // and special-offer flags and weights onto this one, and the switch then overrides only
        // the flag for listType. For example, a product with showcase weight 3, saved as
        // NEW_PRODUCT at index 1, keeps showcase weight 3 and gains new-product weight 1.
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
            default:
                break;
        }

        return db.b(productModel);
    }

    private List<UuidRecord> saveUuidRecords(JsonArray jsonArray, dxp db) {
        if (jsonArray == null) return null;

        dxu<UuidRecord> entries = new dxu<>();

        JsonObject jsonObject;
        UuidRecord entry;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            entry = parseUuidRecord(jsonObject, db);
            entries.add(entry);
        }

        return entries;
    }

    /**
     * Every call assigns a fresh random UUID. Parsing the same JSON twice gives two different uuid
     * values.
     */
    private UuidRecord parseUuidRecord(JsonObject jsonObject, dxp db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        UuidRecord entry = gson.fromJson(jsonObject, UuidRecord.class);
        // This overwrites any uuid value that came in the JSON.
        entry.assignUuid(UUID.randomUUID().toString());

        return db.b(entry);
    }

    public List<UuidRecord> getUuidRecords() {
        return realm.a(UuidRecord.class).a();
    }

    public Country getCountryByName(String name) {
        return realm.a(Country.class).a("name", name).b();
    }

    public Country getCountry(int countryId) {
        return realm.a(Country.class).a("id", countryId).b();
    }

    public dxu<Country> getCountriesPlaceholderRemoved() {
        return null;
    }

    public dyc<Country> getCountries() {
        return realm.a(Country.class).b("name").a();
    }

    public void clearCountries() {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                db.a(Country.class).a().c();
            }
        });
    }


    public Region getStateByName(String stateName) {
        return realm.a(Region.class).a("name", stateName).b();
    }

    public Region getState(int stateId) {
        return realm.a(Region.class).a("id", stateId).b();
    }

    public dyc<Region> getStatesByCountry(int idCountry) {
        return realm.a(Region.class).a("idCountry", idCountry).b("name").a();
    }

    public dyc<Region> getStates() {
        return realm.a(Region.class).b("name").a();
    }

    public void clearStates() {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                db.a(Region.class).a().c();
            }
        });
    }

    private Category saveCategory(JsonObject jsonObject, dxp db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        Category category = gson.fromJson(jsonObject, Category.class);
        // Called before getProducts is iterated below, and the loop needs a non-null collection.
        category.initProducts();
        // For each incoming product, copies the showcase, new and special-offer flags and weights
        // from the ProductModel with the same id, when there is one. This keeps a category save
        // from resetting them. The log line is written for every product, whether or not anything
        // was copied.
        for (ProductModel productModel : category.getProducts()) {
            ProductModel productModel1 = db.a(ProductModel.class).a("id", productModel.fetchId()).b();
            if (productModel1 != null) {
                copyProductFields(productModel, productModel1);
            }
            Log.d("DbHelper", "product copied: " + productModel.fetchId());
        }

        return db.b(category);
    }

    /**
     * The parameter realm shadows the field of the same name, so everything in this method goes
     * through the dxp passed in, not the repository's own handle. The method changes entry in
     * place and does not pass it to b.
     */
    private void mergeProduct(dxp realm, ProductModel entry) {
        ProductModel pm = realm.a(ProductModel.class).a("id", entry.fetchId()).b();

        Category category = realm.a(Category.class).a("id", entry.fetchIdCategoryDefault()).b();

        // pm supplies the category list. The default category is appended to it only when it is
        // not already there, so repeated saves do not add duplicates.
        if (pm != null) {
            dxu<Category> categories = pm.fetchCategories();
            if (category!=null) {
                if (!categories.contains(category)) categories.add(category);
            }

            entry.assignCategories(categories);
            // The direction is from pm onto entry: the stored flags and weights overwrite whatever
            // the JSON gave.
            copyProductFields(entry, pm);
        } else {
            // With no pm, entry keeps the categories it was parsed with, plus the default category
            // if found. fetchCategories must be non-null here.
            if (category!=null) entry.fetchCategories().add(category);
        }

        // The cover image URL fills image only when the JSON gave no image. The first image marked
        // as cover wins. If no image is a cover, image stays null.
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

        // Within each attribute, entries that share readId are folded into one combination. For
        // example, entries (id 5, attr 10), (id 5, attr 11, default) and (id 7, attr 12) become id
        // 5 with attrs [10, 11] and default 11, plus id 7 with [12].
        List<ProductCombination> combinations;
        if (entry.fetchAttributes()!=null && entry.fetchAttributes().size() > 0) {
            // para cada entrada acha uma variação de combinacao, enquanto adiciona o id respectivo
            ProductAttribute attribute;
            for (int counter = 0; counter < entry.fetchAttributes().size(); counter++) {
                attribute = entry.fetchAttributes().get(counter);

                // Built fresh for each attribute, so folding never crosses attribute boundaries.
                combinations = new ArrayList<>();

                if (attribute != null && attribute.readAttributes() != null && attribute.readAttributes().size() > 0) {
                    for (ProductCombination pc : attribute.readAttributes()) {

                        // Every entry gets a new UUID and its attribute's idGroup, including
                        // entries that are later folded away.
                        pc.assignUuid(UUID.randomUUID().toString());
                        pc.assignIdGroup(attribute.readIdGroup());

                        // The first entry with a given readId is the one kept. Its order of first
                        // appearance decides the final order.
                        if (combinations.size() == 0 || isNewCombinationId(combinations, pc.readId()))
                            combinations.add(pc);

                        // The kept entry also matches itself here, so its own
                        // getIdProductAttribute value is the first one added to its list.
                        for (ProductCombination pc1 : combinations) {
                            if (pc1.readId() == pc.readId()) {
                                pc1.readIdProductAttributes().add(pc.getIdProductAttribute());

                                // When several entries of one id are marked default, the last of
                                // them wins.
                                if (pc.isDefault()) pc1.assignDefaultIdProductAttribute(pc.getIdProductAttribute());

                                break;
                            }
                        }
                    }

                    // The original list is read to the end before it is cleared and refilled with
                    // the folded combinations, so it is never changed while being iterated.
                    attribute.readAttributes().clear();
                    attribute.readAttributes().addAll(combinations);
                }
            }
        }
    }

    /**
     * Returns true when no element of combinations has readId equal to the argument. An empty list
     * gives true.
     */
    private boolean isNewCombinationId(List<ProductCombination> combinations, int idProductAttribute) {
        for (ProductCombination pc : combinations) {
            if (pc.readId() == idProductAttribute) return false;
        }
        return true;
    }

    /**
     * Copies only the three list flags and their weights, from oldProduct onto newProduct. Every
     * other field keeps the value newProduct already has.
     */
    private void copyProductFields(ProductModel newProduct, ProductModel oldProduct) {
        newProduct.assignShowcase(oldProduct.fetchShowcase());
        newProduct.assignShowcaseWeight(oldProduct.fetchShowcaseWeight());
        newProduct.assignNewProduct(oldProduct.fetchNewProduct());
        newProduct.assignNewProductWeight(oldProduct.fetchNewProductWeight());
        newProduct.assignSpecialOffer(oldProduct.fetchSpecialOffer());
        newProduct.assignSpecialOfferWeight(oldProduct.fetchSpecialOfferWeight());
    }

    public void saveCategoriesAsync(final BaseActivity activity, final JsonArray jsonArray, final Callback<Boolean> done) {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                saveCategories(activity, jsonArray, db);
            }
        }, new dxp.a.b() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new dxp.a.a_2() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("REQUESTS", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    public void saveSortOrders(Context context, final JsonArray jsonArray, final Callback<Boolean> done) {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                saveUuidRecords(jsonArray, db);
            }
        }, new dxp.a.b() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new dxp.a.a_2() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("SORT ORDERS", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    /**
     * A null array returns null. Categories are handled one at a time, in array order.
     */
    private List<Category> saveCategories(Context context, JsonArray jsonArray, dxp db) {
        if (jsonArray == null) return null;

        dxu<Category> categories = new dxu<>();

        JsonObject jsonObject;
        Category category;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            category = saveCategory(jsonObject, db);
            categories.add(category);
        }

        return categories;
    }

    public void deleteCategory(final int idCategory) {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                db.a(Category.class).a("idParent", idCategory).a().c();
                Category category = db.a(Category.class).a("id", idCategory).b();
                if (category != null) {
                    category.az();
                }
            }
        });
    }

    public Category getCategory(int idCategory) {
        return realm.a(Category.class).a("id", idCategory).b();
    }

    public dyc<Category> getCategoriesByParent(int idParent) {
        return realm.a(Category.class).a("idParent", idParent).b("position").a();
    }

    public dxu<Category> getSubcategories(int idCategory) {
        Category category = realm.a(Category.class).a("id", idCategory).b();
        if (category != null) {
            return category.getSubcategories();
        }
        return null;
    }

    public dxu<ProductModel> getCategoryProducts(int idCategory) {
        Category category = realm.a(Category.class).a("id", idCategory).b();
        if (category != null) {
            return category.getProducts();
        }
        return null;
    }

    /**
     * The success and error handlers are the shared helpers notifySuccess and
     * notifyManufacturersError. The error helper reports false to done.
     */
    public void savePaymentMethodsAsync(final JsonArray jsonArray, final Callback<Boolean> done) {
        realm.a(
                db -> savePaymentMethodsBatch(jsonArray, db),
                () -> notifySuccess(done),
                throwable -> notifyManufacturersError(done, throwable));
    }

    private void savePaymentMethodsBatch(JsonArray jsonArray, dxp db) {
        savePaymentMethods(jsonArray, db);
    }

    public void saveCarriersAsync(final JsonArray jsonArray, final Callback<Boolean> done) {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                saveCarriers(jsonArray, db);
            }
        }, new dxp.a.b() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new dxp.a.a_2() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("PAYMENT METHODS", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    private List<PaymentModule> saveCarriers(JsonArray jsonArray, dxp db) {
        if (jsonArray == null) return null;

        dxu<PaymentModule> carriers = new dxu<>();

        JsonObject jsonObject;
        PaymentModule carrier;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            carrier = saveCarrier(jsonObject, db);
            carriers.add(carrier);
        }

        return carriers;
    }

    public PaymentModule getPaymentModule(int idPaymentModule) {
        return realm.a(PaymentModule.class).a("id", idPaymentModule).b();
    }

    public void clearPaymentModules() {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                db.a(PaymentModule.class).a().c();
            }
        });
    }

    public dyc<PaymentModule> getPaymentModules() {
        return realm.a(PaymentModule.class).a();
    }

    private List<BrandItem> savePaymentMethods(JsonArray jsonArray, dxp db) {
        if (jsonArray == null) return null;

        dxu<BrandItem> paymentMethods = new dxu<>();

        JsonObject jsonObject;
        BrandItem paymentMethod;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            paymentMethod = savePaymentMethod(jsonObject, db);
            paymentMethods.add(paymentMethod);
        }

        return paymentMethods;
    }

    private BrandItem savePaymentMethod(JsonObject jsonObject, dxp db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        BrandItem paymentMethod = gson.fromJson(jsonObject, BrandItem.class);
        return db.b(paymentMethod);
    }

    /**
     * Same pattern as saveProductsAsync: readId values are gathered in the block, and
     * completeWithManufacturers looks each one up again after success.
     */
    public void saveManufacturersAsync(Context context, final JsonArray jsonArray, final Callback<List<CmsPage>> done) {
        final List<Integer> ids = new ArrayList<>();
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                List<CmsPage> manufacturers = saveManufacturers(context, jsonArray, db);
                for (CmsPage entry : manufacturers) {
                    ids.add(entry.readId());
                }
            }
        }, new dxp.a.b() {
            @Override
            public void onSuccess() {
                completeWithManufacturers(done, ids);
            }
        }, new dxp.a.a_2() {
            @Override
            public void onError(Throwable throwable) {
                notifyCmsPageError(done, throwable);
            }
        });
    }

    /**
     * A null array returns null, so iterating the result in saveManufacturersAsync would hit a
     * null list.
     */
    private List<CmsPage> saveManufacturers(Context context, JsonArray jsonArray, dxp db) {
        if (jsonArray == null) return null;

        dxu<CmsPage> manufacturers = new dxu<>();

        JsonObject jsonObject;
        CmsPage manufacturer;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            manufacturer = saveManufacturer(jsonObject, db);
            manufacturers.add(manufacturer);
        }

        return manufacturers;
    }

    private CmsPage saveManufacturer(JsonObject jsonObject, dxp db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        CmsPage manufacturer = gson.fromJson(jsonObject, CmsPage.class);
        return db.b(manufacturer);
    }

    public void saveLanguagesAsync(Context context, final JsonArray jsonArray, final Callback<List<Language>> done) {
        final List<Integer> ids = new ArrayList<>();
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                List<Language> languages = saveLanguages(context, jsonArray, db);
                for (Language entry : languages) {
                    ids.add(entry.getIdLang());
                }
            }
        }, new dxp.a.b() {
            @Override
            public void onSuccess() {
                completeWithLanguages(done, ids);
            }
        }, new dxp.a.a_2() {
            @Override
            public void onError(Throwable throwable) {
                notifyLanguagesError(done, throwable);
            }
        });
    }

    private List<Language> saveLanguages(Context context, JsonArray jsonArray, dxp db) {
        if (jsonArray == null) return null;

        dxu<Language> languages = new dxu<>();

        JsonObject jsonObject;
        Language language;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            language = saveLanguage(jsonObject, db);
            languages.add(language);
        }

        return languages;
    }

    private Language saveLanguage(JsonObject jsonObject, dxp db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        Language language = gson.fromJson(jsonObject, Language.class);
        return db.b(language);
    }

    public Language getLanguage(int idLang) {
        return realm.a(Language.class).a("idLang", idLang).b();
    }

    /**
     * Parses only. Nothing is passed to any dxp, so mergeProduct's steps do not run: no flags are
     * carried over, no combinations are folded, and no UUIDs are assigned. A null array returns
     * null.
     */
    public List<ProductModel> parseProducts(Context context, JsonArray jsonArray) {
        if (jsonArray == null) return null;

        List<ProductModel> products = new dxu<>();

        JsonObject jsonObject;
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        // Any element that is not a JSON object makes getAsJsonObject throw.
        for (JsonElement item : jsonArray) {
            jsonObject = item.getAsJsonObject();
            products.add(gson.fromJson(jsonObject, ProductModel.class));
        }

        return products;
    }
    public void saveFiltersAsync(final Context context, final JsonArray jsonArray, final Callback<Boolean> done) {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                saveFilterGroups(jsonArray, db);
            }
        }, new dxp.a.b() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new dxp.a.a_2() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("FACETS", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    private List<FilterGroup> saveFilterGroups(JsonArray jsonArray, dxp db) {
        if (jsonArray == null) return null;

        dxu<FilterGroup> filterGroups = new dxu<>();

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
     * getItems must be non-null, because it is iterated right after parsing.
     */
    private FilterGroup parseFilterGroup(JsonObject jsonObject, dxp db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        FilterGroup entry = gson.fromJson(jsonObject, FilterGroup.class);
        // Each item is stamped with its group's id before saving, so items carry the link to their
        // group.
        for (FilterItem item : entry.getItems()) item.assignIdGroup(entry.getId());
        return db.b(entry);
    }

    public void clearFilterGroups() {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                db.a(FilterGroup.class).a().c();
                db.a(FilterItem.class).a().c();
            }
        });
    }

    public dyc<FilterGroup> getFilterGroups() {
        return realm.a(FilterGroup.class).a("filters").a();
    }

    public void clearProductAttributes() {
        Log.d("DH", "PRODUCTS ATTRIBUTES");
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                db.a(ProductAttribute.class).a().c();
                db.a(ProductCombination.class).a().c();
            }
        });
    }

    public void deleteEntry(final int entryId) {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                Address entry = db.a(Address.class).a("id", entryId).b();
                if (entry!=null) {
                    entry.az();
                }
            }
        });
    }

    public Address getAddress(int entryId) {
        return realm.a(Address.class).a("id", entryId).b();
    }

    public void clearAddresses() {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                db.a(Address.class).a().c();
            }
        });
    }

    public dyc<Address> getAddresses() {
        return realm.a(Address.class).a();
    }

    public void saveAddressesAsync(final Context context, final JsonArray jsonArray, final Callback<Boolean> done) {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                saveAddresses(context, jsonArray, db);
            }
        }, new dxp.a.b() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new dxp.a.a_2() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("ADDRESSES", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    private List<Address> saveAddresses(Context context, JsonArray jsonArray, dxp db) {
        if (jsonArray == null) return null;

        dxu<Address> addresses = new dxu<>();

        for (JsonElement item : jsonArray) {
            addresses.add(saveAddress(item.getAsJsonObject(), db));
        }

        return addresses;
    }

    private Address saveAddress(JsonObject jsonObject, dxp db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        return db.b(gson.fromJson(jsonObject, Address.class));
    }

    public void clearUuidRecords() {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                db.a(UuidRecord.class).a().c();
            }
        });
    }

    public void setRealm(dxp realm) {
        this.realm = realm;
    }

    /**
     * The guest id and badge are updated from the parsed cart before the db check, so they change
     * even when db is null.
     */
    public Cart saveCart(Context context, JsonObject jsonObject, dxp db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        Cart cart = gson.fromJson(jsonObject, Cart.class);
        CustomerPrefs.setIdGuest(context, cart.readIdGuest());
        BadgeUtils.updateBadgeFromCart(context, cart);

        // With a null db, the parsed cart is returned without UUIDs being assigned and without
        // being passed to b.
        if (db == null) return cart;

        // readProducts must be non-null. Every save gives each cart product a new UUID.
        for (CartProduct product : cart.readProducts()) {
            product.assignUuid(UUID.randomUUID().toString());
        }

        // Any payment id from the JSON is replaced by a random UUID string. A cart with no payment
        // skips this step.
        if (cart.readPayment() != null) cart.readPayment().assignId(UUID.randomUUID().toString());

        return db.b(cart);
    }

    public void saveCartAsync(final Context context, final JsonObject jsonObject, final Callback<Cart> done) {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                saveCart(context, jsonObject, db);
            }
        }, new dxp.a.b() {
            @Override
            public void onSuccess() {
                // done receives the result of realm.a(Cart.class).b() read in the success handler,
                // not the object built inside the block.
                if (done != null) done.onCompleted(realm.a(Cart.class).b());
            }
        }, new dxp.a.a_2() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("CART", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(null);
            }
        });
    }

    public void clearCart() {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                db.a(Cart.class).a().c();
                db.a(CartProduct.class).a().c();
                db.a(CartDetail.class).a().c();
                db.a(CartEntry.class).a().c();
            }
        });
    }

    public Cart getCart() {
        return realm.a(Cart.class).b();
    }

    private static void clearPaymentMethods(dxp db) {
        db.a(BrandItem.class).a().c();
    }

    public void clearPaymentMethodsAsync() {
        realm.a(db -> clearPaymentMethods(db));
    }


    private static void notifySuccess(Callback<Boolean> callback) {
        if (callback!=null) callback.onCompleted(true);
    }

    public dyc<BrandItem> getPaymentMethods() {
        return realm.a(BrandItem.class).a();
    }

    private static void notifyManufacturersError(Callback<Boolean> callback, Throwable throwable) {
        Log.d("MANUFACTURERS", throwable.getLocalizedMessage());
        if (callback!=null) callback.onCompleted(false);
    }

    private Wishlist saveWishlist(Context context, JsonObject jsonObject, dxp db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        Wishlist entry = gson.fromJson(jsonObject, Wishlist.class);

        // Each product is merged first and then marked as wishlisted, so the wishlist flag set
        // here is the final value and is not replaced by the earlier product's fields.
        for (ProductModel product : entry.getProducts()) {
            mergeProduct(db, product);
            product.assignWishlist(true);
        }

        // The badge count below is taken from the object returned here, not from the parsed entry.
        entry = db.b(entry);

        // The badge shows the product count: 3 products give 3, and an empty or null list gives 0.
        int counter = entry.getProducts()!=null && entry.getProducts().size() > 0 ? entry.getProducts().size() : 0;
        BadgeUtils.setBadgeCount(context, counter);

        return entry;
    }

    public void clearWishlist() {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                db.a(Wishlist.class).a().c();
                db.a(ProductModel.class).a().a("wishlist", false);
            }
        });
    }

    /**
     * Same pattern as saveProductsAsync: ids from getId are gathered in the block and read again
     * through realm on success, in input order.
     */
    public void savePushMessages(final Context context, final JsonArray jsonArray, final Callback<List<NotificationRecord>> done) {
        final List<Integer> ids = new ArrayList<>();
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                List<NotificationRecord> notifications = saveNotifications(context, jsonArray, db);
                for (NotificationRecord pushMessage : notifications) {
                    ids.add(pushMessage.getId());
                }
            }
        }, new dxp.a.b() {
            @Override
            public void onSuccess() {
                if (done != null) {
                    List<NotificationRecord> notifications = new ArrayList<>();
                    for (Integer id : ids) {
                        notifications.add(realm.a(NotificationRecord.class).a("id", id).b());
                    }
                    done.onCompleted(notifications);
                }
            }
        }, new dxp.a.a_2() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("NOTIFICATIONS", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(null);
            }
        });
    }

    private List<NotificationRecord> saveNotifications(Context context, JsonArray jsonArray, dxp db) {
        if (jsonArray == null) return null;

        dxu<NotificationRecord> notifications = new dxu<>();

        JsonObject jsonObject;
        NotificationRecord pushMessage;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            pushMessage = saveNotification(jsonObject, db);
            notifications.add(pushMessage);
        }

        return notifications;
    }

    public NotificationRecord getNotification(int idNotification) {
        return realm.a(NotificationRecord.class).a("id", idNotification).b();
    }

    public void clearNotifications() {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                db.a(NotificationRecord.class).a().c();
            }
        });
    }

    public void saveWishlistAsync(final Context context, final JsonObject jsonObject, final Callback<Wishlist> done) {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                saveWishlist(context, jsonObject, db);
            }
        }, new dxp.a.b() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(realm.a(Wishlist.class).b());
            }
        }, new dxp.a.a_2() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("WISHLIST", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(null);
            }
        });
    }

    public dyc<Voucher> getVouchers() {
        return realm.a(Voucher.class).a();
    }

    /**
     * Vouchers are matched back by getIdCartRule through getVoucher, so the result follows the
     * input order.
     */
    public void saveVouchersAsync(final Context context, final JsonArray jsonArray, final Callback<List<Voucher>> done) {
        final List<Integer> ids = new ArrayList<>();
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                List<Voucher> vouchers = saveVouchers(context, jsonArray, db);
                for (Voucher voucher : vouchers) {
                    ids.add(voucher.getIdCartRule());
                }
            }
        }, new dxp.a.b() {
            @Override
            public void onSuccess() {
                if (done != null) {
                    List<Voucher> vouchers = new ArrayList<>();
                    for (Integer idCartRule : ids) {
                        vouchers.add(getVoucher(idCartRule));
                    }
                    done.onCompleted(vouchers);
                }
            }
        }, new dxp.a.a_2() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("VOUCHERS", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(null);
            }
        });
    }

    private List<Voucher> saveVouchers(Context context, JsonArray jsonArray, dxp db) {
        if (jsonArray == null) return null;

        dxu<Voucher> vouchers = new dxu<>();

        JsonObject jsonObject;
        Voucher voucher;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            voucher = saveVoucher(jsonObject, db);
            vouchers.add(voucher);
        }

        return vouchers;
    }

    private Voucher saveVoucher(JsonObject jsonObject, dxp db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        Voucher entry = gson.fromJson(jsonObject, Voucher.class);

        return db.b(entry);
    }

    public Voucher getVoucher(int idCartRule) {
        return realm.a(Voucher.class).a("idCartRule", idCartRule).b();
    }

    public void clearVouchers() {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                db.a(Voucher.class).a().c();
            }
        });
    }

    public dyc<Voucher> getVouchersByCode() {
        return realm.a(Voucher.class).a("code").a();
    }

    /**
     * A null object returns null and nothing is passed to db.
     */
    private Config saveConfig(Context context, JsonObject jsonObject, dxp db) {
        if (jsonObject == null) return null;

        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        return db.b(gson.fromJson(jsonObject, Config.class));
    }

    public void saveConfigAsync(final Context context, final JsonObject jsonObject, final Callback<Boolean> done) {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                saveConfig(context, jsonObject, db);
            }
        }, new dxp.a.b() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new dxp.a.a_2() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("REQUESTS", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    public void clearConfig() {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                db.a(Config.class).a().c();
            }
        });
    }

    public Config getConfig() {
        return realm.a(Config.class).b();
    }

    private HomeContent saveHomeContent(JsonObject jsonObject, dxp db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        HomeContent home = gson.fromJson(jsonObject, HomeContent.class);

        return db.b(home);
    }

    public HomeContent getHomeContent() {
        return realm.a(HomeContent.class).b();
    }

    /**
     * On success, done receives getHomeContent through completeWithCmsPage. On error, it receives
     * null through notifyHomeError.
     */
    public void saveHomeAsync(Context context, JsonObject jsonObject, Callback<HomeContent> done) {
        realm.a(
                db -> saveHome(jsonObject, db),
                () -> completeWithCmsPage(done),
                throwable -> notifyHomeError(done, throwable));
    }

    private static void notifyHomeError(Callback<HomeContent> callback, Throwable throwable) {
        Log.d("HOME", throwable.getLocalizedMessage());
        if (callback!=null) callback.onCompleted(null);
    }

    public void clearDeliveryAndHome() {
        realm.a(db -> clearDeliveryOptions(db));
        realm.a(db -> clearHomeContent(db));
    }

    private static void clearDeliveryOptions(dxp db) {
        db.a(HomeSection.class).a().c();
    }

    private static void clearHomeContent(dxp db) {
        db.a(HomeContent.class).a().c();
    }

    public dyc<HomeSection> getDeliveryOptions() {
        return realm.a(HomeSection.class).a();
    }

    public void clearLanguagesAsync() {
        realm.a(db -> clearLanguages(db));
    }

    private static void clearLanguages(dxp db) {
        db.a(Language.class).a().c();
    }

    public dyc<Language> getLanguages() {
        return realm.a(Language.class).a();
    }

    public void clearManufacturersAsync() {
        realm.a(db -> clearManufacturers(db));
    }

    private static void clearManufacturers(dxp db) {
        db.a(CmsPage.class).a().c();
    }

    public dyc<CmsPage> getManufacturers() {
        return realm.a(CmsPage.class).a();
    }

    private void saveHome(JsonObject jsonObject, dxp db) {
        saveHomeContent(jsonObject, db);
    }

    public void saveCountriesAsync(final Context context, final JsonArray jsonArray, final Callback<Boolean> done) {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                saveCountries(context, jsonArray, db);
            }
        }, new dxp.a.b() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new dxp.a.a_2() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("COUNTRIES", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    private List<Country> saveCountries(Context context, JsonArray jsonArray, dxp db) {
        if (jsonArray == null) return null;

        dxu<Country> countries = new dxu<>();

        JsonObject jsonObject;
        Country country;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            country = saveCountry(jsonObject, db);
            countries.add(country);
        }

        return countries;
    }

    private Country saveCountry(JsonObject jsonObject, dxp db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        Country country = gson.fromJson(jsonObject, Country.class);
        return db.b(country);
    }

    private static void removeStoreRelated(int entryId, dxp db) {
        db.a(Store.class).a("store.id", entryId).a().c();
        db.a(Region2.class).a("id", entryId).a().c();
    }

    public void removeStore(int entryId) {
        realm.a(db -> removeStoreRelated(entryId, db));
    }

    public void saveStoreAsync(Context context, final JsonObject jsonObject, final Callback<Boolean> done) {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                saveStore(jsonObject, db);
            }
        }, new dxp.a.b() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new dxp.a.a_2() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("STORES", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    public void saveStoresAsync(final Context context, final JsonArray jsonArray, final Callback<Boolean> done) {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                saveStores(context, jsonArray, db);
            }
        }, new dxp.a.b() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new dxp.a.a_2() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("STORES", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    private List<Region2> saveStores(Context context, JsonArray jsonArray, dxp db) {
        if (jsonArray == null) return null;

        dxu<Region2> stores = new dxu<>();

        for (JsonElement item : jsonArray) {
            stores.add(saveStore(item.getAsJsonObject(), db));
        }

        return stores;
    }

    private Region2 saveStore(JsonObject jsonObject, dxp db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        return db.b(gson.fromJson(jsonObject, Region2.class));
    }

    public Region2 getStore(int entryId) {
        return realm.a(Region2.class).a("id", entryId).b();
    }

    public void clearStores() {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                db.a(Store.class).a().c();
                db.a(Region2.class).a().c();
            }
        });
    }

    public dyc<Region2> getStores() {
        return realm.a(Region2.class).b("name").a();
    }

    /**
     * A null callback returns before any lookup is made. Otherwise one entry is added per id, in
     * the given order, exactly as getManufacturer returns it.
     */
    private void completeWithManufacturers(Callback<List<CmsPage>> callbackFromPm, List<Integer> manufacturerIds) {
        if (callbackFromPm==null) return;

        List<CmsPage> manufacturerEntries = new ArrayList<>();
        for (int entryId : manufacturerIds) {
            CmsPage entry = getManufacturer(entryId);
            manufacturerEntries.add(entry);
        }

        callbackFromPm.onCompleted(manufacturerEntries);
    }

    /**
     * Same as completeWithManufacturers, but using getLanguage for each idLang.
     */
    private void completeWithLanguages(Callback<List<Language>> callbackFromPm, List<Integer> languageIds) {
        if (callbackFromPm==null) return;

        List<Language> languageEntries = new ArrayList<>();
        for (int idLang : languageIds) {
            languageEntries.add(getLanguage(idLang));
        }

        callbackFromPm.onCompleted(languageEntries);
    }

    private static void notifyLanguagesError(Callback<List<Language>> callbackFromPm, Throwable throwable) {
        Log.d("LANGUAGES", throwable.getLocalizedMessage());
        if (callbackFromPm!=null) callbackFromPm.onCompleted(null);
    }

    public void saveStatesAsync(final Context context, final JsonArray jsonArray, final Callback<Boolean> done) {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                saveStates(context, jsonArray, db);
            }
        }, new dxp.a.b() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new dxp.a.a_2() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("STATES", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    private List<Region> saveStates(Context context, JsonArray jsonArray, dxp db) {
        if (jsonArray == null) return null;

        dxu<Region> countries = new dxu<>();

        JsonObject jsonObject;
        Region country;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            country = saveState(jsonObject, db);
            countries.add(country);
        }

        return countries;
    }

    private Region saveState(JsonObject jsonObject, dxp db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        Region country = gson.fromJson(jsonObject, Region.class);
        return db.b(country);
    }

    public CmsPage getManufacturer(int manufacturerId){
        return realm.a(CmsPage.class).a("id", manufacturerId).b();
    }

    private void completeWithCmsPage(Callback<HomeContent> callback) {
        if (callback != null) callback.onCompleted(getHomeContent());
    }

    private static void notifyCmsPageError(Callback<List<CmsPage>> callback, Throwable throwable) {
        Log.d("CMSPAGES", throwable.getLocalizedMessage());
        if (callback!=null) callback.onCompleted(null);
    }

    public void saveCarrierLinksAsync(final Context context, final JsonArray jsonArray, final Callback<Boolean> done) {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                saveCarrierLinks(context, jsonArray, db);
            }
        }, new dxp.a.b() {
            @Override
            public void onSuccess() {
                if (done != null) done.onCompleted(true);
            }
        }, new dxp.a.a_2() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("CARRIERS", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(false);
            }
        });
    }

    private List<Carrier> saveCarrierLinks(Context context, JsonArray jsonArray, dxp db) {
        if (jsonArray == null) return null;

        dxu<Carrier> carriers = new dxu<>();

        JsonObject jsonObject;
        Carrier carrier;
        for (int counter = 0; counter < jsonArray.size(); counter++) {
            jsonObject = jsonArray.get(counter).getAsJsonObject();
            carrier = saveCarrierLink(jsonObject, db);
            carriers.add(carrier);
        }

        return carriers;
    }

    private Carrier saveCarrierLink(JsonObject jsonObject, dxp db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        Carrier carrier = gson.fromJson(jsonObject, Carrier.class);
        return db.b(carrier);
    }

    public Carrier getCarrier(int idCarrier) {
        return realm.a(Carrier.class).a("idCarrier", idCarrier).b();
    }

    public void clearCarriers() {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                db.a(Carrier.class).a().c();
            }
        });
    }

    public dyc<Carrier> getCarriers() {
        return realm.a(Carrier.class).b("name").a();
    }

    /**
     * Wraps the single request in a one-element array so it goes through the batch path. The
     * callback still receives a list.
     */
    public void saveSingleRequest(Context context, JsonObject jsonObject, Callback<List<CustomerRequest>> done) {
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(jsonObject);
        saveRequestsAsync(context, jsonArray, done);
    }

    public void saveRequestsAsync(final Context context, final JsonArray jsonArray, final Callback<List<CustomerRequest>> done) {
        final List<Integer> ids = new ArrayList<>();
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                List<CustomerRequest> requests = saveRequests(context, jsonArray, db);
                for (CustomerRequest request : requests) {
                    ids.add(request.getId());
                }
            }
        }, new dxp.a.b() {
            @Override
            public void onSuccess() {
                if (done != null) {
                    List<CustomerRequest> requests = new ArrayList<>();
                    for (Integer id : ids) {
                        requests.add(realm.a(CustomerRequest.class).a("id", id).b());
                    }
                    done.onCompleted(requests);
                }
            }
        }, new dxp.a.a_2() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("REQUESTS", throwable.getLocalizedMessage());
                if (done != null) done.onCompleted(null);
            }
        });
    }

    private List<CustomerRequest> saveRequests(Context context, JsonArray jsonArray, dxp db) {
        if (jsonArray == null) return null;

        dxu<CustomerRequest> requests = new dxu<>();

        for (JsonElement item : jsonArray) {
            requests.add(saveRequest(item.getAsJsonObject(), db));
        }

        return requests;
    }

    private CustomerRequest saveRequest(JsonObject jsonObject, dxp db) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        return db.b(gson.fromJson(jsonObject, CustomerRequest.class));
    }

    public CustomerRequest getRequest(int idRequest) {
        return realm.a(CustomerRequest.class).a("id", idRequest).b();
    }

    public void clearRequestMessages(final int idRequest) {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                CustomerRequest request = getRequest(idRequest);
                if (request != null && request.getMessages() != null) {
                    request.getMessages().c();
                }
            }
        });
    }

    public void clearRequests() {
        realm.a(new dxp.a() {
            @Override
            public void execute(dxp db) {
                db.a(RequestMessage.class).a().c();
                db.a(CustomerRequest.class).a().c();
            }
        });
    }

    public dyc<CustomerRequest> getRequests() {
        return realm.a(CustomerRequest.class).a();
    }
}
