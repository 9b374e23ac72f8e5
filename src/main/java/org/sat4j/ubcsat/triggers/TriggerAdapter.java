package org.sat4j.ubcsat.triggers;

import org.sat4j.specs.IVecInt;
import org.sat4j.ubcsat.Random;
import org.sat4j.ubcsat.lit.Lits;
import org.sat4j.ubcsat.structure.Constraint;

/**
 *
 * Abstract base of the ITrigger implementations; defines default trigger
 * behaviour.
 *
 */
public abstract class TriggerAdapter implements ITrigger {

	private final int nClauses;

	private final int nVars;

	private final long nLits;

	// object that comes from main structure
	protected Constraint c;

	/* manter o numero de clausulas falsas no problema */
	/**
	 * Stores the number of false clauses.
	 */
	public static int iNumFalse;

	/**
	 * Stores var that was last flipped by ubcsat.
	 */
	public long iFlipCandidate;

	/**
	 * Stores critical satisfied clause and its variable.
	 */
	protected static long[] aCritSat;

	/**
	 * Stores the current best number of false clauses
	 *
	 * @uml.property name="iBestNumFalse"
	 */
	protected static int iBestNumFalse;

	/**
	 * Stores the number of values stored at aLogDistValues.
	 *
	 * @uml.property name="iNumLogDistValues"
	 */
	protected int iNumLogDistValues;

	/**
	 * Stores logarithmically values.
	 *
	 */
	protected long[] aLogDistValues;

	/**
	 * Stores var's updated by ubcsat between one and another flip.
	 *
	 * @uml.property name="aChangeList" multiplicity="(0 -1)" dimension="1"
	 */
	protected static long[] aChangeList;

	/**
	 * @uml.property name="aChangeOldScore" multiplicity="(0 -1)" dimension="1"
	 */
	protected static long[] aChangeOldScore;

	/**
	 * Stores change sizes done by ubcsat betwen one and another flip.
	 *
	 * @uml.property name="iNumChanges"
	 */
	protected static int iNumChanges;

	/**
	 * Stores for each variable the initial value.
	 *
	 * @uml.property name="aVarInit" multiplicity="(0 -1)" dimension="1"
	 */
	protected int[] aVarInit;

	private int iInitVarFlip = 0;

	private boolean bVarInitGreedy = false;

	/**
	 * Build an instance of TriggerAdapter.
	 *
	 * @param uInputNumClauses
	 * @param uInputNumVars
	 * @param uInputNumLits
	 */
	public TriggerAdapter(int uInputNumClauses, int uInputNumVars,
			long uInputNumLits, Constraint c) {
		// Only stores the sizes and the Constraint. Arrays are allocated later by create() in
		// subclasses.
		this.nClauses = uInputNumClauses;
		this.nVars = uInputNumVars;
		this.nLits = uInputNumLits;
		this.c = c;
	}

	/**
	 * Initilialization of the trigger takes
	 */
	public abstract void init();

	/**
	 * Initilialization of the trigger takes
	 *
	 * @param flip
	 */
	public abstract void init(int flip);

	/**
	 * Creates the trigger.
	 */
	public abstract void create();

	/**
	 * Update values and possible flips.
	 */
	public abstract void update();

	/**
	 * This method should process a variable change, storing it number of false
	 * clauses and any other variables required.
	 */
	public abstract void flip();

	/**
	 * This method should process a variable change, storing it number of false
	 * clauses and any other variable you need to choose the next flip.
	 *
	 * @param flip
	 *
	 */
	public abstract void flip(int flip);

	public abstract void update(int run, int step);

	/**
	 * This method might be use to run a code at the end of ubcsat execution.
	 *
	 * @param run
	 */
	public abstract void finish(int run);

	/**
	 * @return Returns the uNumClauses.
	 * @uml.property name="nClauses"
	 */
	public int getNClauses() {
		return nClauses;
	}

	/**
	 * @return Returns the uNumLits.
	 * @uml.property name="nLits"
	 */
	public long getNLits() {
		return nLits;
	}

	/**
	 *
	 * @return Returns the number of atoms (variable).
	 */
	public int getNVars() {
		return nVars;
	}

