/*
 * Builds on BaseTitleActivity's title bar: it hides the title text and shows the search box and
 * search button. Both the keyboard's editor action and the button call the subclass's
 * onSearchClick with the trimmed text. super.initContentView runs first, and the bar's views are
 * looked up after it.
 */
package com.dorrivex.sofo.Base;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivex.sofo.R;

/**
 * A title bar with a search box in place of the title: the search button or the keyboard's search
 * key hands the text to onSearchClick.
 */
public abstract class BaseSearchTitleActivity extends BaseTitleActivity {

    private EditText mSearchEditText;

    @Override
    protected void initContentView() {
        super.initContentView();
        $(R.id.title_text).setVisibility(View.GONE);
        mSearchEditText = $(R.id.title_search);
        mSearchEditText.setVisibility(View.VISIBLE);
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not only the search key, starts a search. Returning true
                // marks the action as handled, so the keyboard's default action is not taken.
                onSearchClick(getSearchContent());
                return true;
            }
        });
        View button = $(R.id.title_search_button);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchClick(getSearchContent());
            }
        });
    }

    public abstract void onSearchClick(String keyword);

    public String getSearchContent() {
        // Leading and trailing spaces are dropped, so "  tea " searches for "tea". A box holding
        // only spaces gives an empty keyword.
        return mSearchEditText.getText().toString().trim();
    }

    public void setSearchContent(String content) {
        mSearchEditText.setText(content);
    }
}
