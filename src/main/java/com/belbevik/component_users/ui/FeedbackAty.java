/*
 * Collects user feedback: a category from a three-column grid of fixed titles, free text, an
 * optional single image and contact text, submitted through UsersViewModel.feedback. Submitting
 * shows a progress dialog whose dismissal finishes the activity. With an image, the path goes to
 * UpLoadViewModel first, and its result observer builds the gallery JSON and calls feedback;
 * otherwise feedback is called with an empty gallery. feedbackLiveData's observer toasts the
 * result and dismisses the dialog, so a completed submission closes the screen. The category
 * selection lives in the adapter's entities together with questionType and lastPosition.
 */
package com.belbevik.component_users.ui;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.belbevik.component_users.R;
import com.belbevik.component_users.R2;
import com.belbevik.component_users.UsersViewModel;
import com.belbevik.component_users.entity.QuestionTypeEntity;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.callback.OnPictureCallback;
import com.belbevik.core.sync.UpLoadMediaBody;
import com.belbevik.core.sync.UpLoadViewModel;
import com.belbevik.core.util.GlideEngine;
import com.belbevik.core.view.ProgressDialog;
import com.belbevik.core.view.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path rather
 * than by class.
 */
@Route(path = "/my/feedback")
public class FeedbackAty extends BaseAty {
    @BindView(R2.id.titleBar)
    TitleBar titleBar;
    @BindView(R2.id.txt_content)
    EditText txtContent;
    @BindView(R2.id.img_add)
    ImageView imgAdd;
    @BindView(R2.id.img_delete)
    ImageView imgDelete;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    private QuestionTypeAdapter questionTypeAdapter;
    @BindView(R2.id.txt_contact)
    EditText txtContact;
    private UsersViewModel usersViewModel;
    private UpLoadViewModel upLoadViewModel;
    /**
     * Picker result list; null before the first pick and emptied in place by imgDelete. Its first
     * entry supplies both the upload path and the width and height sent with the feedback.
     */
    private List<LocalMedia> images;
    /**
     * Created anew on each submit; both observers dismiss it, which in turn finishes the activity.
     */
    private ProgressDialog progressDialog;
    /**
     * Index of the last clicked category. It starts at 0 to match the item checked in init.
     */
    private int lastPosition = 0;
    private String[] titles = {"功能异常", "体验不好", "加载太慢", "界面不美观", "内容意见", "其他原因"};
    /**
     * Defaults to the first title, matching the entity marked checked in init, so submitting
     * without touching the grid sends that category.
     */
    private String questionType = titles[0];

    @Override
    protected int getContentViewId() {
        return R.layout.aty_feedback;
    }

