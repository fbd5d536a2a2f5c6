/*
 * Supplies one page per channel to a fragment pager. setData swaps in the channel list by
 * reference and asks the pager to rebuild. getItemCount reports the list size, or zero before any
 * list is set. createFragment builds each page on demand: "url" channels go to the "/main/openurl"
 * route with the channel's param, and every other channel gets a TopFragment that holds the
 * channel.
 */
package com.belbevik.sd.component.main.news;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.core.channeldao.ChannelData;
import com.belbevik.core.view.adapter.FragmentStateAdapter;
import com.belbevik.sd.component.main.top.TopFragment;

import java.util.List;

public class NewsFragmentAdapter extends FragmentStateAdapter {


    List<ChannelData> mDataList;

    public NewsFragmentAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public void setData(List<ChannelData> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public Fragment createFragment(int position) {

        // "url" channels are shown as a web page instead of a news list
        if ("url".equals(mDataList.get(position).getType())) {
          // The navigation result is cast to Fragment, so this route must resolve to a fragment;
          // UrlFragment is registered under it.
          return  (Fragment) ARouter.getInstance().build("/main/openurl")
                    .withString("param", mDataList.get(position).getParam())
                    .navigation();
        }

        return new TopFragment(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return  mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
}
