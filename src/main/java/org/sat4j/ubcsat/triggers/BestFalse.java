package org.sat4j.ubcsat.triggers;

import org.sat4j.ubcsat.structure.Constraint;

/**
 * Trigger for BestFalse (used to determine value for iBestNumFalse)
 *
 */

public class BestFalse extends TriggerAdapter {

    private int iBestStepNumFalse;

    public BestFalse(int numVar, int nClause, long nLits, Constraint constr) {
        super(nClause, numVar, nLits, constr);
    }

    @Override
    public void init() {
        //skipped

    }

    @Override
    public void init(int step) {
        // One above the clause count, so the first update always records a best, since a
        // false-clause count cannot exceed the clause count.
        iBestNumFalse = getNClauses() + 1;
        iBestStepNumFalse = step;
    }

    @Override
    public void create() {
        //skipped

    }

    @Override
    public void create(int nRun) {
        //skipped, there is no need for this

    }

    @Override
    public void update(int run, int step) {
        // Strict comparison keeps the earliest step at which the best count was reached.
        if (iNumFalse < iBestNumFalse) {
            iBestNumFalse = iNumFalse;
            iBestStepNumFalse = step;
        }
    }

    @Override
    public void flip() {

    }

    @Override
    public void flip(int step) {
        //skipped

    }

    @Override
    public void update() {
        // skipped

    }

    @Override
    public void finish(int run) {
        //skipped, there is no need for this

    }
    public int getIBestStepNumFalse() {
        return iBestStepNumFalse;
    }

    public int getIBestNumFalse() {
        return iBestNumFalse;
    }
}
