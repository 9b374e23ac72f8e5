package org.sat4j.ubcsat.triggers;

import org.sat4j.specs.IVecInt;
import org.sat4j.ubcsat.lit.Lits;
import org.sat4j.ubcsat.structure.Constraint;

/**
 *
 * a partir dele, a pontuacao de uma variavel so sera atualizada quando o valor
 * adequado for requerido (flip ou selectScoring). Este trigger tera dados para
 * que quando selectScoring for solicitado ele tera todas as variaveis alteradas
 * observadas de forma a poder oferecer a melhor pontuacao final.
 *
 *
 */

public class TrackChanges extends TriggerAdapter {

	/**
	 * Public and not allocated by create(); flip(int) and update(int, int) both write to it, so it
	 * must be assigned before either runs.
	 */
	public long[] aVarScore;
	/**
	 * Step at which each variable was last logged in aChangeList, indexed by variable with nVars +
	 * 1 slots.
	 */
	private long[] aChangeLastStep;

	public TrackChanges(int uInputNumClauses, int uInputNumVars,
			long uInputNumLits, Constraint c) {
		super(uInputNumClauses, uInputNumVars, uInputNumLits, c);
	}

	@Override
	public void init() {
		int v;
		// Requires create() first. Afterwards every entry is 0, so a step numbered 0 would log no
		// change.
		for (v = 0; v < this.getNVars() + 1; v++) {
			aChangeLastStep[v] = 0;
		}
	}

	@Override
	public void init(int step) {
	}

	@Override
	public void create() {
		// One slot per variable plus slot 0. Each variable is logged at most once per step, so
		// aChangeList cannot overflow.
		aChangeList = new long[this.getNVars() + 1];
		aChangeLastStep = new long[this.getNVars() + 1];
		aChangeOldScore = new long[this.getNVars() + 1];
	}

	@Override
	public void update() {
	}

	@Override
	public void flip() {
	}

	/**
	 * Flip a variable and update the possible flips.
	 *
	 */
	@SuppressWarnings("boxing")
	public void flip(int step) {
		IVecInt clause;/* clausulas que estao satisfeitas por cada variavel */
		int i;

		long lit, nlit;
		int v, j; /*
				 * lit version of var; index into clause data structure; data
				 * for storing critical variables
				 */
		iNumChanges = 0;
		// The change list is already cleared, so a candidate of 0 flips nothing and leaves it
		// empty.
		if (iFlipCandidate == 0) {
			return;
		}
		// Values are 0 or 1, so 1 - value toggles. The literals are taken after the toggle: lit
		// has just become false and nlit true.
		Lits.aVarValue[(int) iFlipCandidate] = 1 - Lits.aVarValue[(int) iFlipCandidate];
		lit = Lits.getFalseLit(iFlipCandidate);
		nlit = Lits.getTrueLit(iFlipCandidate);

		clause = c.getLitClause((int) lit);
		for (i = 0; i < c.getNumLitOcc((int) lit); i++) {

			// The count changes before both tests, so at most one of the ==0 and ==1 branches
			// fires for a clause.
			c.decNumTrueLit(clause.get(i));
			// The clause lost its last true literal and is now false. The flipped variable and
			// every variable in the clause each lose 1.
			if (c.getNumTrueLit(clause.get(i)) == 0) {
				iNumFalse++;
				// the variable that has been flipped has gained 1
				// break condition on clauses
				updateChange((int) iFlipCandidate, step);
				aVarScore[(int) iFlipCandidate] -= 1;
				// each atom within this clause has lost 1
				IVecInt aClause = c.getOneConstr(clause.get(i));
				for (j = 0; j < c.getConstrSize(clause.get(i)); j++) {
					v = Lits.getVarFromLit(aClause.get(j));
					// updateChange must run before each score change so that aChangeOldScore keeps
					// the score from before this step.
					updateChange(v, step);
					aVarScore[v] -= 1;
				}
			}
			if (c.getNumTrueLit(clause.get(i)) == 1) {
				// make-clause-condition
				IVecInt aClause = c.getOneConstr(clause.get(i));
				for (j = 0; j < c.getConstrSize(clause.get(i)); j++) {
					// Exactly one true literal is left. Its variable gains 1 and is stored in
					// aCritSat as the clause's critical satisfier.
					if (Lits.isLitTrue(aClause.get(j))) {
						v = Lits.getVarFromLit(aClause.get(j));
						updateChange(v, step);
						aVarScore[v] += 1;
						aCritSat[clause.get(i)] = v;
						break;
					}
				}
			}
		}

		clause = c.getLitClause((int) nlit);
		for (i = 0; i < c.getNumLitOcc((int) nlit); i++) {

			c.incNumTrueLit(clause.get(i));
			// The clause was false and is now satisfied by the flipped variable alone, which
			// becomes its critical satisfier.
			if (c.getNumTrueLit(clause.get(i)) == 1) {
				iNumFalse--;
				IVecInt aClause = c.getOneConstr(clause.get(i));
				for (j = 0; j < c.getConstrSize(clause.get(i)); j++) {
					v = Lits.getVarFromLit(aClause.get(j));
					updateChange(v, step);
					aVarScore[v] += 1;
				}

				// the variable that has been flipped has lost 1
				updateChange((int) iFlipCandidate, step);
				aVarScore[(int) iFlipCandidate] += 1;

				aCritSat[clause.get(i)] = iFlipCandidate;
			}
			if (c.getNumTrueLit(clause.get(i)) == 2) {
				// Make-clause-condition for clause i; make clause i critically
				// satisfied by the other true literal
				int lastVar=(int) aCritSat[clause.get(i)];
				// With a second true literal, the variable stored in aCritSat while the count was
				// 1 is no longer the sole satisfier and loses 1.
				updateChange(lastVar, step);
				aVarScore[lastVar] -= 1;
			}
		}
	}

