/*
 * Data binding reaches other modules' bindings through this mapper's dependencies; the one listed
 * is mvvmfast's.
 */
package com.valronia.widget;

import androidx.databinding.DataBinderMapper;

import java.util.Collections;
import java.util.List;

/**
 * This module's data-binding mapper. The module has no data-binding layouts of its own, so it maps
 * none, as the adapters library's mapper; it depends on mvvmfast's.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a new mapper object on each call, in an immutable one-element list.
    return Collections.singletonList(new com.velrovan.mvvmfast.DataBinderMapperImpl());
  }
}
