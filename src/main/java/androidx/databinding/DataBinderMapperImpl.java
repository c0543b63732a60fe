package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name (generated into every data-binding app): it
 * hands the layouts to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new unnamed.DataBindingMapperImpl());
    }
}
