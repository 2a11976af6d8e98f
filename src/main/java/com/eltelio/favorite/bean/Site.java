/*
 * LitePal-stored record of a saved site with an icon, a url, a sort position and a
 * button-visibility flag. Like App, it matches other sites by substring of the url and can act as
 * a Comparator that orders sites by ascending position.
 */
package com.eltelio.favorite.bean;

import android.support.annotation.Nullable;

import java.util.Comparator;

import org.litepal.crud.LitePalSupport;

public class Site extends LitePalSupport implements Comparator {

    private long id;

    private boolean isShowBtn = false;
    private String icon;
    private String url;
    private long position;

    @Override
    public String toString() {
        return "Site{" +
                "id='" + id + '\'' +
                "icon='" + icon + '\'' +
                ", url='" + url + '\'' +
                ", position=" + position +
                ", isShowBtn=" + isShowBtn +
                '}';
    }

    public long getId() {
        return id;
    }

    public boolean isShowBtn() {
        return isShowBtn;
    }

    public void setShowBtn(boolean showBtn) {
        isShowBtn = showBtn;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    /**
     * 使用contains而不是equals比较url
     *
     * @param obj 需要进行比较的对象
     * @return 比较结果，如果对方url包含本url，则相等，否则不相等
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof Site) {
            // For example, a site with url news equals one with url news/today, but not the other
            // way round. A null url on either side throws.
            return ((Site) obj).getUrl().contains(url);
        }
        return false;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // For example, positions 7 and 7 give 0, and positions 2 and 9 give -1. Arguments that are
        // not Site throw ClassCastException.
        if (((Site) o1).getPosition() > ((Site) o2).getPosition())
            return 1 ;
        else if (((Site) o1).getPosition() == ((Site) o2).getPosition())
            return 0;
        else
            return -1;
    }
}
