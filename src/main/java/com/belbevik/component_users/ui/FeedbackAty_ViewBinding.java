/*
 * Binds FeedbackAty's fields to views in its layout and routes clicks on img_add, img_delete and
 * txt_right to imgAdd, imgDelete and txtRight. The views holding listeners are kept so unbind can
 * clear those listeners after nulling every bound field. unbind throws if called a second time.
 */
package com.belbevik.component_users.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevik.component_users.R;
import com.belbevik.core.view.TitleBar;

public class FeedbackAty_ViewBinding implements Unbinder {
  private FeedbackAty target;

  private View imgAddView;
  private View imgDeleteView;
  private View txtRightView;

  @UiThread
  public FeedbackAty_ViewBinding(FeedbackAty target) {
    // The decor view is the lookup root, so the title bar's txt_right is found alongside the
    // content views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackAty_ViewBinding(final FeedbackAty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", EditText.class);
    // Views that are both a field and a click source are found once, cast for the field, and kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'imgAdd'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    // Debounced clicks keep one quick double tap from opening two pickers or previews.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'imgDelete'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgDelete();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtContact = Utils.findRequiredViewAsType(source, R.id.txt_contact, "field 'txtContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "method 'txtRight'");
    txtRightView = view;
    // Debouncing here also keeps a double tap from creating and showing two progress dialogs and
    // starting two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackAty target = this.target;
    // target is cleared before anything else, so a repeat unbind throws rather than dereferencing
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txtContent = null;
    target.imgAdd = null;
    target.imgDelete = null;
    target.recyclerView = null;
    target.txtContact = null;

    // Removing the click listeners stops the kept views from calling back into the activity after
    // unbinding.
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    txtRightView.setOnClickListener(null);
    txtRightView = null;
  }
}
