/*
 * Keeps a list of InputState entries and looks one up by unit name, plus a check against the
 * "Acknowledged" setting. reset clears items and list and creates a new store.
 */
package app.calc;

public class ItemStore extends ResettableBase
{
  public PurchaseSession items;
  public SessionIdToggler store;
  
  public ValueList list;
  
  public InputState findByName(String itemName)
  {
    if (list == null) return null;
    
    int len = list.size();
    
    for (int i = 0; i < len; i++)
    {
      InputState item = (InputState)(list.getObject(i));
      
      // Returns the first entry whose unit matches and whose index is 1; a null itemName throws
      // here.
      if (itemName.equals(item.unit) && item.index == 1) return item;
    }
    
    return null;
  }
  
  public boolean isAcknowledged(InputState item)
  {
    if (item.unit.equals(CalcUtil.getSetting("Acknowledged"))) return true;
    else return false;
  }
  
  public void reset()
  {
    items = null;
    list = null;
    store = new SessionIdToggler();
  }
}
