/*
 * Runs news and navigation requests and publishes the results as LiveData. request parses each
 * successful response into a list posted to liveData, and posts null on error so observers can
 * tell a failure from an empty result. For a NewsFragment caller, it also stores page 1's raw data
 * in the database under param. requestNav sets the raw navigation JSON on liveJsonData.
 */
package com.belbevik.sd.component.main.top;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.channeldao.TopCacheDao;
import com.belbevik.core.channeldao.TopCacheData;
import com.belbevik.core.channeldao.TopDatabase;
import com.belbevik.core.common.adapter.CommonNewsBean;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.util.AnalyUtils;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import java.util.ArrayList;
import java.util.List;

public class TopViewModel extends BaseViewModel {

 private TopCacheDao topCacheDao;

 /**
  * Null values must be allowed, because null is the failure signal.
  */
 public final UnPeekLiveData<List<CommonNewsBean>> liveData = new UnPeekLiveData.Builder<List<CommonNewsBean>>().setAllowNullValue(true).create();

 public final UnPeekLiveData<JsonObject> liveJsonData = new UnPeekLiveData<>();

  public void request(final int page, final String type, final String param, final boolean formNewsFrag) {
    TopRepository.getInstance().requestTopData(new BaseCallBack<ApiResponse>() {
      @Override
      public void onPreLoad() {
        super.onPreLoad();
      }

      @Override
      public void onSdSuccess(ApiResponse apiResponse) {
        ArrayList<CommonNewsBean> commonNewsBeans = new ArrayList<CommonNewsBean>();
        AnalyUtils.analysisList(GsonUtils.toJson(apiResponse.getData()), commonNewsBeans);
        liveData.postValue(commonNewsBeans);
        // The list is posted before any caching, so it appears whether or not it is stored; only
        // page 1 for a NewsFragment caller is written.
        if (!formNewsFrag) {
          return;
        }
        if (page != 1) {
          return;
        }
        topCacheDao = TopDatabase.getInstance().topCacheDao();
        TopCacheData topCacheData = new TopCacheData(param, GsonUtils.toJson(apiResponse.getData()));
        // Looking up by param picks update or insert, so an existing row for the param is updated
        // instead of a second one being inserted.
        TopCacheData cache = topCacheDao.findTopCacheDataByParam(param);
        if (cache != null) {
          topCacheDao.upDateTopCache(topCacheData);
        } else {
          topCacheDao.insertTopCacheData(topCacheData);
        }
      }

      @Override
      public void onError(String s) {
        super.onError(s);
        liveData.postValue(null);
      }
    }, page, type, param);
  }

  public void requestNav () {
    TopRepository.getInstance().requestTopNav(new BaseCallBack<ApiResponse<JsonObject>>() {
      @Override
      public void onSdSuccess(ApiResponse<JsonObject> apiResponse) {
        // LiveData's setValue must run on the main thread, so this relies on the callback being
        // called there, unlike the postValue used above.
        liveJsonData.setValue(apiResponse.getData());
      }
    });
  }
}
