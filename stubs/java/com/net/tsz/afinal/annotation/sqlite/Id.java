/*
 * Stand-in for the afinal library's @Id (com.net.tsz.afinal.annotation.sqlite), which no registry serves:
 * marks the field FinalDb keeps as the row id.
 */
package com.net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
}
