// Stand-in for ARouter (com.alibaba:arouter-api): a field that ARouter.inject() fills from the intent extras or fragment arguments.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Autowired {
    /** Extra key; empty means the field name. */
    String name() default "";
}
