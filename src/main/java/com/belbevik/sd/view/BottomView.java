/*
 * A horizontal bar of Lottie animation items, one per navigation entry, split evenly across the
 * screen width. Entries come from AppUtils at construction, and each item's icon is a remote .json
 * URL, a named asset, or an index-based local fallback. The item at default_select_position plays
 * once its animation loads; clicks or selectItem move playback to another item and report its
 * entry to the OnSelectNavListener. resetNavAnimation reuses the existing items when the new list
 * has the same length and rebuilds all of them otherwise.
 */
package com.belbevik.sd.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.belbevik.core.entity.MainNavigationEntity;
import com.belbevik.core.util.AppUtils;
import com.belbevik.core.util.ListUtil;

import java.util.List;

public class BottomView extends LinearLayout {
    private List<MainNavigationEntity> navs;
    /**
     * Slot that starts playing when its animation loads; clicks update it, and a rebuild in
     * resetNavAnimation sets it back to 0.
     */
    private int default_select_position =0;
    /**
     * Screen width in pixels, read once at construction; each item gets width / navs.size(), so
     * 1080 with 5 entries gives 216 each.
     */
    private int width = getResources().getDisplayMetrics().widthPixels;
    private OnSelectNavListener selectListener;
    /**
     * Fallback assets are picked by slot index modulo 5, so slot 6 uses anim_2.json.
     */
    private static final String[] localAnims = {
            "icons/bottomAmin/anim_1.json",
            "icons/bottomAmin/anim_2.json",
            "icons/bottomAmin/anim_3.json",
            "icons/bottomAmin/anim_4.json",
            "icons/bottomAmin/anim_5.json"
    };
    /**
     * The item currently playing; it is null until the default item's animation loads, and while
     * it is null clicks do nothing.
     */
    private LottieAnimationView clickLottieView;


    public BottomView(Context context) {
        this(context,null);
    }

