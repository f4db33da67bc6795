/*
 * Adds nothing to ResettableBase: no fields and no overrides.
 */
package app.calc;

public class BlankScreen extends ResettableBase {

}
