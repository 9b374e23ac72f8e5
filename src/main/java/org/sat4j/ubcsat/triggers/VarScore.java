package org.sat4j.ubcsat.triggers;

import org.sat4j.specs.IVecInt;
import org.sat4j.ubcsat.lit.Lits;
import org.sat4j.ubcsat.structure.Constraint;

/**
 *
 * Calculates Makebreak scores, when asked.
 *
 * Simple scoring is the value of the number of variables that will be
 * satisfied, i.e. score of x is the sum over C+(x) of the number of variables
 * satisfied by every clause in C+(x).
 *
 * - Variables that are the only ones making an unsat clause true get 1 for the
 * corresponding clause in C+(x). Also, note the flip_clause constraint..
 * anything else in C- are irrelevant for breaking flips
 *
 *
 * Saida
 *
 * size= numero de variaveis do problema var=lista de variaveis.
 *
 */
public class VarScore extends TriggerAdapter {

	/**
	 * Stores the scoring.
	 */
	public long[] aVarScore;

	public VarScore(int uInputNumClauses, int uInputNumVars,
			long uInputNumLits, Constraint c) {
		super(uInputNumClauses, uInputNumVars, uInputNumLits, c);
	}

	/**
	 * Initialize the trigger data structure.
	 */
	public void init()  {
		// The local int c hides the Constraint field, so the field is reached as super.c.
		int c;
		int i, v;

		// Builds scores from the current true-literal counts, on a cleared aVarScore, so each
		// run's init starts afresh.
		java.util.Arrays.fill(aVarScore, 0);
		for (c = 0; c < super.getNClauses(); c++) {
			if (super.c.getNumTrueLit(c) == 0) {
				for (i = 0; i < super.c.getConstrSize(c); i++) {
					v = Lits.getVar(c, i, super.c);
					// A false clause costs every variable in it 1. Clauses with two or more true
					// literals change nothing.
					aVarScore[v] -= 1;
				}
			} else if (super.c.getNumTrueLit(c) == 1) {
				// make-clause-condition
				IVecInt cl = super.c.getOneConstr(c);
				for (i = 0; i < super.c.getConstrSize(c); i++) {
					// Only the first true literal is taken, since the count says there is exactly
					// one. Its variable becomes the clause's critical satisfier.
					if (Lits.isLitTrue(cl.get(i))) {
						v = Lits.getVarFromLit(cl.get(i));
						aVarScore[v] += 1;
						aCritSat[c] = v;
						break;
					}
				}
			}

		}
	}

	public void init(int step) {

	}
	public void create(int nRun) {

	}

	/**
	 * Creates the trigger.
	 */
	public void create() {
		// aVarScore is indexed by variable, slot 0 included. aCritSat is indexed by clause,
		// 0..nClauses-1.
		aVarScore = new long[super.getNVars() + 1];
		aCritSat = new long[super.getNClauses()];

	}

	/**
	 * Updaes the score of all enable variable to flip and the current flip
	 * variable.
	 */
	public void update() {
		IVecInt clause;/*
						 * clausulas que estao satisfeitas por cada variavel
						 */
		int i;
		long lit, nlit;
		int /* index into clause data structure */j;
		// Applies the score effects of the last flip without touching counts or iNumFalse. Those
		// must already reflect the flip, as defaultFlip leaves them.
		if (iFlipCandidate == 0) {
			return;
		}
		lit = Lits.getFalseLit(iFlipCandidate);
		nlit = Lits.getTrueLit(iFlipCandidate);
		clause = super.c.getLitClause((int) lit);
		for (i = 0; i < super.c.getNumLitOcc((int) lit); i++) {
			// Each clause is tested at its current count, so at most one of the ==0 and ==1
			// branches applies.
			if (super.c.getNumTrueLit(clause.get(i)) == 0) {
				// the variable that has been flipped has gained 1
				// break condition on clauses
				aVarScore[(int) iFlipCandidate] -= 1;
				// each atom within this clause has lost 1
				IVecInt aClause = super.c.getOneConstr(clause.get(i));
				for (j = 0; j < super.c.getConstrSize(clause.get(i)); j++) {
					aVarScore[Lits.getVarFromLit(aClause.get(j))] -= 1;
				}
			}
			if (super.c.getNumTrueLit(clause.get(i)) == 1) {
				// make-clause-condition
				IVecInt aClause = super.c.getOneConstr(clause.get(i));
				for (j = 0; j < super.c.getConstrSize(clause.get(i)); j++) {
					if (Lits.isLitTrue(aClause.get(j))) {
						int v = Lits.getVarFromLit(aClause.get(j));
						aVarScore[v] += 1;
						aCritSat[clause.get(i)] = v;
						break;
					}
				}
			}
		}
		clause = super.c.getLitClause((int) nlit);
		for (i = 0; i < super.c.getNumLitOcc((int) nlit); i++) {
			// A false clause became true through the flipped variable alone. Every variable in it
			// gains 1, the flipped one gains 1 more, and it becomes the critical satisfier.
			if (super.c.getNumTrueLit(clause.get(i)) == 1) {
				IVecInt aClause = super.c.getOneConstr(clause.get(i));
				for (j = 0; j < super.c.getConstrSize(clause.get(i)); j++) {
					int v = Lits.getVarFromLit(aClause.get(j));
					aVarScore[v] += 1;
				}

				// the variable that has been flipped has lost 1
				aVarScore[(int) iFlipCandidate] += 1;

				aCritSat[clause.get(i)] = iFlipCandidate;
			}
			// A second true literal means the variable stored in aCritSat while the count was 1 is
			// no longer the sole satisfier and loses its 1.
			if (super.c.getNumTrueLit(clause.get(i)) == 2) {
				// Make-clause-condition for clause i; make clause i critically
				// satisfied by the other true literal
				aVarScore[(int) aCritSat[clause.get(i)]] -= 1;
			}
		}
	}

