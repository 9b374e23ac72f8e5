/*
 * Declares the hooks each trigger implements: creation, per-run or per-step initialisation, flip,
 * update, finish, default variable setup, default flip and log-distribution creation.
 */
package org.sat4j.ubcsat.triggers;

public interface ITrigger {

	public abstract void init();

	public abstract void create();

	public abstract void update();

	public abstract void flip();

	public abstract void flip(int step);

	public abstract void init(int step);

	public abstract void create(int nRun);

	public abstract void defaultInitVars();

	public abstract void defaultFlip();

	public abstract void update(int run, int step);

	public abstract void finish(int run);

	public abstract void createLogDist(int n);

}
