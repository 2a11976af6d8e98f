/*
 * Connects EditNicknameAvatarActivity's views to its fields and routes taps on the save button to
 * its click method, and can later undo this. The constructor looks up the four views by id inside
 * the given source view, each lookup failing if the view is absent or of the wrong type, and
 * installs a DebouncingOnClickListener that calls click. unbind nulls those fields and removes the
 * listener; it may run once, and a second call throws IllegalStateException.
 */
package com.eltelio.favorite.ui.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltelio.favorite.R;

public class EditNicknameAvatarActivity_ViewBinding implements Unbinder {
  private EditNicknameAvatarActivity target;

  /**
   * Kept so unbind can detach the save button's listener.
   */
  private View clickView;

  @UiThread
  public EditNicknameAvatarActivity_ViewBinding(EditNicknameAvatarActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_toolbar, "field 'toolbar'", Toolbar.class);
    target.nicknameEdit = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_edittext, "field 'nicknameEdit'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_banner_ad, "field 'adView'", ViewGroup.class);
    clickView = Utils.findRequiredView(source, R.id.edit_userinfo_save, "method 'click'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNicknameAvatarActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.toolbar = null;
    target.nicknameEdit = null;
    target.recyclerView = null;
    target.adView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
