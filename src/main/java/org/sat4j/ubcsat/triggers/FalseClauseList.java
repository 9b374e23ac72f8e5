/*
 * Keeps a list of the clauses with no true literal, plus each clause's position in that list for
 * constant-time removal. init builds the list from Constraint's true-literal counts. flip toggles
 * the value of iFlipCandidate, adjusts the counts of the clauses holding either of its literals,
 * and keeps iNumFalse and the list in step. update changes only the list, and it expects the value
 * and the counts to be flipped already. A candidate of 0 means no flip.
 */
package org.sat4j.ubcsat.triggers;

import org.sat4j.specs.IVecInt;
import org.sat4j.ubcsat.lit.Lits;
import org.sat4j.ubcsat.structure.Constraint;

/**
 * We have a list of clauses that are false and a list position for all clauses.
 *
 */
public class FalseClauseList extends TriggerAdapter {

    private int iNumFalseList; //number of false Clauses
    private long aFalseList[]; //list of false clauses
    /**
     * Indexed by clause number, it is valid only for clauses currently in the list.
     */
    private long aFalseListPos[]; //position of false Clauses
    public long aVarScore[];//score of var

    public FalseClauseList(int numVar, int nClause, long nLits, Constraint constr) {
        super(nClause, numVar, nLits, constr);
    }

    @Override
    public void init() {
        iNumFalseList = 0; //we have currently 0 false Clauses

        for (int i = 0; i < getNClauses(); i++) {
            if (c.getNumTrueLit(i) == 0) {
                aFalseList[iNumFalseList] = i;
                aFalseListPos[i] = iNumFalseList++;
            }
        }
    }

    @Override
    public void init(int step) {
        // skipped

    }

    @Override
    public void create() {
        // Sized by the clause count, since at most every clause is false.
        aFalseList = new long[getNClauses()];
        aFalseListPos = new long[getNClauses()];
    }

    @Override
    public void create(int nRun) {
        //skipped, there is no need for this
    }

    @Override
    public void update() {
        if (iFlipCandidate == 0) {
            return;
        }

        // Read after the value changed, so trueLit is the literal that has just become true.
        long trueLit = Lits.getTrueLit(iFlipCandidate);
        long falseLit = Lits.getFalseLit(iFlipCandidate);

        IVecInt tmp_vec = c.getLitClause((int) falseLit);

        // A clause that lost its only true literal now counts 0 and is appended.
        for (int i = 0; i < c.getNumLitOcc((int) falseLit); i++) {
            if (c.getNumTrueLit(tmp_vec.get(i)) == 0) {
                aFalseList[iNumFalseList] = tmp_vec.get(i);
                aFalseListPos[tmp_vec.get(i)] = iNumFalseList++;

            }
        }

        tmp_vec = c.getLitClause((int) trueLit);
        for (int i = 0; i < c.getNumLitOcc((int) trueLit); i++) {
            // A count of exactly 1 means the clause was false until this flip, so it leaves the
            // list.
            if (c.getNumTrueLit(tmp_vec.get(i)) == 1) {
                // Swap-with-last removal: the last entry fills the freed slot, and its position is
                // updated.
                aFalseList[(int) aFalseListPos[tmp_vec.get(i)]] = aFalseList[--iNumFalseList];
                aFalseListPos[(int) aFalseList[iNumFalseList]] =
                        aFalseListPos[tmp_vec.get(i)];
            }
        }
    }

    @Override
    public void flip() {
        if (iFlipCandidate == 0) {
            return;
        }
        // The value toggles between 0 and 1, before trueLit and falseLit are taken from the new
        // value.
        Lits.aVarValue[(int) iFlipCandidate] = 1 - Lits.aVarValue[(int) iFlipCandidate];
        long trueLit = Lits.getTrueLit(iFlipCandidate);
        long falseLit = Lits.getFalseLit(iFlipCandidate);

        IVecInt tmp_vec = c.getLitClause((int) falseLit);

        // For example, flipping variable 2 from 0 to 1 gives trueLit 4 and falseLit 5. Each clause
        // holding literal 5 loses a true literal, and the ones reaching 0 become false.
        for (int i = 0; i < c.getNumLitOcc((int) falseLit); i++) {
            c.decNumTrueLit(tmp_vec.get(i));
            if (c.getNumTrueLit(tmp_vec.get(i)) == 0) {
                iNumFalse++;
                aFalseList[iNumFalseList] = tmp_vec.get(i);
                aFalseListPos[tmp_vec.get(i)] = iNumFalseList++;
            }
        }

        tmp_vec = c.getLitClause((int) trueLit);
        // Each clause holding the now-true literal gains one. Reaching 1 means it was false until
        // now.
        for (int i = 0; i < c.getNumLitOcc((int) trueLit); i++) {
            c.incNumTrueLit(tmp_vec.get(i));

            if (c.getNumTrueLit(tmp_vec.get(i)) == 1) {
                iNumFalse--;
                // For the list [5,8,2], satisfying clause 5 moves 2 into slot 0, drops the count
                // to 2 and sets the position of 2 to 0.
                aFalseList[(int) aFalseListPos[tmp_vec.get(i)]] = aFalseList[--iNumFalseList];
                aFalseListPos[(int) aFalseList[iNumFalseList]] = aFalseListPos[tmp_vec.get(i)];
            }
        }
    }

    @Override
    public void flip(int step) {
//skipped
    }

    @Override
    public void update(int run, int step) {
// skipped
    }

    @Override
    public void finish(int run) {
        //skipped, there is no need for this
    }

    public long[] getAFalseList() {
        return aFalseList;
    }
}
