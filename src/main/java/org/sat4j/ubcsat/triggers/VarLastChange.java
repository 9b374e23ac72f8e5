package org.sat4j.ubcsat.triggers;

import org.sat4j.ubcsat.structure.Constraint;

/**
 * Stores information about variable of the last change.
 *
 */
public class VarLastChange extends TriggerAdapter {

	/**
	 * Stores for each variable the step of its last change.
	 */
	private long[] aVarLastChange;

	public long[] aVarScore;
	/**
	 * Step value given at the last reset.
	 */
	private int iVarLastChangeReset;

	/**
	 * uInputNumLits is an int here and is widened to long for the superclass.
	 */
	public VarLastChange(int uInputNumClauses, int uInputNumVars,
			int uInputNumLits, Constraint c) {
		super(uInputNumClauses, uInputNumVars, uInputNumLits, c);
	}

	public void init() {
	}

	public void init(int iVarLastChangeReset) {
		// Requires create() first. Each variable starts at reset - 1, as if it had changed one
		// step before the reset.
		for (int v = 0; v <= super.getNVars(); v++) {
			aVarLastChange[v] = iVarLastChangeReset - 1;
		}
		this.iVarLastChangeReset = iVarLastChangeReset;
	}

	/**
	 * Creates the trigger. Creates the aVarLastChange (length=number of vars + 1).
	 */
	public void create() {
		aVarLastChange = new long[super.getNVars() + 1];
	}

	public void update() {

	}

	public void flip() {

	}

	public void flip(int flip) {

	}

	public void update(int run, int step) {
		// Records the step of the last flip. A candidate of 0 writes slot 0, which holds no
		// variable.
		aVarLastChange[(int) this.iFlipCandidate] = step;

	}

	public void finish(int run) {
	}

    public void create(int nRun) {
        
    }

	public long[] getAVarLastChange() {
		return aVarLastChange;
	}
}
