/*
 * Registers the com.ut.smarthome.v3 binding mapper with the merged data binding mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ut.smarthome.v3.SmartHomeDataBinderMapper());
  }
}
