/*
 * Produces 32-bit pseudorandom ints from a 624-word state shared by seeding, twisting and output.
 * Seeding fills the words and sets index to 624, so the first nextInt call regenerates every word
 * via twist. Each later call tempers one word until index reaches 624 again.
 */
package minesweeper;

/**
 * Mersenne Twister pseudorandom number generator.
 */
public class MersenneTwister extends RandomBase {

    private int[] state = new int[624];
    private int index;

    public MersenneTwister(int seed) {
        initState(seed);
    }

    public MersenneTwister() {
        // The cast keeps only the low 32 bits of the nanosecond clock as the seed.
        this((int)System.nanoTime());
    }

    @Override
    public int nextInt() {
        if (index == 624) {
            twist();
        }
        // Tempering
        int x = state[index++];
        x ^= x >>> 11;
        x ^= x << 7 & 0x9d2c5680;
        x ^= x << 15 & 0xefc60000;
        return x ^ (x >>> 18);
    }

    protected void initState(int seed) {
        state[0] = seed & -1;
        for (int i = 1; i < 624; ++i) {
            state[i] = i + (1812433253 * (state[i - 1] ^ state[i - 1] >>> 30));
            state[i] &= -1;
        }
        index = 624;
    }


    protected void twist() {
        int msb;
        int i = 0;
        int mat = -1727483681;
        for (; i < 227; ++i) {
            // Joins the top bit of this word with the low 31 bits of the next; an odd result also
            // gets mat XORed in.
            msb = (state[i    ] & 0x80000000) | (state[i + 1] & 0x7fffffff);
            state[i] = state[i + 397] ^ (msb >>> 1) ^ ((msb & 1) == 0 ? 0 : mat);
        }
        // From i = 227 the partner index i + 397 wraps past 623, so it becomes i - 227.
        for (; i < 623; ++i) {
            msb = (state[i    ] & 0x80000000) | (state[i + 1] & 0x7fffffff);
            state[i] = state[i - 227] ^ (msb >>> 1) ^ ((msb & 1) == 0 ? 0 : mat);
        }
        // The last word pairs with word 0 and partner 396, closing the wrap.
        msb = (state[623] & 0x80000000) | (state[0] & 0x7fffffff);
        state[623] = state[396] ^ (msb >>> 1) ^ ((msb & 1) == 0 ? 0 : mat);
        index = 0;
    }
}
