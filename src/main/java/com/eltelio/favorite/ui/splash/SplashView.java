/*
 * Callback through which SplashPresenter hands the loaded or fallback index to the splash screen.
 */
package com.eltelio.favorite.ui.splash;

import com.eltelio.favorite.base.BaseView;
import com.eltelio.favorite.bean.Index;

/**
 * View for {@link SplashPresenter}
 */
public interface SplashView extends BaseView {

    void showIndex(Index index);
}
