/*
 * Keeps a settings fragment reference on top of the parent handler and overrides no callbacks.
 */
package com.quasano.peonylespark.setting;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

class SettingsBaseHandler extends SubJsonHttpResponseHandler {
	final SettingsFragment fragment;

	SettingsBaseHandler(SettingsFragment settingsFragment) {
		super();
		this.fragment = settingsFragment;
	}
}
