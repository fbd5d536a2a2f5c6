/*
 * Tests PoliticsFragment as MainAty hosts it. setUp asks a PoliticsViewModel, scoped to a bare
 * activity, for the politics settings, builds the fragment from the returned tab list and attaches
 * it. page() reaches the first pager page through the "f" plus item id tag that
 * FragmentStateAdapter gives its fragments. The user is cleared first, so asking a question needs
 * a login.
 */
package com.belbevik.sd.component.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.TestApi;
import com.belbevik.component_politics.R;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.sd.component.main.politics.PoliticsViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The osps tab as MainAty shows it: PoliticsFragment(tabs of the server settings) in an activity. */
@RunWith(RobolectricTestRunner.class)
public class PoliticsFragmentTest {
    private ActivityController<AppCompatActivity> host;
    private PoliticsFragment fragment;

    @Before
    public void setUp() throws Exception {
        TestApi.start();
        // Signed out, so the ask button leads to login until a user is set.
        BaseApp.getInstance().setUserEntity(null);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        PoliticsViewModel viewModel = new ViewModelProvider(host.get()).get(PoliticsViewModel.class);
        // The settings arrive only after idling. Reading mCommentData before that would give null.
        viewModel.requestPoliticsSetting();
        TestApi.idle();
        // The fragment's tabs come only from the settings' tab list.
        fragment = new PoliticsFragment(viewModel.mCommentData.getValue().getTab());
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestApi.idle();
    }

    private View page() {
        return fragment.getChildFragmentManager().findFragmentByTag("f0").requireView();
    }

    @Test
    public void tabsComeFromServerSettings() {
        // The indicator's first child is its navigator.
        CommonNavigator navigator = (CommonNavigator) fragment.magicIndicator.getChildAt(0);
        // Three pages. The first and third titles are checked against the served settings.
        assertEquals(3, fragment.viewPager2.getAdapter().getItemCount());
        assertEquals("问政", ((TextView) navigator.getPagerTitleView(0)).getText().toString());
        assertEquals("往期", ((TextView) navigator.getPagerTitleView(2)).getText().toString());
    }

    @Test
    public void govAskTabListsQuestionsAndPages() {
        RecyclerView list = page().findViewById(R.id.politics_net_recyclerview);
        // The first page holds 5 questions.
        assertEquals(5, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) page().findViewById(R.id.politics_net_refreshlayout)).autoLoadMore();
        // The refresh layout runs its load-more through delayed main-thread work. Two seconds of
        // looper time runs it, and TestApi.idle() then delivers the response, which brings 2 more
        // items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestApi.idle();
        assertEquals(7, list.getAdapter().getItemCount());
    }

    @Test
    public void askLeadsToLoginThenToDepartments() {
        View ask = page().findViewById(R.id.politics_net_myask);
        ask.performClick();
        // Signed out, the ask button starts LoginAty.
        assertEquals("com.belbevik.component_login.LoginAty", nextStarted().getComponent().getClassName());

        // An empty UserEntity is enough to count as signed in.
        BaseApp.getInstance().setUserEntity(new UserEntity());
        // Passing through pause and resume lets the screen react to the sign-in, as it would on
        // returning from login.
        host.pause().resume();
        // Runs main-thread work posted with up to one second of delay before the second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ask.performClick();
        Intent next = nextStarted();
        assertEquals("com.belbevik.component_politics.askPolitics.activity.PoliticsDepartmentAty", next.getComponent().getClassName());
        // The departments screen is opened in govask_form mode with param "1".
        assertEquals("govask_form", next.getStringExtra("TYPE"));
        assertEquals("1", next.getStringExtra("param"));
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
