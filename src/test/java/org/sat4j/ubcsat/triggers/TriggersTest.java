/*
 * Builds a random 3-SAT formula of 85 clauses over 20 variables, with an initial assignment,
 * before each test. Each trigger is then driven through flips, and its counts are compared with
 * counts recomputed here from the signed clauses and Lits.aVarValue. A flip comes either from the
 * trigger's own flip(), or from DefaultStateInfo.defaultFlip followed by the trigger's update(),
 * and several tests switch modes mid-run. The false count is the static TriggerAdapter.iNumFalse,
 * so the state and all triggers share it.
 */
package org.sat4j.ubcsat.triggers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.sat4j.core.VecInt;
import org.sat4j.specs.IVecInt;
import org.sat4j.ubcsat.lit.Lits;
import org.sat4j.ubcsat.structure.Constraint;

/**
 * Each trigger joined as a caller joins them, over a random 3-SAT formula, and checked against
 * counts made here over the same assignment.
 */
public class TriggersTest {

	private static final int VARS = 20;

	private static final int CLAUSES = 85;

	/**
	 * Seeded, and JUnit makes a new instance for each test, so every test gets the same formula
	 * and the same sequence of chosen variables.
	 */
	private final Random random = new Random(7);

	private final int[][] clauses = new int[CLAUSES][];

	private Constraint constr;

	private DefaultStateInfo state;

	@Before
	public void setUp() {
		constr = new Constraint();
		for (int i = 0; i < CLAUSES; i++) {
			Set<Integer> vars = new HashSet<>();
			// A set, so the three variables of a clause are always distinct.
			while (vars.size() < 3) {
				vars.add(1 + random.nextInt(VARS));
			}
			clauses[i] = vars.stream().mapToInt(v -> random.nextBoolean() ? v : -v).toArray();
			constr.addClause(vec(clauses[i]));
		}
		// create, defaultInitVars and init, in the order every caller here uses, before any flip.
		state = new DefaultStateInfo(VARS, CLAUSES, 0, constr);
		state.create();
		state.defaultInitVars();
		state.init();
	}

	private static IVecInt vec(int... lits) {
		IVecInt vec = new VecInt();
		for (int l : lits) {
			vec.push(l);
		}
		return vec;
	}

	private int randomVar() {
		return 1 + random.nextInt(VARS);
	}

	/**
	 * Candidate 0 means nothing is flipped; the null-flip test relies on this.
	 */
	private void defaultFlip(int v) {
		state.iFlipCandidate = v;
		state.defaultFlip();
	}

	/**
	 * Reads the assignment through the signed literal rather than the library's encoding, so it
	 * gives an independent check of that encoding.
	 */
	private static boolean isTrue(int lit) {
		return Lits.aVarValue[Math.abs(lit)] == (lit > 0 ? 1 : 0);
	}

	private int trueLits(int clause) {
		int n = 0;
		for (int lit : clauses[clause]) {
			n += isTrue(lit) ? 1 : 0;
		}
		return n;
	}

	private Set<Long> falseClauses() {
		Set<Long> result = new HashSet<>();
		for (int i = 0; i < CLAUSES; i++) {
			if (trueLits(i) == 0) {
				result.add((long) i);
			}
		}
		return result;
	}

	/** Break minus make: a false clause costs each of its variables 1, a sole satisfier gains 1. */
	private long[] scores() {
		long[] score = new long[VARS + 1];
		for (int i = 0; i < CLAUSES; i++) {
			int n = trueLits(i);
			for (int lit : clauses[i]) {
				// Example: if x is the only true literal of a clause, that clause gives x one
				// point; with two or more true literals it adds nothing, since flipping one keeps
				// it true.
				if (n == 0) {
					score[Math.abs(lit)]--;
				} else if (n == 1 && isTrue(lit)) {
					score[Math.abs(lit)]++;
				}
			}
		}
		return score;
	}

	private void assertCounts() {
		for (int i = 0; i < CLAUSES; i++) {
			assertEquals("clause " + i, trueLits(i), constr.getNumTrueLit(i));
		}
		assertEquals(falseClauses().size(), TriggerAdapter.iNumFalse);
	}

