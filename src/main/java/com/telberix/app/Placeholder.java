/*
 * Public class with only an empty public constructor.
 */
package com.telberix.app;

public class Placeholder {
	public Placeholder(){
		
	}
}
