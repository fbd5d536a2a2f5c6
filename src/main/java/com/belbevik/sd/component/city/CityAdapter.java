/*
 * Shows a two-level city list through BaseNodeAdapter. getItemType sends CityBean rows to type 1
 * and everything else to type 0, and one Node provider per type binds the name and handles taps. A
 * tap on a province that has children opens or closes them. Any other tap copies the place into a
 * new ProvinceBean and sets it on the CityModel that BaseVMProvider.getAppVM returns.
 */
package com.belbevik.sd.component.city;

import android.view.View;

import androidx.annotation.NonNull;

import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.sd.R;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * City picker: province rows (type 0) open and close their cities (type 1); a tap on a city, or on
 * a province without cities, posts the place on CityModel.provinceBeanData.
 */
public class CityAdapter extends BaseNodeAdapter {

    public CityAdapter() {
        // Starts with no data; rows appear once a node list is set on the adapter.
        super(null);
        addNodeProvider(new Node(0, R.layout.item_city_province));
        addNodeProvider(new Node(1, R.layout.item_city));
    }

    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        // Must match the provider types registered above: a CityBean row gives 1 and anything else
        // gives 0.
        return data.get(position) instanceof CityBean ? 1 : 0;
    }

    /**
     * One class serves both row kinds, told apart only by the type and layout it is built with.
     */
    private static class Node extends BaseNodeProvider {
        private final int type;
        private final int layout;

        Node(int type, int layout) {
            this.type = type;
            this.layout = layout;
        }

        @Override
        public int getItemViewType() {
            return type;
        }

        @Override
        public int getLayoutId() {
            return layout;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
            // Rows of type 0 must hold a ProvinceBean, or the cast throws ClassCastException.
            helper.setText(R.id.city_name, item instanceof CityBean
                    ? ((CityBean) item).getCatename() : ((ProvinceBean) item).getCatename());
        }

        @Override
        public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode item, int position) {
            // A fresh ProvinceBean carries only id and name, so a city pick and a childless
            // province pick look the same to observers.
            ProvinceBean pick = new ProvinceBean();
            if (item instanceof CityBean) {
                pick.setId(((CityBean) item).getId());
                pick.setCatename(((CityBean) item).getCatename());
            } else if (item.getChildNode() != null && !item.getChildNode().isEmpty()) {
                // Returns before posting, so opening or closing a province never counts as a pick.
                getAdapter().expandOrCollapse(position);
                return;
            } else {
                pick.setId(((ProvinceBean) item).getId());
                pick.setCatename(((ProvinceBean) item).getCatename());
            }
            // setValue must run on the main thread, as click callbacks do; only observers of this
            // same CityModel instance see the pick.
            BaseVMProvider.getAppVM(CityModel.class).provinceBeanData.setValue(pick);
        }
    }
}
