/*
 * Shows a web page in a fragment reached through the "/main/openurl" route, loading the URL
 * injected as "param". The page can pick files through a system chooser, and onActivityResult
 * hands the picked Uri back through the stored callback. Once the page sends a "register" route
 * event, app-wide JS notifications are relayed to it. The web view is paused and resumed with both
 * the lifecycle and hide/show, and its observers are removed when the view is destroyed.
 */
package com.belbevik.sd.component.main.news;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Build.VERSION_CODES;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.core.base.BaseFragment;
import com.belbevik.core.js.JsViewModel;
import com.belbevik.core.js.MyWebView;
import com.belbevik.core.js.RouteBean;
import com.belbevik.sd.R;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/main/openurl")
public class UrlFragment  extends BaseFragment {
  /**
   * Request code shared by the single and multiple file choosers; onActivityResult tells them
   * apart only by which callback is set and by the API level.
   */
  private static final int CHOOSE_IMAGE = 100;
  @BindView(R.id.webview)
  MyWebView myWebView;
  /**
   * Pending file callbacks from the page; each is answered once and then set to null, so a later
   * result cannot reach it again.
   */
  private ValueCallback<Uri> uploadFile;
  private ValueCallback<Uri[]> uploadFiles;
  private JsViewModel jsViewModel;
  @Override
  protected int getContentViewId() {
    return R.layout.fragment_url;
  }

  @Autowired(name = "param")
  String params;

  @Override
  protected void initView() {
    // Injection must run before loadWithUrl, because loadWithUrl reads params.
    ARouter.getInstance().inject(this);
    myWebView.loadWithUrl(params);
    myWebView.setOnFileChooseListener(new MyWebView.OnFileChooseListener() {
      @Override
      public void onChooseFile(ValueCallback<Uri> valueCallback) {
        uploadFile = valueCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        startActivityForResult(chooserIntent, CHOOSE_IMAGE);
      }

      @Override
      public void onChooseFiles(ValueCallback<Uri[]> valueCallback) {
        uploadFiles = valueCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        startActivityForResult(chooserIntent, CHOOSE_IMAGE);
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // A hidden fragment still gets onResume, so the web view is resumed only when the fragment is
    // visible; onHiddenChanged resumes it later.
    if (!isHidden()) {
      myWebView.getWebView().onResume();
    }
  }

  @Override
  protected void loadInitData() {
    super.loadInitData();
  }

  @Override
  protected void initViewModel() {

    myWebView.routeBeanChangeData.observe(this, new Observer<RouteBean>() {
      @Override
      public void onChanged(RouteBean routeBean) {
        // Route events without data are ignored.
        if (routeBean == null || routeBean.getData() == null) {
          return;
        }

        String action = routeBean.getData().getAction();
        routeBean.getData().getNames();

        // Only a "register" action hooks JS notifications, in place of an earlier hook. Each map
        // posted to the app-scoped jsLiveData is forwarded to the page once, as a name plus a
        // JSON object.
        if ("register".equals(action)) {
          jsViewModel = getAppScopeVM(JsViewModel.class);
          jsViewModel.jsLiveData.removeObservers(UrlFragment.this);
          jsViewModel.jsLiveData.observe(UrlFragment.this, new Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> stringStringMap) {
              if (stringStringMap != null) {
                try {
                  // A "params" value that is not valid JSON is only logged, and that notification
                  // is dropped.
                  myWebView.JsSendNotification(stringStringMap.get("name"), new JSONObject(stringStringMap.get("params")));
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }
            }
          });
        }
      }
    });

  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode,resultCode,intent);
    // Results other than OK and CANCELED leave both callbacks pending.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == CHOOSE_IMAGE) {
        // From Lollipop on only uploadFiles is answered, before it only uploadFile. Only
        // intent.getData() is returned, so a missing intent or data yields null.
        if (Build.VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
          if (uploadFiles != null) {
            Uri result = intent == null ? null : intent.getData();
            uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
            uploadFiles = null;
          }
        } else {
          if (null != uploadFile) {
            Uri result = intent == null ? null : intent.getData();
            uploadFile.onReceiveValue(result);
            uploadFile = null;
          }
        }
      }
    } else if (resultCode == Activity.RESULT_CANCELED) {
      // On cancel, both callbacks get null whatever the request code, which releases the page's
      // chooser.
      if (null != uploadFile) {
        uploadFile.onReceiveValue(null);
        uploadFile = null;
      }
      if (null != uploadFiles) {
        uploadFiles.onReceiveValue(null);
        uploadFiles = null;
      }
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
   // Hiding pauses the web view as onPause does; showing it again resumes it as onResume does.
   if (hidden) {
     myWebView.getWebView().onPause();
   } else {
     myWebView.getWebView().onResume();
   }
  }

  @Override
  public void onPause() {
    super.onPause();
    myWebView.getWebView().onPause();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Observers are tied to this fragment, so they are removed here. jsLiveData is also cleared,
    // but only if a "register" event created the view model.
    myWebView.routeBeanChangeData.removeObservers(this);
    if (jsViewModel != null) {
      jsViewModel.jsLiveData.clear();
      jsViewModel.jsLiveData.removeObservers(this);
    }
  }
}
