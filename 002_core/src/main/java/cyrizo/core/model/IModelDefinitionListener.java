package cyrizo.core.model;

public interface IModelDefinitionListener {
	/**
	 * Fired after every setDefinition, once the expressions and terms are rebuilt.
	 */
	public void definitionChanged();

	/**
	 * Fired when a term is made situation free or not.
	 */
	public void termTypeChanged();
}
