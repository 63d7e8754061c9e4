/*
 * Inflates getLayoutId() and runs loadData at most once per instance, once the view exists and the
 * fragment is marked visible. onViewCreated and setUserVisibleHint each try the load, so whichever
 * of the two comes second does it.
 */
package com.lm.apicloud.module.douquan.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getLayoutId(), hands the view to initView and calls loadData once, as soon as the view
 * exists and the fragment is visible to the user.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Holds the last value given to setUserVisibleHint and is false until then, so a fragment that
     * is never marked visible never loads.
     */
    protected boolean isUIVisible;
    private View rootView;
    /**
     * Set before loadData and never cleared, so a view rebuilt later gets initView again but no
     * second loadData.
     */
    private boolean isLoaded;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUIVisible = isVisibleToUser;
        lazyLoad();
    }

    private void lazyLoad() {
        if (rootView != null && isUIVisible && !isLoaded) {
            isLoaded = true;
            loadData();
        }
    }

    public View getRootView() {
        return rootView;
    }
}
