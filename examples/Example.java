/*
 * Solves a small fixed CNF formula by greedy local search: the clauses go into a Constraint, then
 * the state, score, change-tracking and best-score triggers are built and initialised over it, and
 * each step flips a random variable from the lowest-score list. The loop stops once no clause is
 * false or after MAX_STEPS flips, then prints the step count, the false clauses left and the
 * assignment.
 */
import org.sat4j.core.VecInt;
import org.sat4j.specs.IVecInt;
import org.sat4j.ubcsat.Random;
import org.sat4j.ubcsat.info.Info;
import org.sat4j.ubcsat.internal.Internal;
import org.sat4j.ubcsat.lit.Lits;
import org.sat4j.ubcsat.structure.Constraint;
import org.sat4j.ubcsat.triggers.BestScoreList;
import org.sat4j.ubcsat.triggers.DefaultStateInfo;
import org.sat4j.ubcsat.triggers.TrackChanges;
import org.sat4j.ubcsat.triggers.VarScore;

/**
 * Flips a variable of best score, picked at random, until no clause is false. Run after the build
 * with: java -cp target/classes examples/Example.java
 */
public class Example {

	private static final int[][] FORMULA = { { 1, -2, 3 }, { -1, 2 }, { 2, -3, 4 }, { -2, -4, 5 },
			{ 3, -5 }, { -1, -3, -5 }, { 4, 5 } };

	private static final int VARS = 5;

	private static final int MAX_STEPS = 100;

	public static void main(String[] args) {
		Constraint constr = new Constraint();
		for (int[] clause : FORMULA) {
			IVecInt lits = new VecInt();
			for (int lit : clause) {
				lits.push(lit);
			}
			constr.addClause(lits);
		}
		new Internal().createAlgorithm(new Info("best score", "flips a variable of best make/break score"), false);

		DefaultStateInfo state = new DefaultStateInfo(VARS, FORMULA.length, 0, constr);
		state.create();
		state.defaultInitVars();
		state.init();
		VarScore score = new VarScore(FORMULA.length, VARS, 0, constr);
		score.create();
		score.init();
		TrackChanges changes = new TrackChanges(FORMULA.length, VARS, 0, constr);
		// One score array is shared, so BestScoreList reads the scores that TrackChanges changes
		// on each flip.
		changes.aVarScore = score.aVarScore;
		changes.create();
		changes.init();
		BestScoreList best = new BestScoreList(VARS, FORMULA.length, 0, constr);
		best.aVarScore = score.aVarScore;
		best.create();
		best.init();

		int step = 0;
		while (state.getINumFalse() > 0 && step < MAX_STEPS) {
			step++;
			// A random pick among the variables tied at the lowest score; a score is break minus
			// make, so lowest is best.
			changes.iFlipCandidate = best.getABestScoreList()[Random.randomInt(best.getINumBestScoreList())];
			changes.flip(step);
			best.update();
		}

		System.out.println("steps: " + step);
		System.out.println("false clauses: " + state.getINumFalse());
		StringBuilder assignment = new StringBuilder("assignment:");
		for (int v = 1; v <= VARS; v++) {
			// A value of 1 means true, so each variable prints as itself or as its negation.
			assignment.append(' ').append(Lits.aVarValue[v] == 1 ? v : -v);
		}
		System.out.println(assignment);
	}
}
