/*
 * Lets the user edit a live stream's title and poster. init reads the stream type and the existing
 * entry from the launching intent, sizes the poster view to match the type, and pre-fills the
 * title and current poster. The title watcher keeps the remaining-character counter up to date and
 * trims any input past MAX_COUNT. On confirm, a newly picked image is first sent through
 * UpLoadViewModel, whose result observer then calls editLiveInfo with the uploaded URL. Without a
 * new image, editLiveInfo is called directly with the old poster, or the screen just closes if the
 * title is unchanged.
 */
package com.belbevik.component_users.ui;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.belbevik.component_users.R;
import com.belbevik.component_users.R2;
import com.belbevik.component_users.UsersViewModel;
import com.belbevik.component_users.entity.LiveInfoEntity;
import com.belbevik.component_users.entity.LiveType;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.sync.UpLoadMediaBody;
import com.belbevik.core.sync.UpLoadViewModel;
import com.belbevik.core.util.GlideEngine;
import com.belbevik.core.view.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditLiveAty extends BaseAty {
    @BindView(R2.id.titleBar)
    TitleBar titleBar;
    @BindView(R2.id.txt_words)
    TextView txtWords;
    @BindView(R2.id.txt_title)
    EditText txtTitle;
    @BindView(R2.id.img_poster)
    ImageView imgPoster;
    @BindView(R2.id.layout_container)
    ConstraintLayout layoutContainer;
    /**
     * Title length limit in characters; both the trimming in txtTitle and every remaining-count
     * display are computed from it.
     */
    private static final int MAX_COUNT = 30;
    private UsersViewModel usersViewModel;
    private UpLoadViewModel upLoadViewModel;
    private LiveType liveType;
    /**
     * Existing live entry from the "item" extra. Its id goes with every edit, and its title and
     * poster stand in for whatever the user did not change.
     */
    private LiveInfoEntity liveInfoEntity;
    /**
     * Local path of a poster picked in this session. It stays null until the picker returns, and
     * btEnsure uses its emptiness to decide whether an upload must come first.
     */
    private String imagePath;

    @Override
    protected int getContentViewId() {
        return R.layout.aty_edit_live;
    }

    @Override
    protected void init() {
        super.init();
        titleBar.setMiddleTitle("我的直播");
        liveType = (LiveType) getIntent().getSerializableExtra("type");
        liveInfoEntity = (LiveInfoEntity) getIntent().getSerializableExtra("item");
        usersViewModel = getAtyScopeVM(UsersViewModel.class);
        upLoadViewModel = getAtyScopeVM(UpLoadViewModel.class);
        // The edit request finished: show the returned message and close the screen, whichever
        // path led to the request.
        usersViewModel.editLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                ToastUtils.showShort(result);
                finish();
            }
        });
        upLoadViewModel.upLoadMediasResultLiveData.observe(this, new Observer<ArrayList<UpLoadMediaBody>>() {
            @Override
            public void onChanged(ArrayList<UpLoadMediaBody> upLoadMediaBodies) {
                // The title is read when the upload completes, not when confirm was tapped, and
                // the first uploaded body's online URL becomes the new poster.
                usersViewModel.editLiveInfo(liveInfoEntity.getId(), txtTitle.getText().toString(), upLoadMediaBodies.get(0).getMediaOnlineUrl());
            }
        });

        // Cloning the current constraints and applying them back changes only the poster's sizing
        // and leaves the rest of the layout as defined in XML.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layoutContainer);
        if (liveType == LiveType.LANDSCAPE) {
            constraintSet.setDimensionRatio(R.id.img_poster, "16:9");
        } else {
            // Non-landscape types get a 2:3 poster at 30% of the parent width, with width 0 so the
            // percent applies. For example, a 1080px parent gives a 324px wide, 486px tall poster.
            constraintSet.setDimensionRatio(R.id.img_poster, "2:3");
            constraintSet.constrainWidth(R.id.img_poster, 0);
            constraintSet.constrainPercentWidth(R.id.img_poster, 0.3f);
        }
        constraintSet.applyTo(layoutContainer);

        if (liveInfoEntity != null) {
            txtTitle.setText(liveInfoEntity.getTitle());
            Glide.with(this)
                    .load(liveInfoEntity.getPoster())
                    .placeholder(R.drawable.img_default)
                    .error(R.drawable.img_default)
                    .into(imgPoster);
            // Shows the remaining allowance for the pre-filled title, e.g. a 12-character title
            // shows 18.
            txtWords.setText(getString(R.string.words_count, (MAX_COUNT - txtTitle.getText().length())));
        }

    }

    /**
     * Runs on every change to the title. Deleting the overflow re-triggers this method with the
     * trimmed text, which lands in the last branch. For example, pasting 35 characters deletes
     * 30..35, then the second call shows 30 - 30 = 0.
     */
    @OnTextChanged(value = R2.id.txt_title, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void txtTitle(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            txtWords.setText(getString(R.string.words_count, MAX_COUNT));
        } else if (charSequence.length() > MAX_COUNT) {
            txtWords.setText(getString(R.string.words_count, 0));
            txtTitle.getText().delete(MAX_COUNT, charSequence.length());
        } else {
            txtWords.setText(getString(R.string.words_count, (MAX_COUNT - charSequence.length())));
        }
    }

    @OnClick(R2.id.txt_change_poster)
    void txtChangePoster() {
        // Picks at most one image. The result only replaces the preview and records the path;
        // nothing is uploaded until confirm, and cancelling keeps any earlier choice.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            imagePath = result.get(0).getRealPath();
                            Glide.with(EditLiveAty.this)
                                    .load(new File(imagePath))
                                    .into(imgPoster);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * The order of checks matters: a picked image always goes through upload, even if the title is
     * empty, while the empty-title check and the unchanged-title shortcut apply only when no image
     * was picked.
     */
    @OnClick(R2.id.bt_ensure)
    void btEnsure() {
        if (TextUtils.isEmpty(imagePath)) {
            if (TextUtils.isEmpty(txtTitle.getText())) {
                ToastUtils.showShort("标题不能为空");
            } else {
                // An unchanged title with no new image sends nothing and just closes.
                if (liveInfoEntity.getTitle().equals(txtTitle.getText().toString())) {
                    finish();
                } else {
                    usersViewModel.editLiveInfo(liveInfoEntity.getId(), txtTitle.getText().toString(), liveInfoEntity.getPoster());
                }
            }
        } else {
            // Wraps the single local path for upload; the edit itself continues in the upload
            // result observer registered in init.
            ArrayList<UpLoadMediaBody> imagePaths = new ArrayList<>();
            imagePaths.add(new UpLoadMediaBody(1, imagePath));
            upLoadViewModel.upLoadMedias(imagePaths);
        }
    }

}
