/*
 * Shows a titled dialog listing string choices as a single-choice list with a cancel button.
 * Tapping a row closes the dialog and then forwards the click, position included, to the listener
 * given at construction.
 */
package com.quasano.peonylespark.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quasano.peonylespark.R;

/**
 * 系统Picker封装
 */
public class ListSelection {
	private Context context;
	private String title;
	private String[] values;
	AlertDialog dialog;
	/**
	 * Optional; when null, a tap just closes the dialog.
	 */
	AdapterView.OnItemClickListener listener;

	public ListSelection(String title, String[] values,
			Context context, AdapterView.OnItemClickListener listener) {
		this.context = context;
		this.values = values;
		this.title = title;
		this.listener = listener;
	}

	public void show() {
		View viewDialog = LayoutInflater.from(this.context).inflate(
				R.layout.listview, null);
		ListView lv = (ListView) viewDialog.findViewById(R.id.lv);

		lv.setAdapter(new ArrayAdapter<String>(this.context,
				R.layout.simple_list_item_single_choice,
				R.id.simpleListSingleChoice, this.values));
		// The handler reads the dialog field when a row is tapped, after it has been assigned
		// below, so the field must be set before the dialog is shown.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dialog.cancel();
				if (listener != null) {
					listener.onItemClick(parent, view, position, id);
				}
			}
		});

		// Each call to show builds a new dialog and replaces the field, so the row handler always
		// cancels the latest one.
		dialog = new AlertDialog.Builder(this.context).setTitle(this.title).setView(viewDialog)
		.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}).create();

		dialog.show();

	}
}
