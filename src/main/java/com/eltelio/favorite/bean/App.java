/*
 * LitePal-stored record of an installed app, identified by package name, with a display name, a
 * sort position and a flag for showing a button. An instance can also serve as a Comparator that
 * orders App objects by ascending position.
 */
package com.eltelio.favorite.bean;

import android.support.annotation.Nullable;

import java.util.Comparator;

import org.litepal.crud.LitePalSupport;

public class App extends LitePalSupport implements Comparator {

    /**
     * The id has no setter in this class.
     */
    private long id;
    private String packageName;
    private String AppName;
    private long position;
    private boolean isShowBtn = false;

    public App() {
    }

    public App(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "App{" +
                "id=" + id +
                ", packageName='" + packageName + '\'' +
                ", AppName='" + AppName + '\'' +
                ", position=" + position +
                ", isShowBtn=" + isShowBtn +
                '}';
    }

    /**
     * 使用contains而不是equals比较包名
     *
     * @param obj 需要进行比较的对象
     * @return 比较结果
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof App) {
            // For example, an App whose package is com.a equals one whose package is com.a.b, but
            // not the reverse. Both package names must be non-null, or this throws.
            return ((App) obj).packageName.contains(packageName);
        }
        return false;
    }

    /**
     * 按position升序比较
     */
    @Override
    public int compare(Object o1, Object o2) {
        // For example, positions 3 and 5 give -1 and positions 5 and 3 give 1. Arguments that are
        // not App throw ClassCastException.
        if (((App) o1).getPosition() > ((App) o2).getPosition())
            return 1 ;
        else if (((App) o1).getPosition() == ((App) o2).getPosition())
            return 0;
        else
            return -1;
    }

    public boolean isShowBtn() {
        return isShowBtn;
    }

    public void setShowBtn(boolean showBtn) {
        isShowBtn = showBtn;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

}
