/*
 * View interface for MineFragment that adds nothing to BaseView.
 */
package com.eltelio.favorite.ui.mine;

import com.eltelio.favorite.base.BaseView;

public interface MineView extends BaseView {
}
