/*
 * Keeps two grid adapters in step with the channel table. Every tap that changes a subscription
 * writes the channel back through the DAO and then rebuilds both grids from the table with load().
 * The constructor snapshots the first grid into before. The dismiss listener uses that snapshot
 * and posit, or the tapped index in chosen, to work out which page the caller should show. Callers
 * set posit and the dismiss callback before the dialog closes; posit defaults to 0.
 */
package com.belbevik.sd.component.main.news;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.core.channeldao.AppDatabase;
import com.belbevik.core.channeldao.ChannelDao;
import com.belbevik.core.channeldao.ChannelData;
import com.belbevik.sd.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen channel manager. "My channels" are the locked ones, then the subscribed ones; a tap
 * opens one, or in edit mode drops an unlocked one. A tap on "more channels" subscribes it. Each
 * change is written to the channel table; on dismiss the new list and the page to show are handed
 * on (posit is the page open when the dialog came up).
 */
public class ChannelEditDialog extends Dialog {
    public int posit;
    private final ChannelDao channelDao = AppDatabase.getInstance().ChannelDao();
    private final ChannelAdapter mine = new ChannelAdapter();
    private final ChannelAdapter more = new ChannelAdapter();
    private List<ChannelData> before;
    private boolean editing;
    /**
     * Index in the first grid of the channel tapped outside edit mode; -1 means no channel was
     * tapped.
     */
    private int chosen = -1;
    private OnDissmissInterface onDissmissInterface;

    public interface OnDissmissInterface {
        void OnDissmiss(List<ChannelData> channelDataList, int index);
    }

    public ChannelEditDialog(Context context) {
        super(context, android.R.style.Theme_Light_NoTitleBar);
        setContentView(R.layout.dialog_channel_edit);
        grid(R.id.channel_mine, mine);
        grid(R.id.channel_more, more);
        TextView toggle = findViewById(R.id.channel_edit_toggle);
        toggle.setOnClickListener(v -> {
            editing = !editing;
            toggle.setText(editing ? R.string.channel_edit_done : R.string.channel_edit);
        });
        findViewById(R.id.channel_close).setOnClickListener(v -> dismiss());
        mine.setOnItemClickListener((a, v, position) -> {
            ChannelData channel = mine.getItem(position);
            if (!editing) {
                chosen = position;
                dismiss();
            } else if (channel.getLock() != 1) {
                channel.setLike(false);
                channelDao.upDate(channel);
                load();
            }
        });
        // Subscribing works whether or not edit mode is on.
        more.setOnItemClickListener((a, v, position) -> {
            ChannelData channel = more.getItem(position);
            channel.setLike(true);
            channelDao.upDate(channel);
            load();
        });
        setOnDismissListener(d -> {
            if (onDissmissInterface == null) return;
            List<ChannelData> list = new ArrayList<>(mine.getData());
            int index = chosen;
            if (index < 0) {
                // With no tap, the page that was open is looked up again by channel. If the grid
                // held [A, B, C] with posit 2 and now holds [A, C] after B was dropped, indexOf
                // gives 1. If that channel was itself dropped, indexOf gives -1 and the max below
                // turns it into 0.
                index = posit >= 0 && posit < before.size() ? list.indexOf(before.get(posit)) : 0;
            }
            onDissmissInterface.OnDissmiss(list, Math.max(index, 0));
        });
        load();
        // Taken after the first load, so it matches the grid as it was when the dialog opened.
        before = new ArrayList<>(mine.getData());
    }

    public void setOnDissmissInterface(OnDissmissInterface onDissmissInterface) {
        this.onDissmissInterface = onDissmissInterface;
    }

    private void grid(int id, ChannelAdapter adapter) {
        RecyclerView view = findViewById(id);
        view.setLayoutManager(new GridLayoutManager(getContext(), 4));
        view.setAdapter(adapter);
    }

    private void load() {
        // Channels from loadAllIsLock(true) come first, then those from loadAllIsLike(true), each
        // added only if not already present by ChannelData equality.
        List<ChannelData> subscribed = channelDao.loadAllIsLock(true);
        for (ChannelData channel : channelDao.loadAllIsLike(true)) {
            if (!subscribed.contains(channel)) subscribed.add(channel);
        }
        List<ChannelData> others = channelDao.getAll();
        // Whatever is in neither query goes to the second grid.
        others.removeAll(subscribed);
        mine.setList(subscribed);
        more.setList(others);
    }

    private static class ChannelAdapter extends BaseQuickAdapter<ChannelData, BaseViewHolder> {
        ChannelAdapter() {
            super(R.layout.item_channel);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ChannelData channel) {
            holder.setText(R.id.channel_name, channel.getCatename());
        }
    }
}
