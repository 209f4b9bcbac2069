/*
 * Tests the city-wide screens with Robolectric against TestServer. launch opens MainActivity and
 * takes its first fragment, the city-wide screen, once its three channel pages exist; list hosts
 * one channel's list fragment in a bare activity and waits for its first page or empty state.
 * Server answers arrive on other threads, so checks that follow a request go through
 * TestServer.waitFor instead of asserting at once. The tests cover the location permission, the
 * search and publish entries, paging, sorting, and reloads from the empty state and from a
 * CityWideEvent.
 */
package com.veldato.dejiang;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.veldato.dejiang.activity.CertificationChoiceActivity;
import com.veldato.dejiang.activity.CertificationCompanyStatusActivity;
import com.veldato.dejiang.activity.CertificationPersonalStatusActivity;
import com.veldato.dejiang.activity.CityWidePublishActivity;
import com.veldato.dejiang.activity.CityWideSearchActivity;
import com.veldato.dejiang.activity.MainActivity;
import com.veldato.dejiang.fragment.CityWideFragment;
import com.veldato.dejiang.fragment.CityWideInfoFragment;
import com.veldato.module.common.Model.CityWideChannelModel;
import com.veldato.module.common.Model.CityWideEvent;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.UserModel;
import com.veldato.module.common.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The city-wide screen (location, search and publish entries) and one channel's list (paging, sorting, reloads). */
@RunWith(RobolectricTestRunner.class)
public class CityWideTest {
    MainActivity main;
    CityWideFragment screen;

    /**
     * The server is started before the activity is built, since the launch waits on channel pages
     * that come from it.
     */
    void launch() throws Exception {
        TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen = (CityWideFragment) main.getSupportFragmentManager().getFragments().get(0);
        TestServer.waitFor(() -> screen.fragments.size() == 3);
    }

