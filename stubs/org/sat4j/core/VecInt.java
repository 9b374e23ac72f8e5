package org.sat4j.core;

import java.util.Arrays;

import org.sat4j.specs.IVecInt;

/**
 * Stand-in for the outside list classes: an IVecInt kept in an int array that doubles when full.
 */
public class VecInt implements IVecInt {

	private int[] elements = new int[4];

	private int nbElements = 0;

	public int size() {
		return this.nbElements;
	}

	public int get(int i) {
		return this.elements[i];
	}

	public void push(int elem) {
		if (this.nbElements == this.elements.length) {
			this.elements = Arrays.copyOf(this.elements, 2 * this.elements.length);
		}
		this.elements[this.nbElements++] = elem;
	}

	public void pushAll(IVecInt vec) {
		for (int i = 0; i < vec.size(); i++) {
			push(vec.get(i));
		}
	}

	public void sort() {
		Arrays.sort(this.elements, 0, this.nbElements);
	}
}
