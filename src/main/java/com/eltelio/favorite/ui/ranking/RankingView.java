/*
 * Callback through which RankingPresenter delivers one parsed page of rankings to the screen.
 */
package com.eltelio.favorite.ui.ranking;

import com.eltelio.favorite.base.BaseView;
import com.eltelio.favorite.bean.Ranking;

import java.util.List;

/**
 * View for {@link RankingPresenter}
 */
public interface RankingView extends BaseView {

    void showRankings(List<Ranking> rankings);
}
