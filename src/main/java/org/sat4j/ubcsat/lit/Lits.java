package org.sat4j.ubcsat.lit;

import org.sat4j.ubcsat.structure.Constraint;

/**
 * Literal of variable v is 2v when positive and 2v+1 when negative, so the low bit is the sign and
 * l ^ 1 negates it.
 */
public class Lits {

    /**
     * Return literal which is currently true
     */
    public static long getTrueLit(long l) {
        // With aVarValue[3] = 1 this gives 6, the positive literal; with 0 it gives 7. Needs
        // aVarValue allocated first.
        return ((l << 1) + 1 - aVarValue[(int) l]);
    }

    /**
     * return literal which is currently false
     */
    public static long getFalseLit(long l) {
        return ((l << 1) + aVarValue[(int) l]);
    }

    /**
     * Return positive literal
     */
    public static int getPosLit(int l) {
        return (l << 1);

    }

    /**
     * return negative literal
     */
    public static int getNegLit(int l) {
        return ((l << 1) + 1);
    }

    /**
     * negation of a literal
     */
    public static int getNegatedLit(int l) {
        return l ^ 1;
    }

    /**
     * Extract Variable from literal
     */
    public static int getVarFromLit(int l) {
        return l >> 1;
    }

    /**
     * extract variable of a literal in a clause
     */
    public static int getVar(int clause, int position, Constraint constr) {
        return constr.getLit(clause, position) >> 1;
    }

    /**
     * value of each variable
     */
    public static int aVarValue[];

    public static boolean isLitTrue(int l) {
        // A positive literal is true when the value is 1, a negative one when it is 0.
        return ((aVarValue[l >> 1] ^ (l & 1)) != 0);
    }

    /**
     * convert integer read from file to literal
     */
    public static int setLitFromFile(int l) {
        // File value -3 becomes 7 and 3 becomes 6.
        return ((l < 0) ? ((-l << 1) + 1) : (l << 1));
    }

    /**
     * convert Integer to Literal
     */
    public static int getLit(int l) {
        // Same mapping as setLitFromFile for nonzero input, e.g. -3 gives 7.
        return ((l > 0) ? (l << 1) : (-(l << 1) + 1));
    }

}