	/**
	 * funcao que seria chamada a cada flip para definir a pontuacao da
	 * variavel(funcao simple_update Ubcsat) aqui saw_clause = aCritSat
	 */
	public void flip() {

		IVecInt clause;// clausulas que estao satisfeitas por cada variavel

		int i;
		long lit, nlit;
		int j;

		/* dixar fluar nos ganchos caso candidate seja ZERO - NULL POINTER */
		if (iFlipCandidate == 0) {
			return;
		}
		// Unlike update(), this performs the flip itself, so value, counts, iNumFalse, scores and
		// aCritSat change together. Clauses of nlit lose a true literal and clauses of lit gain
		// one.
		nlit = Lits.getTrueLit(iFlipCandidate);
		lit = Lits.getFalseLit(iFlipCandidate);
		Lits.aVarValue[(int) iFlipCandidate] = 1 - Lits.aVarValue[(int) iFlipCandidate];
		clause = super.c.getLitClause((int) nlit);
		for (i = 0; i < super.c.getNumLitOcc((int) nlit); i++) {
			// The count changes before the tests, so a clause dropping to 0 takes the break branch
			// and one dropping to 1 takes the make branch.
			super.c.decNumTrueLit(clause.get(i));

			if (super.c.getNumTrueLit(clause.get(i)) == 0) {
				// numFalse will be changed
				iNumFalse++;
				// the variable that has been flipped has gained 1
				// break condition on clauses

				aVarScore[(int) iFlipCandidate] -= 1;
				// each atom within this clause has lost 1
				IVecInt aClause = super.c.getOneConstr(clause.get(i));
				for (j = 0; j < super.c.getConstrSize(clause.get(i)); j++) {
					aVarScore[Lits.getVarFromLit(aClause.get(j))] -= 1;
				}
			}
			if (super.c.getNumTrueLit(clause.get(i)) == 1) {
				// make-clause-condition
				IVecInt aClause = super.c.getOneConstr(clause.get(i));
				for (j = 0; j < super.c.getConstrSize(clause.get(i)); j++) {
					if (Lits.isLitTrue(aClause.get(j))) {
						int v = Lits.getVarFromLit(aClause.get(j));
						aVarScore[v] += 1;
						aCritSat[clause.get(i)] = v;
						break;
					}
				}
			}
		}

		clause = super.c.getLitClause((int) lit);

		for (i = 0; i < super.c.getNumLitOcc((int) lit); i++) {
			super.c.incNumTrueLit(clause.get(i));
			if (super.c.getNumTrueLit(clause.get(i)) == 1) {
				iNumFalse--;
				IVecInt aClause = super.c.getOneConstr(clause.get(i));
				for (j = 0; j < super.c.getConstrSize(clause.get(i)); j++) {
					int v = Lits.getVarFromLit(aClause.get(j));
					aVarScore[v] += 1;
				}

				// the variable that has been flipped has lost 1
				aVarScore[(int) iFlipCandidate] += 1;

				aCritSat[clause.get(i)] = iFlipCandidate;
			}
			// aCritSat still holds the variable recorded when this clause had a single true
			// literal, so it is read here before anything overwrites it.
			if (super.c.getNumTrueLit(clause.get(i)) == 2) {
				// Make-clause-condition for clause i; make clause i critically
				// satisfied by the other true literal
				aVarScore[(int) aCritSat[clause.get(i)]] -= 1;
			}
		}
	}

	/**
	 * flip(int) and update(int, int) do nothing here; the scoring happens in flip() and update().
	 */
	public void flip(int flip) {

	}

	public void update(int run, int step) {

	}

	/**
	 * This method might be use to run a code before finishing the ubcsat.
	 */
	public void finish(int run) {

	}

}
