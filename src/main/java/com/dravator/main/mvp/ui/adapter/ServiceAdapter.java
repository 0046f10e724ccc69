/*
 * Binds a list of service categories, each row showing a category title above a nested four-column
 * grid of its child entries. Tapping a child whose link style is 1 opens its link URL in a web
 * page that follows the page's title, and other link styles do nothing. As a divider provider, the
 * adapter also picks the drawable drawn under each outer row.
 */
package com.dravator.main.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.base.widget.web.weblink.WebLinkSkip;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.service.ServiceData;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;

public class ServiceAdapter extends BaseQuickAdapter<ServiceData, BaseViewHolder> implements FlexibleDividerDecoration.DrawableProvider {

    private Context mContext;

    public ServiceAdapter(Context context) {
        super(R.layout.recycler_item_service);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceData item) {
        RecyclerView recyclerView = helper.getView(R.id.type_rv);
        helper.setText(R.id.tv_title, item.getName());

        // A new child adapter and grid layout manager are set on every bind, so a recycled row
        // never shows the previous category's children.
        ServiceItemAdapter adapter = new ServiceItemAdapter(mContext);
        adapter.replaceData(item.getChildList());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Rows are recycled, so without this count check each rebind would stack one more divider
        // decoration onto the same nested list.
        if ( recyclerView.getItemDecorationCount() == 0){
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                    .colorResId(R.color.content_bg_color)
                    .sizeResId(R.dimen.size_24)
                    .build());
        }

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ServiceData serviceData = (ServiceData) adapter1.getItem(position);
            // The clicked item comes from the child adapter, so the link style and URL belong to
            // the tapped entry, not to the category.
            if (serviceData.getLinkStyle() == 1){
                WebLinkSkip.newBuilder(mContext)
                        .webUrl(serviceData.getLinkUrl())
                        .followWebTitle(true)
                        .builder()
                        .toPage();
            }
        });
    }

    @Override
    public Drawable drawableProvider(int position, RecyclerView recyclerView) {
        // Subtracting header views makes a negative position mean a header row. For example, one
        // header turns position 0 into -1, which selects the list_0 divider.
        position -= getHeaderLayoutCount();
        if (getData().size() == 0 || position < 0) {
            return ContextCompat.getDrawable(getContext(), R.drawable.shape_divider_list_0);
        }
        return ContextCompat.getDrawable(getContext(), R.drawable.shape_divider_list_5);
    }
}
