package androidx.databinding;

/**
 * The app's root binding mapper, which DataBindingUtil loads by this name: it adds the app's
 * mapper, which collects the mappers of the app's modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new normeno.words.DataBinderMapperImpl());
    }
}
