/*
 * Keeps the list of variables whose score equals the lowest known score, with aBestScoreListPos
 * giving each listed variable's slot, so that removal takes constant time. init builds the list by
 * scanning every variable. update then changes the list using only the change list and the old
 * scores inherited from VarScore. create must run first, because it allocates both arrays.
 */
package org.sat4j.ubcsat.triggers;

import org.sat4j.ubcsat.structure.Constraint;

/**
 * Used to count number of variables that have the best score and create a list.
 *
 */
public class BestScoreList extends VarScore {

    private long aBestScoreList[],aBestScoreListPos[];
    private int iNumBestScoreList;
    private long iBestScore;

    public BestScoreList(int numVar, int nClause, long nLits, Constraint constr) {
        super(nClause, numVar, nLits, constr);
    }

    @Override
    public void init() {
        // The scan starts from the clause count. Each lower score restarts the list and each equal
        // score is appended.
        iBestScore = getNClauses();
        iNumBestScoreList = 0;

        for (int i = 1; i <= getNVars(); i++) {
            if (aVarScore[i] == iBestScore) {
                aBestScoreListPos[i] = iNumBestScoreList;
                aBestScoreList[iNumBestScoreList++] = i;
            } else if (aVarScore[i] < iBestScore) {
                iBestScore = aVarScore[i];
                iNumBestScoreList = 1;
                aBestScoreList[0] = i;
                aBestScoreListPos[i] = 0;
            }
        }
    }

    @Override
    public void init(int step) {
        //skipped

    }

    @Override
    public void create() {
        // Sized nVars + 1 so that variable numbers, which start at 1, index the arrays directly.
        aBestScoreList = new long[getNVars() + 1];
        aBestScoreListPos = new long[getNVars() + 1];

    }

    @Override
    public void create(int nRun) {
        //skipped, there is no need for this

    }

    @Override
    public void update() {
        if (iNumChanges == 0) {
            return;
        }

        int min = getNClauses();

        for (int i = 0; i < iNumChanges; i++) {
            if (aVarScore[(int) aChangeList[i]] < min) {
                min = (int) aVarScore[(int) aChangeList[i]];
            }
        }

        // A changed variable fell below the old best. Unchanged scores are still at or above that
        // old best, so none can equal the new minimum, and the rebuild only needs the change list.
        if (min < iBestScore) {
            iBestScore = min;
            iNumBestScoreList = 0;

            for (int i = 0; i < iNumChanges; i++) {
                int varId = (int) aChangeList[i];

                if (aVarScore[varId] == iBestScore) {
                    aBestScoreListPos[varId] = iNumBestScoreList;
                    aBestScoreList[iNumBestScoreList++] = varId;
                }
            }
        } else {
            for (int i = 0; i < iNumChanges; i++) {
                int var = (int) aChangeList[i];

                if (aVarScore[var] == iBestScore) {
                    // Only variables that newly reached the best are appended, so no variable
                    // appears twice.
                    if (aChangeOldScore[var] != iBestScore) {
                        aBestScoreListPos[var] = iNumBestScoreList;
                        aBestScoreList[iNumBestScoreList++] = var;
                    }
                } else if (aChangeOldScore[var] == iBestScore) {
                    // Swap-with-last removal: for the list [3,7,9], removing 3 puts 9 in slot 0,
                    // cuts the count to 2 and sets the position of 9 to 0.
                    aBestScoreList[(int) aBestScoreListPos[var]] = aBestScoreList[--iNumBestScoreList];
                    aBestScoreListPos[(int) aBestScoreList[iNumBestScoreList]] = aBestScoreListPos[var];
                }
            }
        }

        // If every best variable rose, the list gives no minimum, so init rescans all variables.
        if (iNumBestScoreList == 0) {
            init();
        }
    }

    @Override
    public void flip() {
        // skipped

    }

    @Override
    public void flip(int step) {
        //skipped, there is no need for this

    }

    @Override
    public void update(int run, int step) {
        //skipped

    }

    @Override
    public void finish(int run) {
        //skipped, there is no need for this
    }

    public long[] getABestScoreList() {
        return aBestScoreList;
    }

    public int getINumBestScoreList() {
        return iNumBestScoreList;
    }
}