	/**
	 * Same score and change logging as flip(int), but the value, the true-literal counts and
	 * iNumFalse are not touched. The counts must already reflect the flip. The run argument is
	 * not used.
	 */
	@SuppressWarnings("boxing")
	public void update(int run, int step) {
		IVecInt clause;/* clausulas que estao satisfeitas por cada variavel */
		int i;
		long lit, nlit;
		int v, j; /*
				 * lit version of var; index into clause data structure; data
				 * for storing critical variables
				 */

		iNumChanges = 0;
		if (iFlipCandidate == 0) {
			return;
		}
		lit = Lits.getFalseLit(iFlipCandidate);
		nlit = Lits.getTrueLit(iFlipCandidate);
		clause = c.getLitClause((int) lit);
		for (i = 0; i < c.getNumLitOcc((int) lit); i++) {
			if (c.getNumTrueLit(clause.get(i)) == 0) {
				// the variable that has been flipped has gained 1
				// break condition on clauses

				updateChange((int) iFlipCandidate, step);
				aVarScore[(int) iFlipCandidate] -= 1;
				// each atom within this clause has lost 1
				IVecInt aClause = c.getOneConstr(clause.get(i));
				for (j = 0; j < c.getConstrSize(clause.get(i)); j++) {
					v = Lits.getVarFromLit(aClause.get(j));

					updateChange(v, step);
					aVarScore[v] -= 1;
				}
			}
			if (c.getNumTrueLit(clause.get(i)) == 1) {
				// make-clause-condition
				IVecInt aClause = c.getOneConstr(clause.get(i));
				for (j = 0; j < c.getConstrSize(clause.get(i)); j++) {
					if (Lits.isLitTrue(aClause.get(j))) {
						v = Lits.getVarFromLit(aClause.get(j));

						updateChange(v, step);
						aVarScore[v] += 1;
						aCritSat[clause.get(i)] = v;
						break;
					}
				}
			}
		}

		clause = c.getLitClause((int) nlit);
		for (i = 0; i < c.getNumLitOcc((int) nlit); i++) {
			if (c.getNumTrueLit(clause.get(i)) == 1) {
				IVecInt aClause = c.getOneConstr(clause.get(i));
				for (j = 0; j < c.getConstrSize(clause.get(i)); j++) {
					v = Lits.getVarFromLit(aClause.get(j));
					updateChange(v, step);
					aVarScore[v] += 1;
				}

				// the variable that has been flipped has lost 1
				updateChange((int) iFlipCandidate, step);
				aVarScore[(int) iFlipCandidate] += 1;

				aCritSat[clause.get(i)] = iFlipCandidate;
			}
			if (c.getNumTrueLit(clause.get(i)) == 2) {
				// Make-clause-condition for clause i; make clause i critically
				// satisfied by the other true literal
				int lastVar=(int) aCritSat[clause.get(i)];
				updateChange(lastVar, step);
				aVarScore[lastVar] -= 1;
			}
		}
	}

	@Override
	public void finish(int run) {
	}

	/**
	 * armazeza as mudancas de variaveis para utilizacao posterior
	 *
	 * @param var
	 * @param step
	 */
	private void updateChange(int var, int step) {
		// update e change list somente a primeira vez que a variavel for alterada
		if (aChangeLastStep[var] != step) {
			// Only a variable's first change within a step is logged. So aChangeOldScore holds its
			// score from before the step, and iNumChanges stays at most nVars + 1.
			aChangeOldScore[var] = aVarScore[var];

			aChangeLastStep[var] = step;

			aChangeList[iNumChanges++] = var;

		}
	}

	public void create(int nRun) {

	}

}
