/*
 * Inherits every lookup from the adapters library's mapper, so this module resolves no layouts
 * itself. It reports a fresh instance of that mapper as its only dependency when the mappers are
 * collected.
 */
package com.velrovan.mvvmfast;

import androidx.databinding.DataBinderMapper;

import java.util.Collections;
import java.util.List;

/**
 * This module's data-binding mapper. The module has no data-binding layouts of its own, so it maps
 * none, as the adapters library's mapper; it depends on the adapters library's.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }
}
