/*
 * Tests CityWidePublishActivity, the form for publishing a city-wide item, with Robolectric.
 * Before each test open starts TestServer, signs in a certified user and waits for the three item
 * types; helpers then pick a type from the alert dialog, add tags and images through the form's
 * lists, and read the toast a submit tap leaves. The tests cover a new item through to its
 * listing, editing an existing item, the validation order, the tag rules, and recovery after a
 * failed submit, checking results through the server's stored objects and its list endpoint.
 */
package com.veldato.dejiang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.veldato.dejiang.activity.AddressSearchActivity;
import com.veldato.dejiang.activity.CityWidePublishActivity;
import com.veldato.dejiang.fragment.CityWideInfoFragment;
import com.veldato.dejiang.utils.AddKeyWordDialog;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.UserModel;

import com.google.gson.Gson;
import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.Model.LocationModel;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import j.a.a.a_2;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The publish form: opening, type, tags, images and video, address, and submitting. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * The StubServer from the last start, whose objects map holds uploaded files by key.
     */
    StubServer server;
    CityWidePublishActivity activity;

    @Before
    public void open() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), CityWidePublishActivity.class));
    }

    /**
     * Called again by a test that needs an extra on the intent; each call restarts the server and
     * rebuilds the activity.
     */
    void open(Intent intent) throws Exception {
        server = TestServer.start();
        Constant.user = new UserModel("tok-certified");
        activity = Robolectric.buildActivity(CityWidePublishActivity.class, intent).setup().get();
        TestServer.waitFor(() -> activity.channelList.size() == 3);
    }

    void chooseType(int index) {
        activity.tvType.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    /**
     * Validation answers during the tap, so the latest toast is its message.
     */
    String submitMessage() {
        activity.tvSubmit.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits until the RecyclerView has bound a row at position before tapping it.
     */
    static void click(RecyclerView list, int position) throws InterruptedException {
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    void addTag(String keyword) throws InterruptedException {
        // The add cell follows the existing tags, at position tags.size().
        click(activity.rvTags, activity.tags.size());
        AddKeyWordDialog dialog = (AddKeyWordDialog) ShadowDialog.getLatestDialog();
        dialog.etKeyword.setText(keyword);
        dialog.btnConfirm.performClick();
    }

    /**
     * Only the number of paths is used: rows 0 to paths.length - 1 of the picker are checked, and
     * its result is handed back to the form as RESULT_OK.
     */
    void pickImages(String... paths) throws Exception {
        click(activity.rvImages, activity.images.size());
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        a_2.Picker picker = Robolectric.buildActivity(a_2.Picker.class, request).setup().get();
        for (int i = 0; i < paths.length; i++) {
            picker.list.setItemChecked(i, true);
        }
        picker.confirm.performClick();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    static File file(File dir, String name) throws Exception {
        // Creates the folder if needed and writes the file's own name as its content.
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), name.getBytes()).toFile();
    }

    @Test
    public void newItemIsUploadedAndSubmittedThenListed() throws Exception {
        // The t2 list is opened first so the end of the test can see it reload with the new item.
        CityWideInfoFragment houses = CityWideTest.list("t2");
        chooseType(1);
        assertEquals("房产", activity.tvType.getText().toString());

        activity.tvAddress.performClick();
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted on the shadow before the address screen asks for a
        // fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        AddressSearchActivity address = Robolectric.buildActivity(AddressSearchActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(28.26);
        fix.setLongitude(108.12);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        TestServer.waitFor(() -> address.location != null);
        address.etBigAddress.setText("德江县");
        address.etSmallAddress.setText("青龙街道1号");
        address.btnConfirm.performClick();
        // The two address parts are joined without a separator.
        assertEquals("德江县青龙街道1号", activity.tvAddress.getText().toString());

        addTag("出租");
        addTag("两室");
        // Newest first, so the second tag leads.
        assertEquals("[两室, 出租]", activity.tags.toString());

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File first = file(pictures, "a.jpg");
        File second = file(pictures, "b.jpg");
        pickImages(first.getPath(), second.getPath());
        assertEquals(2, activity.images.size());

        activity.ivVideoThumb.performClick();
        Intent videoRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The video is asked for with ACTION_GET_CONTENT and answered with a file Uri.
        assertEquals(Intent.ACTION_GET_CONTENT, videoRequest.getAction());
        File video = file(app.getCacheDir(), "v.mp4");
        shadowOf(activity).receiveResult(videoRequest, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));

        activity.etName.setText("河景房 出租");
        activity.etLinkman.setText("王女士");
        activity.etLinkphone.setText("13900000000");
        activity.tvSubmit.performClick();
        // Finishing marks the end of the upload and submit chain.
        TestServer.waitFor(activity::isFinishing);

        String stored = server.objects.keySet().toString();
        // Uploads are stored under picture/, a number, a dash and the file's name; the regex
        // checks this for a.jpg.
        assertTrue(stored, stored.matches(".*picture/\\d+-a.jpg.*") && stored.contains("-b.jpg") && stored.contains("-v.mp4"));
        String listed = TestServer.post("city/listInfoTypePage", "{pageNum:1,pageSize:10,typeid:t2,sortType:1}");
        // The space typed in the name is gone in the listing, and the listing carries the tags and
        // image keys.
        assertTrue(listed, listed.contains("河景房出租") && listed.contains("两室") && listed.contains("-b.jpg"));
        // The t2 list opened at the start reloads and shows the new item first.
        TestServer.waitFor(() -> houses.list.size() > 0 && houses.list.get(0).getName().equals("河景房出租"));
    }

    @Test
    public void editingFillsTheFormAndUpdatesTheItem() throws Exception {
        TestServer.start();
        // The first t2 item in sort order 2 is handed to the form as its model extra.
        String listed = TestServer.post("city/listInfoTypePage", "{pageNum:1,pageSize:10,typeid:t2,sortType:2}");
        String shop = new JSONObject(listed).getJSONArray("list").getJSONObject(0).toString();
        CityWideChannelInfoModel model = new Gson().fromJson(shop, CityWideChannelInfoModel.class);
        open(new Intent(RuntimeEnvironment.getApplication(), CityWidePublishActivity.class).putExtra("model", model));
        // Editing fills name, tags and the stored image keys from the model.
        assertEquals("城南商铺转让", activity.etName.getText().toString());
        assertEquals("[商铺, 转让]", activity.tags.toString());
        assertEquals("[picture/1-shop.jpg]", activity.images.toString());

        activity.etName.setText("城南商铺出租");
        activity.tvSubmit.performClick();
        TestServer.waitFor(activity::isFinishing);
        listed = TestServer.post("city/listInfoTypePage", "{pageNum:1,pageSize:10,typeid:t2,sortType:2}");
        JSONObject updated = new JSONObject(listed).getJSONArray("list").getJSONObject(0);
        // The edit updates the same item, i14, and keeps its stored image.
        assertEquals("i14", updated.getString("infoid"));
        assertEquals("城南商铺出租", updated.getString("name"));
        assertEquals("picture/1-shop.jpg", updated.getJSONArray("publicity_pic_array").getString(0));
    }

    @Test
    public void backCloses() {
        activity.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachValidationRuleStopsAnIncompleteForm() throws Exception {
        // Each message names the first unmet rule, and the fixes between taps show the order:
        // type, name, name length, address, contact, phone, images.
        assertEquals("请选择类型", submitMessage());
        chooseType(0);
        assertEquals("请填写名称", submitMessage());
        // Trimmed to a, one character, below the minimum of 2.
        activity.etName.setText(" a ");
        assertEquals("名称最少为2个字符", submitMessage());
        activity.etName.setText("ab");
        assertEquals("请选择地址", submitMessage());
        // A LocationModel posted on the EventBus fills the address without opening the address
        // screen.
        EventBus.getDefault().post(new LocationModel("德江县", "城南路", 28.2, 108.1));
        assertEquals("请填写联系人", submitMessage());
        activity.etLinkman.setText("张");
        assertEquals("请填写联系电话", submitMessage());
        activity.etLinkphone.setText("139");
        assertEquals("请选择宣传图片", submitMessage());
        // Stopped by validation, the form has not started submitting.
        assertFalse(activity.isSubmitting);
    }

    @Test
    public void tagsRefuseDuplicatesAndASixthAndListNewestFirst() {
        // Trace: a and b give [b, a]; the second a is refused as a duplicate; c, d and e fill
        // five; f is refused as a sixth.
        for (String tag : new String[] {"a", "b", "a", "c", "d", "e", "f"}) {
            activity.addTag(tag);
            // Only the second a meets this check, since after the first a the size is 1.
            if (tag.equals("a") && activity.tags.size() == 2) {
                assertEquals("不能添加重复的标签", ShadowToast.getTextOfLatestToast());
            }
        }
        assertEquals("最多只能添加5个标签", ShadowToast.getTextOfLatestToast());
        assertEquals("[e, d, c, b, a]", activity.tags.toString());
    }

    @Test
    public void eachFailureEndsTheChainSoALaterTapSubmits() throws Exception {
        chooseType(2);
        EventBus.getDefault().post(new LocationModel("德江县", "城北", 28.3, 108.1));
        activity.etName.setText("招聘厨师");
        activity.etLinkman.setText("赵");
        activity.etLinkphone.setText("137");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = file(pictures, "c.jpg");
        pickImages(image.getPath());
        image.delete();
        // Set directly instead of going through the picker.
        activity.videoPath = file(RuntimeEnvironment.getApplication().getCacheDir(), "w.mp4").getPath();
        // With the image file deleted and the server stopped, the first submit fails and must
        // clear isSubmitting and the dialog.
        TestServer.server.stop();
        TestServer.server = null;
        try {
            activity.tvSubmit.performClick();
            TestServer.waitFor(() -> !activity.isSubmitting && !activity.progressDialog.isShowing());
        } finally {
            TestServer.start();
        }

        // The server is back but the image is still missing; this tap starts a submit that ends
        // again without finishing.
        activity.tvSubmit.performClick();
        assertTrue(activity.isSubmitting);
        TestServer.waitFor(() -> !activity.isSubmitting && !activity.progressDialog.isShowing());
        assertFalse(activity.isFinishing());

        // Restores the image; the expired token then makes the server refuse, leaving the form
        // ready again.
        file(pictures, "c.jpg");
        Constant.user = new UserModel("tok-expired");
        activity.tvSubmit.performClick();
        TestServer.waitFor(() -> "用户未登录或token已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isSubmitting);

        Constant.user = new UserModel("tok-certified");
        // With everything in place the same form submits, and the item appears in the t3 list.
        activity.tvSubmit.performClick();
        TestServer.waitFor(activity::isFinishing);
        assertTrue(TestServer.post("city/listInfoTypePage", "{pageNum:1,pageSize:10,typeid:t3,sortType:1}").contains("招聘厨师"));
    }
}
