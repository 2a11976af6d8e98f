/*
 * Empty marker type that presenters accept as their attached view.
 */
package com.eltelio.favorite.base;

public interface BaseView {
}
