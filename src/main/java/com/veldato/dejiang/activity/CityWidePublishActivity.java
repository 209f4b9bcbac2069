/*
 * Lets a user create or edit a local listing (type, name, address, contact details, hours, money,
 * explanation, tags, up to five pictures and an optional video) and sends it to the server. Text
 * watchers write each field into the shared model as it is typed, an address comes back from
 * AddressSearchActivity through EventBus, and type options are loaded in initData. Submitting
 * validates the form and then runs a chain: video auth and upload, then image auth and uploads,
 * then submitInfo. Each step starts the next from its success callback, and isSubmitting with the
 * progress dialog guard the chain; the error callbacks clear both.
 */
package com.veldato.dejiang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.veldato.dejiang.R;
import com.veldato.dejiang.utils.AddKeyWordDialog;
import com.veldato.dejiang.widget.SimpleProgressbarDialog;
import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.Model.CityWideChannelModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.LocationModel;
import com.veldato.module.common.Model.CityWideEvent;
import com.veldato.module.common.Model.MessageEvent;
import com.veldato.module.common.Model.MediaCertifyModel;
import com.veldato.module.common.Model.MediaCertifyModel.ListObjLocationInfoBean;
import com.veldato.module.common.Model.MediaCertifyModel.OssAuthSTSInfoBean;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestCallback;
import com.veldato.module.common.net.RequestUtils;

import app.client.common.lib.util.StringUtils;
import app.client.main.adapter.ImageGridAdapter;
import app.client.main.adapter.TagAdapter;
import app.client.main.util.ActivityStyleUtils;
import app.client.main.util.UriPathUtils;
import app.client.main.util.VideoThumbnailUtils;
import app.client.main.widget.SpaceItemDecoration;

import d.d.a.f.h_2;

import j.a.a.a_2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe：同城 编辑页
 */
public class CityWidePublishActivity extends BaseActivity {
    public ImageView ivBack;//返回布局
    public TextView tvType;//分类布局
    public EditText etName;//名称布局
    public TextView tvAddress;//地址布局
    public EditText etMoney,etLinkman,etLinkphone,etBusinessHours,etExplain;
    public RecyclerView rvTags,rvImages;//标签、宣传图片布局
    public ImageView ivVideoThumb,ivVideoDelete;//缩略图布局
    public TextView tvSubmit,tvTip;//提交布局

