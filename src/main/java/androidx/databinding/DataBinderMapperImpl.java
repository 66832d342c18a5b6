package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: it asks the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new de.renlerix.myring.DataBinderMapperImpl());
    }
}
