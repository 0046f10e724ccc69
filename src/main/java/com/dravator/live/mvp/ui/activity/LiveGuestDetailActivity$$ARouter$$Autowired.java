/*
 * Copies the "guestId" long extra from the launching Intent into LiveGuestDetailActivity.guestId.
 * When the extra is absent, the field keeps its current value, 0 unless set.
 */
package com.dravator.live.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveGuestDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveGuestDetailActivity substitute = (LiveGuestDetailActivity)target;
    substitute.guestId = substitute.getIntent().getLongExtra("guestId", substitute.guestId);
  }
}
