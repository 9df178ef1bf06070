/*
 * Events a controller sends as its run starts, advances, halts or is reset, and when its step or
 * range changes. Halted follows a pause and also the end of a timed run.
 */
package cyrizo.core.controller;

public interface IControllerListener {
	public void controllerStarted();

	public void controllerPlayed();

	public void controllerBeforeOneStepPlayed();

	public void controllerOneStepPlayed();

	public void controllerPaused();

	public void controllerEndReached();

	public void controllerHalted();

	public void controllerReset();

	public void controllerReplayed();

	public void controllerStepChanged();

	public void controllerMinIndependentValueChanged();

	public void controllerMaxIndependentValueChanged();

	public void controllerAutoPlayChanged();
}
