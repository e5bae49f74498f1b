/*
 * Stand-in for xUtils' @OnClick (not served by the registries here): marks a method(View) that
 * ViewUtils.inject binds as the click listener of the view with the given id.
 */
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
	int value();
}
