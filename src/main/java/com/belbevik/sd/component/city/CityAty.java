/*
 * City-picker screen. It fills a 4-column grid with provinces from CityModel and turns each
 * province's cities into child nodes of the node adapter. A value posted to provinceBeanData
 * closes the screen. Alongside this it attempts a one-shot AMap location fix and shows the city in
 * tvReload. Location permission is checked directly first. If it is missing, an explanation dialog
 * leads into the generated CityAtyPermissionsDispatcher, unless MMKV has stored 2 under the
 * permission name. Storing 2 marks a denial after which the system will not ask again.
 */
package com.belbevik.sd.component.city;

import android.Manifest.permission;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.util.DeviceUtil;
import com.belbevik.core.view.TitleBar;
import com.belbevik.sd.R;
import com.belbevik.sd.R2;
import com.belbevik.sd.view.CommonDialog;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/sd/component/main/CityAty")
@RuntimePermissions
public class CityAty extends BaseAty {

    //Rv
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    //标题
    @BindView(R2.id.titleBar)
    TitleBar titleBar;
    /**
     * Status line: shows the located city, or a text saying the permission was refused.
     */
    @BindView(R2.id.tv_reload)
    TextView tvReload;

    CityAdapter adapter = new CityAdapter();
    /**
     * Replaced on every list emission; the same objects are handed to the adapter.
     */
    List<ProvinceBean> provincLists;
    private CityModel viewModel;
    /**
     * Holds the int stored under the ACCESS_FINE_LOCATION key; 2 marks a denial with no rationale
     * left.
     */
    MMKV mmkv;
    /**
     * Kept as a field so onRequestPermissionsResult can dismiss it if it is still showing.
     */
    CommonDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        initView();
    }

    private void initView() {
        bind = ButterKnife.bind(this);
        titleBar.setMiddleTitle(R.string.city_title);
        initStatusBar();
        mmkv = MMKV.defaultMMKV();
        // Runs before the grid is set up; the location request does not depend on the city list.
        checkPremission();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 1 take one of the 4 spans, so four fit per row. Any other
                // type spans all 4 and fills a row alone. Example: getSpanSize returns 1 for type
                // 1 and 4 for anything else.
                return adapter.getItemViewType(position) == 1 ? 1 : gridLayoutManager.getSpanCount();
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        getCiryList();
    }

    private void checkPremission() {
        // Already granted: location starts at once and no dialog is shown.
        if (ActivityCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Log.e("qwh", "有权限");
            startLoaction();
        } else {
            Log.e("qwh", "无权限");
            // The default 5 applies when nothing is stored, so the dialog appears until a denial
            // has written 2. After that it is skipped and only the status stays unchanged.
            if (2 != mmkv.getInt(permission.ACCESS_FINE_LOCATION, 5)) {
                initDialog();
            }
        }
    }

    private void initDialog() {
        dialog = new CommonDialog(this);
        dialog.setMessageHtml(getString(R.string.per_con_location))
                .setTitle("定位权限申请")
                .setNegtive("取消")
                .setPositive("同意开启")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The generated call requests the permission if needed; once it is
                        // granted, permissionsSuccess runs.
                        CityAtyPermissionsDispatcher.permissionsSuccessWithPermissionCheck(CityAty.this);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                        // Declining leaves location off for this visit; only the status text
                        // changes.
                        tvReload.setText("定位权限关闭");
                    }

                    @Override
                    public void onDialogDissmiss() {

                    }
                })
                .show();
    }


    /**
     * 定位客户端
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * 定位回调监听器
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null location gives neither text nor toast, but the client is still destroyed
            // below.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //可在其中解析 amapLocation 获取相应内容。
                    Log.e("qwh", "城市：" + aMapLocation.getCity());
                    tvReload.setText("当前定位:" + aMapLocation.getCity());
                    ToastUtils.showShort(R.string.city_reload_success);
                } else {
                    //定位错误：
                    Log.e("qwh", "定位错误:location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    ToastUtils.showShort(R.string.city_reload_error);
                }
            }
            // Destroying the client after every callback, success or error, makes each
            // startLoaction a single fix.
            if (null != mLocationClient) {
                mLocationClient.onDestroy();
            }
        }
    };
    /**
     * 定位参数设置
     */
    public AMapLocationClientOption mLocationOption = null;

    private void startLoaction() {
        try {

            // Privacy consent is recorded before the client is built; the constructor can throw
            // otherwise, and that is caught below.
            AMapLocationClient.updatePrivacyShow(this, true, true);
            AMapLocationClient.updatePrivacyAgree(this, true);

            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(mLocationListener);
            mLocationOption = new AMapLocationClientOption();
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            if (null != mLocationClient) {
                mLocationClient.setLocationOption(option);
                //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }
        } catch (Exception e) {
            // Any failure is only printed; tvReload and the user see no change.
            e.printStackTrace();
        }

    }

    private void getCiryList() {
        viewModel = getAppScopeVM(CityModel.class);
        // The observers are attached before requestCityList, so the list it produces reaches them.
        viewModel.mutableLiveData.observe(this, new Observer<List<ProvinceBean>>() {
            @Override
            public void onChanged(List<ProvinceBean> provinceBeans) {
                provincLists = provinceBeans;
                // For each province with a non-null children list, the CityBean entries are copied
                // into a BaseNode list so the node adapter can show them as its children.
                // Provinces with null children keep no child nodes.
                for (ProvinceBean provincList : provincLists) {
                    if (provincList.getChildren() != null) {
                        List<BaseNode> childNode = new ArrayList<>();
                        for (CityBean cityBean : provincList.getChildren()) {
                            childNode.add(cityBean);
                        }
                        provincList.setChildNode(childNode);
                    }
                    // Only the province whose catename equals this literal starts expanded; the
                    // others start collapsed.
                    if ("山东".equals(provincList.getCatename())) {
                        provincList.setExpanded(true);
                    }
                }
                adapter.setList(provincLists);

            }
        });

        viewModel.provinceBeanData.observe(this, new Observer<ProvinceBean>() {
            @Override
            public void onChanged(ProvinceBean provinceBean) {
                // Any value posted here closes the screen; the value itself is not read in this
                // class.
                finish();
            }
        });

        viewModel.requestCityList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the field to null also stops a late listener callback from destroying the client
        // a second time.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @NeedsPermission(permission.ACCESS_FINE_LOCATION)
    public void permissionsSuccess() {
        Log.e("qwh", "permissionsSuccess");
        Log.e("qwh", "有权限");
        // Reached through the dispatcher once the permission is granted.
        startLoaction();
    }

    /**
     * Opens the app settings only when the result stored the "don't ask again" value 2.
     */
    @OnNeverAskAgain(permission.ACCESS_FINE_LOCATION)
    void showNotAsk() {
        Log.e("qwh", "showNotAsk");
        if (2 == mmkv.getInt(permission.ACCESS_FINE_LOCATION, 5)) {
            DeviceUtil.toSelfSetting(this);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("qwh", "onRequestPermissionsResult");
        //拒绝时，判断是否勾选不再询问
        for (int i = 0; i < grantResults.length; i++) {
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale) {
                mmkv.putInt(permission.ACCESS_FINE_LOCATION, 2);
            }
            Log.e("qwh", "申请权限结果:" + shouldShowRequestPermissionRationale + permissions[i] + grantResults[i]);
        }
        // The dispatcher runs after the flag above is written, so showNotAsk sees this result.
        CityAtyPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        // The dialog may still be on screen when the system result arrives; it is closed here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    /**
     * Plain denial has no handling; the screen stays as it is.
     */
    @OnPermissionDenied(permission.ACCESS_FINE_LOCATION)
    void showDenied() {
    }
}
