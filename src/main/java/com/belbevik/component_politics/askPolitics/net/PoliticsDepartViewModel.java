/*
 * Loads the departments for a mold through PoliticsRepository and posts them on mCommentData.
 * Observers always receive a non-null list, whether the request succeeds, returns no data or
 * fails.
 */
package com.belbevik.component_politics.askPolitics.net;

import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.common.adapter.widgets.politics.bean.PoliticsDepartBean;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Departments that take questions of a mold ("0" = all); a failed load posts an empty list.
 */
public class PoliticsDepartViewModel extends BaseViewModel {

    public final UnPeekLiveData<List<PoliticsDepartBean>> mCommentData = new UnPeekLiveData<>();

    public void request_politicsdeparts(String mold) {
        PoliticsRepository.instance().requestDeparts(mold, new BaseCallBack<ApiResponse<List<PoliticsDepartBean>>>() {
            @Override
            public void onSdSuccess(ApiResponse<List<PoliticsDepartBean>> response) {
                // A null payload becomes an empty list, so observers need no null check. postValue
                // lets the callback run on any thread.
                mCommentData.postValue(response.getData() == null ? new ArrayList<>() : response.getData());
            }

            @Override
            public void onError(String msg) {
                // After the base callback's own handling, an empty list is posted. The observer
                // therefore sees a failure exactly as it sees an empty result.
                super.onError(msg);
                mCommentData.postValue(new ArrayList<>());
            }
        });
    }
}
