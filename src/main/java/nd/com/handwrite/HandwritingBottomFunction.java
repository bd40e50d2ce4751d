package nd.com.handwrite;

/**
 * One sampled point of a hand-written stroke: its position, the pen size there and the pressure
 * (weight) it was written with.
 */
public class HandwritingBottomFunction {
    public float x;
    public float y;
    public float size;
    public float weight;

    public HandwritingBottomFunction(float x, float y, float size, float weight) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.weight = weight;
    }
}
