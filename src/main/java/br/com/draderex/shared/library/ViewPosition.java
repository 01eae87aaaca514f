/*
 * Lists the integer screen positions a banner can be shown at, numbered 0 to 5, top row first,
 * each row from left to right.
 */
package br.com.draderex.shared.library;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention: the annotation only marks int values for compile-time checks and is absent
 * from the compiled classes.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ViewPosition {
	int VIEW_POSITION_TOP_LEFT = 0;
	int VIEW_POSITION_TOP_CENTER = 1;
	int VIEW_POSITION_TOP_RIGHT = 2;
	int VIEW_POSITION_BOTTOM_LEFT = 3;
	int VIEW_POSITION_BOTTOM_CENTER = 4;
	int VIEW_POSITION_BOTTOM_RIGHT = 5;
}
