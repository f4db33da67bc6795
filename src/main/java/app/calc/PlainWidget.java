package app.calc;

/**
 * Adds no members and behaves exactly like ResettableBase.
 */
public class PlainWidget extends ResettableBase {
}
