/*
 * ARouter injector for ChannelNewsListActivity that copies the SKIP_DATA parcelable extra of the
 * launching intent into channelData. The field is null when the extra is absent.
 */
package com.dravator.main.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.main.mvp.model.entity.channel.ChannelData;

public class ChannelNewsListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ChannelNewsListActivity substitute = (ChannelNewsListActivity)target;
        substitute.channelData = (ChannelData)substitute.getIntent().getParcelableExtra("SKIP_DATA");
    }
}
