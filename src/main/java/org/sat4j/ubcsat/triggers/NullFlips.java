package org.sat4j.ubcsat.triggers;

import org.sat4j.ubcsat.structure.Constraint;

/**
 * Determine how often a null flip occures.
 *
 */
public class NullFlips extends TriggerAdapter {

    private int iNumNullFlips;
    public long aVarScore[];

    public NullFlips(int numVar, int nClause, long nLits, Constraint constr) {
        super(nClause, numVar, nLits, constr);
    }

    @Override
    public void init() {
        // Reset on each init; the count covers update calls since then.
        iNumNullFlips = 0;

    }

    @Override
    public void init(int step) {

    }

    @Override
    public void create() {
    }

    @Override
    public void create(int nRun) {
        //skipped, there is no need for this

    }

    @Override
    public void update() {
        // A candidate of 0, never a variable id, counts as a null flip.
        if (iFlipCandidate == 0) {
            iNumNullFlips++;
        }

    }

    @Override
    public void flip() {
    }

    @Override
    public void flip(int step) {
    }

    @Override
    public void update(int run, int step) {
    }

    @Override
    public void finish(int run) {
        //skipped, there is no need for this

    }

    public int getINumNullFlips() {
        return iNumNullFlips;
    }
}
