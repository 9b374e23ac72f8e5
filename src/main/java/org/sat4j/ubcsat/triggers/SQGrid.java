package org.sat4j.ubcsat.triggers;

import org.sat4j.ubcsat.structure.Constraint;

/**
 * Records the best number of false clauses for each log distribution
 * value of each run.
 *
 */
public class SQGrid extends TriggerAdapter {

    private int iNextSQGridCol;
    private long aSQGrid[];
    public long aVarScore[];

    public SQGrid(int numVar, int nClause, long nLits, Constraint constr) {
        super(nClause, numVar, nLits, constr);
    }

    @Override
    public void init() {
        iNextSQGridCol = 0;
    }

    @Override
    public void init(int step) {
        //skipped

    }

    @Override
    public void create() {
        //skipped
    }

    @Override
    public void create(int nRun) {
        System.err.println("iNum : " + iNumLogDistValues + " iNumRuns : " + nRun);
        // One row of iNumLogDistValues columns per run.
        aSQGrid = new long[iNumLogDistValues * nRun];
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
        if (step == aLogDistValues[iNextSQGridCol]) {

            // run acts as a 1-based row index: with 5 columns, run 2 writes indices 5 to 9.
            aSQGrid[(run - 1) * iNumLogDistValues + iNextSQGridCol++] = iBestNumFalse;
        }
    }

    @Override
    public void finish(int run) {
        // Fills the row's remaining columns with the last best count so every row ends complete.
        while (iNextSQGridCol < iNumLogDistValues) {
            aSQGrid[(run - 1) * iNumLogDistValues + iNextSQGridCol++] = iBestNumFalse;
        }
    }

    public long[] getASQGrid() {
        return aSQGrid;
    }
}
