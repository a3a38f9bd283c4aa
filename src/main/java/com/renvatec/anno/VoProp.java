/*
 * Runtime-visible annotation for request or response fields: a description, an optional flag, a
 * default given as text, and for list fields the element type.
 */
package com.renvatec.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口对象字段说明
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface VoProp {
    String desc() default "";

    boolean optional() default false;

    String defValue() default "";

    /**
     * 列表字段的元素类型名
     */
    String subItemType() default "";
}
