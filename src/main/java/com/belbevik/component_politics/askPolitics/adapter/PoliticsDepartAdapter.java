/*
 * Binds each department item to a row. The item's department name goes to the title text, and
 * Glide loads its avatar URL with rounded corners and a fallback drawable. A tap on the row passes
 * the bound item to the callback given to the constructor. Rows are inflated from the layout id
 * passed in.
 */
package com.belbevik.component_politics.askPolitics.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.component_politics.R;
import com.belbevik.core.common.adapter.widgets.politics.bean.PoliticsDepartBean;
import com.belbevik.core.util.GlideRoundTransform;
import com.belbevik.core.util.NoDoubleClickListener;

public class PoliticsDepartAdapter extends BaseQuickAdapter<PoliticsDepartBean, BaseViewHolder> {
    private Context mContext;
    private AdapterOnitemClick click;
    /**
     * The context is used for Glide loading. The callback must not be null, because every row tap
     * calls it.
     */
    public PoliticsDepartAdapter(int layoutResId, Context mContext, AdapterOnitemClick click) {
        super(layoutResId);
        this.mContext = mContext;
        this.click = click;
    }

    @Override
    protected void convert(BaseViewHolder holder, PoliticsDepartBean bean) {
        holder.setText(R.id.politics_depart_item_title, bean.getDepartment());
        Glide.with(mContext)
                .load(bean.getAvatar())
                .transform(new GlideRoundTransform(3))
                .error(R.drawable.touxiang_sd)
                .into(((ImageView)holder.getView(R.id.politics_depart_item_logo)));
        // A new listener is set at every bind, so a recycled row reports the item it currently
        // shows and not the one it showed before.
        holder.getView(R.id.politics_depart_item_lay).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                click.AdapterOnitemClick(bean);
            }
        });
    }
    public interface AdapterOnitemClick{
        void  AdapterOnitemClick(PoliticsDepartBean bean);
    }
}
