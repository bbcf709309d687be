/*
 * Connects a CouponDialog's view fields to views found under a source view, and sends taps on the
 * close icon and the confirm text to the dialog's onViewClicked. The constructor looks up each
 * required view by id and casts it to the field's type; if a view is missing or has the wrong
 * type, the Utils call throws with the quoted field description. The two clickable views are also
 * kept in this binding's own fields, so unbind can detach their listeners. Call unbind only once
 * per binding, because a second call throws.
 */
package com.norsalia.users.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsalia.users.R;

public class CouponDialog_ViewBinding<T extends CouponDialog> implements Unbinder {
  /**
   * The bound dialog; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Keeps the close view so unbind can still remove its listener after target.close_iv has been
   * nulled.
   */
  private View view2131231134;

  private View view2131233060;

  public CouponDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'close_iv' and method 'onViewClicked'");
    target.close_iv = Utils.castView(view, R.id.close_iv, "field 'close_iv'", ImageView.class);
    view2131231134 = view;
    // The debouncing listener keeps a rapid double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call this same handler, so onViewClicked must tell them apart by
        // the view it is passed.
        target.onViewClicked(p0);
      }
    });
    target.before_price = Utils.findRequiredViewAsType(source, R.id.before_price, "field 'before_price'", TextView.class);
    target.after_price = Utils.findRequiredViewAsType(source, R.id.after_price, "field 'after_price'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sure_tv' and method 'onViewClicked'");
    target.sure_tv = Utils.castView(view, R.id.sure_tv, "field 'sure_tv'", TextView.class);
    view2131233060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.close_iv = null;
    target.before_price = null;
    target.after_price = null;
    target.tv_desc = null;
    target.sure_tv = null;
    target.dialogTitleTv = null;
    target.llTitle = null;

    // These listeners are cleared through the binding's own references, so nulling the target
    // fields first does no harm.
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131233060.setOnClickListener(null);
    view2131233060 = null;

    this.target = null;
  }
}
