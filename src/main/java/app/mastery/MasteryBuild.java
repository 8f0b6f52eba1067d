/*
 * Holds one named, keyed mastery build: a grid of tree items by row, a list of MasteryInfo entries
 * carrying points, and a cached point total. Neither the grid nor the list is set by the
 * constructor, so the setters need to run before the lookup methods, which read them directly. The
 * row methods match grid cells to list entries by id, so the grid gives layout and the list gives
 * point state. setMasteryInfo changes an entry's point without touching currPoint, so the total
 * stays stale until calcPoint runs.
 */
package app.mastery;

import java.util.ArrayList;
import java.util.Iterator;

import kr.lorvelor.helperoflol.mastery.data.MasteryInfo;
import kr.lorvelor.riot.model.MasteryTreeItemDto;

public class MasteryBuild {
    private String key = null;
    /**
     * Cached sum of the entries' points; refreshed only by setMasteryInfoList and calcPoint,
     * zeroed by resetPoint, or overwritten by setCurrPoint.
     */
    private int currPoint = 0;
    /**
     * Rows of tree items; null cells are allowed and every row method skips them.
     */
    private MasteryTreeItemDto[][] masteryTreeList = null;
    private ArrayList<MasteryInfo> masteryInfoList = null;
    private String name = null;

    public MasteryBuild(String name, String key){
        this.name = name;
        this.key = key;
    }

    /**
     * Sums the entries, e.g. points 3, 1 and 5 give 9; with a null list the cached total is left
     * unchanged rather than zeroed.
     */
    public void calcPoint(){
        int point = 0;

        if (this.masteryInfoList != null) {
            point = 0;
            for (MasteryInfo m : this.masteryInfoList) {
                point += m.getPoint();
            }
            currPoint = point;
        }
    }

    public int getCurrPoint() {
        return currPoint;
    }

    public String getKey(){
        return key;
    }

    /**
     * Linear search returning the first entry with this id, or null; a list that was never set
     * throws NullPointerException.
     */
    public MasteryInfo getMasteryInfoById(int id){
        for(MasteryInfo tree : getMasteryInfoList()){
            if(tree.getId() == id){
                return tree;
            }
        }
        return null;
    }

    public ArrayList<MasteryInfo> getMasteryInfoList() {
        return masteryInfoList;
    }

    public MasteryTreeItemDto[][] getMasteryTreeList() {
        return masteryTreeList;
    }

    public String getName(){
        return this.name;
    }

    /**
     * Collects the entries whose ids appear in the row after masteryInfo's stored row, in grid
     * order; with a 3-row grid and row index 2 the next index is 3, so an empty list comes back.
     */
    public ArrayList<MasteryInfo> getNextRowIndexMasteryInfoList(MasteryInfo masteryInfo){
        ArrayList<MasteryInfo> masteryInfoList = new ArrayList<MasteryInfo>();//행에 연결된 masteryinfo 리스트
        int i = masteryInfo.getRowIndex() + 1;//다음 행
        if (i < this.masteryTreeList.length){
            for (MasteryTreeItemDto masteryTreeItemDto : this.masteryTreeList[i]){
                if (masteryTreeItemDto != null){
                    // There is no break, so every entry sharing the cell's id is added.
                    for (MasteryInfo masteryInfo1 : this.masteryInfoList){
                        if (masteryInfo1.getId() == masteryTreeItemDto.masteryId){
                            masteryInfoList.add(masteryInfo1);
                        }
                    }
                }
            }
        }
        return masteryInfoList;
    }

    /**
     * Scans rows top to bottom and returns the first row holding the id; an unknown id also yields
     * 0, the same as a match in the first row.
     */
    public int getRowIndex(int masteryId){

        for (int i = 0; i < masteryTreeList.length; i++){
            for (MasteryTreeItemDto masteryTreeItemDto : masteryTreeList[i]){
                if (masteryTreeItemDto != null){
                    if (masteryTreeItemDto.masteryId == masteryId){
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Uses the row index stored in masteryInfo, so that index must lie within the grid; returns
     * null when the row has no other mastery with a matching entry.
     */
    public MasteryInfo getRowIndexMasteryInfo(MasteryInfo masteryInfo){

        int index = masteryInfo.getRowIndex();
        int masteryId = masteryInfo.getId();

        MasteryInfo result = null;

        // the last other mastery of the same row wins
        for (MasteryTreeItemDto masteryTreeItemDto : masteryTreeList[index]){
            if (masteryTreeItemDto != null){
                if (masteryTreeItemDto.masteryId != masteryId){
                    for (MasteryInfo masteryInfo_ : masteryInfoList){
                        if (masteryInfo_.getId() == masteryTreeItemDto.masteryId){
                            result = masteryInfo_;
                            // This break only ends the search for the current cell; the outer loop
                            // goes on and a later cell can replace result.
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Gathers every entry in masteryInfo's row except its own id, in grid order: for a row with
     * ids 10, 11 and 12 and masteryInfo 11, entries 10 and 12 come back.
     */
    public ArrayList<MasteryInfo> getRowIndexMasteryInfoList(MasteryInfo masteryInfo){

        int index = masteryInfo.getRowIndex();
        int masteryId = masteryInfo.getId();

        ArrayList<MasteryInfo> masteryInfoList = new ArrayList<MasteryInfo>();

        for (MasteryTreeItemDto masteryTreeItemDto : masteryTreeList[index]){
            if (masteryTreeItemDto != null){
                if (masteryTreeItemDto.masteryId != masteryId){
                    for (MasteryInfo masteryInfo_ : this.masteryInfoList){
                        if (masteryInfo_.getId() == masteryTreeItemDto.masteryId){
                            masteryInfoList.add(masteryInfo_);
                        }
                    }
                }
            }
        }
        return masteryInfoList;
    }

    /**
     * Zeroes each entry in place, so the same MasteryInfo objects held by whoever passed the list
     * change too; a null list leaves currPoint as it is.
     */
    public void resetPoint() {
        ArrayList<MasteryInfo> arrayList = this.masteryInfoList;
        if (arrayList != null) {
            for (MasteryInfo masteryInfo : arrayList) {
                masteryInfo.setPoint(0);
            }
            this.currPoint = 0;
        }
    }

    /**
     * Replaces the cached total without touching the entries, so it can disagree with their sum
     * until calcPoint runs.
     */
    public void setCurrPoint(int i) {
        this.currPoint = i;
    }

    /**
     * Copies only the point onto the first entry with the same id; an unknown id or a null list is
     * ignored, and currPoint is not updated.
     */
    public void setMasteryInfo(MasteryInfo masteryInfo) {
        if (this.masteryInfoList != null) {
            Iterator<MasteryInfo> it = this.masteryInfoList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                MasteryInfo next = it.next();
                if (next.getId() == masteryInfo.getId()) {
                    next.setPoint(masteryInfo.getPoint());
                    break;
                }
            }
        }
    }

    /**
     * Keeps the list by reference and recomputes the total from scratch; a null argument sets the
     * field to null and then throws NullPointerException in the loop.
     */
    public void setMasteryInfoList(ArrayList<MasteryInfo> arrayList) {
        this.masteryInfoList = arrayList;
        this.currPoint = 0;
        for (MasteryInfo masteryInfo : arrayList) {
            this.currPoint += masteryInfo.getPoint();
        }
    }

    /**
     * Stored by reference; the row methods index into it directly.
     */
    public void setMasteryTreeList(MasteryTreeItemDto[][] masteryTreeItemDtoArr) {
        this.masteryTreeList = masteryTreeItemDtoArr;
    }

}
