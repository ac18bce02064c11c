/*
 * Adapts HomeManageViewModel.appendId to CollectionUtil.Mapper: each value, cast to Long, is
 * passed with the shared builder and id list, and the same builder is returned for every element.
 */
package com.ut.smarthome.v3.ui.mine;

import com.ut.smarthome.v3.common.util.CollectionUtil;

import java.util.List;

public final class RegionAppender implements CollectionUtil.Mapper {
  public final StringBuilder builder;

  public final List ids;

  public RegionAppender(StringBuilder builder, List ids) {
    this.builder = builder;
    this.ids = ids;
  }

  @Override
  public final Object apply(Object value) {
    HomeManageViewModel.appendId(this.builder, this.ids, (Long) value);
    return this.builder;
  }
}
