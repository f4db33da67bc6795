/*
 * Wraps a HashMap of named values; reset replaces it with an empty map.
 */
package app.calc;

import java.util.HashMap;

public class PropertyBag extends ResettableBase
{
  public HashMap<String, Object> values;

  public void reset()
  {
    values = new HashMap<String, Object>();
  }

  /**
   * Copies the keys into a new list, in the HashMap's own iteration order.
   */
  public ValueList getKeys()
  {
    ValueList keys = new ValueList();

    Object[] array = values.keySet().toArray();

    ValueList vals = new ValueList();

    for (int i = 0; i < array.length; i++)
    {
      vals.items.add(array[i]);
    }

    return vals;
  }
  
  /**
   * Returns null for a key that is not present.
   */
  public Object get(String key)
  {
    return values.get(key);
  }
}
