/*
 * Holds one tile layer's geometry in multiples of a base size: tile scale, start x of odd and even
 * rows, first row y, column step and row step.
 */
package app.drip.pattern;

public class PatternCell {
    public float scale;
    public float xOffset;
    public float yOffset;
    public float rowStep;
    public float colStep;
    public float size;

    public PatternCell(float scale, float x2, float y2, float s1rate, float s2rate, float startRateY) {
        this.scale = scale;
        this.xOffset = x2;
        this.yOffset = y2;
        this.rowStep = s1rate;
        this.colStep = s2rate;
        this.size = startRateY;
    }
}
