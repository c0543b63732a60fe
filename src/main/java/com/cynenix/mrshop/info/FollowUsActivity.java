/*
 * Lists the shop's social network links as tappable rows and opens the chosen one with an
 * ACTION_VIEW intent. onCreate reads ShopSettings once into a field. It then adds one ActionItem
 * for each network whose URL setting is non-empty, in a fixed order, so a network with a null or
 * empty URL gets no row. Each row's action is an open method that builds the link, logs it with
 * AnalyticsLogger and starts the intent. For Facebook, Instagram and Twitter, an app-specific link
 * is built from the setting when that app's package is installed, and the raw setting is opened
 * otherwise; the other networks open the raw setting.
 */
package com.cynenix.mrshop.info;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionItem;
import unnamed.ActionItemAdapter;
import unnamed.SettingsProvider;
import unnamed.AppUtils;
import unnamed.AnalyticsLogger;
import unnamed.BooleanConverter;
import unnamed.ShopSettings;
import androidx.databinding.DataBindingUtil;
import unnamed.FollowUsBinding;

public class FollowUsActivity extends BaseActivity {
    private FollowUsBinding binding;
    private ActionItemAdapter adapter;
    /**
     * Read in onCreate before any row is created, so the rows' actions run with it already set.
     */
    private ShopSettings settings;

    public void openFacebook() {
        String facebookUrl;
        if (AppUtils.isAppInstalled(this, "com.facebook.katana")) {
            try {
                PackageManager packageManager = this.getPackageManager();
                PackageInfo info = packageManager.getPackageInfo("com.facebook.katana", 0);
                // At or above this version code the full page URL is wrapped in a facewebmodal
                // link; below it, the setting's last path segment becomes a page path.
                if (info.versionCode >= 3002850) { //newer versions of fb app
                    facebookUrl = "fb://facewebmodal/f?href=" + settings.getFacebookUrl();
                } else {
                    String url = BooleanConverter.lastPathSegment(settings.getFacebookUrl());
                    facebookUrl = "fb://page/" + url;
                }
            } catch (PackageManager.NameNotFoundException e) {
                facebookUrl = settings.getFacebookUrl();
            }
        } else {
            facebookUrl = settings.getFacebookUrl();
        }
        AnalyticsLogger.log("follow facebook", "path: " + facebookUrl);
        // Uri.parse does not validate the string, so whatever the link holds is handed to the
        // intent; startActivity throws ActivityNotFoundException when no activity can handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
        startActivity(intent);
    }

    /**
     * With the app installed, the setting's last path segment is appended to the
     * instagram.com/_u/ path; otherwise the raw setting is opened.
     */
    public void openInstagram() {
        String instagramUrl;
        if (AppUtils.isAppInstalled(this, "com.instagram.android")) {
            final String username = BooleanConverter.lastPathSegment(settings.getInstagramUrl());
            instagramUrl = "http://instagram.com/_u/" + username;
        } else {
            instagramUrl = settings.getInstagramUrl();
        }
        AnalyticsLogger.log("follow instagram", "path: " + instagramUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(instagramUrl));
        startActivity(intent);
    }

    /**
     * With the app installed, the setting's last path segment becomes the screen_name of an app
     * link; otherwise the raw setting is opened.
     */
    public void openTwitter() {
        String twitterUrl;
        if (AppUtils.isAppInstalled(this, "com.twitter.android")) {
            final String username = BooleanConverter.lastPathSegment(settings.getTwitterUrl());
            twitterUrl = "twitter://user?screen_name=" + username;
        } else {
            twitterUrl = settings.getTwitterUrl();
        }
        AnalyticsLogger.log("follow twitter", "path: " + twitterUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrl));
        startActivity(intent);
    }

    public void openYoutube() {
        // Opened as stored, with no installed-app check; the Google Plus, Pinterest and Vimeo
        // actions below work the same way.
        String youtubeUrl = settings.getYoutubeUrl();
        AnalyticsLogger.log("follow youtube", "path: " + youtubeUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeUrl));
        startActivity(intent);
    }

    public void openGooglePlus() {
        String googlePlusUrl = settings.getGooglePlusUrl();
        AnalyticsLogger.log("follow googleplus", "path: " + googlePlusUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(googlePlusUrl));
        startActivity(intent);
    }

    public void openPinterest() {
        String pinterestUrl = settings.getPinterestUrl();
        AnalyticsLogger.log("follow pinterest", "path: " + pinterestUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pinterestUrl));
        startActivity(intent);
    }

    public void openVimeo() {
        String vimeoUrl = settings.getVimeoUrl();
        AnalyticsLogger.log("follow vimeo", "path: " + vimeoUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(vimeoUrl));
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_followus);
        getAnalytics().logCurrentScreen(this, "social_networks");
        setBackButton(binding.toolbar);
        settings = SettingsProvider.getShopSettings(this);
        adapter = new ActionItemAdapter();
        // The order of the rows follows the order of these checks.
        List<ActionItem> items = new ArrayList<>();
        if (!TextUtils.isEmpty(settings.getFacebookUrl())) {
            items.add(new ActionItem(R.drawable.ic_action_ic_share_facebook_28dp,
                    getString(R.string.follow_action_facebook), this::openFacebook));
        }
        if (!TextUtils.isEmpty(settings.getInstagramUrl())) {
            items.add(new ActionItem(R.drawable.ic_action_ic_share_instagram_28dp,
                    getString(R.string.follow_action_instagram), this::openInstagram));
        }
        if (!TextUtils.isEmpty(settings.getTwitterUrl())) {
            items.add(new ActionItem(R.drawable.ic_action_ic_share_twitter_28dp,
                    getString(R.string.follow_action_twitter), this::openTwitter));
        }
        if (!TextUtils.isEmpty(settings.getYoutubeUrl())) {
            items.add(new ActionItem(R.drawable.ic_action_ic_share_youtube_28dp,
                    getString(R.string.follow_action_youtube), this::openYoutube));
        }
        if (!TextUtils.isEmpty(settings.getGooglePlusUrl())) {
            items.add(new ActionItem(R.drawable.ic_action_ic_share_google_28dp,
                    getString(R.string.follow_action_google), this::openGooglePlus));
        }
        if (!TextUtils.isEmpty(settings.getPinterestUrl())) {
            items.add(new ActionItem(R.drawable.ic_action_ic_share_pinterest_28dp,
                    getString(R.string.follow_action_pinterest), this::openPinterest));
        }
        if (!TextUtils.isEmpty(settings.getVimeoUrl())) {
            items.add(new ActionItem(R.drawable.ic_action_ic_share_vimeo_28dp,
                    getString(R.string.follow_action_vimeo), this::openVimeo));
        }
        adapter.setItems(items, 0);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The item list is built once here and not changed afterwards, which fits a fixed-size
        // list.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
