package cyrizo.core.model.engine;

import java.util.Hashtable;
import java.util.Vector;

import cyrizo.core.model.XmlUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Values of every term, per situation and iteration. Iteration 0 holds the inputs and starts at
 * 0.0; later iterations start as NaN. Reads out of range give NaN and writes out of range are
 * ignored.
 */
public class Data implements IData
{
	/**
	 * One situation per situation colour.
	 */
	public static final int SITUATION_COUNT = 10;

	private int _iterationCount;
	private String[] _terms;
	private Hashtable<String, Integer> _termIndexes;
	/**
	 * Indexed by situation, then iteration; each Iteration holds one value per term.
	 */
	private Vector<Vector<Iteration>> _situations;
	/**
	 * Runge-Kutta stage values, one Situation per term, indexed by stage minus one.
	 */
	private Hashtable<String, Situation> _intervals = new Hashtable<String, Situation>();

	public Data(int evaluations, String[] variables)
	{
		_iterationCount = Math.max(evaluations, 1);
		_situations = new Vector<Vector<Iteration>>();

		for (int situation = 0; situation < SITUATION_COUNT; situation++)
		{
			Vector<Iteration> iterations = new Vector<Iteration>();
			for (int iteration = 0; iteration < _iterationCount; iteration++)
				iterations.add(new Iteration());
			_situations.add(iterations);
		}

		_terms = new String[0];
		initialize(variables);
	}

	public int getSituationCount()
	{
		return SITUATION_COUNT;
	}

	public String[] getTerms()
	{
		return _terms.clone();
	}

	/**
	 * The value at toIteration becomes the one at fromIteration times toFactor.
	 */
	public void copy(int situation, String variable, int fromIteration, int toIteration, double toFactor)
	{
		set(situation, variable, toIteration, get(situation, variable, fromIteration) * toFactor);
	}

	public void copy(int fromSituation, int toSituation, int iteration)
	{
		for (String term : _terms)
			set(toSituation, term, iteration, get(fromSituation, term, iteration));
	}

	public double getInterval(int situation, String name, int interval)
	{
		Situation stages = _intervals.get(name);
		if (stages == null || interval < 1 || interval > stages.size())
			return Double.NaN;

		return stages.get(interval - 1);
	}

	public double get(int situation, String name, int iteration)
	{
		Integer termIndex = _termIndexes.get(name);
		if (termIndex == null || !isInRange(situation, iteration))
			return Double.NaN;

		return _situations.get(situation).get(iteration).get(termIndex);
	}

	public Document getXml()
	{
		XmlUtils xmlUtils = new XmlUtils();
		Document document = xmlUtils.getEmptyDocument();
		Element data = xmlUtils.createRootNode(document, "data");

		for (int situation = 0; situation < SITUATION_COUNT; situation++)
		{
			Element situationNode = xmlUtils.addNode(data, "situation");
			for (int iteration = 0; iteration < _iterationCount; iteration++)
			{
				Element iterationNode = xmlUtils.addNode(situationNode, "iteration");
				for (String term : _terms)
					xmlUtils.addAttribute(iterationNode, term, Double.toString(get(situation, term, iteration)));
			}
		}

		return document;
	}

	public void setInterval(String name, int interval, double value)
	{
		if (interval < 1 || interval > 4)
			return;

		Situation stages = _intervals.get(name);
		if (stages == null)
		{
			stages = new Situation();
			for (int stage = 0; stage < 4; stage++)
				stages.add(Double.NaN);
			_intervals.put(name, stages);
		}

		stages.set(interval - 1, value);
	}

	public void set(int situation, String name, int iteration, double value)
	{
		Integer termIndex = _termIndexes.get(name);
		if (termIndex == null || !isInRange(situation, iteration))
			return;

		_situations.get(situation).get(iteration).set(termIndex, value);
	}

	public int getIterationCount()
	{
		return _iterationCount;
	}

	public boolean exists(String name)
	{
		return _termIndexes.containsKey(name);
	}

	/**
	 * Keeps iteration 0; the later iterations and the stages are cleared.
	 */
	public void reset()
	{
		for (Vector<Iteration> iterations : _situations)
			for (int iteration = 1; iteration < _iterationCount; iteration++)
				for (int termIndex = 0; termIndex < _terms.length; termIndex++)
					iterations.get(iteration).set(termIndex, Double.NaN);

		_intervals.clear();
	}

	public String toString(int situation)
	{
		StringBuilder text = new StringBuilder(String.join("\t", _terms));

		for (int iteration = 0; iteration < _iterationCount; iteration++)
		{
			text.append("\n");
			for (int termIndex = 0; termIndex < _terms.length; termIndex++)
				text.append(termIndex == 0 ? "" : "\t").append(get(situation, _terms[termIndex], iteration));
		}

		return text.toString();
	}

	/**
	 * Sets a new term list. Terms that stay keep their values at iteration 0, new ones start at
	 * 0.0; the later iterations start again as NaN.
	 */
	public void initialize(String[] terms)
	{
		Hashtable<String, Integer> termIndexes = new Hashtable<String, Integer>();
		for (int termIndex = 0; termIndex < terms.length; termIndex++)
			termIndexes.put(terms[termIndex], termIndex);

		for (Vector<Iteration> iterations : _situations)
		{
			for (int iteration = 0; iteration < _iterationCount; iteration++)
			{
				Iteration values = new Iteration();
				for (String term : terms)
				{
					Integer oldIndex = _termIndexes == null ? null : _termIndexes.get(term);
					if (iteration > 0)
						values.add(Double.NaN);
					else
						values.add(oldIndex == null ? 0.0 : iterations.get(0).get(oldIndex));
				}
				iterations.set(iteration, values);
			}
		}

		_terms = terms.clone();
		_termIndexes = termIndexes;
		_intervals.clear();
	}

	private boolean isInRange(int situation, int iteration)
	{
		return situation >= 0 && situation < SITUATION_COUNT && iteration >= 0 && iteration < _iterationCount;
	}
}
