package org.sat4j.ubcsat.triggers;

import org.sat4j.ubcsat.structure.Constraint;

/**
 * Trigger for the LitOccurence
 *
 */
public class LitOccurence extends TriggerAdapter {

    public long aVarScore[];

    public LitOccurence(int numVar, int nClause, long nLits, Constraint constr) {
        super(nClause, numVar, nLits, constr);
    }

    /**
     * Every hook in this trigger is empty, so calling any of them leaves assignment, counts and
     * lists unchanged.
     */
    @Override
    public void create() {

    }

    @Override
    public void init() {
        // skipped

    }

    @Override
    public void init(int step) {
        //skipped, there is no need

    }

    @Override
    public void update() {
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
    public void create(int nRun) {
        //skipped, there is no need for this

    }

    @Override
    public void finish(int run) {
        //skipped, there is no need for this

    }

}
