package minesweeper;

import java.util.Arrays;

public abstract class RandomBase {
    private boolean hasCachedGaussian = false;
    private double cachedGaussian;

    public abstract int nextInt();

    /**
     * Keeps the top 31 bits, range [0, 2^31).
     */
    public int nextPositiveInt() {
        return nextInt() >>> 1;
    }

    public boolean nextBoolean() {
        return (nextInt() < 0);
    }

    public boolean nextBoolean(double p) {
        return (nextDouble() < p);
    }

    public long nextLong() {
        // The mask stops the low word from sign-extending; the first draw becomes the high half.
        return (nextInt() & 0xFFFFFFFFL) << 32 | (nextInt() & 0xFFFFFFFFL);
    }

    public static RandomBase makeDefault() {
        // Seeds from the low 32 bits of the clock, so instances made in the same millisecond share
        // a seed.
        return new MersenneTwister((int) System.currentTimeMillis());
    }

    /**
     * Long.MIN_VALUE maps to 0 and the scale spans all 2^64 longs; double rounding can reach 1.0,
     * hence the retry.
     */
    public double nextDouble() {
        double output;
        do {
            // shift the signed long into [0, 2^64) and scale it down to [0, 1)
            output = (nextLong() - (double) Long.MIN_VALUE) * 5.421010862427522E-20;
        } while (output < 0 || output >= 1); // bound it again in case rounding resulted in out of range
        return output;
    }

    public double nextDouble(double bound) {
        return nextDouble() * bound;
    }

    public double nextDouble(double lowerBound, double upperBound) {
        return nextDouble() * (upperBound - lowerBound) + lowerBound;
    }

    public float nextFloat() {
        float output;
        do {
            output = (float) nextDouble();
        } while (output >= 1 || output < 0); // rounding occasionally rolls up to 1.0
        return output;
    }

    public float nextFloat(float bound) {
        return nextFloat() * bound;
    }

    public float nextFloat(float lowerBound, float upperBound) {
        return nextFloat() * (upperBound - lowerBound) + lowerBound;
    }

    public int nextInt(int bound) {
        if (bound <= 0)
            throw new IllegalArgumentException("n must be positive");
        // Powers of two take the top bits, e.g. bound 8 keeps bits >> 28, giving 0..7.
        if ((bound & -bound) == bound) // i.e., n is a power of 2
            return (int) ((bound * (long) nextPositiveInt()) >> 31);

        // remove bias
        for (;;) { // loop until a bias-free random number is generated
            // bits - val is the start of this value's block of bound numbers. If the block runs
            // past Integer.MAX_VALUE, adding bound-1 wraps negative and the draw is redrawn.
            int bits = nextPositiveInt();

            // mod by range to generate the rand number.
            int val = bits % bound;

            // reject values from the incomplete last range (detected by overflow)
            if (bits - val + (bound - 1) >= 0)
                return val;
        }
    }

    /**
     * cdf must be ascending. A miss returns the insertion point, which is cdf.length if the draw
     * exceeds the last entry.
     */
    public int nextInt(double[] cdf) {
        int val = Arrays.binarySearch(cdf, this.nextDouble());
        return (val < 0) ? (~val) : val;
    }

    public int nextInt(int lowerBound, int upperBound) {
        return nextInt(upperBound - lowerBound) + lowerBound;
    }

    /**
     * Cumulative integer weights with a positive last entry. Example {2,5,6}: draws 1-2 give 0,
     * 3-5 give 1, 6 gives 2.
     */
    public int nextInt(int[] cdf) {
        int val = nextInt(cdf[cdf.length - 1]) + 1;
        int i = 0;
        while (val > cdf[i])
            i++;
        return i;
    }

    public double nextGaussian() {
        // Each transform yields two values; the second is returned on the next call.
        if (hasCachedGaussian) {
            hasCachedGaussian = false;
            return cachedGaussian;
        }

        // r2 of 0 is rejected because log(0) is undefined.
        double x, y;
        double r2;
        do {
            // get two random coordinates, x and y
            x = 2 * nextDouble() - 1;
            y = 2 * nextDouble() - 1;

            // see if it is in the unit circle
            r2 = x * x + y * y;
        } while (r2 >= 1.0 || r2 == 0.0); // retry if not

        // polar Box-Muller transform
        double multiplier = Math.sqrt((-2 * Math.log(r2)) / r2);
        cachedGaussian = multiplier * y;
        hasCachedGaussian = true;
        return multiplier * x;
    }

    public double nextGaussian(double stdDev) {
        return nextGaussian() * stdDev;
    }

    public double nextGaussian(double mean, double stdDev) {
        return nextGaussian() * stdDev + mean;
    }
}
