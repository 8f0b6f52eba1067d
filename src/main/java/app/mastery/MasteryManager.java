/*
 * Keeps the shared state of a three-tree mastery page: one process-wide instance holds ferocity,
 * cunning and resolve groups and the group the page is currently editing. The constructor loads
 * each group's tree layout and mastery list from the local database, sorting masteries into groups
 * by id divided by 100. plusPoint and minusPoint change a mastery's points and its group's running
 * total together, within a 30-point budget across all three groups. These edits act on currGroup,
 * so setCurrMastery must pick the group before points are edited.
 */
package app.mastery;

import java.util.ArrayList;
import java.util.List;

import app.database.GsonProvider;
import app.database.LolInfoDatabase;
import kr.lorvelor.helperoflol.R;
import kr.lorvelor.helperoflol.mastery.data.MasteryInfo;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.riot.model.MasteryDto;
import kr.lorvelor.riot.model.MasteryStatsDto;
import kr.lorvelor.riot.model.MasteryTreeDto;

public class MasteryManager {
    /**
     * Class ids are mastery id divided by 100, so id 6114 gives 61 and goes to ferocity; the
     * switches send every class other than 61 and 63 to resolve.
     */
    public static final int FEROCITY_ID = 61;
    public static final int CUNNING_ID = 63;
    public static final int RESOLVE_ID = 62;

    /**
     * Positions for setCurrMastery; any value other than 1 or 2 selects ferocity.
     */
    public static final int FEROCITY = 0;
    public static final int CUNNING = 1;
    public static final int RESOLVE = 2;

    private MasteryBuild ferocityGroup = null;
    private MasteryBuild cunningGroup = null;
    private MasteryBuild resolveGroup = null;
    /**
     * Points at one of the three groups; it stays null if loadMasteryData throws before assigning
     * it.
     */
    private MasteryBuild currGroup = null;

    private static MasteryManager instance = null;

    private int currMasteryIndex = 0;

    /**
     * Created lazily on first call, and that first call also reads the database through the
     * constructor.
     */
    public static MasteryManager getInstance() {
        if (instance == null) {
            instance = new MasteryManager();
        }

        return instance;
    }

    public MasteryBuild getFerocityGroup() {
        return ferocityGroup;
    }

    public MasteryBuild getCunningGroup() {
        return cunningGroup;
    }

    public MasteryBuild getResolveGroup() {
        return resolveGroup;
    }

    /**
     * Returns the group's stored total; nothing is recomputed here.
     */
    public int getFerocityPoint() {
        return ferocityGroup.getCurrPoint();
    }

    public int getCunningPoint() {
        return cunningGroup.getCurrPoint();
    }

    public int getResolvePoint() {
        return resolveGroup.getCurrPoint();
    }

    public MasteryBuild getCurrGroup() {
        return currGroup;
    }

    public String getCurrMasteryKey() {
        return currGroup.getKey();
    }

    public String getCurrMasteryName() {
        return currGroup.getName();
    }

    public int getCurrPoint() {
        return currGroup.getCurrPoint();
    }

    public int getCurrMasteryIndex() {
        return currMasteryIndex;
    }

    /**
     * Null or empty input clears all three groups instead of applying anything. Otherwise each
     * entry goes to its group by id / 100, and the totals are recomputed only after the whole list
     * is routed.
     */
    public void setMasteryInfoList(ArrayList<MasteryInfo> totalList) {
        if (totalList == null || totalList.size() <= 0) {
            resetPoint();
            return;
        }

        for (MasteryInfo info : totalList) {
            int classId = info.getId() / 100;
            switch (classId) {
                case FEROCITY_ID:
                    ferocityGroup.setMasteryInfo(info);
                    break;
                case CUNNING_ID:
                    cunningGroup.setMasteryInfo(info);
                    break;
                default:
                    resolveGroup.setMasteryInfo(info);
                    break;
            }
        }

        calcAllPoints();
    }

    public void setCurrMastery(int position) {
        // The position is kept as given even when it is outside 0 to 2; only the selected group
        // falls back to ferocity.
        currMasteryIndex = position;

        switch (currMasteryIndex) {
            case CUNNING:
                currGroup = cunningGroup;
                break;
            case RESOLVE:
                currGroup = resolveGroup;
                break;
            default:
                currGroup = ferocityGroup;
                break;
        }
    }


