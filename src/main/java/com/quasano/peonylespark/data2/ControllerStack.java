/*
 * Keeps an ordered list of ConfigPayload entries in which index 0 is the oldest and the last
 * pushed entry counts as current. push appends to the end, replaceWith empties the list before
 * appending, and getCurrent(true) trims the list down to its newest entry; only that trimming is
 * done under a lock on the list.
 */
package com.quasano.peonylespark.data2;

import com.quasano.peonylespark.controller.source.ConfigPayload;

import java.util.ArrayList;

public class ControllerStack {
	
	@SuppressWarnings("unused")
	private static int sequence =0;
	private ArrayList controllers=new ArrayList();

	/**
	 * Returns the oldest entry, or null when the list holds nothing.
	 */
	public ConfigPayload getFirst(){
		ConfigPayload result=null;
		if(this.controllers!=null){
			int len=this.controllers.size();
			if(len>0){
				if(len<=0){
					result=(ConfigPayload)this.controllers.get(len);
				}else{
					result=(ConfigPayload)this.controllers.get(0);
				}
			}
		}
		return result;
	}
	public final ConfigPayload getCurrent(boolean clearHistory) {
		ConfigPayload result=null;
		
		if(clearHistory==false){
			// Expects at least one entry: with an empty list, size()-1 is -1 and get throws
			// IndexOutOfBoundsException.
			result=(this.controllers==null) ? null : (ConfigPayload)this.controllers.get(this.controllers.size()-1);
		}else{
			// keep only the most recent entry
			synchronized(this.controllers){
				// Removes from the front so the newest entry survives: [A, B, C] loses A, then B,
				// leaving C at index 0 to be returned.
				while(this.controllers.size()>1){
					this.controllers.remove(0);
				}
				
			}
			result=(ConfigPayload)this.controllers.get(0);
		}

		return result;
	}
	public final boolean push(ConfigPayload ctr) {
		return this.controllers.add(ctr);
	}
	public final int size() {
		return (this.controllers==null) ? 0 : this.controllers.size();
	}
	public final boolean replaceWith(ConfigPayload ctr) {
		if(this.controllers!=null && this.controllers.size()>0){
			this.controllers.clear();
		}
		return this.controllers.add(ctr);
	}
}
