/*
 * Connects EditLiveAty's annotated fields and handlers to its layout. The constructor looks up
 * each required view by id and assigns it into the activity's fields. It attaches a TextWatcher
 * that forwards text changes to txtTitle, and click listeners that forward to txtChangePoster and
 * btEnsure. The views carrying listeners are kept so unbind can detach them and null the
 * activity's fields; a second unbind throws.
 */
package com.belbevik.component_users.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevik.component_users.R;
import com.belbevik.core.view.TitleBar;

public class EditLiveAty_ViewBinding implements Unbinder {
  private EditLiveAty target;

  private View txtTitleView;
  private TextWatcher txtTitleWatcher;
  private View txtChangePosterView;
  private View btEnsureView;

  @UiThread
  public EditLiveAty_ViewBinding(EditLiveAty target) {
    // Using the window's decor view as the root lets lookups find any view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditLiveAty_ViewBinding(final EditLiveAty target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent from the layout, with the quoted description in
    // the message so the failing field is identifiable.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.txtWords = Utils.findRequiredViewAsType(source, R.id.txt_words, "field 'txtWords'", TextView.class);
    // The title view is both a field and a handler source, so it is found once, cast for the
    // field, and kept for removing the watcher later.
    view = Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle' and method 'txtTitle'");
    target.txtTitle = Utils.castView(view, R.id.txt_title, "field 'txtTitle'", EditText.class);
    txtTitleView = view;
    // Only onTextChanged forwards, passing the full new text. The before and after callbacks are
    // intentionally empty.
    txtTitleWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtTitle(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(txtTitleWatcher);
    target.imgPoster = Utils.findRequiredViewAsType(source, R.id.img_poster, "field 'imgPoster'", ImageView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_change_poster, "method 'txtChangePoster'");
    txtChangePosterView = view;
    // The debouncing listener ignores rapid repeat taps, so opening the gallery or confirming is
    // not triggered twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtChangePoster();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ensure, "method 'btEnsure'");
    btEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btEnsure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditLiveAty target = this.target;
    // Clearing target first makes any repeat call fail fast instead of touching already-cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txtWords = null;
    target.txtTitle = null;
    target.imgPoster = null;
    target.layoutContainer = null;

    ((TextView) txtTitleView).removeTextChangedListener(txtTitleWatcher);
    txtTitleWatcher = null;
    txtTitleView = null;
    // Detaching the listeners stops the kept views from calling into the activity after unbinding.
    txtChangePosterView.setOnClickListener(null);
    txtChangePosterView = null;
    btEnsureView.setOnClickListener(null);
    btEnsureView = null;
  }
}
