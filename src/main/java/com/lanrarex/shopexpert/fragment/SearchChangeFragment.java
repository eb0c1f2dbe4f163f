/*
 * Hosts the search screen: a text field above a child container. The container shows a
 * SearchNormalFragment while the field is empty and a new SearchHintFragment built from the
 * current text once it is not. Each way of submitting a search starts SearchListActivity with the
 * query in the "data" extra and type 1. These are the keyboard search action, the search icon or
 * text, a normal item or history entry, and a hint click. An empty query falls back to the field's
 * hint. The inflated view is cached in mView: child fragments and listeners are set up only on
 * first creation, while view bindings are redone on every onCreateView.
 */
package com.lanrarex.shopexpert.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.search.SearchBeanInner;
import com.lanrarex.shopexpert.search.SearchModel;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.view.search.SearchHintFragment;
import com.lanrarex.shopexpert.view.search.SearchListActivity;
import com.lanrarex.shopexpert.view.search.SearchNormalFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页搜索fragemnt
 */
public class SearchChangeFragment extends Fragment implements SearchHintFragment.OnSearHintClickListener {

	@BindView(R.id.iv_back_search)
	ImageView mIvBackSearch;
	@BindView(R.id.iv_search_blank)
	ImageView mIvSearchBlank;
	@BindView(R.id.et_search)
	EditText mEtSearch;
	@BindView(R.id.iv_delete)
	ImageView mIvDelete;
	@BindView(R.id.tv_search)
	TextView mTvSearch;
	@BindView(R.id.frame_container)
	FrameLayout mFrameContainer;

	/**
	 * Replaced on every onCreateView and unbound in onDestroyView, so each instance is unbound
	 * exactly once.
	 */
	Unbinder unbinder;
	private String[] mSortTitles = {"价格区间", "总价", "面积", "特色", "行业类型", "商铺类型", "装修风格", "配套设施", "出租方式", "装修风格", "商铺性质", "楼层", "朝向", "分时出租", "地区"};
	private View mView;
	private Map<Integer, Integer> mSelecPositionMore = new HashMap<>();
	/**
	 * 筛选条件id
	 */
	private String mPriceId = "", mAllPriceId = "", mAreasId = "", mShopsId = "", mShopTypesId = "", mZhuangxiuId = "",
      mMatchingId = "", mLeaseTypeId = "", mIsFengId = "", mShopLxId = "", mLoucengId = "", mDirectionId = "", mFSCZId = "";
	private FragmentTransaction mTransaction;
	/**
	 * Set in setFragment, which onCreateView runs before the text watcher is added; switchFragment
	 * depends on it being set.
	 */
	private FragmentManager mManager;
	private SearchNormalFragment mSearchNormalFragment;
	/**
	 * Null until the field first holds text; the watcher's empty branch uses that to skip the swap
	 * back when no hint fragment was ever shown.
	 */
	private SearchHintFragment mSearchHintFragment;
	private List<String> mSeletId;
	private SearchModel.DataBean mDataBean;
	private List<SearchBeanInner> mSearchData;
	private String mCity;
	private String mUserId;


