/*
 * Checks that createAlgorithm prints the Info's name and description, by pointing System.out at an
 * in-memory buffer for the call.
 */
package org.sat4j.ubcsat.internal;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.sat4j.ubcsat.info.Info;

public class InternalTest {

	@Test
	public void createAlgorithmPrintsTheInfo() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream standardOut = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			new Internal().createAlgorithm(new Info("greedy", "flips a variable of best score"), false);
		} finally {
			// Restored in finally, so later tests print to the real output even if the call
			// throws.
			System.setOut(standardOut);
		}
		String printed = out.toString();
		assertTrue(printed, printed.contains("greedy"));
		assertTrue(printed, printed.contains("flips a variable of best score"));
	}
}
