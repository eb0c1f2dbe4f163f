/*
 * Search entry screen: an edit box whose text decides which fragment fills the container, and
 * actions that open SearchListActivity with the query. SearchNormalFragment is shown while the box
 * is empty. Each text change builds a fresh SearchHintFragment carrying the query. Pressing the
 * IME search action, the search text, the blank-search icon, a normal-fragment item or a hint item
 * all hand a query to SearchListActivity and close this screen. Submitted queries are saved to a
 * comma-separated history in SPUtils under "search_history".
 */
package com.lanrarex.shopexpert.view.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchHintFragment.OnSearHintClickListener {
    EditText mEtSearch;
    FrameLayout mFrameContainer;
    ImageView mIvBackSearch;
    ImageView mIvDelete;
    ImageView mIvSearchBlank;
    private FragmentManager mManager;
    private SearchHintFragment mSearchHintFragment;
    private SearchNormalFragment mSearchNormalFragment;
    private FragmentTransaction mTransaction;
    TextView mTvSearch;
    private String mHintText = "默认展示的搜索产品";
    private String mSearText = "";
    private int type = 0;
    /**
     * Watches every edit; only onTextChanged acts, the other two callbacks just log.
     */
    private TextWatcher mSearchWater = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            LogUtils.E("---", "beforeTextChanged --count = " + count);
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Any non-empty text shows the clear icon and replaces whatever fragment is showing
            // with a new hint fragment for the current text.
            if (charSequence.length() != 0) {
                if (SearchActivity.this.mIvDelete != null) {
                    SearchActivity.this.mIvDelete.setVisibility(View.VISIBLE);
                }
                SearchActivity.this.mSearchHintFragment = new SearchHintFragment();
                Bundle args = new Bundle();
                // Spaces are stripped before the query is handed to the hint fragment, so "red
                // shoe" is looked up as "redshoe".
                args.putString("data", charSequence.toString().replaceAll(" ", ""));
                SearchActivity.this.mSearchHintFragment.setArguments(args);
                SearchActivity.this.mSearchHintFragment.setOnSearHintClickListener(SearchActivity.this);
                SearchActivity.this.switchFragment(SearchActivity.this.mSearchNormalFragment, SearchActivity.this.mSearchHintFragment);
            } else {
                // Clearing the box swaps the last hint fragment back out for the normal fragment
                // and hides the clear icon.
                SearchActivity.this.switchFragment(SearchActivity.this.mSearchHintFragment, SearchActivity.this.mSearchNormalFragment);
                if (SearchActivity.this.mIvDelete != null) {
                    SearchActivity.this.mIvDelete.setVisibility(View.GONE);
                }
            }
            LogUtils.E("---", "onTextChanged --");
        }

        @Override
        public void afterTextChanged(Editable editable) {
            LogUtils.E("---", "afterTextChanged --");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // The normal fragment and mManager must exist before the watcher is attached, because
        // switchFragment uses both on the first edit.
        setFragment();
        this.mEtSearch.addTextChangedListener(this.mSearchWater);
        initEdit();
        // "type" defaults to 0; only a value of 1 makes the result paths call setResult before
        // opening the list screen.
        if (getIntent() != null) {
            this.mSearText = getIntent().getStringExtra("data");
            this.type = getIntent().getIntExtra("type", 0);
        }
    }

    private void initEdit() {
        this.mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // 3 is the IME "search" action
                if (i != 3) {
                    return false;
                }
                ((InputMethodManager) SearchActivity.this.mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), 2);
                SearchActivity.this.jumpSearchListAct(SearchActivity.this.mEtSearch.getText().toString());
                return true;
            }
        });
    }

    private void setFragment() {
        this.mSearchNormalFragment = new SearchNormalFragment();
        this.mManager = getSupportFragmentManager();
        // commitAllowingStateLoss lets this first replace go through even if state has already
        // been saved.
        this.mManager.beginTransaction().replace(R.id.frame_container, this.mSearchNormalFragment).commitAllowingStateLoss();
        this.mSearchNormalFragment.setOnItemSearListener(new SearchNormalFragment.onItemSearchClickListener() {
            @Override
            public void onClick(String data) {
                SearchActivity.this.jumpSearchListAct(data);
            }
        });
        this.mSearchNormalFragment.setOnItemSearchHistoryListener(new SearchNormalFragment.onItemSearchHistoryClickListener() {
            @Override
            public void onClick(String data) {
                SearchActivity.this.jumpSearchListAct(data);
            }
        });
    }

    /**
     * Does nothing when the target is null or is already the source. Otherwise it puts the target
     * in frame_container and removes the source in the same transaction.
     */
    private void switchFragment(Fragment from, Fragment to) {
        if (to != null && from != to) {
            this.mTransaction = this.mManager.beginTransaction();
            this.mTransaction.replace(R.id.frame_container, to);
            this.mTransaction.remove(from).commit();
        }
    }

    /**
     * Shared submit path. A type of 1 reports -1 (Activity.RESULT_OK) to the caller. It then
     * always opens SearchListActivity with type 1 and finishes. finish() does not stop this
     * method, so the history is still saved afterwards.
     */
    private void jumpSearchListAct(String data) {
        if (this.type == 1) {
            setResult(-1);
        }
        Intent intent = new Intent(this, SearchListActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("type", 1);
        startActivity(intent);
        finish();
        saveSearchHistory(data);
    }

    // Keeps at most 10 entries, newest first, stored comma-separated
    private void saveSearchHistory(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Splitting "a,b," gives [a, b], because String.split drops trailing empty strings.
            List history = new ArrayList(Arrays.asList(((String) SPUtils.get(this, "search_history", "")).split(",")));
            if (history.size() > 0) {
                int i;
                // Moves a repeated query to the front instead of storing it twice. For example,
                // saving "b" over [a, b] removes b at index 1 and then inserts it at 0, giving [b,
                // a], stored as "b,a,".
                for (i = 0; i < history.size(); i++) {
                    if (str.equals(history.get(i))) {
                        history.remove(i);
                        break;
                    }
                }
                history.add(0, str);
                // Only one entry is added per call, so removing a single tail item is enough to
                // keep the list at 10.
                if (history.size() > 10) {
                    history.remove(history.size() - 1);
                }
                StringBuilder builder = new StringBuilder();
                for (i = 0; i < history.size(); i++) {
                    builder.append(((String) history.get(i)) + ",");
                }
                SPUtils.put(this, "search_history", builder.toString());
                return;
            }
            // Reached only when the split produced no elements, and then the query becomes the
            // sole entry.
            SPUtils.put(this, "search_history", str + ",");
        }
    }

    /**
     * Click target wired by the generated binding for the back, search-text, clear and
     * blank-search views.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_search:
                finish();
                return;
            case R.id.tv_search:
                jumpSearchListAct(this.mEtSearch.getText().toString());
                return;
            case R.id.iv_delete:
                // Setting empty text also fires the watcher, which swaps back to the normal
                // fragment.
                this.mEtSearch.setText("");
                this.mIvDelete.setVisibility(View.GONE);
                return;
            case R.id.iv_search_blank:
                jumpSearchListAct(this.mEtSearch.getText().toString());
                return;
            default:
                return;
        }
    }

    @Override
    public void onSearHintClick(String data) {
        if (this.type == 1) {
            setResult(-1);
        }
        if (!TextUtils.isEmpty(data)) {
            Intent intent = new Intent(this, SearchListActivity.class);
            intent.putExtra("data", data);
            intent.putExtra("type", 1);
            startActivity(intent);
            finish();
            return;
        }
        Intent intent = new Intent(this, SearchListActivity.class);
        intent.putExtra("data", this.mEtSearch.getHint());
        intent.putExtra("type", 1);
        startActivity(intent);
        finish();
    }
}
