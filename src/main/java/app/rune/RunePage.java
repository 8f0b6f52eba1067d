/*
 * Models one rune page of a single colour. It keeps the added runes in a list and mirrors every
 * add, remove and clear into a RuneSlotLayout built from colour-specific slot points. The price
 * and the grouped view list are both derived from that rune list on each call.
 */
package app.rune;

import kr.lorvelor.ppmain.R;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;

import kr.lorvelor.helperoflol.rune.data.RuneInfo;
import kr.lorvelor.riot.model.RuneDto;

public class RunePage {

    /**
     * One display row per distinct rune id, counting how many copies of that id are on the page.
     */
    public class RuneViewInfo {

        private RuneInfo runeInfo = null;
        private int count = 0;

        public RuneViewInfo(RuneInfo runeInfo) {
            this.runeInfo = runeInfo;

            // Starts at 1 because a row is only created on the first occurrence of an id.
            this.count = 1;
        }

        public void addCount() {
            this.count++;
        }

        public int getCount() {
            return count;
        }

        public RuneInfo getRuneInfo() {
            return runeInfo;
        }
    }

    private RuneColor type = null;
    private ArrayList<RuneInfo> runeInfos = null;

    private RuneSlotLayout pageRune = null;

    /**
     * The rune list is created before the slot layout, so both exist once construction ends.
     */
    public RunePage(RuneColor type, Context context, int layout) {
        this.runeInfos = new ArrayList<>();

        this.type = type;
        this.pageRune = createSlots(type, context, layout);
    }

    // Counts runes with the same id as one view entry.
    private void addToViewList(ArrayList<RuneViewInfo> list, RuneDto runeDto) {

        // Linear scan in which the first row with a matching id takes the count. For example, ids
        // 5, 5, 7 give rows (5, count 2) and (7, count 1).
        boolean same = false;
        for (RuneViewInfo viewInfo : list) {
            if(runeDto.id == viewInfo.getRuneInfo().getId()) {
                same = true;
                viewInfo.addCount();
                break;
            }
        }

        if(!same) {
            list.add(new RuneViewInfo(new RuneInfo(runeDto)));
        }
    }

    /**
     * Chooses slot pixel points by colour. Red, yellow and blue get nine small empty slots with 33
     * passed as the size argument; black gets three big slots with 66. Any other value, including
     * null, leaves the result null, and later calls on pageRune would then throw
     * NullPointerException.
     */
    private RuneSlotLayout createSlots(RuneColor type, Context context, int layout) {

        RuneSlotLayout result = null;

        if (type == RuneColor.Red) {
            Point[] pagePoint = new Point[9];
            pagePoint[0] = new Point(56, 134);
            pagePoint[1] = new Point(86, 146);
            pagePoint[2] = new Point(58, 172);
            pagePoint[3] = new Point(92, 178);
            pagePoint[4] = new Point(73, 208);
            pagePoint[5] = new Point(108, 206);
            pagePoint[6] = new Point(97, 238);
            pagePoint[7] = new Point(132, 228);
            pagePoint[8] = new Point(129, 259);

            result = new RuneSlotLayout(pagePoint, R.drawable.rune_slot_empty_small, 33, context, layout);

        } else if (type == RuneColor.Yellow) {

            Point[] pagePoint = new Point[9];

            pagePoint[0] = new Point(107, 47);
            pagePoint[1] = new Point(131, 66);
            pagePoint[2] = new Point(142, 29);
            pagePoint[3] = new Point(163, 55);
            pagePoint[4] = new Point(179, 24);
            pagePoint[5] = new Point(195, 55);
            pagePoint[6] = new Point(217, 30);
            pagePoint[7] = new Point(226, 67);
            pagePoint[8] = new Point(252, 47);

            result = new RuneSlotLayout(pagePoint, R.drawable.rune_slot_empty_small, 33, context, layout);

        } else if (type == RuneColor.Blue) {

            Point[] pagePoint = new Point[9];

            pagePoint[0] = new Point(303, 134);
            pagePoint[1] = new Point(273, 146);
            pagePoint[2] = new Point(300, 173);
            pagePoint[3] = new Point(268, 178);
            pagePoint[4] = new Point(287, 208);
            pagePoint[5] = new Point(252, 206);
            pagePoint[6] = new Point(263, 238);
            pagePoint[7] = new Point(226, 227);
            pagePoint[8] = new Point(230, 259);

            result = new RuneSlotLayout(pagePoint, R.drawable.rune_slot_empty_small, 33, context, layout);

        } else if (type == RuneColor.Black) {

            // Black pages have only three slots, placed as two top points and one lower centre
            // point.
            Point[] pagePoint = new Point[3];

            pagePoint[0] = new Point(80, 90);

            pagePoint[1] = new Point(280, 90);

            pagePoint[2] = new Point(180, 266);

            result = new RuneSlotLayout(pagePoint, R.drawable.rune_slot_empty_big, 66, context, layout);
        }

        return result;
    }

    /**
     * Adds to both the list and the slot layout so the two keep the same contents in insertion
     * order.
     */
    public void addRuneInfo(RuneInfo runeInfo) {
        this.runeInfos.add(runeInfo);
        pageRune.add(runeInfo);
    }

    public void clearRuneInfo() {
        this.runeInfos.clear();
        pageRune.clear();
    }

    public RuneSlotLayout getPageRuneInfo() {
        return pageRune;
    }

    public int getPrice() {

        // An empty page yields 0; otherwise this is the plain sum of each rune's price.
        int price = 0;

        for (RuneInfo runeInfo : this.runeInfos) {
            price += runeInfo.getPrice();
        }

        return price;

    }

    public ArrayList<RuneInfo> getRuneInfoList() {
        return runeInfos;
    }

    public ArrayList<RuneViewInfo> getRuneViewInfoList() {
        // Rebuilt on every call, so counts always reflect the current list, and rows appear in the
        // order each id is first seen.
        ArrayList<RuneViewInfo> result = new ArrayList<>();

        for (RuneInfo runeInfo : this.runeInfos) {
            addToViewList(result, runeInfo.getRuneDto());
        }

        return result;
    }

    public RuneColor getType() {
        return type;
    }

    public void refreshPageRuneInfo() {
        pageRune.refreshPageRuneItem();
    }

    public void removeRuneInfo(RuneInfo runeInfo) {

        // Removes only the first rune whose id matches, from both the list and the layout; if none
        // matches, nothing changes.
        for(RuneInfo info : runeInfos) {
            if(runeInfo.getId() == info.getId()) {
                runeInfos.remove(info);
                pageRune.remove(info);
                // Breaking right after the removal stops the for-each iterator before it advances
                // over the modified list, which would otherwise throw
                // ConcurrentModificationException.
                break;
            }
        }
    }

    public int size() {
        return runeInfos.size();
    }
}
