/*
 * Implements every abstract trigger method of TriggerAdapter as an empty body, so an instance can
 * use the inherited helpers (defaultInitVars, createLogDist, defaultFlip) without any trigger
 * work.
 */
package org.sat4j.ubcsat.triggers;

import org.sat4j.ubcsat.structure.Constraint;

/**
 * Store methods and data structures for useful commands.
 */
public class Utils extends TriggerAdapter {

	/**
	 * Nothing in this class allocates aVarScore, so it stays null until assigned from outside.
	 */
	public long[] aVarScore;

	public Utils(int uInputNumClauses, int uInputNumVars, long uInputNumLits,
			Constraint c) {
		super(uInputNumClauses, uInputNumVars, uInputNumLits, c);
	}

	/**
	 * The declared exception is unchecked and never thrown, so callers need not catch it.
	 */
	public void init() throws UnsupportedOperationException {
	}

	public void init(int step) throws UnsupportedOperationException {
	}

	public void create() throws UnsupportedOperationException {
	}

	public void update() throws UnsupportedOperationException {
	}

	public void flip() throws UnsupportedOperationException {
	}

	public void flip(int flip) throws UnsupportedOperationException {
	}

	public void update(int run, int step) throws UnsupportedOperationException {
	}

	public void finish(int run) throws UnsupportedOperationException {
	}

	public void create(int nRun) {
        
    }

}
