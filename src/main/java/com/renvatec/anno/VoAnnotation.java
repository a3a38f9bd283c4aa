/*
 * Runtime-visible annotation that tags a request or response type with a description and a module,
 * both empty by default.
 */
package com.renvatec.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口对象（请求/响应）说明：描述与所属模块
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface VoAnnotation {
    String desc() default "";

    String module() default "";
}
