/*
 * Declares a view model that adds no members to CommonViewModel.
 */
package com.valronia.mine.base;

import com.valronia.middleware.common.CommonViewModel;

public class MineViewModel extends CommonViewModel {
}
