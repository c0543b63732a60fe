/*
 * Turns an inflated root view plus a layout resource id into the matching ViewDataBinding object,
 * as the androidx DataBinderMapper for this module's layouts. A static SparseIntArray first maps
 * each R.layout id to a local number from 1 to 87. getDataBinder then requires a tag on the root
 * view and picks one of two switch methods by that number. The chosen case builds its binding
 * class only if the tag equals the string written for that layout. Two nested lookup classes
 * answer the reverse questions: tag string to resource id, and BR field id to field name.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper and overrides five of its methods; all lookup state is static and
 * filled during class initialization, so every instance reads the same tables and holds no fields
 * of its own.
 */
public class DataBindingMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers start at 1 and run without gaps to 87. SparseIntArray.get returns 0 for
   * an unknown key, and getDataBinder treats any value not above 0 as "not mine", so a layout
   * numbered 0 could never be bound.
   */
  private static final int LAYOUT_ACTIVITYBRANDS = 1;

  private static final int LAYOUT_ACTIVITYCREDITS = 2;

  private static final int LAYOUT_ACTIVITYCURRENCIES = 3;

  private static final int LAYOUT_ACTIVITYCUSTOMERSERVICE = 4;

  private static final int LAYOUT_ACTIVITYDRAWERMAIN = 5;

  private static final int LAYOUT_ACTIVITYFACETS = 6;

  private static final int LAYOUT_ACTIVITYFILTERS = 7;

  private static final int LAYOUT_ACTIVITYFOLLOWUS = 8;

  private static final int LAYOUT_ACTIVITYINDIRIZZO = 9;

  private static final int LAYOUT_ACTIVITYLANGUAGES = 10;

  private static final int LAYOUT_ACTIVITYLOGIN = 11;

  /**
   * activity_login_no_fb gets its own number, 12, separate from activity_login at 11, so the two
   * layouts are told apart by both resource id and tag.
   */
  private static final int LAYOUT_ACTIVITYLOGINNOFB = 12;

  private static final int LAYOUT_ACTIVITYMAIN = 13;

  private static final int LAYOUT_ACTIVITYMULTIPLESTORES = 14;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 15;

  private static final int LAYOUT_ACTIVITYORDERADDRESSES = 16;

  private static final int LAYOUT_ACTIVITYORDERDETAILS = 17;

  private static final int LAYOUT_ACTIVITYORDERSUMMARY = 18;

  private static final int LAYOUT_ACTIVITYPAYMENTSSELECTION = 19;

  private static final int LAYOUT_ACTIVITYPRODUCTATTRIBUTES = 20;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 21;

  private static final int LAYOUT_ACTIVITYPRODUCTINFO = 22;

  private static final int LAYOUT_ACTIVITYPRODUCTS = 23;

  private static final int LAYOUT_ACTIVITYPROFILE = 24;

  private static final int LAYOUT_ACTIVITYSEARCH = 25;

  private static final int LAYOUT_ACTIVITYSETTINGS = 26;

  private static final int LAYOUT_ACTIVITYSHIPPING = 27;

  private static final int LAYOUT_ACTIVITYSIGNUP = 28;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 29;

  private static final int LAYOUT_ACTIVITYSTORE = 30;

  private static final int LAYOUT_ACTIVITYTABBEDMAIN = 31;

  private static final int LAYOUT_ACTIVITYTHANKS = 32;

  private static final int LAYOUT_ACTIVITYVOUCHERLIST = 33;

  private static final int LAYOUT_ACTIVITYWEBPAYMENT = 34;

  /**
   * Numbers 1 to 34 cover the activity_ layouts; from here the names mix shared sections,
   * fragments and list items, but the numbering keeps following alphabetical order of the layout
   * name, which is also the order of the switch cases below.
   */
  private static final int LAYOUT_ADDRESSESLAYOUT = 35;

  private static final int LAYOUT_BASEPROFILELAYOUT = 36;

  private static final int LAYOUT_BOTTOMNAVVIEW = 37;

  private static final int LAYOUT_CAMPIINDIRIZZO = 38;

  private static final int LAYOUT_EMPTYVIEW = 39;

  private static final int LAYOUT_FRAGMENTBRANDS = 40;

  private static final int LAYOUT_FRAGMENTCART = 41;

  private static final int LAYOUT_FRAGMENTHOME = 42;

  private static final int LAYOUT_FRAGMENTINFO = 43;

  private static final int LAYOUT_FRAGMENTSEARCH = 44;

  private static final int LAYOUT_FRAGMENTSHOWSCREEN = 45;

  private static final int LAYOUT_FRAGMENTWISHLIST = 46;

  private static final int LAYOUT_INCLUDENOTIFICATIONBADGE = 47;

  private static final int LAYOUT_ITEMADDRESS = 48;

  private static final int LAYOUT_ITEMATTRIBUTE = 49;

  /**
   * 50 is the last number that (n - 1) / 50 sends to block 0, so this layout is the final case of
   * createFirstRangeBinding.
   */
  private static final int LAYOUT_ITEMBASICPRODUCT = 50;

  /**
   * 51 opens block 1: (51 - 1) / 50 = 1, so this and every later number are built by
   * createSecondRangeBinding. Renumbering a layout across this boundary means moving its case to
   * the other method as well.
   */
  private static final int LAYOUT_ITEMBRAND = 51;

  private static final int LAYOUT_ITEMBRANDBIGGER = 52;

  private static final int LAYOUT_ITEMCART = 53;

  private static final int LAYOUT_ITEMCARTDISCOUNT = 54;

  private static final int LAYOUT_ITEMCARTTOTAL = 55;

  private static final int LAYOUT_ITEMCATEGORY = 56;

  private static final int LAYOUT_ITEMCMSPAGE = 57;

  private static final int LAYOUT_ITEMCURRENCY = 58;

  private static final int LAYOUT_ITEMEXPANDABLECATEGORY = 59;

  private static final int LAYOUT_ITEMEXPANDABLESUBCATEGORY = 60;

  private static final int LAYOUT_ITEMFACET = 61;

  private static final int LAYOUT_ITEMFILTER = 62;

  private static final int LAYOUT_ITEMGENERIC = 63;

  private static final int LAYOUT_ITEMHOMEBANNER = 64;

  private static final int LAYOUT_ITEMHOMEBRANDS = 65;

  private static final int LAYOUT_ITEMHOMEDOUBLEBANNER = 66;

  private static final int LAYOUT_ITEMHOMEPRODUCTS = 67;

  private static final int LAYOUT_ITEMLANGUAGE = 68;

  private static final int LAYOUT_ITEMNOTIFICATION = 69;

  private static final int LAYOUT_ITEMORDER = 70;

  private static final int LAYOUT_ITEMORDERDETAILARTICLE = 71;

  private static final int LAYOUT_ITEMORDERSUMMARYARTICLE = 72;

  private static final int LAYOUT_ITEMPACKPRODUCT = 73;

  private static final int LAYOUT_ITEMPAYMENTMETHOD = 74;

  private static final int LAYOUT_ITEMPRODUCT = 75;

  private static final int LAYOUT_ITEMPRODUCTBIGGER = 76;

  private static final int LAYOUT_ITEMPRODUCTDISCOUNT = 77;

  private static final int LAYOUT_ITEMPRODUCTFEATURE = 78;

  private static final int LAYOUT_ITEMSHIPPING = 79;

  private static final int LAYOUT_ITEMSUBCATEGORY = 80;

  private static final int LAYOUT_ITEMVOUCHER = 81;

  private static final int LAYOUT_ITEMWISHLIST = 82;

  private static final int LAYOUT_PROGRESSDIALOGFOOTER = 83;

  private static final int LAYOUT_SHIPPINGPAYMENTLAYOUT = 84;

  private static final int LAYOUT_SORTFILTERSLAYOUT = 85;

  private static final int LAYOUT_STORELAYOUT = 86;

  /**
   * 87 is the highest number and matches the capacity given to both lookup tables; under the block
   * rule, numbers up to 100 would still route to createSecondRangeBinding, while 101 and above
   * would reach no block method at all.
   */
  private static final int LAYOUT_STOREMAPLAYOUT = 87;

  /**
   * Maps an R.layout resource id to the local number above. Only layouts put here are ever bound
   * by getDataBinder; for any other resource id get returns 0 and the mapper returns null. The
   * capacity of 87 equals the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(87);

  static {
    // Runs once when the class is initialized, before any lookup can happen. Each put pairs a
    // resource id with its local number; a layout left out of this block makes its switch case
    // unreachable even though the case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_brands, LAYOUT_ACTIVITYBRANDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_credits, LAYOUT_ACTIVITYCREDITS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_currencies, LAYOUT_ACTIVITYCURRENCIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_customer_service, LAYOUT_ACTIVITYCUSTOMERSERVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_drawer_main, LAYOUT_ACTIVITYDRAWERMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_facets, LAYOUT_ACTIVITYFACETS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_filters, LAYOUT_ACTIVITYFILTERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_followus, LAYOUT_ACTIVITYFOLLOWUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_indirizzo, LAYOUT_ACTIVITYINDIRIZZO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_languages, LAYOUT_ACTIVITYLANGUAGES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_login_no_fb, LAYOUT_ACTIVITYLOGINNOFB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_multiple_stores, LAYOUT_ACTIVITYMULTIPLESTORES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_order_addresses, LAYOUT_ACTIVITYORDERADDRESSES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_order_details, LAYOUT_ACTIVITYORDERDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_order_summary, LAYOUT_ACTIVITYORDERSUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_payments_selection, LAYOUT_ACTIVITYPAYMENTSSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_product_attributes, LAYOUT_ACTIVITYPRODUCTATTRIBUTES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_product_info, LAYOUT_ACTIVITYPRODUCTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_products, LAYOUT_ACTIVITYPRODUCTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_shipping, LAYOUT_ACTIVITYSHIPPING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_signup, LAYOUT_ACTIVITYSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_store, LAYOUT_ACTIVITYSTORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_tabbed_main, LAYOUT_ACTIVITYTABBEDMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_thanks, LAYOUT_ACTIVITYTHANKS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_voucher_list, LAYOUT_ACTIVITYVOUCHERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.activity_web_payment, LAYOUT_ACTIVITYWEBPAYMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.addresses_layout, LAYOUT_ADDRESSESLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.base_profile_layout, LAYOUT_BASEPROFILELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.bottom_nav_view, LAYOUT_BOTTOMNAVVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.campi_indirizzo, LAYOUT_CAMPIINDIRIZZO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.empty_view, LAYOUT_EMPTYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.fragment_brands, LAYOUT_FRAGMENTBRANDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.fragment_cart, LAYOUT_FRAGMENTCART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.fragment_showscreen, LAYOUT_FRAGMENTSHOWSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.fragment_wishlist, LAYOUT_FRAGMENTWISHLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.include_notification_badge, LAYOUT_INCLUDENOTIFICATIONBADGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_address, LAYOUT_ITEMADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_attribute, LAYOUT_ITEMATTRIBUTE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_basic_product, LAYOUT_ITEMBASICPRODUCT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_brand, LAYOUT_ITEMBRAND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_brand_bigger, LAYOUT_ITEMBRANDBIGGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_cart, LAYOUT_ITEMCART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_cart_discount, LAYOUT_ITEMCARTDISCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_cart_total, LAYOUT_ITEMCARTTOTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_category, LAYOUT_ITEMCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_cms_page, LAYOUT_ITEMCMSPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_currency, LAYOUT_ITEMCURRENCY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_expandable_category, LAYOUT_ITEMEXPANDABLECATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_expandable_subcategory, LAYOUT_ITEMEXPANDABLESUBCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_facet, LAYOUT_ITEMFACET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_filter, LAYOUT_ITEMFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_generic, LAYOUT_ITEMGENERIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_home_banner, LAYOUT_ITEMHOMEBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_home_brands, LAYOUT_ITEMHOMEBRANDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_home_double_banner, LAYOUT_ITEMHOMEDOUBLEBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_home_products, LAYOUT_ITEMHOMEPRODUCTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_language, LAYOUT_ITEMLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_order, LAYOUT_ITEMORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_order_detail_article, LAYOUT_ITEMORDERDETAILARTICLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_order_summary_article, LAYOUT_ITEMORDERSUMMARYARTICLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_pack_product, LAYOUT_ITEMPACKPRODUCT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_payment_method, LAYOUT_ITEMPAYMENTMETHOD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_product, LAYOUT_ITEMPRODUCT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_product_bigger, LAYOUT_ITEMPRODUCTBIGGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_product_discount, LAYOUT_ITEMPRODUCTDISCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_product_feature, LAYOUT_ITEMPRODUCTFEATURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_shipping, LAYOUT_ITEMSHIPPING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_subcategory, LAYOUT_ITEMSUBCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_voucher, LAYOUT_ITEMVOUCHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.item_wishlist, LAYOUT_ITEMWISHLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.progressdialog_footer, LAYOUT_PROGRESSDIALOGFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.shipping_payment_layout, LAYOUT_SHIPPINGPAYMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.sort_filters_layout, LAYOUT_SORTFILTERSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.store_layout, LAYOUT_STORELAYOUT);
        // Last of the 87 puts; numbers 1 to 87 each appear once, so no two layouts share a local
        // number and each switch case is reached from exactly one resource id.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.store.app.R.layout.store_map_layout, LAYOUT_STOREMAPLAYOUT);
  }

  /**
   * Builds the binding for local numbers 1 to 50. Each case accepts the view only if its tag
   * equals the one string written for that layout. Otherwise it throws IllegalArgumentException
   * with the received tag in the message, so a view inflated from a different layout fails at once
   * instead of getting the wrong binding class.
   */
  private final ViewDataBinding createFirstRangeBinding(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // localizedLayoutId is the local number, not the resource id; getDataBinder has already done
    // that translation, so passing an R.layout value here would most likely match no case and
    // return null.
    switch(localizedLayoutId) {
      // The binding class built for activity_brands is ToolbarFrameBindingImpl, not a class named
      // after the layout. Several cases below likewise build a class whose name differs from the
      // layout name, so find a layout's binding type from its case rather than guessing from the
      // name.
      case  LAYOUT_ACTIVITYBRANDS: {
        // The literal is the receiver of equals, so a null tag fails the test and reaches the
        // throw instead of raising NullPointerException. A tag that is not a String also fails,
        // since String.equals returns false for other types. getDataBinder has already rejected
        // null, so in practice this test catches a view from the wrong layout.
        if ("layout/activity_brands_0".equals(tag)) {
          return new ToolbarFrameBindingImpl(bindingComponent, view);
        }
        // Reached when the number matched this layout but the tag did not, e.g. a view tagged
        // layout/activity_credits_0 passed with the activity_brands resource id. Because the throw
        // sits inside the case block, control never falls through to the next case.
        throw new IllegalArgumentException("The tag for activity_brands is invalid. Received: " + tag);
      }
      // activity_credits is bound with ImageListToolbarBindingImpl; the constructor receives the
      // component and root view unchanged, as in every other case.
      case  LAYOUT_ACTIVITYCREDITS: {
        if ("layout/activity_credits_0".equals(tag)) {
          return new ImageListToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_credits is invalid. Received: " + tag);
      }
      // activity_currencies maps to RecyclerToolbarBindingImpl.
      case  LAYOUT_ACTIVITYCURRENCIES: {
        if ("layout/activity_currencies_0".equals(tag)) {
          return new RecyclerToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_currencies is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERSERVICE: {
        if ("layout/activity_customer_service_0".equals(tag)) {
          return new ActivityCustomerServiceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDRAWERMAIN: {
        if ("layout/activity_drawer_main_0".equals(tag)) {
          return new ActivityDrawerMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_drawer_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACETS: {
        if ("layout/activity_facets_0".equals(tag)) {
          return new ActivityFacetsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_facets is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILTERS: {
        if ("layout/activity_filters_0".equals(tag)) {
          return new ActivityFiltersBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_filters is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLLOWUS: {
        if ("layout/activity_followus_0".equals(tag)) {
          return new ActivityFollowusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_followus is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINDIRIZZO: {
        if ("layout/activity_indirizzo_0".equals(tag)) {
          return new ActivityIndirizzoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_indirizzo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANGUAGES: {
        if ("layout/activity_languages_0".equals(tag)) {
          return new ActivityLanguagesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_languages is invalid. Received: " + tag);
      }
      // activity_login and the following activity_login_no_fb have separate numbers, 11 and 12,
      // separate tags and separate classes; a view from one layout passed with the other's
      // resource id throws here.
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINNOFB: {
        if ("layout/activity_login_no_fb_0".equals(tag)) {
          return new ActivityLoginNoFbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_no_fb is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMULTIPLESTORES: {
        if ("layout/activity_multiple_stores_0".equals(tag)) {
          return new ActivityMultipleStoresBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_multiple_stores is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATION: {
        if ("layout/activity_notification_0".equals(tag)) {
          return new ActivityNotificationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
      }
      // activity_order_addresses builds OrderCartTotalBinding, a class name without the Impl
      // ending that most other cases use; the constructor arguments are the same.
      case  LAYOUT_ACTIVITYORDERADDRESSES: {
        if ("layout/activity_order_addresses_0".equals(tag)) {
          return new OrderCartTotalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_addresses is invalid. Received: " + tag);
      }
      // activity_order_details builds OrderDetailsBinding.
      case  LAYOUT_ACTIVITYORDERDETAILS: {
        if ("layout/activity_order_details_0".equals(tag)) {
          return new OrderDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERSUMMARY: {
        if ("layout/activity_order_summary_0".equals(tag)) {
          return new ActivityOrderSummaryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTSSELECTION: {
        if ("layout/activity_payments_selection_0".equals(tag)) {
          return new ActivityPaymentsSelectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_payments_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTATTRIBUTES: {
        if ("layout/activity_product_attributes_0".equals(tag)) {
          return new ActivityProductAttributesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_attributes is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTDETAIL: {
        if ("layout/activity_product_detail_0".equals(tag)) {
          return new ActivityProductDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTINFO: {
        if ("layout/activity_product_info_0".equals(tag)) {
          return new ActivityProductInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTS: {
        if ("layout/activity_products_0".equals(tag)) {
          return new ActivityProductsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_products is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ActivityProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHIPPING: {
        if ("layout/activity_shipping_0".equals(tag)) {
          return new ActivityShippingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_shipping is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUP: {
        if ("layout/activity_signup_0".equals(tag)) {
          return new ActivitySignupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASHSCREEN: {
        if ("layout/activity_splash_screen_0".equals(tag)) {
          return new ActivitySplashScreenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORE: {
        if ("layout/activity_store_0".equals(tag)) {
          return new ActivityStoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_store is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTABBEDMAIN: {
        if ("layout/activity_tabbed_main_0".equals(tag)) {
          return new ActivityTabbedMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_tabbed_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTHANKS: {
        if ("layout/activity_thanks_0".equals(tag)) {
          return new ActivityThanksBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_thanks is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVOUCHERLIST: {
        if ("layout/activity_voucher_list_0".equals(tag)) {
          return new ActivityVoucherListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_voucher_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBPAYMENT: {
        if ("layout/activity_web_payment_0".equals(tag)) {
          return new ActivityWebPaymentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDRESSESLAYOUT: {
        if ("layout/addresses_layout_0".equals(tag)) {
          return new AddressesLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for addresses_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BASEPROFILELAYOUT: {
        if ("layout/base_profile_layout_0".equals(tag)) {
          return new BaseProfileLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for base_profile_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMNAVVIEW: {
        if ("layout/bottom_nav_view_0".equals(tag)) {
          return new BottomNavViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_nav_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMPIINDIRIZZO: {
        if ("layout/campi_indirizzo_0".equals(tag)) {
          return new CampiIndirizzoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for campi_indirizzo is invalid. Received: " + tag);
      }
      // empty_view builds SummaryBinding.
      case  LAYOUT_EMPTYVIEW: {
        if ("layout/empty_view_0".equals(tag)) {
          return new SummaryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
      }
      // fragment_brands, fragment_cart and fragment_home are bound with RefreshListBindingImpl,
      // ContentBindingImpl and ListBindingImpl respectively, not with classes named after the
      // fragment layouts.
      case  LAYOUT_FRAGMENTBRANDS: {
        if ("layout/fragment_brands_0".equals(tag)) {
          return new RefreshListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_brands is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCART: {
        if ("layout/fragment_cart_0".equals(tag)) {
          return new ContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new ListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFO: {
        if ("layout/fragment_info_0".equals(tag)) {
          return new FragmentInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOWSCREEN: {
        if ("layout/fragment_showscreen_0".equals(tag)) {
          return new FragmentShowscreenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_showscreen is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWISHLIST: {
        if ("layout/fragment_wishlist_0".equals(tag)) {
          return new FragmentWishlistBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wishlist is invalid. Received: " + tag);
      }
      // include_notification_badge, number 47, builds IncludeNotificationBadgeBindingImpl; as in
      // every case, the tag must be the exact string, so the view passed must be the root of that
      // layout.
      case  LAYOUT_INCLUDENOTIFICATIONBADGE: {
        if ("layout/include_notification_badge_0".equals(tag)) {
          return new IncludeNotificationBadgeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_notification_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDRESS: {
        if ("layout/item_address_0".equals(tag)) {
          return new ItemAddressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMATTRIBUTE: {
        if ("layout/item_attribute_0".equals(tag)) {
          return new ItemAttributeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_attribute is invalid. Received: " + tag);
      }
      // Number 50, the last case this method can receive under the block rule in getDataBinder.
      case  LAYOUT_ITEMBASICPRODUCT: {
        if ("layout/item_basic_product_0".equals(tag)) {
          return new ItemBasicProductBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_basic_product is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here. getDataBinder sends only 1 to 50 to this
    // method, and each of those has a case above, so with the present tables this return is not
    // hit. A number added to block 0 without a case would come back as null rather than as an
    // exception.
    return null;
  }

  /**
   * Builds the binding for local numbers 51 to 87 with the same tag rule as
   * createFirstRangeBinding: each case returns its class only when the tag equals the case's
   * string and throws IllegalArgumentException otherwise.
   */
  private final ViewDataBinding createSecondRangeBinding(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case of block 1; its number 51 gives (51 - 1) / 50 = 1 in getDataBinder.
      case  LAYOUT_ITEMBRAND: {
        if ("layout/item_brand_0".equals(tag)) {
          return new ItemBrandBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_brand is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRANDBIGGER: {
        if ("layout/item_brand_bigger_0".equals(tag)) {
          return new ItemBrandBiggerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_bigger is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCART: {
        if ("layout/item_cart_0".equals(tag)) {
          return new ItemCartBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARTDISCOUNT: {
        if ("layout/item_cart_discount_0".equals(tag)) {
          return new ItemCartDiscountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_cart_discount is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARTTOTAL: {
        if ("layout/item_cart_total_0".equals(tag)) {
          return new ItemCartTotalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_cart_total is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORY: {
        if ("layout/item_category_0".equals(tag)) {
          return new ItemCategoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCMSPAGE: {
        if ("layout/item_cms_page_0".equals(tag)) {
          return new ItemCmsPageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_cms_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCURRENCY: {
        if ("layout/item_currency_0".equals(tag)) {
          return new ItemCurrencyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_currency is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPANDABLECATEGORY: {
        if ("layout/item_expandable_category_0".equals(tag)) {
          return new ItemExpandableCategoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_expandable_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPANDABLESUBCATEGORY: {
        if ("layout/item_expandable_subcategory_0".equals(tag)) {
          return new ItemExpandableSubcategoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_expandable_subcategory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFACET: {
        if ("layout/item_facet_0".equals(tag)) {
          return new ItemFacetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_facet is invalid. Received: " + tag);
      }
      // item_filter builds ObservableToggleItemBinding and item_generic builds
      // ColoredImageTextItemBinding; as with the other non-Impl names in this method, the class is
      // fixed by the case, not by the layout name.
      case  LAYOUT_ITEMFILTER: {
        if ("layout/item_filter_0".equals(tag)) {
          return new ObservableToggleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGENERIC: {
        if ("layout/item_generic_0".equals(tag)) {
          return new ColoredImageTextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_generic is invalid. Received: " + tag);
      }
      // The item_home_ layouts map, in case order, to HalfHeightBannerItemBinding,
      // RecyclerTextItemBinding, HomeBannersBinding and RecyclerListItemBinding.
      case  LAYOUT_ITEMHOMEBANNER: {
        if ("layout/item_home_banner_0".equals(tag)) {
          return new HalfHeightBannerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEBRANDS: {
        if ("layout/item_home_brands_0".equals(tag)) {
          return new RecyclerTextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_brands is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEDOUBLEBANNER: {
        if ("layout/item_home_double_banner_0".equals(tag)) {
          return new HomeBannersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_double_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPRODUCTS: {
        if ("layout/item_home_products_0".equals(tag)) {
          return new RecyclerListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_products is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLANGUAGE: {
        if ("layout/item_language_0".equals(tag)) {
          return new ItemLanguageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
      }
      // item_notification builds RelativeLayoutItemBinding.
      case  LAYOUT_ITEMNOTIFICATION: {
        if ("layout/item_notification_0".equals(tag)) {
          return new RelativeLayoutItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDER: {
        if ("layout/item_order_0".equals(tag)) {
          return new ItemOrderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERDETAILARTICLE: {
        if ("layout/item_order_detail_article_0".equals(tag)) {
          return new ItemOrderDetailArticleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_detail_article is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERSUMMARYARTICLE: {
        if ("layout/item_order_summary_article_0".equals(tag)) {
          return new ItemOrderSummaryArticleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_summary_article is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPACKPRODUCT: {
        if ("layout/item_pack_product_0".equals(tag)) {
          return new ItemPackProductBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_pack_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTMETHOD: {
        if ("layout/item_payment_method_0".equals(tag)) {
          return new ItemPaymentMethodBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_method is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCT: {
        if ("layout/item_product_0".equals(tag)) {
          return new ItemProductBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTBIGGER: {
        if ("layout/item_product_bigger_0".equals(tag)) {
          return new ItemProductBiggerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_product_bigger is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTDISCOUNT: {
        if ("layout/item_product_discount_0".equals(tag)) {
          return new ItemProductDiscountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_product_discount is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTFEATURE: {
        if ("layout/item_product_feature_0".equals(tag)) {
          return new ItemProductFeatureBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_product_feature is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHIPPING: {
        if ("layout/item_shipping_0".equals(tag)) {
          return new ItemShippingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shipping is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBCATEGORY: {
        if ("layout/item_subcategory_0".equals(tag)) {
          return new ItemSubcategoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subcategory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOUCHER: {
        if ("layout/item_voucher_0".equals(tag)) {
          return new ItemVoucherBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_voucher is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWISHLIST: {
        if ("layout/item_wishlist_0".equals(tag)) {
          return new ItemWishlistBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_wishlist is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRESSDIALOGFOOTER: {
        if ("layout/progressdialog_footer_0".equals(tag)) {
          return new ProgressdialogFooterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for progressdialog_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIPPINGPAYMENTLAYOUT: {
        if ("layout/shipping_payment_layout_0".equals(tag)) {
          return new ShippingPaymentLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for shipping_payment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SORTFILTERSLAYOUT: {
        if ("layout/sort_filters_layout_0".equals(tag)) {
          return new SortFiltersLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sort_filters_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_STORELAYOUT: {
        if ("layout/store_layout_0".equals(tag)) {
          return new StoreLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for store_layout is invalid. Received: " + tag);
      }
      // store_map_layout, number 87, is the highest case and builds HeaderItemBinding.
      case  LAYOUT_STOREMAPLAYOUT: {
        if ("layout/store_map_layout_0".equals(tag)) {
          return new HeaderItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for store_map_layout is invalid. Received: " + tag);
      }
    }
    // Reached for a number routed to block 1 that has no case. Every number from 51 to 87 has one,
    // so only a layout numbered 88 or more without a matching case would end here.
    return null;
  }

  /**
   * Overrides the DataBinderMapper tag lookup: a root view's tag string in, its R.layout id out.
   * Returns 0 for a null tag or a tag not in InnerLayoutIdLookup; e.g. "layout/item_cart_0" gives
   * R.layout.item_cart, while "layout/item_cart_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 at once for null; the map holds no null key, so the answer would be the same, but
    // this path never triggers initialization of the nested lookup class.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup initializes that nested class and fills its map,
    // following Java's rule that a class is initialized on first use; later calls reuse the filled
    // map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so an unknown tag yields 0 rather than a
    // NullPointerException from unboxing a null Integer.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Main entry point: resource id and root view in, binding out. The resource id is translated to
   * a local number and the tag must be non-null. The number then picks a block method, and that
   * method checks the tag against the layout. Returns null for a resource id this mapper does not
   * list.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an id outside the table gives 0 and skips
    // the whole body; e.g. R.layout.item_cart gives 53, and a layout id not put in the table gives
    // 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the block method compares the same object that
      // was checked for null here.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag is treated as an error, not a miss: it
      // throws RuntimeException here, while an unknown layout id returns null below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are split into blocks of 50 layouts each
      switch((localizedLayoutId - 1) / 50) {
        // (n - 1) / 50 is 0 for n from 1 to 50, e.g. (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0.
        // Subtracting 1 first keeps 50 in this block, since 50 / 50 alone would give 1.
        case 0: {
          return createFirstRangeBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 100 land here: (51 - 1) / 50 = 1 and (87 - 1) / 50 = 1. A block value of 2
        // or more has no case and falls through to return null.
        case 1: {
          return createSecondRangeBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the resource id is unknown (local number 0) or the computed block has no case.
    return null;
  }

  /**
   * Overload for a binding that spans several root views. It returns null for every input that
   * does not throw: a null or empty array returns at once, and a known layout with a tagged first
   * view also ends in null after the tag check below.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked before views[0] is read, so an empty array never causes
    // ArrayIndexOutOfBoundsException and a null array never causes NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // No layout here binds several root views; only the tag of a known layout is checked
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is inspected; the other views in the array are never read.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // Same rule as the single-view overload: a known layout with an untagged first view throws
      // RuntimeException, while an unknown layout returns null without any tag being read.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null on every path that does not throw, whether the layout is known or not.
    return null;
  }

  /**
   * Turns a numeric BR field id back into its name, e.g. BR.item to "item", using the eight
   * entries in InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table, so an unknown id yields null rather
    // than an exception; the first call here also initializes InnerBrLookup.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns a one-element list holding a new instance of the data binding library's baseAdapters
   * mapper. Each call creates both a fresh list and a fresh mapper instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added next; another dependency would need another add
    // and a larger capacity to avoid growth.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The instance is created on each call and not stored, so this class keeps no reference to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Name table for BR ids, kept in a nested class so that it is filled only when
   * convertBrIdToString first runs.
   */
  static class InnerBrLookup {
    /**
     * Capacity 8 equals the number of puts in the static block; keys are the int constants in BR,
     * and values are their field names.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(8);
    static {
      // Each value repeats its BR field name exactly, including the leading underscore of _all, so
      // a returned string matches the field it came from.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.category, "category");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.badgeCount, "badgeCount");
      sKeys.put(BR.filtersViewModel, "filtersViewModel");
      sKeys.put(BR.presenter, "presenter");
      sKeys.put(BR.searchViewModel, "searchViewModel");
    }
  }

  /**
   * Tag-to-resource-id table behind getLayoutId; its keys are the same strings the switch cases
   * compare tags with. Being nested, it is built on the first getLayoutId call with a non-null
   * tag.
   */
  static class InnerLayoutIdLookup {
    /**
     * A capacity of 87 holds all entries without rehashing: HashMap rounds it up to a table of
     * 128, whose resize threshold at the default 0.75 load factor is 96.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(87);

    static {
      // Each key must be the exact string the matching switch case compares the tag with. If a key
      // here and a case string disagree, getLayoutId and getDataBinder would accept different tags
      // for the same layout.
      sKeys.put("layout/activity_brands_0", com.store.app.R.layout.activity_brands);
      sKeys.put("layout/activity_credits_0", com.store.app.R.layout.activity_credits);
      sKeys.put("layout/activity_currencies_0", com.store.app.R.layout.activity_currencies);
      sKeys.put("layout/activity_customer_service_0", com.store.app.R.layout.activity_customer_service);
      sKeys.put("layout/activity_drawer_main_0", com.store.app.R.layout.activity_drawer_main);
      sKeys.put("layout/activity_facets_0", com.store.app.R.layout.activity_facets);
      sKeys.put("layout/activity_filters_0", com.store.app.R.layout.activity_filters);
      sKeys.put("layout/activity_followus_0", com.store.app.R.layout.activity_followus);
      sKeys.put("layout/activity_indirizzo_0", com.store.app.R.layout.activity_indirizzo);
      sKeys.put("layout/activity_languages_0", com.store.app.R.layout.activity_languages);
      sKeys.put("layout/activity_login_0", com.store.app.R.layout.activity_login);
      sKeys.put("layout/activity_login_no_fb_0", com.store.app.R.layout.activity_login_no_fb);
      sKeys.put("layout/activity_main_0", com.store.app.R.layout.activity_main);
      sKeys.put("layout/activity_multiple_stores_0", com.store.app.R.layout.activity_multiple_stores);
      sKeys.put("layout/activity_notification_0", com.store.app.R.layout.activity_notification);
      sKeys.put("layout/activity_order_addresses_0", com.store.app.R.layout.activity_order_addresses);
      sKeys.put("layout/activity_order_details_0", com.store.app.R.layout.activity_order_details);
      sKeys.put("layout/activity_order_summary_0", com.store.app.R.layout.activity_order_summary);
      sKeys.put("layout/activity_payments_selection_0", com.store.app.R.layout.activity_payments_selection);
      sKeys.put("layout/activity_product_attributes_0", com.store.app.R.layout.activity_product_attributes);
      sKeys.put("layout/activity_product_detail_0", com.store.app.R.layout.activity_product_detail);
      sKeys.put("layout/activity_product_info_0", com.store.app.R.layout.activity_product_info);
      sKeys.put("layout/activity_products_0", com.store.app.R.layout.activity_products);
      sKeys.put("layout/activity_profile_0", com.store.app.R.layout.activity_profile);
      sKeys.put("layout/activity_search_0", com.store.app.R.layout.activity_search);
      sKeys.put("layout/activity_settings_0", com.store.app.R.layout.activity_settings);
      sKeys.put("layout/activity_shipping_0", com.store.app.R.layout.activity_shipping);
      sKeys.put("layout/activity_signup_0", com.store.app.R.layout.activity_signup);
      sKeys.put("layout/activity_splash_screen_0", com.store.app.R.layout.activity_splash_screen);
      sKeys.put("layout/activity_store_0", com.store.app.R.layout.activity_store);
      sKeys.put("layout/activity_tabbed_main_0", com.store.app.R.layout.activity_tabbed_main);
      sKeys.put("layout/activity_thanks_0", com.store.app.R.layout.activity_thanks);
      sKeys.put("layout/activity_voucher_list_0", com.store.app.R.layout.activity_voucher_list);
      sKeys.put("layout/activity_web_payment_0", com.store.app.R.layout.activity_web_payment);
      sKeys.put("layout/addresses_layout_0", com.store.app.R.layout.addresses_layout);
      sKeys.put("layout/base_profile_layout_0", com.store.app.R.layout.base_profile_layout);
      sKeys.put("layout/bottom_nav_view_0", com.store.app.R.layout.bottom_nav_view);
      sKeys.put("layout/campi_indirizzo_0", com.store.app.R.layout.campi_indirizzo);
      sKeys.put("layout/empty_view_0", com.store.app.R.layout.empty_view);
      sKeys.put("layout/fragment_brands_0", com.store.app.R.layout.fragment_brands);
      sKeys.put("layout/fragment_cart_0", com.store.app.R.layout.fragment_cart);
      sKeys.put("layout/fragment_home_0", com.store.app.R.layout.fragment_home);
      sKeys.put("layout/fragment_info_0", com.store.app.R.layout.fragment_info);
      sKeys.put("layout/fragment_search_0", com.store.app.R.layout.fragment_search);
      sKeys.put("layout/fragment_showscreen_0", com.store.app.R.layout.fragment_showscreen);
      sKeys.put("layout/fragment_wishlist_0", com.store.app.R.layout.fragment_wishlist);
      sKeys.put("layout/include_notification_badge_0", com.store.app.R.layout.include_notification_badge);
      sKeys.put("layout/item_address_0", com.store.app.R.layout.item_address);
      sKeys.put("layout/item_attribute_0", com.store.app.R.layout.item_attribute);
      sKeys.put("layout/item_basic_product_0", com.store.app.R.layout.item_basic_product);
      sKeys.put("layout/item_brand_0", com.store.app.R.layout.item_brand);
      sKeys.put("layout/item_brand_bigger_0", com.store.app.R.layout.item_brand_bigger);
      sKeys.put("layout/item_cart_0", com.store.app.R.layout.item_cart);
      sKeys.put("layout/item_cart_discount_0", com.store.app.R.layout.item_cart_discount);
      sKeys.put("layout/item_cart_total_0", com.store.app.R.layout.item_cart_total);
      sKeys.put("layout/item_category_0", com.store.app.R.layout.item_category);
      sKeys.put("layout/item_cms_page_0", com.store.app.R.layout.item_cms_page);
      sKeys.put("layout/item_currency_0", com.store.app.R.layout.item_currency);
      sKeys.put("layout/item_expandable_category_0", com.store.app.R.layout.item_expandable_category);
      sKeys.put("layout/item_expandable_subcategory_0", com.store.app.R.layout.item_expandable_subcategory);
      sKeys.put("layout/item_facet_0", com.store.app.R.layout.item_facet);
      sKeys.put("layout/item_filter_0", com.store.app.R.layout.item_filter);
      sKeys.put("layout/item_generic_0", com.store.app.R.layout.item_generic);
      sKeys.put("layout/item_home_banner_0", com.store.app.R.layout.item_home_banner);
      sKeys.put("layout/item_home_brands_0", com.store.app.R.layout.item_home_brands);
      sKeys.put("layout/item_home_double_banner_0", com.store.app.R.layout.item_home_double_banner);
      sKeys.put("layout/item_home_products_0", com.store.app.R.layout.item_home_products);
      sKeys.put("layout/item_language_0", com.store.app.R.layout.item_language);
      sKeys.put("layout/item_notification_0", com.store.app.R.layout.item_notification);
      sKeys.put("layout/item_order_0", com.store.app.R.layout.item_order);
      sKeys.put("layout/item_order_detail_article_0", com.store.app.R.layout.item_order_detail_article);
      sKeys.put("layout/item_order_summary_article_0", com.store.app.R.layout.item_order_summary_article);
      sKeys.put("layout/item_pack_product_0", com.store.app.R.layout.item_pack_product);
      sKeys.put("layout/item_payment_method_0", com.store.app.R.layout.item_payment_method);
      sKeys.put("layout/item_product_0", com.store.app.R.layout.item_product);
      sKeys.put("layout/item_product_bigger_0", com.store.app.R.layout.item_product_bigger);
      sKeys.put("layout/item_product_discount_0", com.store.app.R.layout.item_product_discount);
      sKeys.put("layout/item_product_feature_0", com.store.app.R.layout.item_product_feature);
      sKeys.put("layout/item_shipping_0", com.store.app.R.layout.item_shipping);
      sKeys.put("layout/item_subcategory_0", com.store.app.R.layout.item_subcategory);
      sKeys.put("layout/item_voucher_0", com.store.app.R.layout.item_voucher);
      sKeys.put("layout/item_wishlist_0", com.store.app.R.layout.item_wishlist);
      sKeys.put("layout/progressdialog_footer_0", com.store.app.R.layout.progressdialog_footer);
      sKeys.put("layout/shipping_payment_layout_0", com.store.app.R.layout.shipping_payment_layout);
      sKeys.put("layout/sort_filters_layout_0", com.store.app.R.layout.sort_filters_layout);
      sKeys.put("layout/store_layout_0", com.store.app.R.layout.store_layout);
      // Last of the 87 entries, one per local layout number. A layout added to
      // INTERNAL_LAYOUT_ID_LOOKUP needs a key here as well, or getLayoutId returns 0 for its tag.
      sKeys.put("layout/store_map_layout_0", com.store.app.R.layout.store_map_layout);
    }
  }
}