    @Override
    protected void init() {
        super.init();
        initStatusBar();
        titleBar.setMiddleTitle("意见反馈");
        titleBar.setRightText("提交");

        usersViewModel = getAtyScopeVM(UsersViewModel.class);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        questionTypeAdapter = new QuestionTypeAdapter();
        // One entity per title, with only index 0 checked.
        for (int i = 0; i < titles.length; i++) {
            QuestionTypeEntity questionTypeEntity = new QuestionTypeEntity();
            questionTypeEntity.setChecked(i == 0);
            questionTypeEntity.setTitle(titles[i]);
            questionTypeAdapter.addData(questionTypeEntity);
        }
        recyclerView.setAdapter(questionTypeAdapter);


        // 添加条目间距
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item gets a 10dp top offset, and all but the last of each row of three get
                // a 10dp right offset: (position + 1) % 3 is 0 for positions 2 and 5. The offset
                // is applied only when the layout position is below the parent's current child
                // count.
                int totalCount = parent.getChildCount();
                int position = parent.getChildLayoutPosition(view);
                if (position < totalCount) {
                    outRect.top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                    if ((position + 1) % 3 != 0) {
                        // 添加右边距
                        outRect.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                    }
                }
            }
        });

        questionTypeAdapter.addChildClickViewIds(R.id.txt_title);
        questionTypeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                QuestionTypeEntity questionTypeEntity = (QuestionTypeEntity) adapter.getItem(position);
                // questionType follows the clicked item before the view id is checked.
                questionType = questionTypeEntity.getTitle();
                if (view.getId() == R.id.txt_title) {
                    // Re-clicking the selected item skips the loop, but the list is still
                    // refreshed; otherwise only the clicked entity ends up checked.
                    if (lastPosition != position) {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            QuestionTypeEntity questionEntity = (QuestionTypeEntity) adapter.getItem(i);
                            questionEntity.setChecked(position == i);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                lastPosition = position;
            }
        });

        // Dismissing the dialog runs the listener set in txtRight, so every feedback result also
        // closes the screen.
        usersViewModel.feedbackLiveData.observe(this, result -> {
            ToastUtils.showShort(result);
            progressDialog.dismiss();
        });

        upLoadViewModel = getAtyScopeVM(UpLoadViewModel.class);
        upLoadViewModel.upLoadMediasResultLiveData.observe(this, new Observer<ArrayList<UpLoadMediaBody>>() {
            @Override
            public void onChanged(ArrayList<UpLoadMediaBody> upLoadMediaBodies) {
                if (upLoadMediaBodies != null && upLoadMediaBodies.size() > 0) {
                    JsonArray jsonArray = new JsonArray();
                    JsonObject jsonObject = new JsonObject();
                    // Builds a one-element JSON array describing the photo. The URL comes from the
                    // upload result, but width and height come from the locally picked media.
                    jsonObject.addProperty("poster", upLoadMediaBodies.get(0).getMediaOnlineUrl());
                    jsonObject.addProperty("type", "Photo");
                    jsonObject.addProperty("width", images.get(0).getWidth());
                    jsonObject.addProperty("height", images.get(0).getHeight());
                    jsonObject.addProperty("from", "app");
                    jsonArray.add(jsonObject);
                    usersViewModel.feedback(initRequestMap(jsonArray.toString()));
                } else {
                    // An empty or null upload result sends no feedback. The dismissal still
                    // finishes the activity through the listener set in txtRight.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }
        });

    }

    /**
     * The gallery value is either "" (no image) or the serialized JSON array. Category, body and
     * contact are read at call time, so they reflect the fields when the request is built.
     */
    private Map<String, Object> initRequestMap(String path) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", questionType);
        map.put("body", txtContent.getText().toString());
        map.put("gallery", path);
        map.put("contact", txtContact.getText().toString());
        return map;
    }

    @OnClick(R2.id.img_add)
    void imgAdd() {
        // Once an image is chosen, tapping it opens a full-screen preview from index 0 instead of
        // picking again; replacing it requires img_delete first.
        if (images != null && images.size() > 0) {
            PictureSelector.create(this)
                    .themeStyle(R.style.select_picture_style)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(0, images);
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .theme(R.style.select_picture_style)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(new OnPictureCallback() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // The result is stored even when empty. The thumbnail and delete
                            // button only update for a non-empty list, and the thumbnail is
                            // center-cropped with 3px rounded corners.
                            images = result;
                            Log.i("image", "onResult: " + images);
                            if (images != null && images.size() > 0) {
                                Glide.with(FeedbackAty.this)
                                        .load(new File(images.get(0).getRealPath()))
                                        .transform(new CenterCrop(), new RoundedCorners(3))
                                        .into(imgAdd);
                                imgDelete.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
    }

    @OnClick(R2.id.img_delete)
    void imgDelete() {
        // Clearing in place leaves a non-null empty list, so the next tap on img_add opens the
        // gallery and submit skips the upload.
        images.clear();
        imgDelete.setVisibility(View.GONE);
        imgAdd.setImageResource(R.drawable.ic_add);
    }

    @OnClick(R2.id.txt_right)
    void txtRight() {
        // Only the content is required; the contact and the image may be empty.
        if (TextUtils.isEmpty(txtContent.getText())) {
            ToastUtils.showShort("请输入内容");
        } else {
            progressDialog = ProgressDialog.createDialog(this);
            progressDialog.show();
            // The dialog is dismissed from every result path, so this listener is what ends the
            // activity after a submit.
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            if (images != null && images.size() > 0) {
                ArrayList<UpLoadMediaBody> imagePaths = new ArrayList<>();
                // Upload type 1 with the first picked image's real path; feedback continues in the
                // upload observer registered in init.
                imagePaths.add(new UpLoadMediaBody(1, images.get(0).getRealPath()));
                upLoadViewModel.upLoadMedias(imagePaths);
            } else {
                usersViewModel.feedback(initRequestMap(""));
            }
        }
    }

}
