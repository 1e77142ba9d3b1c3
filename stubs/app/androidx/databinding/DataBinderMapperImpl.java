// Stands for the app's generated top-level data-binding mapper: joins the mappers of the app's modules.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.garrilix.xxcd.DataBinderMapperImpl());
        addMapper(new com.garrilix.walk.DataBinderMapperImpl());
        addMapper(new com.garrilix.answer.DataBinderMapperImpl());
        addMapper(new com.common.withdraw.DataBinderMapperImpl());
        addMapper(new com.ralrolio.common_business.DataBinderMapperImpl());
    }
}