    /**
     * Checks that the last request asked for coarse location, then hands the result straight to
     * the activity, as Robolectric shows no permission dialog.
     */
    void answerPermission(int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {result});
    }

    @Test
    public void grantedPermissionLeadsToAFixTheSearchPassesOn() throws Exception {
        launch();
        Application app = RuntimeEnvironment.getApplication();
        // The result passed to the activity does not change the shadow's permission state, so the
        // grant is made on the application as well.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        answerPermission(PackageManager.PERMISSION_GRANTED);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(28.26);
        fix.setLongitude(108.12);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        TestServer.waitFor(() -> screen.location.getLatitude() == 28.26);

        screen.searchLayout.performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(CityWideSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search intent carries the fix under locationModel; longitude 108.12 shows it is the
        // simulated one.
        assertEquals(108.12, ((Location) search.getParcelableExtra("locationModel")).getLongitude(), 0);
    }

    @Test
    public void deniedPermissionToasts() throws Exception {
        launch();
        answerPermission(PackageManager.PERMISSION_DENIED);
        assertEquals("拒绝权限可能导致某些功能的正常使用", ShadowToast.getTextOfLatestToast());
        assertEquals(null, screen.locationClient);
    }

    @Test
    public void publishOpensLoginOrTheScreenOfTheCertification() throws Exception {
        launch();
        // Drops intents started during launch so the next read belongs to this click.
        shadowOf(main).clearNextStartedActivities();
        Constant.user = null;
        screen.publishView.performClick();
        // With no user the login screen opens at once, without waiting on the server.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Each user token paired with the screen a publish tap should open for it; these go
        // through a server call, hence the wait below.
        String[][] routes = {{"tok-new", CertificationChoiceActivity.class.getName()},
                {"tok-certified", CityWidePublishActivity.class.getName()},
                {"tok-personal-review", CertificationPersonalStatusActivity.class.getName()},
                {"tok-company-refused", CertificationCompanyStatusActivity.class.getName()}};
        for (String[] route : routes) {
            Constant.user = new UserModel(route[0]);
            screen.publishView.performClick();
            // One-slot array so the lambda can store the intent it found.
            Intent[] opened = new Intent[1];
            TestServer.waitFor(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null);
            assertEquals(route[1], opened[0].getComponent().getClassName());
        }
    }

    static CityWideInfoFragment list(String typeid) throws Exception {
        TestServer.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // typeid is placed unquoted into the JSON text, so it must be a bare token such as t1.
        CityWideChannelModel channel = CityWideChannelModel.parseList("[{typeid:" + typeid + "}]").get(0);
        CityWideInfoFragment fragment = CityWideInfoFragment.newInstance(channel, new AMapLocation(""));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        awaitPage(fragment);
        return fragment;
    }

    static void awaitPage(CityWideInfoFragment fragment) throws InterruptedException {
        // A page counts as loaded once the empty view, child 1 of the StatefulLayout, is VISIBLE
        // (0) or the list has rows.
        TestServer.waitFor(() -> fragment.statefulLayout.getChildAt(1).getVisibility() == 0 || fragment.recycleView.getChildCount() > 0);
    }

    /**
     * Channel t1 holds 12 items: the first page brings 10 and is not the last, the second adds 2
     * and is, and a third loadMore changes nothing, leaving pageNum at 2.
     */
    @Test
    public void pagesLoadUntilTheLast() throws Exception {
        CityWideInfoFragment fragment = list("t1");
        assertEquals(10, fragment.list.size());
        assertFalse(fragment.isLastPage);
        assertEquals("油茶汤", fragment.list.get(0).getName());
        fragment.loadMore();
        TestServer.waitFor(() -> fragment.list.size() == 12);
        assertTrue(fragment.isLastPage);
        fragment.loadMore();
        assertEquals(2, fragment.pageNum);
    }

    @Test
    public void sortTabRestylesAndReloadsInItsOrder() throws Exception {
        CityWideInfoFragment fragment = list("t1");
        // Tapping the second sort tab empties the list at once; after the scroll its reload in the
        // new order puts another item first.
        fragment.sortTab2.performClick();
        assertEquals(0, fragment.list.size());
        fragment.recycleView.scrollBy(0, 2000);
        TestServer.waitFor(() -> fragment.list.size() == 10);
        assertEquals("乌江鱼庄", fragment.list.get(0).getName());
        // The selected tab and the other one take different color resources, and the selected tab
        // is taller.
        assertEquals(main().getResources().getColor(0x7f05004b), fragment.sortTab2.getCurrentTextColor());
        assertEquals(main().getResources().getColor(0x7f05004d), fragment.sortTab1.getCurrentTextColor());
        assertTrue(fragment.sortTab2.getLayoutParams().height > fragment.sortTab1.getLayoutParams().height);
    }

    static Context main() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void tapOnTheEmptyStateReloadsOnlyAnEmptyList() throws Exception {
        // t9 yields no items, so its empty state shows, while t1 fills its list.
        CityWideInfoFragment empty = list("t9");
        CityWideInfoFragment full = list("t1");
        // Reset so that only the taps below can set the flag.
        empty.isRefreshing = full.isRefreshing = false;
        full.statefulLayout.performClick();
        // The empty view passes its tap to the StatefulLayout's performClick, and only the empty
        // list starts a reload from it.
        empty.statefulLayout.getChildAt(1).performClick();
        assertFalse(full.isRefreshing);
        assertTrue(empty.isRefreshing);
    }

    @Test
    public void cityWideEventReloadsTheList() throws Exception {
        CityWideInfoFragment fragment = list("t1");
        fragment.loadMore();
        TestServer.waitFor(() -> fragment.list.size() == 12);
        EventBus.getDefault().post(new CityWideEvent());
        // Checked right after post, so the reset to page 1 happens while the event is delivered;
        // the list then returns to one page of 10.
        assertEquals(1, fragment.pageNum);
        TestServer.waitFor(() -> fragment.list.size() == 10);
    }
}
