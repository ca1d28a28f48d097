/*
 * Callback pair for a chosen item index and a final confirm.
 */
package com.quasano.peonylespark.adapter;

public interface SelectionListener {
	public void onSelected(int index);
	public void onConfirm();
}
