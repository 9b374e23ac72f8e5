/*
 * Keeps one unseeded generator shared by every caller; randomInt throws unless n is positive.
 */
package org.sat4j.ubcsat;

/**
 * The library's random source.
 */
public class Random {

	private static final java.util.Random GENERATOR = new java.util.Random();

	/**
	 * Returns a uniformly random int in 0..n-1.
	 */
	public static int randomInt(int n) {
		return GENERATOR.nextInt(n);
	}
}
