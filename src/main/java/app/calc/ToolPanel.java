package app.calc;

public class ToolPanel extends ResettableBase {
    public LengthInputScreen target;

    /**
     * Empty, so a reset leaves target as it is.
     */
    @Override
    public void reset()
    {}
}
