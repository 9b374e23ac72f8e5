/*
 * Pins the literal encoding: variable v becomes 2v and its negation 2v+1, negation toggles within
 * that pair, and either literal gives back v. It then checks which literal is true under a set
 * assignment.
 */
package org.sat4j.ubcsat.lit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LitsTest {

	@Test
	public void encodesLiteralsAndReadsThemUnderAnAssignment() {
		assertEquals(6, Lits.getLit(3));
		assertEquals(7, Lits.getLit(-3));
		assertEquals(Lits.getLit(3), Lits.setLitFromFile(3));
		assertEquals(Lits.getLit(-3), Lits.setLitFromFile(-3));
		assertEquals(7, Lits.getNegatedLit(6));
		assertEquals(6, Lits.getNegatedLit(7));
		assertEquals(3, Lits.getVarFromLit(7));

		// variable 1 is true, variable 2 false
		Lits.aVarValue = new int[] { 0, 1, 0 };
		assertEquals(2, Lits.getTrueLit(1));
		assertEquals(3, Lits.getFalseLit(1));
		assertTrue(Lits.isLitTrue(2));
		assertFalse(Lits.isLitTrue(3));
		// Variable 2 is false, so its true literal is the negative one, 2*2+1 = 5.
		assertEquals(5, Lits.getTrueLit(2));
		assertEquals(4, Lits.getFalseLit(2));
		assertTrue(Lits.isLitTrue(5));
		assertFalse(Lits.isLitTrue(4));
	}
}
