/*
 * Fills ScanActivity's isInput field from the "isInput" boolean extra of the Intent that started
 * it. ScanActivity requests this through ARouter's inject.
 */
package com.valronia.middleware.scan;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ScanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScanActivity substitute = (ScanActivity)target;
    // When the extra is absent, the field keeps its own initial value, which is true.
    substitute.isInput = substitute.getIntent().getBooleanExtra("isInput", substitute.isInput);
  }
}
