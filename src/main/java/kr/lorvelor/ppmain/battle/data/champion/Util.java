package kr.lorvelor.ppmain.battle.data.champion;

import java.util.ArrayList;

public class Util {

    /**
     * Rank by rank sum of two level lists. A null or empty list counts as 0 and a one-entry list
     * counts at every rank, as in SpellEffect.getValue.
     */
    public static ArrayList<Double> getPlusArrayList(ArrayList<Double> first, ArrayList<Double> second) {
        int size = Math.max(first == null ? 0 : first.size(), second == null ? 0 : second.size());
        ArrayList<Double> result = new ArrayList<Double>();
        for (int i = 0; i < size; i++) {
            result.add(valueAt(first, i) + valueAt(second, i));
        }
        return result;
    }

    private static double valueAt(ArrayList<Double> list, int index) {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return list.size() == 1 ? list.get(0) : (index < list.size() ? list.get(index) : 0);
    }
}
