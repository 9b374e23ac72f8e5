/*
 * Checks that Constraint grows past its first capacity, stores each clause as encoded literals
 * sorted ascending, and keeps, for each literal, a list of the clauses that contain it.
 */
package org.sat4j.ubcsat.structure;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.sat4j.core.VecInt;
import org.sat4j.specs.IVecInt;

public class ConstraintTest {

	private static IVecInt clause(int... lits) {
		IVecInt vec = new VecInt();
		for (int l : lits) {
			vec.push(l);
		}
		return vec;
	}

	@Test
	public void storesSortedClausesAndLiteralOccurrences() {
		Constraint c = new Constraint();
		// twelve clauses (i+1 -i), past the initial capacity of ten
		for (int i = 1; i <= 12; i++) {
			c.addClause(clause(i + 1, -i));
		}
		// Stored as 2 10 28: the encoded literals sorted, not in the order given.
		c.addClause(clause(5, 1, 14));
		assertEquals(13, c.size());

		// (3 -2) reads back as 5 6, (5 1 14) as 2 10 28
		assertEquals(2, c.getConstrSize(1));
		assertEquals(5, c.getLit(1, 0));
		assertEquals(6, c.getLit(1, 1));
		assertEquals(3, c.getConstrSize(12));
		assertEquals(2, c.getLit(12, 0));
		assertEquals(10, c.getLit(12, 1));
		assertEquals(28, c.getLit(12, 2));

		// literal 5 is in clauses 3 and 12, -5 in clause 4
		assertEquals(2, c.getNumLitOcc(10));
		// The list for encoded literal 10, that is 2*5, holds clause indexes in the order the
		// clauses were added.
		assertEquals(3, c.getLitClause(10).get(0));
		assertEquals(12, c.getLitClause(10).get(1));
		assertEquals(1, c.getNumLitOcc(11));
		assertEquals(4, c.getLitClause(11).get(0));
		// -14 never occurs, yet has its slot as 14 does
		assertEquals(0, c.getNumLitOcc(29));
		assertEquals(0, c.getLitClause(29).size());
	}
}