	/**
	 * Assigns each variable its value from aVarInit, or a random 0 or 1 where
	 * aVarInit holds 2.
	 */
	public void defaultInitVars() {
		int v, randInt; /* for initializing atoms */

		// Variables are numbered 1..nVars and slot 0 is never assigned. An aVarInit of 2 means a
		// random 0 or 1; any other value is copied as is.
		for (v = 1; v <= nVars; v++) {

			if (aVarInit[v] == 2) {
				// assign randomly zero or one.
				randInt = Random.randomInt(2);
			} else {
				randInt = aVarInit[v];
			}
			Lits.aVarValue[v] = randInt;
		}
	}

	/**
	 * Creates a logarithmic data distribution from 10 up to uOutputMaxSteps,
	 * ten values per decade. The last value is always uOutputMaxSteps.
	 *
	 */
	public void createLogDist(int uOutputMaxSteps) {
		// Below 10 the loop stores nothing and the distribution is uOutputMaxSteps alone.
		double dFactor;
		/* for determining log distribution values */
		int iLogArrayLog;
		/* determining number of elements in the log-array */
		double d;

		// values per decade
		iLogArrayLog = 10;
		/*
		 * <code>iLogArrayLog</code> will keep the length of the array
		 */
		iLogArrayLog = (int) (Math.log10(uOutputMaxSteps) * iLogArrayLog + 2.0);

		// The length is floor(10 * log10(max) + 2): about ten values per decade from 10, plus the
		// appended maximum. For 1000 that gives 32 slots.
		aLogDistValues = new long[iLogArrayLog];

		// growth factor
		dFactor = 1.0F / 10;
		// the growth factor that this log distribution will follow.
		// 10^dFactor
		dFactor = Math.pow(10, dFactor);
		d = 10;
		iNumLogDistValues = 0;

		// d keeps the exact product and only the stored entry is truncated, so rounding never
		// accumulates. For 1000 this stores 10, 12, 15, 19, 25, ... with a factor of about 1.2589.
		while (d <= uOutputMaxSteps) {
			// this value will be used to fill this log distribution
			aLogDistValues[iNumLogDistValues++] = (int) d;
			// increment
			d *= dFactor;
		}
		// The last element of my aLogDistValues should be uOutputMaxSteps
		if (iNumLogDistValues == 0 || aLogDistValues[(iNumLogDistValues - 1)] != uOutputMaxSteps) {
			// Ensures the series always ends on exactly uOutputMaxSteps, even when truncation left
			// the last entry just below it.
			aLogDistValues[iNumLogDistValues++] = uOutputMaxSteps;
		}

	}

	/**
	 * This method will be used as the default flip method; the implementation
	 * is the same from ubcsat-c.
	 *
	 */
	public void defaultFlip() {

		/* dixar fluar nos ganchos caso candidate seja ZERO - NULL POINTER */
		if (iFlipCandidate == 0) {
			return;
		}
		// Both literals are taken before the value is toggled on the next line. Scores and
		// aCritSat are left untouched by this method.
		long tlit = Lits.getTrueLit(iFlipCandidate);
		long flit = Lits.getFalseLit(iFlipCandidate);
		Lits.aVarValue[(int) iFlipCandidate] = 1 - Lits.aVarValue[(int) iFlipCandidate];
		IVecInt clause = c.getLitClause((int) tlit);

		// Each clause of tlit loses one true literal, and a count reaching 0 makes that clause
		// false.
		for (int i = 0; i < c.getNumLitOcc((int) tlit); i++) {
			c.decNumTrueLit(clause.get(i));
			if (c.getNumTrueLit(clause.get(i)) == 0) {
				// numFalse will be changed
				iNumFalse++;
			}
		}
		clause = c.getLitClause((int) flit);
		// Each clause of flit gains one true literal, and a count reaching 1 means a false clause
		// is now satisfied.
		for (int i = 0; i < c.getNumLitOcc((int) flit); i++) {
			c.incNumTrueLit(clause.get(i));

			if (c.getNumTrueLit(clause.get(i)) == 1) {
				// numFalse will be changed
				iNumFalse--;
			}
		}
	}

	/**
	 * @uml.property name="iNumFalse"
	 */
	public int getINumFalse() {
		// iNumFalse is static, so every trigger instance reads and writes the same count.
		return iNumFalse;
	}

	/**
	 * @uml.property name="iNumFalse"
	 */
	public void setINumFalse(int numFalse) {
		iNumFalse = numFalse;
	}

}
