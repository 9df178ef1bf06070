package cyrizo.core.model;

/**
 * The kind of a model term. The definition stores types as lower-case names ("variable",
 * "differenciation", ...) and as toString() for the independent variable, so parse ignores case.
 */
public enum TermTypes {
	Variable, Constant, Function, Differenciation, Last, Independent;

	public static TermTypes parse(String type) {
		for (TermTypes termType : values()) {
			if (termType.name().equalsIgnoreCase(type))
				return termType;
		}

		return null;
	}
}
