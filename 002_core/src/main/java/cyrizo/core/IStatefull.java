/*
 * Persistable state with a changed flag that can be read and set, and a clear operation.
 */
package cyrizo.core;

public interface IStatefull extends ISystemPersistable
{  	
  boolean getChanged(); 	
  void setChanged(boolean value);  	
  void clear();
}
