package com.valronia.widget.arouter

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The analytics-event service, which other modules find through ARouter by this interface.
 */
interface MobEventService : IProvider
