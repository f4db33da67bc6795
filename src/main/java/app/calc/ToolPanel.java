package app.calc;

public class ToolPanel extends ResettableBase {
    public LengthInputScreen anchor;

    /**
     * Empty, so a reset leaves anchor as it is.
     */
    @Override
    public void reset()
    {}
}
