/*
 * A Reed-Solomon decoder corrects symbol errors in place in an int array over
 * GenericGF.DEFAULT_FIELD. decode computes twoS syndromes; if any is nonzero, it runs the extended
 * Euclidean algorithm to get the error locator and evaluator. It then finds the locator's roots by
 * trying each field value, derives magnitudes with Forney's formula and adds them into received.
 * When the errors cannot be located or placed, it throws ReedSolomonException.
 */
package reedsolomon;

import common.ReedSolomonException;

public final class ReedSolomonDecoder {
    private final GenericGF gf = GenericGF.DEFAULT_FIELD;

    /**
     * Tries each value j from 1 to getSize()-1. Each root of the locator is the inverse of an
     * error location, so inverse(j) is stored. Finding fewer roots than the degree means the
     * errors cannot be placed, and decoding fails.
     */
    private int[] findErrorLocations(GenericGFPoly errorLocator) throws ReedSolomonException {
        int e = errorLocator.getDegree();
        int[] result = new int[e];
        int i = 0;
        for (int j = 1; j < this.gf.getSize() && i < e; j++) {
            if (errorLocator.evaluateAt(j) == 0) {
                result[i] = this.gf.inverse(j);
                i++;
            }
        }
        if (i != e) {
            throw ReedSolomonException.create();
        }
        return result;
    }

    /**
     * Builds the formal derivative: the coefficient of x^(i-1) is gf.multiply(i, sigma_i), stored
     * highest degree first. Each magnitude is omega(X^-1) divided by sigma'(X^-1) for location X.
     */
    private int[] findErrorMagnitudes(GenericGFPoly errorEvaluator, GenericGFPoly errorLocator, int[] errorLocations) {
        int degree = errorLocator.getDegree();
        int[] formalDerivativeCoefficients = new int[degree];
        for (int i2 = 1; i2 <= degree; i2++) {
            formalDerivativeCoefficients[degree - i2] = this.gf.multiply(i2, errorLocator.getCoefficient(i2));
        }
        GenericGFPoly formalDerivative = new GenericGFPoly(this.gf, formalDerivativeCoefficients);
        int s = errorLocations.length;
        int[] result = new int[s];
        int i3 = 0;
        while (i3 < s) {
            int xiInverse = this.gf.inverse(errorLocations[i3]);
            int denominator = this.gf.inverse(formalDerivative.evaluateAt(xiInverse));
            result[i3] = this.gf.multiply(this.gf.add(0, errorEvaluator.evaluateAt(xiInverse)), denominator);
            i3++;
        }
        return result;
    }

    /**
     * Extended Euclid on a and b that stops once the remainder's degree falls below R/2; with R =
     * 10 it stops at degree 4 or less. At the top of each pass, sLast2 plays the remainder before
     * last and tmp the previous s. Returns sigma and omega scaled so sigma(0) is 1; a zero divisor
     * or sigma(0) = 0 fails.
     */
    private GenericGFPoly[] runEuclideanAlgorithm(GenericGFPoly a, GenericGFPoly b, int R) throws ReedSolomonException {
        if (a.getDegree() < b.getDegree()) {
            GenericGFPoly temp = a;
            a = b;
            b = temp;
        }
        GenericGFPoly rLast = a;
        GenericGFPoly r = b;
        GenericGFPoly sLast = this.gf.getZero();
        GenericGFPoly s = this.gf.getOne();
        GenericGFPoly tmp = sLast;
        GenericGFPoly sLast2;
        GenericGFPoly s2;
        while (true) {
            sLast2 = rLast;
            rLast = r;
            s2 = s;
            if (rLast.getDegree() < R / 2) {
                break;
            }
            GenericGFPoly rLastLast = sLast2;
            GenericGFPoly sLastLast = tmp;
            if (rLast.isZero()) {
                throw ReedSolomonException.create();
            }
            GenericGFPoly r2 = rLastLast;
            GenericGFPoly q = this.gf.getZero();
            int leadingTerm = rLast.getCoefficient(rLast.getDegree());
            int dltInverse = this.gf.inverse(leadingTerm);
            // Long division of the older remainder by rLast, adding one monomial to the quotient q
            // per step.
            while (r2.getDegree() >= rLast.getDegree() && !r2.isZero()) {
                int degreeDiff = r2.getDegree() - rLast.getDegree();
                int scale = this.gf.multiply(r2.getCoefficient(r2.getDegree()), dltInverse);
                q = q.add(this.gf.buildMonomial(degreeDiff, scale));
                r2 = r2.subtract(rLast.multiplyByMonomial(degreeDiff, scale));
            }
            r = r2;
            s = q.multiply(s2).subtract(sLastLast).negate();
            tmp = s2;
        }
        int sigmaTildeAtZero = s2.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw ReedSolomonException.create();
        }
        int inverse = this.gf.inverse(sigmaTildeAtZero);
        return new GenericGFPoly[]{s2.scale(inverse), rLast.scale(inverse)};
    }

    /**
     * Returns the number of corrected symbols, or 0 when every syndrome is zero.
     */
    public int decode(int[] received, int twoS, int[] eraseLocale) throws ReedSolomonException {
        GenericGFPoly received2 = new GenericGFPoly(this.gf, received);
        int[] poly = new int[twoS];
        boolean noError = true;
        // Syndrome i is the received polynomial evaluated at exp(i) for i = 1..twoS, stored in
        // reverse so that poly[0] holds the one for i = twoS.
        for (int i = twoS; i > 0; i--) {
            int eval = received2.evaluateAt(this.gf.exp(i));
            poly[twoS - i] = eval;
            if (eval != 0) {
                noError = false;
            }
        }
        if (noError) {
            return 0;
        }
        GenericGFPoly knownErrors = this.gf.getOne();
        if (eraseLocale != null) {
            for (int s : eraseLocale) {
                int u = this.gf.exp(received.length - 1 - s);
                GenericGF genericGF = this.gf;
                knownErrors = knownErrors.multiply(new GenericGFPoly(genericGF, new int[]{genericGF.add(0, u), 1}));
            }
        }
        GenericGFPoly syndrome = new GenericGFPoly(this.gf, poly);
        GenericGFPoly[] sigmaOmega = runEuclideanAlgorithm(this.gf.buildMonomial(twoS, 1), syndrome, twoS);
        GenericGFPoly sigma = sigmaOmega[0];
        GenericGFPoly omega = sigmaOmega[1];
        int[] errorLocations = findErrorLocations(sigma);
        int[] errorMagnitudes = findErrorMagnitudes(omega, sigma, errorLocations);
        int i2 = 0;
        while (i2 < errorLocations.length) {
            // Location exp(k) maps to index length-1-k, counted from the end: with 10 symbols, k =
            // 3 fixes received[6]. A negative index fails, but symbols already fixed earlier in
            // this loop stay changed.
            int position = (received.length - 1) - this.gf.log(errorLocations[i2]);
            if (position >= 0) {
                received[position] = this.gf.add(received[position], errorMagnitudes[i2]);
                i2++;
            } else {
                throw ReedSolomonException.create();
            }
        }
        return errorLocations.length;
    }
}