	/**
	 * Only the first n entries of a trigger's list are live, and their order does not matter, so
	 * they are compared as a set.
	 */
	private static Set<Long> firstOf(long[] list, int n) {
		Set<Long> result = new HashSet<>();
		for (int i = 0; i < n; i++) {
			result.add(list[i]);
		}
		return result;
	}

	@Test
	public void defaultStateInfoCountsTrueLiteralsOfAGivenAssignment() {
		Constraint c = new Constraint();
		c.addClause(vec(1, -2));
		c.addClause(vec(2, 3));
		c.addClause(vec(-3, 4));
		c.addClause(vec(5, 6));
		DefaultStateInfo info = new DefaultStateInfo(6, 4, 0, c);
		info.create();
		// All variables start false, set after create() and read by defaultInitVars: (1 -2) and
		// (-3 4) then have one true literal each, (2 3) and (5 6) none, so two clauses are false.
		for (int v = 1; v <= 6; v++) {
			info.aVarInit[v] = 0;
		}
		info.defaultInitVars();
		info.init();
		assertEquals(1, c.getNumTrueLit(0));
		assertEquals(0, c.getNumTrueLit(1));
		assertEquals(1, c.getNumTrueLit(2));
		assertEquals(0, c.getNumTrueLit(3));
		assertEquals(2, info.getINumFalse());
	}

	@Test
	public void defaultFlipKeepsCountsAndFalseCount() {
		for (int step = 0; step < 30; step++) {
			defaultFlip(randomVar());
			assertCounts();
		}
	}

	@Test
	public void varScoreFollowsFlipsAndUpdatesAcrossRuns() {
		VarScore score = new VarScore(CLAUSES, VARS, 0, constr);
		score.create();
		score.init();
		assertArrayEquals(scores(), score.aVarScore);
		for (int step = 0; step < 20; step++) {
			// flip() makes the flip itself and updates the scores.
			score.iFlipCandidate = randomVar();
			score.flip();
			assertCounts();
			assertArrayEquals(scores(), score.aVarScore);
		}
		for (int step = 0; step < 20; step++) {
			int v = randomVar();
			// Here the state makes the flip and update() only adjusts the scores for it, so the
			// candidate must be the same variable.
			defaultFlip(v);
			score.iFlipCandidate = v;
			score.update();
			assertArrayEquals(scores(), score.aVarScore);
		}
		// a second run on the arrays of the first
		state.defaultInitVars();
		// A new assignment on the same arrays: init must rebuild the scores from scratch rather
		// than add to the old ones.
		state.init();
		score.init();
		assertArrayEquals(scores(), score.aVarScore);
	}

	@Test
	public void bestScoreListFollowsTheLowestScoreThroughTrackChanges() {
		VarScore score = new VarScore(CLAUSES, VARS, 0, constr);
		score.create();
		score.init();
		TrackChanges changes = new TrackChanges(CLAUSES, VARS, 0, constr);
		changes.aVarScore = score.aVarScore;
		changes.create();
		changes.init();
		BestScoreList best = new BestScoreList(VARS, CLAUSES, 0, constr);
		best.aVarScore = score.aVarScore;
		best.create();
		best.init();
		for (int step = 1; step <= 60; step++) {
			int v = randomVar();
			changes.iFlipCandidate = v;
			// Steps 1 to 30 flip through TrackChanges; steps 31 to 60 flip the state first and let
			// update catch up.
			if (step <= 30) {
				changes.flip(step);
			} else {
				defaultFlip(v);
				changes.update(0, step);
			}
			best.update();

			assertCounts();
			long[] expected = scores();
			assertArrayEquals(expected, score.aVarScore);
			long min = Long.MAX_VALUE;
			for (int u = 1; u <= VARS; u++) {
				min = Math.min(min, expected[u]);
			}
			// Every variable tied at the lowest score must be in the list, and nothing else.
			Set<Long> bestVars = new HashSet<>();
			for (int u = 1; u <= VARS; u++) {
				if (expected[u] == min) {
					bestVars.add((long) u);
				}
			}
			assertEquals("step " + step, bestVars,
					firstOf(best.getABestScoreList(), best.getINumBestScoreList()));
		}
	}

