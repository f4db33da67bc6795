/*
 * An empty subclass; all of its behavior comes from ResettableBase.
 */
package app.calc;

public class SimpleMenu extends ResettableBase {

}
