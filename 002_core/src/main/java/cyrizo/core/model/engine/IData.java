package cyrizo.core.model.engine;

import org.w3c.dom.Document;

/**
 * This interface defines the data structures used by the calculation engine. It should be used by classes as the abstract interface to the data in order to allow easy implementation of new IData classes.
 */
public interface IData {
	public int getSituationCount();

	public String[] getTerms();
	
	public void copy(int situation, String variable, int fromIteration, int toIteration, double toFactor);
	
	public void copy(int fromSituation, int toSituation, int iteration);
	
	/**
	 * Returns a stage value written by setInterval; RungeKutta reads intervals 1 to 4 as k1 to k4.
	 */
	public double getInterval(int situation, String name, int interval);

	public double get(int situation, String name, int iteration);

	public Document getXml();

	/**
	 * Stores a Runge-Kutta stage value per term; unlike getInterval it takes no situation.
	 */
	public void setInterval(String name, int interval, double value);

	public void set(int situation, String name, int iteration, double value);

	public int getIterationCount();

	public boolean exists(String name);

	public void reset();

	public String toString(int situation);

	public void initialize(String[] terms);
}