	/**
	 * 监听输入框
	 */
	private TextWatcher mSearchWater = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			LogUtils.E("---", "beforeTextChanged --count = " + i1);
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			// Any non-empty text shows the delete icon and swaps in a hint fragment.
			if (0 != charSequence.length()) {
				if (mIvDelete != null) {
					mIvDelete.setVisibility(View.VISIBLE);
				}
				// A new hint fragment is built on every text change rather than reusing the
				// previous one.
				mSearchHintFragment = new SearchHintFragment();
				Bundle bundle = new Bundle();
				// Spaces are stripped before the text is handed on, so typing "a b" passes "ab" as
				// the hint fragment's "data" argument.
				bundle.putString("data", charSequence.toString().replaceAll(" ", "").toString());
				mSearchHintFragment.setArguments(bundle);
				mSearchHintFragment.setOnSearHintClickListener(SearchChangeFragment.this);
				switchFragment(mSearchNormalFragment, mSearchHintFragment);
			} else {
				// Clearing the field returns to the normal fragment and hides the delete icon only
				// if a hint fragment has been created.
				if (mSearchHintFragment != null) {
					switchFragment(mSearchHintFragment, mSearchNormalFragment);
					// The null check covers the case where unbind has already cleared the view
					// fields.
					if (mIvDelete != null) {
						mIvDelete.setVisibility(View.GONE);
					}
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
	public void onDestroy() {
		LogUtils.E("SearchFragment", "onDestroy() -- 执行");
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtils.E("SearchFragment", "onDestroyView() -- 执行");
		// Only the view fields and click listeners are cleared; mView itself stays cached for the
		// next onCreateView.
		unbinder.unbind();


	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// First creation: inflate, bind, install the normal fragment, then attach the watcher and
		// keyboard listener. Order matters, since those later steps use the bound mEtSearch and
		// the manager set by setFragment.
		if (null == mView) {
			mView = inflater.inflate(R.layout.fragment_search_change, container, false);
			//绑定布局
			unbinder = ButterKnife.bind(this, mView);
			//初始化搜索fragment
			setFragment();
			//添加edit监听
			mEtSearch.addTextChangedListener(mSearchWater);
			//初始化键盘事件
			initEdit();
		} else {
			// The cached view may still be attached to its previous parent, and Android refuses to
			// add a view that already has one, so it is detached first.
			ViewGroup mParent = (ViewGroup) mView.getParent();
			if (mParent != null) {
				mParent.removeView(mView);
			}
			// Rebinding is needed because the earlier unbind nulled every view field.
			unbinder = ButterKnife.bind(this, mView);

		}
		return mView;
	}

	/**
	 * 添加软件盘搜索键监听
	 */
	private void initEdit() {
		mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is handled; returning false for other actions
				// leaves them to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					//隐藏键盘
					InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					// The keyboard is hidden before the list screen is opened.
					imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					jumpSearchListAct(mEtSearch.getText().toString());
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * 设置fragment
	 */
	private void setFragment() {
		mSearchNormalFragment = new SearchNormalFragment();

		mManager = getChildFragmentManager();
		FragmentTransaction transaction = mManager.beginTransaction();
		// The initial replace is recorded on the child fragment manager's back stack.
		transaction.addToBackStack(null);
		try {
			transaction.replace(R.id.frame_container, mSearchNormalFragment).commit();
		} catch (Exception e) {

		}
		//搜索点击跳搜索列表页
		mSearchNormalFragment.setOnItemSearListener(new SearchNormalFragment.onItemSearchClickListener() {
			@Override
			public void onClick(String data) {
				jumpSearchListAct(data);
			}
		});
		//历史记录点击跳搜索列表页
		mSearchNormalFragment.setOnItemSearchHistoryListener(new SearchNormalFragment.onItemSearchHistoryClickListener() {
			@Override
			public void onClick(String data) {
				jumpSearchListAct(data);
			}
		});
	}

	/**
	 * fragemnt切换
	 *
	 * @param oldFragmnet holderfragment
	 * @param newFragment openfragment
	 */
	private void switchFragment(Fragment oldFragmnet, Fragment newFragment) {
		// A null new fragment, or the same fragment for both arguments, leaves the container
		// unchanged.
		if (newFragment != null) {
			if (oldFragmnet != newFragment) {
				mTransaction = mManager.beginTransaction();
				// The new fragment replaces whatever fills frame_container, and the old one is
				// removed in the same transaction.
				mTransaction.replace(R.id.frame_container, newFragment);
				mTransaction.remove(oldFragmnet).commit();
			}
		}
	}

	/**
	 * 跳转搜索列表页
	 */

	private void jumpSearchListAct(String data) {
		// Null or empty text counts as empty here, and the field's hint is sent in its place.
		if (!TextUtils.isEmpty(data)) {
			Intent intent = new Intent(getContext(), SearchListActivity.class);
			intent.putExtra("data", data);
			intent.putExtra("type",1);
			startActivity(intent);
		} else {
			Intent intent = new Intent(getContext(), SearchListActivity.class);
			// getHint returns a CharSequence, so this branch stores the extra as a CharSequence
			// rather than a String.
			intent.putExtra("data", mEtSearch.getHint());
			intent.putExtra("type",1);
			startActivity(intent);
		}
	}



	@OnClick({R.id.iv_back_search, R.id.iv_search_blank, R.id.tv_search,R.id.iv_delete})
	void onClick(View view) {
		// The back button acts like the system back key. The blank icon and the search text do
		// the same thing.
		switch (view.getId()) {
			case R.id.iv_back_search:
				getActivity().onBackPressed();
				break;
			// Setting empty text fires the watcher's empty branch, which swaps back to the normal
			// fragment; the icon is also hidden here even if no hint fragment exists.
			case R.id.iv_delete:
				mEtSearch.setText("");
				mIvDelete.setVisibility(View.GONE);
				break;
			case R.id.iv_search_blank:
				jumpSearchListAct(mEtSearch.getText().toString());
				break;
			case R.id.tv_search:
				jumpSearchListAct(mEtSearch.getText().toString());
				break;
		}
	}

	/**
	 * 搜索提示点击
	 * @param data 搜索字段
	 */
	@Override
	public void onSearHintClick(String data) {
		// Same behavior as jumpSearchListAct: non-empty hint text is searched, otherwise the
		// field's hint is sent.
		if (!TextUtils.isEmpty(data)) {
			Intent intent = new Intent(getContext(), SearchListActivity.class);
			intent.putExtra("data",data);
			intent.putExtra("type",1);
			startActivity(intent);
		} else {
			Intent intent = new Intent(getContext(), SearchListActivity.class);
			intent.putExtra("data", mEtSearch.getHint());
			intent.putExtra("type",1);
			startActivity(intent);
		}
	}
}
