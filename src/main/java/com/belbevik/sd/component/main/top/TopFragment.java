/*
 * Shows one channel's news list with pull-to-refresh and optional paging. Requests go through a
 * fragment-scoped TopViewModel, and every liveData result comes back into loadCacheData. There,
 * page decides whether the result replaces the list (page 1) or is appended (later pages). On the
 * first pass, a page cached in the database is shown for fragments inside NewsFragment. A "city"
 * channel gets a weather header row and is reloaded when the app-wide province changes. The
 * channel and the load-more flag survive re-creation through the saved state.
 */
package com.belbevik.sd.component.main.top;

import android.os.Bundle;
import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.belbevik.core.base.BaseFragment;
import com.belbevik.core.callback.EmptyCallback;
import com.belbevik.core.callback.ErrorCallback;
import com.belbevik.core.channeldao.ChannelData;
import com.belbevik.core.channeldao.TopCacheDao;
import com.belbevik.core.channeldao.TopCacheData;
import com.belbevik.core.channeldao.TopDatabase;
import com.belbevik.core.common.adapter.CommonNewsAdapter;
import com.belbevik.core.common.adapter.CommonNewsBean;
import com.belbevik.core.common.adapter.widgets.banner.VideoModel;
import com.belbevik.core.util.AnalyUtils;
import com.belbevik.core.util.PlayerUT;
import com.belbevik.core.view.CustomAdapterLoadFooter;
import com.belbevik.core.view.FloatWindowView;
import com.belbevik.sd.R;
import com.belbevik.sd.R2;
import com.belbevik.sd.component.city.CityModel;
import com.belbevik.sd.component.city.ProvinceBean;
import com.belbevik.sd.component.main.news.NewsFragment;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TopFragment extends BaseFragment implements OnRefreshListener {

  private static final String TAG = "TopFragment";
  private TopViewModel topViewModel;
  private CommonNewsAdapter commonNewsAdapter;
  private LoadService loadService;
  @BindView(R2.id.refreshLayout_tt)
  SmartRefreshLayout refreshLayout;
  @BindView(R2.id.rclv_tt)
  RecyclerView recyclerView;
  @BindView(R2.id.fl_base_tt)
  ConstraintLayout parentLayout;
  VideoModel videoModel;
  /**
   * Channel type that triggers both the weather header row and province tracking.
   */
  String type = "city";
  /**
   * 1-based page of the last request; page 1 results replace the list, and later pages append.
   */
  int page = 1;
  /**
   * True when hosted in NewsFragment; only then is page 1 read from and written to the cache.
   */
  boolean formNewsFrag = false;
  private TopCacheDao topCacheDao;

  ChannelData channel;

  private boolean allowLoadMore = true;

  /**
   * channelData must not be null, because its load-more flag is read here.
   */
  public TopFragment(ChannelData channelData) {
    this.channel = channelData;
    allowLoadMore = channelData.isAllowLoadMore();
  }

  public TopFragment() {
  }

  /**
   * A page the system re-creates comes through the no-argument constructor: its channel and paging
   * option come back from the saved state.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (channel == null && savedInstanceState != null) {
      channel = GsonUtils.fromJson(savedInstanceState.getString("channel"), ChannelData.class);
      allowLoadMore = savedInstanceState.getBoolean("allowLoadMore");
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stored as JSON so that onCreate can rebuild the channel when the system re-creates the
    // fragment through the no-argument constructor.
    outState.putString("channel", GsonUtils.toJson(channel));
    outState.putBoolean("allowLoadMore", allowLoadMore);
  }

  @Override
  protected int getContentViewId() {
    return R.layout.fragment_top;
  }

  @Override
  protected void initView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    commonNewsAdapter = new CommonNewsAdapter();
    // Without this listener, reaching the end of the list never requests a next page.
    if (allowLoadMore) {
      commonNewsAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
        page += 1;
        topViewModel.request(page, channel.getType(), channel.getParam(), formNewsFrag);
      });
    }
    commonNewsAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    recyclerView.setAdapter(commonNewsAdapter);
    commonNewsAdapter.getLoadMoreModule().setEnableLoadMore(false);
    commonNewsAdapter.getLoadMoreModule().setLoadMoreView(new CustomAdapterLoadFooter());
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setEnableLoadMore(false);
    PlayerUT.smoothScrollForRecycle(recyclerView, this);
    videoModel = getAppScopeVM(VideoModel.class);
    // Tapping the error or empty state reloads page 1.
    loadService = LoadSir.getDefault().register(refreshLayout, target -> loadInitData());
  }

  /**
   * Only replaces the channel; nothing is requested until the next refresh or load.
   */
  public void refreshChannel(ChannelData channelData) {
    channel = channelData;
  }


  public void setAllowLoadMore(boolean allowLoadMore) {
    this.allowLoadMore = allowLoadMore;
  }

  @Override
  public void onResume() {
    videoModel.dataBannerChange(0);
    stateChangeData.postValue(0);
    super.onResume();
    if (this.getParentFragment() == null) {
      formNewsFrag = false;
    } else if (getParentFragment() != null && (getParentFragment() instanceof NewsFragment)) {
      formNewsFrag = true;
    }

    // The float window appears only when the host NewsFragment is visible, and it is keyed by the
    // channel id.
    if (getParentFragment() != null && formNewsFrag && !getParentFragment().isHidden()) {
      FloatWindowView.newInstance(getActivity()).showCus("home", channel.getId());
    }
  }

  @Override
  public void onPause() {
    // Posts the same signals as onResume with 1 in place of 0, adds a video signal, and then
    // closes the float window.
    videoModel.dataBannerChange(1);
    stateChangeData.postValue(1);
    videoModel.dataVideoChange(1);
    super.onPause();
    FloatWindowView.newInstance(getActivity()).close();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    Log.i("-----------", "onHiddenChanged: -----------" + hidden);
    super.onHiddenChanged(hidden);
  }

  @Override
  protected void initViewModel() {

    // Known before the cached page is read and the first page is requested, which both come
    // before the first resume.
    formNewsFrag = getParentFragment() instanceof NewsFragment;
    // A null list means no network result yet, so page 1 is filled from the cache.
    loadCacheData(null);
    topViewModel = getFragmentScopeVM(TopViewModel.class);
    topViewModel.liveData.observe(this, new Observer<List<CommonNewsBean>>() {
      @Override
      public void onChanged(List<CommonNewsBean> list) {
          // A null list here is a failed request, which TopViewModel posts from onError.
          loadCacheData(list);
      }
    });
    getAppScopeVM(CityModel.class).provinceBeanData.observe(this, new Observer<ProvinceBean>() {
      @Override
      public void onChanged(ProvinceBean provinceBean) {
        // Only city channels follow the province. If the province id equals the current param,
        // nothing happens. Otherwise the channel takes the new id and name, and autoRefresh
        // reloads page 1.
        if (type.equals(channel.getType())) {
          if (channel.getParam().equals(provinceBean.getId())) {
            return;
          } else {
            channel.setParam(provinceBean.getId());
            channel.setId(provinceBean.getId());
            channel.setCatename(provinceBean.getCatename());
            refreshLayout.autoRefresh();
          }

        }

      }
    });
  }

  /**
   * Handles every list result according to page. On page 1, a null list (the first pass or a
   * failed request) falls back to the cache: null shows the error state, an empty list shows the
   * empty state, and anything else is shown. On later pages, an empty list ends paging and items
   * are appended. For example, if page 3 fails, page drops back to 2, so the retry asks for 3
   * again.
   */
  private void loadCacheData(List<CommonNewsBean> list) {
      if (page == 1) {
        if (list == null) {
       List<CommonNewsBean> cached  = LoadCache();
          if (cached == null) {
            loadService.showCallback(ErrorCallback.class);
          } else if (cached != null && cached.isEmpty()) {
            loadService.showCallback(EmptyCallback.class);
          } else {
            loadCacheSuccess(cached);
          }
        } else {
          loadCacheSuccess(list);
        }

      } else {
        loadService.showSuccess();
        if (list == null) {
          // The failed page is asked for again when the footer's retry is tapped.
          page -= 1;
          commonNewsAdapter.getLoadMoreModule().loadMoreFail();
        } else {
          if (list.isEmpty()) {
            commonNewsAdapter.getLoadMoreModule().loadMoreEnd();
          } else {
            commonNewsAdapter.addData(list);
            commonNewsAdapter.getLoadMoreModule().loadMoreComplete();
            commonNewsAdapter.getLoadMoreModule().setEnableLoadMore(allowLoadMore);
            commonNewsAdapter.getLoadMoreModule().setAutoLoadMore(allowLoadMore);
          }
        }
      }
  }

  /**
   * Changes the given list: for city channels, a "city_weather" row carrying the channel's
   * catename is put at index 0, so the list must be modifiable.
   */
  private void loadCacheSuccess(List<CommonNewsBean> list) {
    loadService.showSuccess();
    if (type.equals(channel.getType())) {
      CommonNewsBean commonNewsBean = new CommonNewsBean();
      commonNewsBean.setType("city_weather");
      commonNewsBean.setParam(channel.getCatename());
      list.add(0, commonNewsBean);
      commonNewsAdapter.setList(list);
    } else {
      commonNewsAdapter.setList(list);
    }
  }

  @Override
  protected void loadInitData() {
    // Resets paging so that the result replaces the list instead of being appended.
    page = 1;
    topViewModel.request(1, channel.getType(), channel.getParam(), formNewsFrag);
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Paging is off while page 1 reloads, and the spinner is closed right away rather than when
    // the result arrives.
    commonNewsAdapter.getLoadMoreModule().setEnableLoadMore(false);
    page = 1;
    topViewModel.request(page, channel.getType(), channel.getParam(), formNewsFrag);
    refreshLayout.finishRefresh();
  }

  private List<CommonNewsBean> LoadCache() {
    // Outside NewsFragment there is no cache, and null makes page 1 show the error state until a
    // result arrives.
    if (!formNewsFrag) {
      return null;
    }
    ArrayList<CommonNewsBean> commonNewsBeans = new ArrayList<>();
    topCacheDao = TopDatabase.getInstance().topCacheDao();
    TopCacheData cache = topCacheDao.findTopCacheDataByParam(channel.getParam());
    // With no cached row, an empty list is returned, which shows the empty state.
    if (cache != null) {
      AnalyUtils.analysisList(cache.getBody(), commonNewsBeans);
    }
    return commonNewsBeans;
  }
}
