/*
 * The bottom bar under an article. It shows the comment count, the like count and state, and the
 * favourite state, and it offers a comment box, a link to the comment list, like and favourite
 * toggles, and sharing. Each action posts to an article endpoint through Repository, and only a
 * successful reply writes the server's numbers into the shared BottomViewBean and redraws through
 * UpdateAllNumber. showView must run first, because it sets the activity and the bean that every
 * click handler reads.
 */
package com.belbevik.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.belbevik.core.R;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.common.CommonBaseViewModel;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseApi;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.share.ShareDialog;
import com.belbevik.core.share.ShareParam;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * An article's bottom bar: write a comment, open the comments, like, favourite and share; the
 * server's answers update the numbers.
 */
public class CommonDiscusBottomView extends LinearLayout {

    /**
     * Holds the article's identity and counters; liked and isfavorite use 1 for on and any other
     * value for off.
     */
    public static class BottomViewBean {
        String id, cateid, title, classifyKey, type;
        int likenum, commentnum, liked, isfavorite;
        ShareParam shareParam;

        public BottomViewBean(String id, String cateid, String title, String classifyKey, String type, int likenum,
                              int commentnum, int liked, int isfavorite, ShareParam shareParam) {
            this.id = id;
            this.cateid = cateid;
            this.title = title;
            this.classifyKey = classifyKey;
            this.type = type;
            this.likenum = likenum;
            this.commentnum = commentnum;
            this.liked = liked;
            this.isfavorite = isfavorite;
            this.shareParam = shareParam;
        }
    }

    /**
     * One form POST shape is used for every action; the action name picks the endpoint URL.
     */
    interface Api {
        @FormUrlEncoded
        @POST
        Call<ApiResponse<JsonObject>> post(@Url String url, @Field("id") String id, @Field("type") String type, @Field("value") String value);
    }

    static class Repository extends BaseRepository {
        void post(String action, BottomViewBean bean, String value, Consumer<JsonObject> done) {
            // The URL is API_CORE + "v1/app/article/" + the action name ("like", "favorite" or
            // "comment"), and the article's id and type go as form fields.
            requestData(BaseApi.initRetrofit().create(Api.class).post(ApiConstance.API_CORE + "v1/app/article/" + action, bean.id, bean.type, value),
                    new BaseCallBack<ApiResponse<JsonObject>>() {
                        @Override
                        public void onSdSuccess(ApiResponse<JsonObject> data) {
                            // done runs only on success; on failure the bean and the view stay as
                            // they were.
                            done.accept(data.getData());
                        }
                    });
        }
    }

    private final Repository repository = new Repository();
    private final TextView comment, like, favorite;
    /**
     * Set only in showView; writeComment and share need it.
     */
    private FragmentActivity activity;
    /**
     * Set by UpdateAllNumber; the click handlers read whichever bean was stored last.
     */
    private BottomViewBean bean;

    public CommonDiscusBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.core_layout_discus_bottom, this);
        comment = findViewById(R.id.discus_comment);
        like = findViewById(R.id.discus_like);
        favorite = findViewById(R.id.discus_favorite);
        findViewById(R.id.discus_input).setOnClickListener(v -> writeComment());
        // Opens the comment list with the article id, and classifyKey receives bean.type.
        comment.setOnClickListener(v -> ARouter.getInstance().build("/common/DiscussAty")
                .withString("id", bean.id).withString("classifyKey", bean.type).navigation());
        // 1 - liked asks for the opposite state: liked 0 sends "1" and liked 1 sends "0". The
        // reply's liked and likenum then replace the local values.
        like.setOnClickListener(v -> repository.post("like", bean, String.valueOf(1 - bean.liked), o -> {
            bean.liked = o.get("liked").getAsInt();
            bean.likenum = o.get("likenum").getAsInt();
            UpdateAllNumber(bean);
        }));
        // Works the same way as like, but the reply carries only isfavorite, with no count.
        favorite.setOnClickListener(v -> repository.post("favorite", bean, String.valueOf(1 - bean.isfavorite), o -> {
            bean.isfavorite = o.get("isfavorite").getAsInt();
            UpdateAllNumber(bean);
        }));
        findViewById(R.id.discus_share).setOnClickListener(v -> {
            ShareDialog dialog = new ShareDialog();
            dialog.setShareParam(bean.shareParam);
            // The share sheet is a DialogFragment, so it needs the activity's fragment manager.
            dialog.show(activity.getSupportFragmentManager(), "share");
        });
    }

    public void showView(FragmentActivity activity, BottomViewBean bean) {
        this.activity = activity;
        setVisibility(VISIBLE);
        UpdateAllNumber(bean);
    }

    /**
     * Stores the bean as the current one and redraws every label from it.
     */
    public void UpdateAllNumber(BottomViewBean bean) {
        this.bean = bean;
        // The counts go into formatted string resources, for example discus_comment with 12.
        comment.setText(getContext().getString(R.string.discus_comment, bean.commentnum));
        like.setText(getContext().getString(R.string.discus_like, bean.likenum));
        like.setSelected(bean.liked == 1);
        // Only the value 1 counts as favourited; the label switches between two string resources.
        favorite.setText(bean.isfavorite == 1 ? R.string.discus_favorited : R.string.discus_favorite);
    }

    /** A sent comment raises the count and tells the page through CommonBaseViewModel.commentData. */
    private void writeComment() {
        // A new dialog and a new observer are created on each tap, and the observer is tied to the
        // activity's lifecycle.
        CommentDialog dialog = new CommentDialog(activity);
        dialog.setTitle(bean.title);
        dialog.mutableLiveData.observe(activity, text -> repository.post("comment", bean, text, o -> {
            bean.commentnum = o.get("commentnum").getAsInt();
            UpdateAllNumber(bean);
            // The dialog closes only after the server accepts the comment, so a failed send leaves
            // the text in place.
            dialog.dismiss();
            // postValue on the activity-scoped ViewModel lets the hosting page add the new comment
            // to its own list.
            new ViewModelProvider(activity).get(CommonBaseViewModel.class).commentData.postValue(text);
        }));
        dialog.show();
    }
}
