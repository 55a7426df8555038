/*
 * Sends every data-binding layout lookup to the app package's mapper, which the constructor
 * registers.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name; it hands every layout to the app's mapper.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telvovex.recreatex.mstock.DataBinderMapperImpl());
  }
}
