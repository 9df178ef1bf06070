package cyrizo.core.controller;

/**
 * Runs the calculation engine over the independent variable's range, one iteration at a time.
 */
public interface IController {
	public void play();

	public void pause();

	public void step();

	public void replay();

	public void reset();

	public boolean getIsPlaying();

	public double getStep();

	public void setStep(double step);

	public double getMinIndependentValue();

	public void setMinIndependentValue(double value);

	public double getMaxIndependentValue();

	public void setMaxIndependentValue(double value);

	public void addListener(IControllerListener listener);

	public void removeListener(IControllerListener listener);
}
