/*
 * Empty base type for the child entries in each group's child list.
 */
package com.quadevik.MyBaseAdapter;

public class MyChildBaseData {
	
	public MyChildBaseData(){
		
	}
	
	@Override
	public String toString() {
		return "MyChildBaseData:" ;
	}
}
