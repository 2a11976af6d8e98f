/*
 * Fragment counterpart of the base activity. onCreateView inflates the layout, binds it, creates
 * the presenter if there is none and attaches the fragment as its view. Subclass data loading
 * waits until onActivityCreated, when the host activity's onCreate has finished.
 */
package com.eltelio.favorite.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment<P extends BasePresenter, V extends BaseView> extends Fragment {

    private P presenter;
    private V view;


    public P getPresenter() {
        return presenter;
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    public abstract P createPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);

        // The null checks keep the first presenter and view when the fragment's view is recreated
        // while the same fragment instance lives on.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (view == null){
            view = (V) this;
        }

        presenter.setView(view);
        return rootView;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }
}
