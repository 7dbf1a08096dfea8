/*
 * Declares a public class with no fields, constructors or methods beyond Object's.
 */
package com.quadevik.dto.newactivity.javabean;

public class AreaAdvertPicList {
}
