/*
 * Scroll layer that reports its content height reduced by tolerance, which reset sets to 0.
 */
package app.calc;

public class ScrollPane extends ScrollLayer {

    public float tolerance;

    public ScrollPane(){}

    @Override
    public void reset(){

        super.reset();

        tolerance = 0;

        contentHeightDirty = true;

    }

    @Override
    public float getContentHeight(){
        float val = super.getContentHeight();

        // E.g. a content height of 500 with a tolerance of 20 is reported as 480.
        return val - tolerance;
    }

}
