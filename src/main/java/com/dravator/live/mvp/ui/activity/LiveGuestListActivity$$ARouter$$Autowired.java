/*
 * Copies the "reportId" intent extra into the LiveGuestListActivity passed to inject, under
 * ARouter's injector contract.
 */
package com.dravator.live.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveGuestListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveGuestListActivity substitute = (LiveGuestListActivity)target;
    // The field's current value is the default, so a missing extra leaves reportId unchanged (0 on
    // a fresh activity).
    substitute.reportId = substitute.getIntent().getLongExtra("reportId", substitute.reportId);
  }
}
