package android.databinding;

/**
 * 数据绑定生成的组件接口；本应用没有实例级的 BindingAdapter，所以为空。
 */
public interface DataBindingComponent {
}
