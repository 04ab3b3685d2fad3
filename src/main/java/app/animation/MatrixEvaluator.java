/*
 * Interpolates between two 3x3 matrices entry by entry for a matrix animation. It reuses its
 * arrays and its output matrix, so each result is overwritten by the next evaluate call.
 */
package app.animation;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator<Matrix> {
    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    public final Matrix matrix = new Matrix();

    @Override
    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
        startValue.getValues(startValues);
        endValue.getValues(endValues);

        for (int i = 0; i < 9; i++) {
            float diff = endValues[i] - startValues[i];
            // endValues is overwritten in place with the result. For example, fraction 0.25
            // between 0 and 8 gives 0 + 0.25 * 8 = 2.
            endValues[i] = startValues[i] + (fraction * diff);
        }
        matrix.setValues(endValues);
        return this.matrix;
    }
}
