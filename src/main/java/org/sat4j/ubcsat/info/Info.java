/*
 * Holds an algorithm's name and description unchanged; toString joins them as name, colon, space,
 * description.
 */
package org.sat4j.ubcsat.info;

/**
 * Description of a local-search algorithm: its name and a short description.
 */
public class Info {

	private final String name;

	private final String description;

	public Info(String name, String description) {
		this.name = name;
		this.description = description;
	}

	@Override
	public String toString() {
		return this.name + ": " + this.description;
	}
}
