/*
 * Fills ModifyPasswordActivity's @Autowired field from its launch intent. The "phone" extra is
 * copied into the activity's phone field, which the hint text, the code request and the password
 * update all read.
 */
package com.dravator.user.mvp.ui.common.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ModifyPasswordActivity or the cast throws. A missing "phone" extra
    // leaves phone null.
    ModifyPasswordActivity substitute = (ModifyPasswordActivity)target;
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