    public MasteryManager() {
        // Each group gets a display name from string resources plus a fixed key.
        ferocityGroup = new MasteryBuild(AppManager.getInstance().getAppContext().getString(R.string.ferocity), "ferocity");
        cunningGroup = new MasteryBuild(AppManager.getInstance().getAppContext().getString(R.string.cunning), "cunning");
        resolveGroup = new MasteryBuild(AppManager.getInstance().getAppContext().getString(R.string.resolve), "resolve");

        loadMasteryData();
    }

    /**
     * Each group receives its tree list before its getRowIndex is called for any mastery. If
     * anything throws, the exception is only printed, so groups may be left partly filled and
     * currGroup unset.
     */
    private void loadMasteryData() {
        ArrayList<MasteryInfo> ferocityList = new ArrayList<>();
        ArrayList<MasteryInfo> cunningList = new ArrayList<>();
        ArrayList<MasteryInfo> resolveList = new ArrayList<>();

        LolInfoDatabase dbHelper = AppManager.getInstance().getDbHelper();
        try {
            MasteryTreeDto masteryTreeDto = dbHelper.getMasteryTreeDto();

            ferocityGroup.setMasteryTreeList(masteryTreeDto.getFerocity());
            cunningGroup.setMasteryTreeList(masteryTreeDto.getCunning());
            resolveGroup.setMasteryTreeList(masteryTreeDto.getResolve());

            List<MasteryDto> masteryList = dbHelper.getMasteryDtoList();

            int rowIndex;
            for (MasteryDto masteryDto : masteryList) {
                MasteryStatsDto statsDto = masteryDto.getStats();
                // A missing stats object is replaced by an empty one so the stored JSON text is
                // never built from null.
                if (statsDto == null)
                    statsDto = new MasteryStatsDto();

                masteryDto.stats = GsonProvider.GsonInstance().toJson(statsDto);

                // For example, id 6212 gives 62, which falls to the default branch and is placed
                // in resolve.
                int classId = masteryDto.id / 100;
                switch (classId) {
                    case FEROCITY_ID:
                        rowIndex = ferocityGroup.getRowIndex(masteryDto.id);
                        ferocityList.add(new MasteryInfo(masteryDto, rowIndex));
                        break;
                    case CUNNING_ID:
                        rowIndex = cunningGroup.getRowIndex(masteryDto.id);
                        cunningList.add(new MasteryInfo(masteryDto, rowIndex));
                        break;
                    default:
                        rowIndex = resolveGroup.getRowIndex(masteryDto.id);
                        resolveList.add(new MasteryInfo(masteryDto, rowIndex));
                        break;
                }
            }

            ferocityGroup.setMasteryInfoList(ferocityList);
            cunningGroup.setMasteryInfoList(cunningList);
            resolveGroup.setMasteryInfoList(resolveList);

            // Ferocity is the current group after a successful load.
            currGroup = ferocityGroup;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<MasteryInfo> getCurrMasteryInfoList() {
        return currGroup.getMasteryInfoList();
    }

    /**
     * Builds a new list in ferocity, cunning, resolve order; its elements are the same MasteryInfo
     * objects the groups hold, so edits through it reach the groups.
     */
    public ArrayList<MasteryInfo> getTotalMasteryInfoList() {
        ArrayList<MasteryInfo> totalList = new ArrayList<>();
        totalList.addAll(ferocityGroup.getMasteryInfoList());
        totalList.addAll(cunningGroup.getMasteryInfoList());
        totalList.addAll(resolveGroup.getMasteryInfoList());
        return totalList;
    }

    private void calcAllPoints() {
        ferocityGroup.calcPoint();
        cunningGroup.calcPoint();
        resolveGroup.calcPoint();
    }

    private int getSpentPoints() {
        return (ferocityGroup.getCurrPoint() +
                cunningGroup.getCurrPoint() +
                resolveGroup.getCurrPoint());
    }

    public int getRemainPoint() {
        // For example, 18 ferocity plus 12 cunning plus 0 resolve leaves 0.
        return 30 - getSpentPoints();
    }

    public boolean isPlusable(MasteryInfo info) {
        // For example, a mastery needing 4 points in its tree cannot be raised while the current
        // group holds 3, and one already at its max never can.
        return (info.getPoint() < info.getMaxPoint() &&
                (info.getRequirePoint() == 0 || currGroup.getCurrPoint() >= info.getRequirePoint()));
    }

    public boolean isMinusable(MasteryInfo info) {
        if (info.getPoint() <= 0) {
            return false;
        } else {
            // Points cannot be removed while any mastery returned for the next row still has
            // points.
            ArrayList<MasteryInfo> lowMasteryInfoList = currGroup.getNextRowIndexMasteryInfoList(info);
            for (MasteryInfo selectInfo : lowMasteryInfoList) {
                if (selectInfo.getPoint() > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Adds points to info in the current group, keeping the group total in step with each change.
     */
    public boolean plusPoint(MasteryInfo info) {
        boolean isActionDone = false;

        if (isPlusable(info)) {
            // The row list is used both to find a sibling to take a point from and to decide how
            // many points a first selection gets.
            ArrayList<MasteryInfo> rowMasteryInfoList = currGroup.getRowIndexMasteryInfoList(info);

            // If the row would reach its max, move one point over from the other selected mastery
            boolean replaceDone = false;
            for (MasteryInfo selectInfo : rowMasteryInfoList) {
                // For example, max 5 with info at 0 and a sibling at 5: 0 + 5 >= 5, so the sibling
                // drops to 4 and info rises to 1, leaving the group total and the budget
                // unchanged.
                if (selectInfo.getPoint() > 0 && info.getPoint() + selectInfo.getPoint() >= info.getMaxPoint()) {
                    currGroup.setCurrPoint(currGroup.getCurrPoint() - 1);
                    selectInfo.minusPoint();
                    replaceDone = true;
                    break;
                }
            }

            if (replaceDone) {
                currGroup.setCurrPoint(currGroup.getCurrPoint() + 1);
                info.plusPoint();
                isActionDone = true;
            } else {
                // With no swap, points are added only while the 30-point budget is not used up.
                int spentPoints = getSpentPoints();
                if (spentPoints < 30) {
                    if (info.getPoint() == 0) {
                        // A row list holding exactly one entry that already has points makes this
                        // an exclusive pick, so info gets a single point instead of its full max.
                        boolean isExclusiveSelection = (rowMasteryInfoList.size() == 1 && rowMasteryInfoList.get(0).getPoint() > 0);

                        if (isExclusiveSelection) {
                            currGroup.setCurrPoint(currGroup.getCurrPoint() + 1);
                            info.plusPoint();
                        } else {
                            int plusPoint = info.getMaxPoint();

                            // A first pick normally jumps to its max but is capped by the budget;
                            // with 27 spent and max 5, info gets 3.
                            if ((spentPoints + info.getMaxPoint()) > 30) {
                                plusPoint = 30 - spentPoints;
                            }

                            currGroup.setCurrPoint(currGroup.getCurrPoint() + plusPoint);
                            info.setPoint(plusPoint);
                        }
                    } else {
                        // A mastery that already has points gains one at a time; spentPoints below
                        // 30 guarantees room for it.
                        currGroup.setCurrPoint(currGroup.getCurrPoint() + 1);
                        info.plusPoint();
                    }

                    isActionDone = true;
                }
            }
        } else if (getSpentPoints() < 30) {
            isActionDone = true;
        }

        return isActionDone;
    }

    public void minusPoint(MasteryInfo info) {
        // The group total and the mastery's points drop together, so the remaining point count
        // stays consistent.
        if (isMinusable(info)) {
            currGroup.setCurrPoint(currGroup.getCurrPoint() - 1);
            info.minusPoint();
        }
    }

    public void resetPoint() {
        ferocityGroup.resetPoint();
        cunningGroup.resetPoint();
        resolveGroup.resetPoint();
    }


    /**
     * Linear search over all three groups in order; returns the first match, or null when no id
     * matches.
     */
    public MasteryInfo getMasteryInfoByID(int id) {
        MasteryInfo targetMasteryInfo = null;

        for (MasteryInfo masteryInfo : getTotalMasteryInfoList()) {
            if (masteryInfo.getId() == id) {
                targetMasteryInfo = masteryInfo;
                break;
            }
        }

        return targetMasteryInfo;
    }

    /**
     * Same search over a caller-supplied list; an empty list gives null.
     */
    public MasteryInfo getMasteryInfoByID(ArrayList<MasteryInfo> masteryInfoList, int id) {
        MasteryInfo targetMasteryInfo = null;

        for (MasteryInfo masteryInfo : masteryInfoList) {
            if (masteryInfo.getId() == id) {
                targetMasteryInfo = masteryInfo;
                break;
            }
        }

        return targetMasteryInfo;
    }
}
