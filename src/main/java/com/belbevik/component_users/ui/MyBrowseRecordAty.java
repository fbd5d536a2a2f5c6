/*
 * Activity listing the browse records stored in the local UserDatabase. It reuses the comment row
 * layout with the content line hidden, formats each record's time, and removes repeated articles
 * before showing the list. A tap passes the record's opentype and articleId to AtyIntent. The
 * refresh gesture is turned off because the list is read once in init.
 */
package com.belbevik.component_users.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.component_users.R;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.db.UserDatabase;
import com.belbevik.core.entity.BrowseRecordEntity;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.view.TitleBar;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 浏览记录: the articles read on this device, newest first, each once; a tap opens it again.
 */
public class MyBrowseRecordAty extends BaseAty {

    @Override
    protected int getContentViewId() {
        return R.layout.layout_common_title_and_list;
    }

    @Override
    protected void init() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setMiddleTitle("浏览记录");
        ((SmartRefreshLayout) findViewById(R.id.refreshLayout)).setEnableRefresh(false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<BrowseRecordEntity, BaseViewHolder> adapter = new BaseQuickAdapter<BrowseRecordEntity, BaseViewHolder>(R.layout.me_item_comment) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, BrowseRecordEntity item) {
                // browse_time is in seconds and is multiplied by 1000 for millisecond-based
                // TimeUtils: 60 becomes 60000 ms.
                helper.setText(R.id.txt_title, item.getTitle())
                        .setText(R.id.txt_time, TimeUtils.millis2String(item.getBrowse_time() * 1000, "yyyy-MM-dd HH:mm"))
                        .setGone(R.id.txt_content, true);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            BrowseRecordEntity record = (BrowseRecordEntity) a.getItem(position);
            AtyIntent.to(record.getOpentype(), record.getArticleId());
        });
        recyclerView.setAdapter(adapter);
        // Shown in place of the list when no records remain.
        adapter.setEmptyView(R.layout.core_layout_common_empty);
        List<BrowseRecordEntity> records = new ArrayList<>();
        // HashSet.add returns false for an articleId already seen, so only the first record for
        // each article in queryAll's order is kept: A, B, A becomes A, B.
        Set<String> seen = new HashSet<>();
        for (BrowseRecordEntity record : UserDatabase.getInstance().getRecordDao().queryAll()) {
            if (seen.add(record.getArticleId())) records.add(record);
        }
        adapter.setNewInstance(records);
    }
}
