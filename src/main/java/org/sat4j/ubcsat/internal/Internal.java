/*
 * Prints the text of a given Info to standard output; createTrigger does nothing.
 */
package org.sat4j.ubcsat.internal;

import org.sat4j.ubcsat.info.Info;

/**
 * Placeholder
 *
 */
public class Internal {

	public void createTrigger() {
		
	}

	public void createAlgorithm(Info info, boolean sampling) {
		System.out.println(info.toString());
		
	}
}