    public SimpleProgressbarDialog progressDialog;
    public CityWideChannelInfoModel model;
    /**
     * Upload auth responses. Each gives the endpoint, bucket, STS credentials and the per-file
     * object locations that the upload methods read.
     */
    public MediaCertifyModel imageCertifyModel, videoCertifyModel;
    /**
     * Local path of a newly picked video. A non-empty value is what makes onSubmitClick upload a
     * video; clearVideo sets it back to null.
     */
    public String videoPath;
    /**
     * The two request codes, 400 and 200, tell the video picker result from the image picker
     * result in onActivityResult.
     */
    public int REQUEST_SELECT_VIDEO = 400;
    public TagAdapter tagAdapter;
    /**
     * Tag strings shown by tagAdapter. addTag inserts new tags at the front and caps the list at
     * five, and validateForm hands this same list to the model.
     */
    public ArrayList<String> tags = new ArrayList<>();
    /**
     * Local paths from the latest image pick. Their number decides whether images are uploaded,
     * names one auth entry per file, and is the count that uploadImage waits for before
     * submitting.
     */
    public ArrayList<String> selectedImagePaths = new ArrayList<>();
    public ImageGridAdapter imageAdapter;
    /**
     * Grid contents: remote URLs already on the model come first, followed by newly picked local
     * paths. Its size is what selectImages and validateForm check against five.
     */
    public ArrayList<String> images = new ArrayList<>();
    public final int REQUEST_SELECT_IMAGE=200;
    /**
     * Filled by requestInfoTypes. showTypeDialog indexes it by picker position, so the option list
     * must be built in this order.
     */
    public List<CityWideChannelModel> channelList=new ArrayList<>();
    /**
     * Set once a submit starts. It is cleared only on failure; success ends in finish().
     */
    public boolean isSubmitting=false;
    /**
     * Object keys returned by successful image uploads. The list also serves as the lock that
     * joins the parallel upload callbacks.
     */
    public ArrayList<String> uploadedImageUrls=new ArrayList<>();
    public boolean isLoading=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_citywide);
        // Registration here and unregistration in onDestroy let onChooseAddressSuccess receive
        // LocationModel events for as long as the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化试图
     */
    @Override
    public void initView() {
        // Binds the views into fields. initListener and initData dereference these fields, so they
        // must run after this.
        ActivityStyleUtils.apply(this);
        setTitlelayoutVisible(false);
        ivBack=$(R.id.ivBack);
        tvType=$(R.id.tvType);
        etName=$(R.id.etName);
        tvAddress=$(R.id.tvAddress);
        rvTags=$(R.id.rvTags);
        etMoney=$(R.id.etRedEnvelopeMoney);
        etLinkman=$(R.id.etLinkman);
        etLinkphone=$(R.id.etLinkphone);
        etBusinessHours=$(R.id.etBusinessHours);
        rvImages=$(R.id.rvImages);
        ivVideoThumb=$(R.id.ivVideoThumb);
        etExplain=$(R.id.etExplain);
        tvSubmit=$(R.id.tvSubmit);
        tvTip=$(R.id.tvTip);
        ivVideoDelete=$(R.id.ivVideoDelete);

    }

    /**
     * 点击监听
     */
    @Override
    public void initListener() {
        ivBack.setOnClickListener(v->{
            finish();
        });
        ivVideoThumb.setOnClickListener(v->{
            selectVideo();
        });
        tvType.setOnClickListener(v->{
          showTypeDialog();
        });
        tvSubmit.setOnClickListener(v->{
            onSubmitClick();
        });
        ivVideoDelete.setOnClickListener(v->{
            clearVideo();
        });
        tvAddress.setOnClickListener(v -> {
            startActivity(new Intent(this, AddressSearchActivity.class));
        });

        // Each watcher writes the trimmed text into model after every edit. The setText calls in
        // fillForm fire them as well, writing the same trimmed values back. etLinkphone has no
        // watcher; its value reaches the model only in validateForm.
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setMoney(s.toString().trim());
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setName(s.toString().trim());
            }
        });
        etExplain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setExplain(s.toString().trim());
            }
        });
        etLinkman.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setLinkman(s.toString().trim());
            }
        });
        etBusinessHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setBusiness_hours(s.toString().trim());
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The "model" extra carries an existing record when editing. Without it a blank model is
        // used. A non-empty infoid is what marks the form as an edit.
        model = getIntent().getParcelableExtra("model");
        if (model == null)model = new CityWideChannelInfoModel();
        if (!TextUtils.isEmpty(model.getInfoid())) {
            fillForm();
            List<String> publicity_pic_array = model.getPublicity_pic_array();
            if (publicity_pic_array != null && publicity_pic_array.size() > 0) {
                // The lists are cleared and refilled rather than replaced, because the adapters
                // below are built on these same instances. Later code must mutate them, never
                // reassign them.
                images.clear();
                images.addAll(publicity_pic_array);
            }
            tags.clear();
            tags.addAll(model.getLabel_array());
        }
        //图片
        imageAdapter = new ImageGridAdapter(this, images, new ImageGridAdapter.CustomImageItemListener() {
            @Override
            public void customPosition(int position) {
                // A click on any grid position opens the image picker; the position is ignored.
                selectImages();
            }
        }, true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvImages.setLayoutManager(gridLayoutManager);
        rvImages.setAdapter(imageAdapter);

        //标签
        tagAdapter = new TagAdapter(this, tags, new TagAdapter.CustomItemListener() {
            @Override
            public void customPosition(int position) {
                // The position one past the last tag is the add slot. For example, with three
                // tags, position 3 opens the keyword dialog, and clicks on 0 to 2 do nothing.
                if (position == tags.size()) {
                    showAddKeywordDialog();
                }
            }
        });
        StaggeredGridLayoutManager staggeredGridLayoutManager
                = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(this, 10);
        rvTags.setLayoutManager(staggeredGridLayoutManager);
        rvTags.addItemDecoration(itemDecoration);
        rvTags.setAdapter(tagAdapter);

        // The request is asynchronous, so channelList stays empty, and the type dialog offers no
        // options, until the response arrives.
        requestInfoTypes();
        isLoading=false;

    }

    /**
     * Copies the loaded model into the views when editing, then shows either the video thumbnail
     * with its delete button or the upload placeholder.
     */
    public final void fillForm() {
        tvType.setText(model.getType_name());
        etName.setText(model.getName());
        tvAddress.setText(model.getAddress());
        etMoney.setText(model.getMoney());
        etLinkman.setText(model.getLinkman());
        etLinkphone.setText(model.getLinkphone());
        etBusinessHours.setText(model.getBusiness_hours());
        etExplain.setText(model.getExplain());
        if (!StringUtils.isEmpty(model.getPublicity_video())) {
            // A null bitmap means no thumbnail could be made synchronously. The async loader then
            // sets the image on the UI thread when a result arrives.
            Bitmap bitmap = VideoThumbnailUtils.createThumbnail(model.getPublicity_video(), 112, 77, 1);
            if (bitmap != null) {
                ivVideoThumb.setImageBitmap(bitmap);
            } else {
                // 本地无法直接取到缩略图时异步加载
                VideoThumbnailUtils.loadThumbnail(model.getPublicity_video(), result -> runOnUiThread(() -> {
                    if (result != null)
                        ivVideoThumb.setImageBitmap(result);
                }));
            }
            ivVideoDelete.setVisibility(View.VISIBLE);
        } else {
            ivVideoDelete.setVisibility(View.GONE);
            ivVideoThumb.setImageResource(R.drawable.pic_homepage_red_envelope_details_evaluate_upload_video);
        }
    }

    /**
     * The duplicate check runs before the size check, so a repeated keyword with five tags present
     * shows the duplicate message. A new tag goes to index 0, so the newest tag is shown first.
     */
    public final void addTag(String keyword) {
        if (tags.contains(keyword)) {
            toast("不能添加重复的标签");
            return;
        }
        if (tags.size()>=5) {
            toast("最多只能添加5个标签");
            return;
        }
        tags.add(0, keyword);
        tagAdapter.notifyDataSetChanged();
    }

    public final void selectImages(){
        // images holds both remote and newly picked entries, so the five-slot limit covers both.
        // With two images shown, the value passed on below is 5 - 2 = 3.
        int size = images.size();
        if (size>=5){
            toast("图片已达最大数量，请先删除需要更换的图片");
            return;
        }
        // onActivityResult reads the outcome of this chain under REQUEST_SELECT_IMAGE from the
        // "select_result" extra.
        a_2.create()
                .ma(false)
                .sc(5-size)
                .Ns()
                .n(selectedImagePaths)
                .f(this, REQUEST_SELECT_IMAGE);
    }

    public final void selectVideo() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_SELECT_VIDEO);
    }

    public final void showAddKeywordDialog() {
        AddKeyWordDialog.Builder builder = new AddKeyWordDialog.Builder();
        builder.setTitle("新增标签关键词");
        builder.setListener(new AddKeyWordDialog.Listener() {
            @Override
            public void onListener(String keyword) {
                // Routing the keyword through addTag applies the duplicate rule and the five-tag
                // limit.
                addTag(keyword);
            }
        });
        new AddKeyWordDialog(this, builder).show();
    }

    public final void showTypeDialog() {
        // Names are collected in channelList order, so the picker's first index maps straight back
        // to the matching channel.
        List<String> results = new ArrayList<>();
        for (CityWideChannelModel modelResult : channelList) {
            results.add(modelResult.getType_name());
        }
        h_2 pvOptions = new d.d.a.b.a_2(this, (options1, options2, options3, v) -> {
            CityWideChannelModel result = channelList.get(options1);
            tvType.setText(result.getType_name());
            // Both values are stored: the name for display and the typeid, which validateForm
            // requires and submitInfo sends.
            model.setType_name(result.getType_name());
            model.setTypeid(result.getTypeid());
        }).build();
        pvOptions.C(results);
        pvOptions.show();
    }

    public final void clearVideo(){
        // Clearing both the local path and the model's video means onSubmitClick skips the video
        // upload and submitInfo sends an empty publicity_video.
        videoPath=null;
        model.setPublicity_video("");
        ivVideoDelete.setVisibility(View.GONE);
        ivVideoThumb.setImageResource(R.drawable.pic_homepage_red_envelope_details_evaluate_upload_video);
    }

    /**
     * 数据回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_VIDEO && data != null) {
            // The returned content URI is resolved to a file path, because the thumbnail helper
            // and the later PutObjectRequest both take a path.
            videoPath = UriPathUtils.getPath(this, data.getData());
            Bitmap bitmap = VideoThumbnailUtils.createThumbnail(videoPath, 112, 77, 1);
            ivVideoThumb.setImageBitmap(bitmap);
            ivVideoDelete.setVisibility(View.VISIBLE);
        }else if (requestCode == REQUEST_SELECT_IMAGE&&resultCode==RESULT_OK&&null!=data){
            // A new pick replaces the earlier pick instead of adding to it. images is rebuilt as
            // model URLs plus the new paths. For example, with two model URLs and a new pick of
            // two files, images holds four entries. An empty or missing result leaves everything
            // unchanged.
            ArrayList<String> paths=data.getStringArrayListExtra("select_result");
            if (null!=paths&&paths.size()>0){
                selectedImagePaths.clear();
                selectedImagePaths.addAll(paths);
                images.clear();
                List<String> urls = model.getPublicity_pic_array();
                if (null != urls && urls.size() > 0) {
                    images.addAll(urls);
                }
                images.addAll(paths);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 接收eventbus传递过来的值
     *
     * @param model
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseAddressSuccess(LocationModel model) {
        if (model != null) {
            // The two address parts are joined with no separator. The coordinates are stored
            // alongside so submitInfo can send them. The parameter shadows the field, hence
            // this.model.
            String address = model.getBigAddress() + model.getSmallAddress();
            tvAddress.setText(address);
            this.model.setAddress(address);
            this.model.setLatitude(model.getLatitude());
            this.model.setLongitude(model.getLongitude());
        }
    }

    public final void requestInfoTypes(){
        // Sends a GET with no parameters. Success replaces the whole list; no onError is
        // overridden here.
        RequestUtils.getRequest(RequestUrl.listInfoType, null, new RequestCallback() {

            @Override
            public void onSuccess(String jsonResult) {
                 channelList.clear();
                 channelList.addAll(CityWideChannelModel.parseList(jsonResult));
            }
        });
    }

    public final void requestImageUploadAuth(){
        // Asks for upload authorization for type "picture", with one list_file entry per selected
        // local path. uploadImage later matches response entries back to paths using the same call
        // on each path.
        JSONObject params = new JSONObject();
        try {
            params.put("appKey", Constant.appKey);
            params.put("upload_type", "picture");
            JSONArray fileNames = new JSONArray();
            for (String path: selectedImagePaths) {
                fileNames.put(d.e.a.a.a_2.cb(path));
            }
            params.put("list_file", fileNames);
        } catch (JSONException e) {
            isSubmitting=false;
            dismissProgress();
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.resourceSTSAuthInfo, params, new RequestCallback() {
            @Override
            public void onSuccess(String jsonResult) {
                // The parsed response holds one location entry per file, and uploadImages starts
                // one upload for each.
                imageCertifyModel = MediaCertifyModel.parseList(jsonResult);
                uploadImages();
            }

            @Override
            public void onError(String error) {
                // Ends the submit chain so the user can press submit again.
                dismissProgress();
                isSubmitting=false;
                super.onError(error);
            }

        });
    }

    public final void requestVideoUploadAuth() {
        // Same request as for images, but with upload_type "video" and a single list_file entry
        // built from videoPath.
        JSONObject params = new JSONObject();
        try {
            params.put("appKey", Constant.appKey);
            params.put("upload_type", "video");
            JSONArray fileNames = new JSONArray();
            fileNames.put(d.e.a.a.a_2.cb(videoPath));
            params.put("list_file", fileNames);
        } catch (JSONException e) {
            isSubmitting=false;
            dismissProgress();
            e.printStackTrace();
        }
        Log.d("devlog", "video--param==" + params.toString());
        RequestUtils.postRequest(RequestUrl.resourceSTSAuthInfo, params, new RequestCallback() {
            @Override
            public void onSuccess(String succeedResult) {
                // On success the chain continues with the video upload; onError below ends it.
                videoCertifyModel = MediaCertifyModel.parseList(succeedResult);
                uploadVideo();
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                isSubmitting=false;
                super.onError(error);
            }
        });
    }

    public final void submitInfo() {
        Log.d("devlog", "submitCityWideInfo");
        JSONObject params = new JSONObject();
        try {
            // infoid is sent only when the model already has one, that is, when editing an
            // existing record.
            params.put("token", Constant.user.getToken());
            if (!TextUtils.isEmpty(model.getInfoid())) {
                params.put("infoid", model.getInfoid());
            }
            //标签
            JSONArray tagJson = new JSONArray();
            // model's label array is the tags list, assigned in validateForm, which onSubmitClick
            // runs before any path can reach this method.
            for (String tag : model.getLabel_array()) {
                tagJson.put(tag);
            }
            params.put("label_array", tagJson);
            //新上传的图片
            JSONArray imageJson = new JSONArray();
            for (String path : uploadedImageUrls) {
                if (!StringUtils.isEmpty(path)) {
                    imageJson.put(path);
                }
            }
            //已有的图片
            List<String> urls = model.getPublicity_pic_array();
            if (null != urls && urls.size() > 0) {
                for (String path : urls) {
                    if (!StringUtils.isEmpty(path)) {
                        imageJson.put(path);
                    }
                }
            }
            params.put("publicity_pic_array", imageJson);
            // All spaces are removed, not only the outer ones. "a b" passes the two-character
            // check in validateForm and is sent as "ab".
            params.put("name", model.getName().replaceAll(" ", ""));
            params.put("typeid", model.getTypeid());
            params.put("money", model.getMoney());
            params.put("linkman", model.getLinkman());
            params.put("linkphone", model.getLinkphone());
            params.put("business_hours", model.getBusiness_hours());
            // Holds the object key set by uploadVideo, the value loaded for editing, or an empty
            // string after clearVideo.
            params.put("publicity_video", model.getPublicity_video());
            params.put("explain", model.getExplain());
            params.put("latitude", model.getLatitude());
            params.put("longitude", model.getLongitude());
            params.put("address", model.getAddress());
        } catch (JSONException e) {
            isSubmitting=false;
            dismissProgress();
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.submitCityWide, params, new RequestCallback() {
            @Override
            public void onSuccess(String succeedResult) {
                // The success path posts a MessageEvent carrying the model, then a CityWideEvent,
                // then closes the screen. isSubmitting is not reset because the activity is
                // finishing.
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setMsgType(MessageEvent.TYPE_CITYWIDE_PUBLISH_SUCCEED);
                messageEvent.setObject(model);
                EventBus.getDefault().post(messageEvent);
                // Every open channel list reloads.
                EventBus.getDefault().post(new CityWideEvent());
                finish();
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                isSubmitting=false;
                toast(error);
                super.onError(error);
            }
        });
    }

    //校验表单
    public final boolean validateForm() {
        // Reads the fields directly instead of relying on the watchers, so the model is current
        // even for etLinkphone, which has no watcher.
        String money = etMoney.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String linkman = etLinkman.getText().toString().trim();
        String linkphone = etLinkphone.getText().toString().trim();
        String hours = etBusinessHours.getText().toString().trim();
        String explain = etExplain.getText().toString().trim();

        model.setName(name);
        model.setMoney(money);
        model.setBusiness_hours(hours);
        model.setLinkman(linkman);
        model.setLinkphone(linkphone);
        model.setExplain(explain);

        model.setLabel_array(tags);
        // Checks run in a fixed order: type, name, a name length of at least two, address,
        // contact, phone, then one to five images. The first failure shows its toast and returns
        // false. Money, hours and explanation are optional.
        if (TextUtils.isEmpty(model.getTypeid())) {
            toast("请选择类型");
            return false;
        }
        if (TextUtils.isEmpty(model.getName())) {
            toast("请填写名称");
            return false;
        }
        if (model.getName().length()<2){
            toast("名称最少为2个字符");
            return false;
        }
        if (TextUtils.isEmpty(model.getAddress())) {
            toast("请选择地址");
            return false;
        }
        if (TextUtils.isEmpty(model.getLinkman())) {
            toast("请填写联系人");
            return false;
        }
        if (TextUtils.isEmpty(model.getLinkphone())) {
            toast("请填写联系电话");
            return false;
        }
        // images counts kept remote URLs together with new local paths, so an edit that keeps one
        // existing picture passes without a new pick.
        if (images.size()==0) {
            toast("请选择宣传图片");
            return false;
        }
        if (images.size()>5) {
            toast("宣传图片最多为5张");
            return false;
        }
        return true;
    }

    public final void uploadVideo() {
        // Runs on a new thread and uploads only the first location entry, since the auth request
        // named one file. If the response has no entries, nothing further happens.
        new Thread(() -> {
            List<ListObjLocationInfoBean> listObjLocationInfo = videoCertifyModel.getListObjLocationInfo();
            if (listObjLocationInfo != null && listObjLocationInfo.size() > 0) {
                ListObjLocationInfoBean bean = listObjLocationInfo.get(0);
                OSS oss = createOssClient(videoCertifyModel.getEndpoint(), videoCertifyModel.getOssAuthSTSInfo());
                // The object key is the location returned by the auth response, and the source is
                // the local videoPath.
                PutObjectRequest put = new PutObjectRequest(videoCertifyModel.getBucketName(), bean.getLocation(), videoPath);
                OSSLog.logDebug(" asyncPutObject ");
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        String videoUrl = bean.getLocation();
                        // The model stores the object location, not a local path, and submitInfo
                        // sends that value. The chain then moves to image upload if any images
                        // were picked, otherwise straight to submit.
                        model.setPublicity_video(videoUrl);
                        if (selectedImagePaths.size() != 0) {
                            requestImageUploadAuth();
                        } else {
                            submitInfo();
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // Ends the submit chain; the detailed cause is only logged.
                        dismissProgress();
                        isSubmitting=false;
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("ErrorCode", serviceException.getErrorCode());
                            Log.e("RequestId", serviceException.getRequestId());
                            Log.e("HostId", serviceException.getHostId());
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }
                    }
                });
            }
        }).start();

    }

    public final void dismissProgress() {
        // The null check allows this to be called when no dialog has been created.
        if (progressDialog != null) progressDialog.dismiss();
    }

    public final void showProgress() {
        // A new dialog is created for each submit; the isSubmitting guard in onSubmitClick keeps
        // this to one per submit.
        progressDialog=new SimpleProgressbarDialog(this);
        progressDialog.show();
    }

    public final void onSubmitClick() {
        // Validation runs, and refreshes the model, before the guard, so a second tap during a
        // submit still re-reads the fields but starts nothing.
        if (validateForm()) {
            if (isSubmitting)return;
            isSubmitting=true;
            showProgress();
            // A video goes first and returns here. Its success callback then decides between image
            // upload and submit, so the steps run in sequence, never in parallel.
            if (!StringUtils.isEmpty(videoPath)) {
                requestVideoUploadAuth();
                return;
            }
            if (selectedImagePaths.size() != 0) {
                requestImageUploadAuth();
            } else {
                submitInfo();
            }
        }
    }

    public final void uploadImages(){
        // Runs off the main thread. The list of results is cleared before the uploads start so the
        // completion count restarts for this attempt.
        new Thread(() -> {
            List<ListObjLocationInfoBean> listObjLocationInfo = imageCertifyModel.getListObjLocationInfo();
            if (listObjLocationInfo != null && listObjLocationInfo.size() > 0) {
                uploadedImageUrls.clear();
                for (int i = 0; i < listObjLocationInfo.size(); i++) {
                    ListObjLocationInfoBean bean = listObjLocationInfo.get(i);
                    uploadImage(bean);
                }
            }
        }).start();
    }

    public final void uploadImage(ListObjLocationInfoBean bean) {
        // A separate client is built for each file from the shared auth response.
        OSS oss = createOssClient(imageCertifyModel.getEndpoint(), imageCertifyModel.getOssAuthSTSInfo());
        // 按文件名找到对应的本地图片路径
        String imagePath = "";
        // Finds the local path whose value from the same call used in requestImageUploadAuth
        // equals the entry's file_name. If two paths match, the last one wins.
        for (String path : selectedImagePaths) {
            if (bean.getFile_name().equals(d.e.a.a.a_2.cb(path))) {
                imagePath = path;
            }
        }
        PutObjectRequest put = new PutObjectRequest(imageCertifyModel.getBucketName(), bean.getLocation(), imagePath);
        OSSLog.logDebug(" asyncPutObject ");
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String fileLocation = bean.getLocation();
                // The uploads finish on the OSS clients' threads, so adding and counting are one step.
                synchronized (uploadedImageUrls) {
                    uploadedImageUrls.add(fileLocation);
                    // Submits once the count reaches the number of picked files. For example, with
                    // three picked images, the third success triggers submitInfo.
                    if (uploadedImageUrls.size()>=selectedImagePaths.size()){
                        submitInfo();
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Clears the guard and dialog on the first failure. Uploads already started are
                // not cancelled here.
                dismissProgress();
                isSubmitting=false;
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    public final OSS createOssClient(String endpoint, OssAuthSTSInfoBean authInfo) {
        // The credentials come from the auth response, so they are the temporary STS values issued
        // for this upload.
        String accessKeyId = authInfo.getAccessKeyId();
        String accessKeySecret = authInfo.getAccessKeySecret();
        String securityToken = authInfo.getSecurityToken();
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // A new client is returned on each call and is bound to this activity as its context.
        return new OSSClient(this, endpoint, credentialProvider, conf);
    }
}
