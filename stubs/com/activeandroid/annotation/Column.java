package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a Model field as a stored column; an empty name means the field's own name. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    enum ConflictAction { ROLLBACK, ABORT, FAIL, IGNORE, REPLACE }

    String name() default "";

    boolean index() default false;

    boolean unique() default false;

    ConflictAction onUniqueConflict() default ConflictAction.FAIL;
}
