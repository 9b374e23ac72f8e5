package org.sat4j.specs;

/**
 * Stand-in for the outside list classes: a growable list of ints, with only the members that this
 * project calls.
 */
public interface IVecInt {

	int size();

	int get(int i);

	void push(int elem);

	void pushAll(IVecInt vec);

	/**
	 * Sorts the elements in ascending order, in place.
	 */
	void sort();
}
