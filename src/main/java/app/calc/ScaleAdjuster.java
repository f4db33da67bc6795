package app.calc;

// Eases the viewport zoom through a list of scale values, keeping the view centred
public class ScaleAdjuster extends EaseCurve{

    /**
     * Current zoom factor, taken from values at the step picked by elapsed.
     */
    public float scale;
    public float[] values;
    public Entity target;

    public ScaleAdjuster(){}

    @Override
    public void reset(){

        super.reset();

        scale = 1;
        values = null;

        target = null;

    }

    @Override
    public void update(){

        super.update();

        if(!finished){

            // The whole part of elapsed picks the step: elapsed 2.7 uses values[2]. Past the end
            // it stays on the last value.
            int index = (int)elapsed;
            if(index >= values.length)
                index = values.length - 1;

            // An empty values array leaves index at -1 after the clamp. Returning here leaves the
            // viewport as it was.
            if(index < 0 || values.length < 1)
                return;

            scale = values[index];

            ViewportScreen vp = RenderView.getDevice().viewport;

            float scaleX;
            // A target without width would divide by zero below; it zooms like no target.
            if(!finished && target != null && target.width != 0){

                // Our projection scale will increase or decrease according to the target's size
                float targetWindowArea = 1 / RenderView.getDevice().metrics.yPixelsPerMm * target.height * scaleFor(target);

                float targetHeight;
                // Falls back to a height of 1 when the target has no height; its width is non-zero
                // here.
                if(target.height != 0)
                    targetHeight = 1 / RenderView.getDevice().metrics.yPixelsPerMm * target.height / scaleFor(target);
                else
                    targetHeight = 1;

                scaleX = CalcUtil.sqrt(1 / (targetHeight * 1) * (targetWindowArea * scale)) * 1 / scaleFor(target);
            }
            else
                scaleX = 1;

            float zoom = vp.zoom;
            float viewWidth = RenderView.getDevice().metrics.width;
            float viewHeight = RenderView.getDevice().metrics.height;
            float scaledWidth = viewWidth / zoom * scaleX;
            float scaledHeight = viewHeight / zoom * scaleX;

            float panY = 0;

            // Guards the 1 / scaleX below.
            boolean isZero = Math.abs(scaleX - 0) < 0.000001f;

            if(isZero) {
                vp.panX = 0;
            }
            else {
                // Keep the scaled view centred on the screen
                float inverse = 1 / scaleX;
                // Shifts by half the growth so the centre stays put: width 1000, zoom 1, scaleX 2
                // gives scaledWidth 2000 and panX -250.
                vp.panX = (0 - (scaledWidth - viewWidth) * 0.5f) * inverse;
                panY = (0 - (scaledHeight - viewHeight) * 0.5f) * inverse;
            }
            // panY stays 0 when scaleX is zero.
            vp.panY = panY;

            vp.zoom = scaleX;
        }
        else{
            RenderView.getDevice().viewport.resetView();
        }
    }

    /**
     * Target width divided by the display widthScale.
     */
    public float scaleFor(Entity win) {

        return 1 / RenderView.getDevice().metrics.xPixelsPerMm * win.width;
    }

    @Override
    public void onFinish(){
        RenderView.getDevice().viewport.resetView();
    }

    @Override
    public void onStop(){
        RenderView.getDevice().viewport.resetView();
    }

}
