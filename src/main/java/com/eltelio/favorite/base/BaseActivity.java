/*
 * Base activity for the presenter/view pattern. onCreate sets the subclass layout, binds views,
 * creates the presenter and hands it the activity as its view, lets the subclass set up its views,
 * then styles an optional toolbar. onDestroy releases the bindings and detaches the presenter,
 * which cancels its tagged requests.
 */
package com.eltelio.favorite.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity<P extends BasePresenter, V extends BaseView> extends AppCompatActivity {

    private Unbinder unbinder;
    private P presenter;
    private V view;

    public P getPresenter() {
        return presenter;
    }

    private Toolbar toolbar;

    /**
     * This returns null by default, which skips all toolbar setup in onCreate; a subclass
     * overrides it to supply its own toolbar.
     */
    public Toolbar getToolbar() {
        return null;
    }

    public String getTitleText(){
        return "";
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views inside
        // it.
        setContentView(getLayoutId());

        unbinder = ButterKnife.bind(this);

        if (presenter == null) {

            presenter = createPresenter();

        }
        if (view == null) {
            // The activity itself must implement BaseView, or this cast throws ClassCastException.
            view = (V) this;
        }

        presenter.setView(view);
        // This runs after setView, so a subclass can already use getPresenter with the view
        // attached.
        initViews();

        toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setTitle(getTitleText());
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {

                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        presenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow finishes the activity, but every item, including any other, is
        // reported as handled by returning true.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }


}
