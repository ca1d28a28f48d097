/*
 * Serializable holder for session fields, of which only token, name and count have getters and
 * mode is public; the class has no setters or constructor of its own.
 */
package com.quasano.peonylespark.data;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionData implements Serializable {
    private String token;
	private String name;
	private int attempts = 0;
	private int errorCode = 0;
	private boolean connected = false;
	/**
	 * The four item lists start as null rather than empty, so any code reading them must check for
	 * null first.
	 */
	private ArrayList cachedItems = null;
	private ArrayList pendingItems = null;
	private ArrayList failedItems = null;
	private ArrayList queuedItems = null;
	private boolean closed = false;
	private int retryDelay = 0;
	private int count = 0;
	public int mode = 0;
	private String port = "0";

	public String getToken() {
		return token;
	}

	public int getCount() {
		return count;
	}

	public String getName() {
		return name;
	}


}
