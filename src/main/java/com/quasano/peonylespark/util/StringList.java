/*
 * ArrayList filled with the given strings in order; a null array throws.
 */
package com.quasano.peonylespark.util;

import java.io.Serializable;
import java.util.ArrayList;

final class StringList extends ArrayList implements Serializable {
	 public StringList(String[] array) {
	   for (String s : array) add(s);
	 }
}
