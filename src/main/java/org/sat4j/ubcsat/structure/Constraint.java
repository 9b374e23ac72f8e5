package org.sat4j.ubcsat.structure;

import org.sat4j.core.VecInt;
import org.sat4j.specs.IVecInt;
import org.sat4j.ubcsat.lit.Lits;

/**
 *The class for Structure of the Problem
 * Contains two matrixes
 * constr contains all clauses
 * litClause contains the occurrence of literals in clause
 */
public class Constraint {

	/**
	 * Initial capacity of the internal arrays
	 */
	private static final int INITIAL_CAPACITY_OF_VEC = 10;

	/**
	 * Clause i is constr[i] as sorted internal literals; litClause[lit] lists the indices of
	 * clauses containing lit, and numLitOcc[lit] is that list's length.
	 */
	private VecInt[] constr = new VecInt[INITIAL_CAPACITY_OF_VEC];
	private VecInt[] litClause = new VecInt[INITIAL_CAPACITY_OF_VEC];
	private int[] numLitOcc = new int[INITIAL_CAPACITY_OF_VEC];
	private int[] numTrueLit;
	/**
	 * Clause count, and also the index the next added clause receives.
	 */
	private int sizeVec = 0;
	private int sizeLitClause = INITIAL_CAPACITY_OF_VEC;
	private int sizeNumLitOcc = INITIAL_CAPACITY_OF_VEC;

	/**
	 * Slots are filled up front because growVec only creates a new slot once the count passes the
	 * initial capacity.
	 */
	public Constraint() {
		for (int i = 0; i < INITIAL_CAPACITY_OF_VEC; i++) {
			this.numLitOcc[i] = 0;
			this.constr[i] = new VecInt();
			this.litClause[i] = new VecInt();
		}
	}

	/**
	 * Resize of the vector if necessary
	 * 
	 * @param c
	 */
	private void growVec(int c) {
		// Up to the initial capacity the constructor's empty vectors are reused; past it the array
		// is rebuilt at exactly c slots and the new slot created.
		if (c > INITIAL_CAPACITY_OF_VEC) {
			final VecInt[] tmpConstr = new VecInt[c];
			System.arraycopy(this.constr, 0, tmpConstr, 0, this.sizeVec);
			this.constr = tmpConstr;
			this.constr[this.sizeVec] = new VecInt();
		}
	}

	/**
	 * Create matrix for literal occurence in clauses
	 * 
	 * @param lits
	 */
	private void createLitClause(IVecInt lits) {
		for (int j = 0; j < lits.size(); j++) {
			// Both literals of the variable get a slot, as every flip reads both.
			growLitClause(lits.get(j) | 1);
			growNumLitOcc(lits.get(j) | 1);
			this.numLitOcc[lits.get(j)]++;
			assert this.litClause[lits.get(j)] != null;
			// sizeVec is not yet incremented here, so this records the index of the clause being
			// added; a literal repeated in one clause is recorded twice.
			this.litClause[lits.get(j)].push(this.sizeVec);
		}

	}

	/**
	 * resize litClause matrix if necessary
	 * 
	 * @param index
	 */
	private void growLitClause(int index) {
		if (index >= this.sizeLitClause) {
			final VecInt[] tmpLitClause = new VecInt[index + 1];
			System.arraycopy(this.litClause, 0, tmpLitClause, 0,
					this.sizeLitClause);
			this.litClause = tmpLitClause;
			// New slots get empty vectors so push never meets null.
			for (int k = this.sizeLitClause; k <= index; k++) {
				this.litClause[k] = new VecInt();
			}
			this.sizeLitClause = index + 1;
		}

	}

	/**
	 * resize numLitOccMatrix if necessary
	 * 
	 * @param i
	 */
	private void growNumLitOcc(int i) {
		if (i >= this.sizeNumLitOcc) {
			final int[] tmpLitOcc = new int[i + 1];
			System.arraycopy(this.numLitOcc, 0, tmpLitOcc, 0, this.sizeNumLitOcc);
			this.numLitOcc = tmpLitOcc;
			for (int k = this.sizeNumLitOcc; k <= i; k++) {
				this.numLitOcc[k] = 0;
			}
			this.sizeNumLitOcc = i + 1;
		}
	}

	/**
	 * Add Clause to matrix constr
	 * 
	 * @param lits
	 */
	public void addClause(IVecInt lits) {
		// Order matters: createLitClause must run before sizeVec++ so the occurrence lists get
		// this clause's index.
		growVec(this.sizeVec + 1);
		final IVecInt tmp = convertLiterals(lits);
		// Sorting by internal code puts both literals of a variable side by side, e.g. 6 and 7.
		tmp.sort();
		createLitClause(tmp);
		this.constr[this.sizeVec++].pushAll(tmp);
	}

	/**
	 * convert numbers to internal format
	 * 
	 * @param a
	 * @return
	 */
	private IVecInt convertLiterals(IVecInt a) {
		final IVecInt res = new VecInt();
		for (int i = 0; i < a.size(); i++) {
			res.push(Lits.getLit(a.get(i)));
		}
		return res;
	}

	/**
	 * return the size of one clause
	 * 
	 * @param i
	 * @return
	 */
	public int getConstrSize(int i) {
		return this.constr[i].size();
	}

	/**
	 * return one literal out of a clause
	 * 
	 * @param i
	 * @param j
	 * @return
	 */
	public int getLit(int i, int j) {
		return this.constr[i].get(j);
	}

	/**
	 * Create numTrueLit Array
	 * 
	 * @param i
	 */
	public void createNumTrueLit(int i) {
		// Counts start at zero; this must run before any getter or setter below.
		this.numTrueLit = new int[i];
	}

	/**
	 * returns the number of true Literals in cluase
	 * 
	 * @param i
	 * @return
	 */
	public int getNumTrueLit(int i) {
		return this.numTrueLit[i];
	}

	/**
	 * set number of true Literals
	 * 
	 * @param i
	 * @param j
	 */
	public void setNumTrueLit(int i, int j) {
		this.numTrueLit[i] = j;
	}

	/**
	 * increases the number of true literals in clause.i
	 * 
	 * @param i
	 */
	public void incNumTrueLit(int i) {
		this.numTrueLit[i]++;
	}

	/**
	 * decreases the number of true literals in clause.i
	 * 
	 * @param i
	 */
	public void decNumTrueLit(int i) {
		this.numTrueLit[i]--;
	}

	/**
	 * return one clause
	 * 
	 * @param i
	 * @return
	 */
	public IVecInt getOneConstr(int i) {
		return this.constr[i];
	}

	/**
	 * return the clauses containing literal i
	 * 
	 * @param i
	 * @return
	 */
	public IVecInt getLitClause(int i) {
		return this.litClause[i];
	}

	/**
	 * return the number of occurence of literal
	 * 
	 * @param i
	 * @return
	 */
	public int getNumLitOcc(int i) {
		return this.numLitOcc[i];
	}

	/**
	 * returns the number of clauses
	 * 
	 * @return
	 */
	public int size() {
		return this.sizeVec;
	}

}