	@Test
	public void falseClauseListHoldsTheFalseClauses() {
		FalseClauseList list = new FalseClauseList(VARS, CLAUSES, 0, constr);
		list.create();
		list.init();
		assertEquals(falseClauses(), firstOf(list.getAFalseList(), list.getINumFalse()));
		// update() after each default flip, then flip() alone, then update() again on the same list
		for (int step = 0; step < 60; step++) {
			int v = randomVar();
			list.iFlipCandidate = v;
			// Steps 20 to 39 use flip() alone; the rest flip the state and then call update().
			if (step / 20 == 1) {
				list.flip();
			} else {
				defaultFlip(v);
				list.update();
			}
			assertCounts();
			assertEquals(falseClauses(), firstOf(list.getAFalseList(), list.getINumFalse()));
		}
	}

	@Test
	public void bestFalseNullFlipsAndVarLastChangeOverARun() {
		BestFalse bestFalse = new BestFalse(VARS, CLAUSES, 0, constr);
		NullFlips nullFlips = new NullFlips(VARS, CLAUSES, 0, constr);
		VarLastChange lastChange = new VarLastChange(CLAUSES, VARS, 0, constr);
		bestFalse.init(0);
		nullFlips.init();
		lastChange.create();
		lastChange.init(0);
		// CLAUSES + 1 exceeds any false count, so step 1 always sets a best, and the strict <
		// keeps the earliest step on ties.
		int best = CLAUSES + 1, bestStep = 0, nulls = 0;
		long[] last = new long[VARS + 1];
		// A variable never flipped is expected at -1; slot 0 records the steps that had no
		// candidate.
		Arrays.fill(last, -1);
		for (int step = 1; step <= 40; step++) {
			// every fifth step has no candidate: nothing is flipped
			int v = step % 5 == 0 ? 0 : randomVar();
			defaultFlip(v);
			assertCounts();
			nullFlips.iFlipCandidate = v;
			lastChange.iFlipCandidate = v;
			bestFalse.update(0, step);
			nullFlips.update();
			lastChange.update(0, step);

			nulls += v == 0 ? 1 : 0;
			last[v] = step;
			if (TriggerAdapter.iNumFalse < best) {
				best = TriggerAdapter.iNumFalse;
				bestStep = step;
			}
		}
		assertEquals(best, bestFalse.getIBestNumFalse());
		assertEquals(bestStep, bestFalse.getIBestStepNumFalse());
		assertEquals(nulls, nullFlips.getINumNullFlips());
		assertArrayEquals(last, lastChange.getAVarLastChange());
	}

	@Test
	public void sqGridRecordsTheBestFalseCountAtEachLogStepOfTwoRuns() {
		// 20 steps give the log steps 10 12 15 19 20; below 10 the distribution is the bound alone
		for (int maxSteps : new int[] { 20, 5 }) {
			// Expected values for the two runs go end to end: col is not reset between runs, and
			// col modulo the number of log steps picks the next step to match.
			long[] logSteps = maxSteps == 20 ? new long[] { 10, 12, 15, 19, 20 } : new long[] { 5 };
			BestFalse bestFalse = new BestFalse(VARS, CLAUSES, 0, constr);
			SQGrid grid = new SQGrid(VARS, CLAUSES, 0, constr);
			grid.createLogDist(maxSteps);
			grid.create(2);
			long[] expected = new long[2 * logSteps.length];
			int col = 0;
			for (int run = 1; run <= 2; run++) {
				// Each run starts from a new assignment, with bestFalse and the grid reset.
				state.defaultInitVars();
				state.init();
				bestFalse.init(0);
				grid.init();
				int best = CLAUSES + 1;
				for (int step = 1; step <= maxSteps; step++) {
					defaultFlip(randomVar());
					best = Math.min(best, TriggerAdapter.iNumFalse);
					// bestFalse is updated before the grid on every step.
					bestFalse.update(run, step);
					grid.update(run, step);
					if (step == logSteps[col % logSteps.length]) {
						expected[col++] = best;
					}
				}
				grid.finish(run);
			}
			assertArrayEquals("bound " + maxSteps, expected, grid.getASQGrid());
		}
	}
}
