/*
 * Shows one coupon from the CardTicketEntity passed in the launch intent under item. Its title and
 * end date fill the text rows, and a QR code image is requested from UsersViewModel. The image
 * view is wrapped by LoadSir, so the observer on qrcodeLiveData can switch it to the error state
 * on a null file, or to the success state before Glide loads the file into it.
 */
package com.belbevik.component_users.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.work.OneTimeWorkRequest;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belbevik.component_users.R;
import com.belbevik.component_users.R2;
import com.belbevik.component_users.UsersViewModel;
import com.belbevik.component_users.entity.CardTicketEntity;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.callback.ErrorCallback;
import com.belbevik.core.view.TitleBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.io.File;

/**
 * 优惠券详情页
 */
public class TicketDetailAty extends BaseAty {
    @BindView(R2.id.titleBar)
    TitleBar titleBar;
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.txt_time)
    TextView txtTime;
    @BindView(R2.id.img_code)
    ImageView imgCode;
    private UsersViewModel usersViewModel;

    @Override
    protected int getContentViewId() {
        return R.layout.aty_ticket_detail;
    }

    private LoadService loadService;
    private CardTicketEntity cardTicket;

    @Override
    protected void init() {
        super.init();
        initStatusBar();
        // The reload listener is empty, so tapping the error state does not retry the request.
        loadService = LoadSir.getDefault().register(imgCode, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
            }
        });
        // The extra must be present and must carry a coupon, because the title, the date and the
        // request below all dereference it without checks.
        cardTicket = (CardTicketEntity) getIntent().getSerializableExtra("item");
        usersViewModel = getAtyScopeVM(UsersViewModel.class);
        titleBar.setMiddleTitle("优惠券");
        txtTitle.setText(cardTicket.getCoupon().getTitle());
        txtTime.setText("有效期：" + cardTicket.getCoupon().getEnddate());
        usersViewModel.qrcodeLiveData.observe(this, new Observer<File>() {
            @Override
            public void onChanged(File file) {
                if (file == null) {
                    loadService.showCallback(ErrorCallback.class);
                } else {
                    loadService.showSuccess();
                    Glide.with(TicketDetailAty.this).load(file).into(imgCode);
                }
            }
        });
        // Requests the code with the ticket id and the coupon's category id. The observer is
        // registered just above this call, so the file or null it delivers is applied to this
        // screen's image view.
        usersViewModel.getTicketQrcode(cardTicket.getId(), cardTicket.getCoupon().getCateid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private OneTimeWorkRequest workRequest;

}
