package app.calc;

/**
 * Adds no members and behaves exactly like Widget.
 */
public class PlainWidget extends Widget {
}
