/*
 * Feeds the JSON that a local ShopServer returns into ShopRepository's save methods and checks
 * what ends up in the in-memory Realm store and what the repository reads back. Every test starts
 * a server on port 8765 and a Device for its Context, fetches an answer with call, saves it, and
 * then runs idle. The idle step runs what is queued on the main Looper, such as completion
 * callbacks, before the asserts. Stored rows are counted by querying Realm.getDefaultInstance
 * directly, beside the repository's own getters.
 */
package com.cynenix.mrshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import device.Device;
import io.realm.Realm;
import shop.ShopServer;
import unnamed.BrandItem;
import unnamed.Cart;
import unnamed.CartProduct;
import unnamed.Category;
import unnamed.CustomerPrefs;
import unnamed.HomeContent;
import unnamed.HomeSection;
import unnamed.Product;
import unnamed.ProductAttribute;
import unnamed.ProductAttributeGroup;
import unnamed.ProductListType;
import unnamed.ShopRepository;
import unnamed.Wishlist;

/** ShopRepository's saves and reads of the shop server's answers, through the app's Realm. */
@RunWith(RobolectricTestRunner.class)
public class ShopRepositoryTest {
    private ShopServer server;
    private Context app;
    private ShopRepository repository;

    @Before
    public void setUp() {
        // call reads the port from the shop.port system property, defaulting to 8765, so the two
        // must agree whenever that property is set.
        server = ShopServer.start(8765);
        // Only the Device's app Context is used here: it is the Context passed to the save methods
        // and read back through CustomerPrefs.
        app = new Device(server).app;
        repository = ShopRepository.getInstance();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void savingACartStoresItsProductsAndTheGuestId() throws Exception {
        // The first POST sends no id_guest, and the guest id in its answer must be kept in
        // CustomerPrefs by the save; product 5 goes in with quantity 2.
        JsonObject first = call("POST", "cart", "{\"id_product\": 5, \"quantity\": 2}").getAsJsonObject();
        int guest = first.get("id_guest").getAsInt();
        AtomicReference<Cart> saved = new AtomicReference<>();
        repository.saveCartAsync(app, first, saved::set);
        idle();
        assertEquals(guest, CustomerPrefs.getGuestId(app));
        assertEquals(1, saved.get().readProducts().size());
        assertEquals(2, saved.get().readProducts().get(0).getQuantity());

        // Posting again with that id_guest adds product 9 to the same cart; saving this answer
        // must update the one stored Cart, not add a second, and list 5 before 9.
        JsonObject second = call("POST", "cart?id_guest=" + guest, "{\"id_product\": 9}").getAsJsonObject();
        repository.saveCartAsync(app, second, saved::set);
        idle();
        assertEquals(1, Realm.getDefaultInstance().where(Cart.class).findAll().size());
        List<Integer> ids = new ArrayList<>();
        for (CartProduct product : repository.getCart().readProducts()) ids.add(product.getId());
        assertEquals(List.of(5, 9), ids);
    }

    @Test
    public void categoriesAreReadBackAsATree() throws Exception {
        AtomicReference<Boolean> done = new AtomicReference<>();
        // No Context is passed for categories; the callback gets a Boolean, which must be true
        // once idle has run it.
        repository.saveCategoriesAsync(null, call("GET", "categories", null).getAsJsonArray(), done::set);
        idle();
        assertTrue(done.get());
        // Expected tree: 2 has children 3, 6 and 9 in that order, 3 has 4 and 5, and category 4,
        // named Men, holds two products.
        assertEquals(List.of(3, 6, 9), ids(repository.getCategoriesByParent(2)));
        assertEquals(List.of(4, 5), ids(repository.getCategoriesByParent(3)));
        assertEquals(List.of(4, 5), ids(repository.getSubcategories(3)));
        assertEquals("Men", repository.getCategory(4).getName());
        assertEquals(2, repository.getCategoryProducts(4).size());

        // Deleting 3 must drop it from its parent's list and leave nothing listed under 3, so 4
        // and 5 no longer turn up there.
        repository.deleteCategory(3);
        assertEquals(List.of(6, 9), ids(repository.getCategoriesByParent(2)));
        assertEquals(0, repository.getCategoriesByParent(3).size());
    }

    @Test
    public void homeSectionsAreStoredOnceWithTheirProductsAndBrands() throws Exception {
        AtomicReference<HomeContent> home = new AtomicReference<>();
        // Saved twice to show that a repeated save replaces the home content instead of adding to
        // it: one HomeContent, six sections and seven brands after both runs.
        for (int i = 0; i < 2; i++) {
            repository.saveHomeAsync(app, call("GET", "app_home", null).getAsJsonObject(), home::set);
            idle();
        }
        assertEquals(1, Realm.getDefaultInstance().where(HomeContent.class).findAll().size());
        List<String> types = new ArrayList<>();
        for (HomeSection section : repository.getHomeSections()) types.add(section.getType());
        assertEquals(List.of("BANNER", "BANNER", "PRODUCTS", "MANUFACTURERS", "PRODUCTS", "PRODUCTS"), types);
        assertEquals(6, home.get().getSections().size());
        assertEquals(7, Realm.getDefaultInstance().where(BrandItem.class).findAll().size());
        // Index 2 is the first PRODUCTS section, whose products must have been stored along with
        // it.
        assertFalse(repository.getHomeSections().get(2).getProducts().isEmpty());
    }

    @Test
    public void wishlistAddAndRemoveMarkTheStoredProduct() throws Exception {
        String token = call("GET", "auth/login?username=demo@example.com&password=demo1234", null)
                .getAsJsonObject().get("token").getAsString();
        // Product 4 is stored first, since the flag is then set on the stored product.
        repository.saveSingleProduct(app, call("GET", "products/4", null).getAsJsonObject(), null);
        idle();
        // Adds product 4 on the server, then removes it; each time the flag is set on the stored
        // product and, in its callback, the stored wishlist is cleared and replaced by the
        // server's answer.
        for (boolean add : new boolean[]{true, false}) {
            JsonObject wishlist = call("POST", "wishlist/" + (add ? "add" : "remove") + "_product?auth_token=" + token,
                    "{\"id_product\": 4}").getAsJsonObject();
            AtomicReference<Wishlist> saved = new AtomicReference<>();
            repository.setWishlistFlag(4, add, success -> {
                repository.clearWishlist();
                repository.saveWishlistAsync(app, wishlist, saved::set);
            });
            idle();
            assertEquals(add ? 1 : 0, saved.get().getProducts().size());
            assertEquals(add, product(4).isWishlist());
        }
    }

    @Test
    public void productsKeepTheirListFlagsAndFoldTheirCombinations() throws Exception {
        JsonObject shirt = call("GET", "products/1", null).getAsJsonObject();
        JsonArray showcase = new JsonArray();
        showcase.add(shirt);
        // Saving product 1 as a showcase list and then as a single product checks that the second
        // save keeps the flag set by the first.
        repository.saveProductsByTypeAsync(app, showcase, ProductListType.IN_SHOWCASE, null);
        repository.saveSingleProduct(app, shirt, null);
        idle();
        assertTrue(product(1).isShowcase());
        assertNotNull(product(1).getImage());
        ProductAttributeGroup size = product(1).fetchAttributes().get(0);
        List<String> folded = new ArrayList<>();
        for (ProductAttribute value : size.readAttributes()) folded.add(value.getName() + value.readIdProductAttributes());
        // Each size value gathers the ids of every combination that uses it, for example M in
        // combinations 12 and 14, with 12 as M's default.
        assertEquals(List.of("S[11]", "M[12, 14]", "L[13, 15]"), folded);
        assertEquals(12, size.readAttributes().get(1).getIdProductAttributeDefault());
    }

    private static Product product(int id) {
        // Null when no stored product has that id.
        return Realm.getDefaultInstance().where(Product.class).equalTo("id", id).findFirst();
    }

    private static List<Integer> ids(List<Category> categories) {
        List<Integer> ids = new ArrayList<>();
        for (Category category : categories) ids.add(category.getId());
        return ids;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shop server's answer to a request, as the app receives it. */
    private static JsonElement call(String method, String route, String body) throws Exception {
        // Every route sits under /client_mrshop/ on localhost.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + Integer.getInteger("shop.port", 8765) + "/client_mrshop/" + route).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            // setDoOutput must come before getOutputStream, which otherwise throws a
            // ProtocolException; with no body nothing is written.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws an IOException for an error status such as 404, so a failed
        // request fails the test instead of parsing an error body.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
