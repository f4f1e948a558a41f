package androidx.databinding;

/**
 * The app's root binding mapper, which DataBindingUtil loads by this name: it merges the mappers
 * of the app's modules that are built.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.normeno.account.DataBinderMapperImpl());
    }
}
