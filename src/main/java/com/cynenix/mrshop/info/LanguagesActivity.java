/*
 * Fetches the shop's languages from StoreService and saves them through ShopRepository. Once
 * saved, it lists them with the current one marked. The list gets its layout manager in onCreate
 * before the fetch, because showLanguages sets its adapter from the save callback.
 */
package com.cynenix.mrshop.info;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import java.util.List;

import unnamed.CurrentLanguage;
import unnamed.Language;
import unnamed.LanguageAdapter;
import unnamed.ShopRepository;
import unnamed.StoreService;

/**
 * The shop's languages, the one in use marked; choosing one makes the shop's texts come in it.
 */
public class LanguagesActivity extends BaseActivity {

    private RecyclerView list;

    private void showLanguages(List<Language> languages) {
        if (languages == null)
            return;
        String code = CurrentLanguage.getCode(this);
        // Stays 0 when no language has the current code; with duplicate codes the last match wins.
        int selected = 0;
        for (Language language : languages)
            if (language.getCode().equals(code))
                selected = language.getId();
        list.setAdapter(new LanguageAdapter(this, languages, selected));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_languages);
        setBackButton(findViewById(R.id.toolbar));
        setTitle(R.string.title_language);
        list = findViewById(R.id.item_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        StoreService.getLanguages(this, languages -> {
            // A failed fetch saves nothing and leaves the list without an adapter.
            if (languages != null)
                ShopRepository.getInstance().saveLanguagesAsync(this, languages, this::showLanguages);
        });
    }
}
