/*
 * Singleton that builds news requests and passes each one, with the caller's callback, to
 * BaseRepository.requestData. Every call to getInstance refreshes the shared user id from the
 * current user entity before returning the one instance.
 */
package com.belbevik.sd.component.main.top;

import com.google.gson.JsonObject;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.net.ApiCore;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.util.DeviceUtil;
import com.belbevik.sd.net.ApiApp;

public class TopRepository extends BaseRepository {

  private static final TopRepository TOP_REPOSITORY = new TopRepository();

  /**
   * Item count for recommend requests; the offset formula steps by it too.
   */
  int cnt = 10;

  private String sdType = "sdRecommend";

  private String imei = DeviceUtil.getDeviceId();

  /**
   * Keeps the last id seen, and stays 0 until a user entity exists; a later null user does not
   * reset it.
   */
  private static int userId = 0;

  public static TopRepository getInstance() {
    UserEntity userEntity = BaseApp.getInstance().getUserEntity();
    if (userEntity != null) {
      userId =  userEntity.getId();
    }
    return TOP_REPOSITORY;
  }

  /**
   * With cnt 10, page 1 asks from offset 1 and page 3 from offset 21; every other type sends page,
   * type and param unchanged.
   */
  public void requestTopData(final BaseCallBack<ApiResponse> callBack, int page, String type, String param) {
    // the recommend API takes a 1-based item offset instead of a page number
    requestData(sdType.equals(type)
            ? ApiApp.init().requestRecommendNews(ApiConstance.API_DAGUAN + "recommend?", (page - 1) * cnt + 1, imei, cnt, userId)
            : ApiApp.init().requestNews(page, type, param), callBack);
  }

  public void requestTopNav(final BaseCallBack<ApiResponse<JsonObject>> callBack) {
    requestData(ApiCore.init().requestTopNavs(ApiConstance.API_CORE + "v1/app/theme?theme=tt"), callBack);
  }

}
