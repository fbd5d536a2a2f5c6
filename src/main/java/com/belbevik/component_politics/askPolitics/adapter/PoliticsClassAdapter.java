/*
 * Shows a list of string tags and marks exactly one as selected through the item view's selected
 * state. A tap moves the selection, rebinds every row and reports the new position to the
 * textClick callback given at construction. Loading a new list moves the selection back to the
 * first tag.
 */
package com.belbevik.component_politics.askPolitics.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.component_politics.R;
import com.belbevik.core.util.NoDoubleClickListener;

import java.util.List;

/**
 * Department category tags; a tap selects the tag and reports its position.
 */
public class PoliticsClassAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final textClick click;
    /**
     * Layout position of the highlighted tag. It starts at 0, so the first tag is selected until a
     * tap.
     */
    private int selected;

    public PoliticsClassAdapter(int layoutResId, textClick click) {
        super(layoutResId);
        this.click = click;
    }

    @Override
    public void setNewInstance(List<String> list) {
        // Reset before super so the new rows bind with the first one highlighted.
        selected = 0;
        super.setNewInstance(list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String tag) {
        holder.setText(R.id.politics_class_name, tag);
        holder.itemView.setSelected(holder.getLayoutPosition() == selected);
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The position is read when the tap happens, not when the row is bound, because
                // the listener is attached inside convert.
                selected = holder.getLayoutPosition();
                // Rebinds all rows so the previously selected row loses its selected state.
                notifyDataSetChanged();
                click.textClick(selected);
            }
        });
    }

    public interface textClick {
        void textClick(int i);
    }
}
