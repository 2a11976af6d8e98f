/*
 * Presenter for MineFragment; it makes no requests, so getRequestTags returns an empty array.
 */
package com.eltelio.favorite.ui.mine;

import com.eltelio.favorite.base.BasePresenter;

public class MinePresenter extends BasePresenter<MineView> {
    private String[] tags = {};
    @Override
    public String[] getRequestTags() {
        return tags;
    }

}
