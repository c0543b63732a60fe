/*
 * Shows the credits layout with a toolbar back button and the credits title, and sets the launcher
 * icon into the binding's image view.
 */
package com.cynenix.mrshop.info;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import unnamed.ImageListToolbarBinding;

/**
 * The credits: the app's icon and who made it.
 */
public class CreditsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is bound through ImageListToolbarBinding; its toolbar and image fields are
        // the only views this screen fills.
        ImageListToolbarBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_credits);
        setBackButton(binding.toolbar);
        setTitle(R.string.title_credits);
        binding.image.setImageResource(R.mipmap.ic_launcher);
    }
}
