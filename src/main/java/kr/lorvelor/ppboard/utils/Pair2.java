package kr.lorvelor.ppboard.utils;

import java.io.Serializable;

/**
 * Serializable pair, so lists of pairs can travel as intent extras.
 */
public class Pair2<K, V> implements Serializable {
    public final K first;
    public final V second;

    public Pair2(K first, V second) {
        this.first = first;
        this.second = second;
    }
}
