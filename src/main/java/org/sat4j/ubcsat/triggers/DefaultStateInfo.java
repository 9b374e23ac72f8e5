/*
 * Sets up the shared truth state. create allocates Lits.aVarValue and aVarInit. init then counts
 * the true literals in each clause and the number of clauses with none. init reads aVarValue and
 * getLitClause, so create and the clause loading must come before it.
 */
package org.sat4j.ubcsat.triggers;

import org.sat4j.specs.IVecInt;
import org.sat4j.ubcsat.lit.Lits;
import org.sat4j.ubcsat.structure.Constraint;

/**
 * Enables default operation for all trigger variables
 *
 */
public class DefaultStateInfo extends TriggerAdapter {

    public DefaultStateInfo(int numVar, int nClause, long nLits, Constraint constr) {
        super(nClause, numVar, nLits, constr);
    }

    @Override
    public void init() {
        int lit;

        c.createNumTrueLit(getNClauses());

        for (int i = 0; i < getNClauses(); i++) {
            c.setNumTrueLit(i, 0);
        }

        iNumFalse = 0;

        // getTrueLit gives the literal that the current value makes true. For variable 3 with
        // value 0 it gives 7, the negative literal, and each clause listed under 7 gains one true
        // literal.
        for (int i = 1; i <= getNVars(); i++) {
            lit = (int) Lits.getTrueLit(i);

            IVecInt tmp_vec = c.getLitClause(lit);
            for (int j = 0; j < c.getNumLitOcc(lit); j++) {
                c.incNumTrueLit(tmp_vec.get(j));
            }
        }

        for (int i = 0; i < getNClauses(); i++) {
            if (c.getNumTrueLit(i) == 0) {
                iNumFalse++;
            }
        }
    }

    @Override
    public void init(int step) {
        //skipped

    }

    @Override
    public void create() {
        Lits.aVarValue = new int[getNVars() + 1];
        aVarInit = new int[getNVars() + 1];

        for (int i = 1; i <= getNVars(); i++) {
            // Slot 0 is left at 0 because variables start at 1.
            aVarInit[i] = 2;
        }
    }

    @Override
    public void create(int nRun) {
        //skipped, there is no need for this

    }

    @Override
    public void update() {
        //skipped

    }

    @Override
    public void update(int run, int step) {
        // skipped
    }

    @Override
    public void flip() {
        //skipped

    }

    @Override
    public void flip(int step) {
        // skipped
    }

    @Override
    public void finish(int run) {
        //skipped, there is no need for this

    }
}
