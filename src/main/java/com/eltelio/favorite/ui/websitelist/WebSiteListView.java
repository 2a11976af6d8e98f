/*
 * Callbacks for the result of a site URL check: the saved site's URL and icon, or a failure code.
 */
package com.eltelio.favorite.ui.websitelist;

import com.eltelio.favorite.base.BaseView;

public interface WebSiteListView extends BaseView {

    void onAddSuccess(String url, String icon);

    void onAddFailed(int code);

}