    public BottomView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        navs = AppUtils.getMainBottomNavs();
        setNavAnimation();
    }

    /**
     * 当有新版导航菜单的时候，可以使用这个方法进行重新设置，尽量复用，
     * 已经出现的不需要重新加载，只设置对应的url 即可
     *
     */
    public void resetNavAnimation(List<MainNavigationEntity> nav) {
        if (ListUtil.isNullOrEmpty(nav)){
            return;
        }
        // With the same length, each existing child view is kept and matched against the new
        // entries by opentype, at any position.
        if (navs.size() == nav.size()) {
            for (int i = 0; i < navs.size(); i++) {
                LottieAnimationView lottieView = (LottieAnimationView)getChildAt(i);
                MainNavigationEntity old = navs.get(i);
                int j = 0;
                for (j = 0; j < nav.size(); j++) {
                    if (old.getOpentype().equals(nav.get(j).getOpentype())){
                        // A matching entry with an empty icon puts the old icon back, a changed
                        // icon loads from the new URL, and an equal icon leaves the view alone; in
                        // every case the slot keeps its old entry in navs.
                        if (TextUtils.isEmpty(nav.get(j).getIcon())) {
                            lottieView.setAnimation(old.getIcon());
                        } else if(!old.getIcon().equals(nav.get(j).getIcon())){
                            lottieView.setAnimationFromUrl(nav.get(j).getIcon());
                        }
                        break;
                    }
                }
                // j reaches nav.size() only when no new entry shares this opentype. The new entry
                // at the same index then replaces it in navs, its icon is loaded as in
                // setNavAnimation, and the click handler is rebound to it.
                if (j == nav.size()) {
                    //原底部菜单中没有，新菜单中有，则重新设置
                    int position = i;
                    navs.set(i, nav.get(i));
                    String icon = nav.get(i).getIcon();
                    if (TextUtils.isEmpty(icon)) {
                        lottieView.setAnimation(localAnims[i % localAnims.length]);
                    } else if (icon.startsWith("http") && icon.endsWith(".json")) {
                        lottieView.setAnimationFromUrl(icon);
                    } else {
                        lottieView.setAnimation(icon);
                    }
                    // Same rule as the click handler in setNavAnimation, but it reports the slot's
                    // current entry from navs.
                    lottieView.setOnClickListener(view -> {
                        default_select_position =position;
                        if (clickLottieView != null && clickLottieView != lottieView) {
                            clickLottieView.cancelAnimation();
                            clickLottieView.setProgress(0f);
                            clickLottieView = lottieView;
                            lottieView.playAnimation();
                            if (selectListener!=null){
                                selectListener.onSelect(navs.get(position));
                            }
                        }
                    });
                }
            }
        } else {

            // With a different length, all items are dropped and rebuilt from the new list, and
            // the selection returns to slot 0.
            removeAllViews();
            default_select_position=0;
            //若新旧菜单个数不一致，则重新设置菜单
            navs = nav;
            setNavAnimation();
        }
    }


    public void setNavAnimation(){
        if (ListUtil.isNullOrEmpty(navs)){
            return;
        }

        for (int x = 0 ; x < navs.size(); x++){
            MainNavigationEntity nav = navs.get(x);
            LottieAnimationView lottieView = new LottieAnimationView(getContext());
            lottieView.setLayoutParams(new LayoutParams( width / navs.size(), ViewGroup.LayoutParams.WRAP_CONTENT));


            String defaultAnim = localAnims[ x % localAnims.length];
            if (TextUtils.isEmpty(nav.getIcon())) {
                lottieView.setAnimation(defaultAnim);
            } else if (nav.getIcon().startsWith("http") && nav.getIcon().endsWith(".json")){
                lottieView.setAnimationFromUrl(nav.getIcon());
            } else {
                lottieView.setAnimation(nav.getIcon());
            }
            int position  = x;
            // The selected item starts playing only after its composition loads. onSelect fires
            // here if a listener is already set at that moment, else when it is set. It names the
            // slot's current entry, which resetNavAnimation may have replaced.
            lottieView.addLottieOnCompositionLoadedListener(composition -> {
                if (default_select_position == position){
                    clickLottieView = lottieView;
                    lottieView.playAnimation();
                    if (selectListener!=null){
                        selectListener.onSelect(navs.get(position));
                    }
                }
            });
            // If loading fails, the slot falls back to its local asset.
            lottieView.setFailureListener(result -> {
                lottieView.setAnimation(defaultAnim);
            });
            // Tapping the item that is already playing does nothing; otherwise the old item is
            // stopped and rewound to the start before the tapped one plays. This listener reports
            // nav as it was captured when the view was built.
            lottieView.setOnClickListener(view -> {
                default_select_position =position;
                if (clickLottieView != null && clickLottieView != lottieView) {
                    clickLottieView.cancelAnimation();
                    clickLottieView.setProgress(0f);
                    clickLottieView = lottieView;
                    lottieView.playAnimation();
                    if (selectListener!=null){
                        selectListener.onSelect(nav);
                    }
                }
            });
            addView(lottieView);
        }
    }

    /**
     * Setting a listener reports the playing item's entry at once, found by its child index, so a
     * listener set after the first load still hears the current selection.
     */
    public void setOnSelectNavListener(OnSelectNavListener listener) {
        selectListener = listener;
        if (listener != null && clickLottieView != null) {
            listener.onSelect(navs.get(indexOfChild(clickLottieView)));
        }
    }

    public void selectItem(String type) {
        if (ListUtil.isNullOrEmpty(navs)){
            return;
        }
        // Finds the first entry whose opentype equals type; unlike a click, it leaves
        // default_select_position unchanged.
        for (int i = 0; i < navs.size(); i++) {
            MainNavigationEntity nav = navs.get(i);
            if (type.equals(nav.getOpentype())){
                LottieAnimationView lottieView = (LottieAnimationView) getChildAt(i);
                //保证上一个动画保存原来状态
                if (clickLottieView != null && clickLottieView != lottieView){
                    clickLottieView.cancelAnimation();
                    clickLottieView.setProgress(0f);
                }else return;
                //保存当前动画的状态，
                clickLottieView = lottieView;
                lottieView.playAnimation();
                if (selectListener!=null){
                    selectListener.onSelect(nav);
                }
                break;
            }
        }
    }

    public interface OnSelectNavListener{
        void onSelect(MainNavigationEntity nav);
    }
}
