package com.belbevik.component_users;

import static com.belbevik.component_users.UsersTestKit.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.TestApi;
import com.belbevik.component_users.adapter.MyConfigAdapter;
import com.belbevik.component_users.entity.UserConfigEntity;
import com.belbevik.component_users.ui.MyBrowseRecordAty;
import com.belbevik.component_users.ui.FeedbackAty;
import com.belbevik.component_users.ui.MyCommentAty;
import com.belbevik.component_users.ui.SystemSettingAty;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.vm.AppUserViewModel;
import com.belbevik.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Me tab (J65) in a plain FragmentActivity, as MainAty shows it: its rows, the invite code (J66), the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MeFragmentTest {
    private ApiServer server;
    private MeFragment me;

    @Before
    public void setUp() throws Exception {
        server = TestApi.start();
        UsersTestKit.resetTaps();
        BaseApp.getInstance().setUserEntity(null);
    }

    @After
    public void tearDown() throws Exception {
        UsersTestKit.resetTaps();
    }

    private void show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        TestApi.idle();
    }

    private List<Integer> rowIds() {
        List<Integer> ids = new ArrayList<>();
        for (UserConfigEntity row : ((MyConfigAdapter) me.recyclerView.getAdapter()).getData()) ids.add(row.getId());
        return ids;
    }

    private View row(int id) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return me.recyclerView.findViewHolderForAdapterPosition(rowIds().indexOf(id)).itemView;
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void loginAs(String phone) throws Exception {
        UserEntity user = UsersTestKit.login(phone);
        show();
        BaseVMProvider.getAppVM(AppUserViewModel.class).userLiveData.postValue(user);
        TestApi.idle();
    }

    @Test
    public void loginRowsLoggedOutAndMenuRowsLoggedIn() throws Exception {
        show();
        assertEquals(Arrays.asList(1, 3, 5, 6, 18, 7, 5, 21, 16, 17), rowIds());
        assertEquals("未登录", ((TextView) row(1).findViewById(R.id.txt_title)).getText().toString());
        RecyclerView functions = row(3).findViewById(R.id.recyclerView);
        assertEquals(4, functions.getAdapter().getItemCount());

        UserEntity user = UsersTestKit.login("13800000002");
        BaseVMProvider.getAppVM(AppUserViewModel.class).userLiveData.postValue(user);
        TestApi.idle();
        assertEquals(Arrays.asList(2, 3, 5, 6, 18, 7, 5, 21, 10, 12, 8, 14, 15, 13, 11, 19, 16, 17), rowIds());
        assertEquals("读者小王", ((TextView) row(2).findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void inviteCodeIsSentAndAnEmptyOneRefused() throws Exception {
        loginAs("13800000001");
        View invite = row(6);
        tap(invite.findViewById(R.id.txt_submit));
        assertEquals("请输入邀请码", UsersTestKit.toast());

        ((EditText) invite.findViewById(R.id.txt_code)).setText("LY1002");
        tap(invite.findViewById(R.id.txt_submit));
        TestApi.idle();
        assertEquals("邀请码提交成功", UsersTestKit.toast());
        assertEquals("LY1002", server.store.object("invites").get("1").getAsString());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        loginAs("13800000001");
        tap(row(7));
        assertEquals(MyBrowseRecordAty.class.getName(), nextStarted().getComponent().getClassName());
        tap(row(8));
        assertEquals(MyCommentAty.class.getName(), nextStarted().getComponent().getClassName());
        tap(row(17));
        assertEquals(FeedbackAty.class.getName(), nextStarted().getComponent().getClassName());
        tap(row(16));
        assertEquals(SystemSettingAty.class.getName(), nextStarted().getComponent().getClassName());
    }
}
