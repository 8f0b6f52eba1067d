package item.category;

import kr.lorvelor.ppmain.R;

/**
 * Each phase pairs a block-type string resource (key) with a heading string resource (value).
 * Several entries share the same strings: both Offensive variants and both Aggressive variants use the
 * offensive detail, and every Defensive and Protective variant uses the defensive detail. Editing
 * a shared resource therefore changes every phase that points to it.
 */
public enum ItemBuildPhase {
    Starting(R.string.item_phase_starting, R.string.item_phase_starting_detail),
    Early(R.string.item_phase_early, R.string.item_phase_early_detail),
    Essential(R.string.item_phase_essential, R.string.item_phase_essential_detail),
    Offensive(R.string.item_phase_offensive, R.string.item_phase_offensive_detail),
    Defensive(R.string.item_phase_defensive, R.string.item_phase_defensive_detail),
    AssassinDefensive(R.string.item_phase_assassin_defensive, R.string.item_phase_assassin_defensive_detail),
    SlayerDefensive(R.string.item_phase_slayer_defensive, R.string.item_phase_slayer_defensive_detail),
    Standard(R.string.item_phase_standard, R.string.item_phase_standard_detail),
    BaseKaynStandard(R.string.item_phase_base_kayn_standard, R.string.item_phase_base_kayn_standard_detail),
    AssassinStandard(R.string.item_phase_assassin_standard, R.string.item_phase_assassin_standard_detail),
    SlayerStandard(R.string.item_phase_slayer_standard, R.string.item_phase_slayer_standard_detail),
    Situational(R.string.item_phase_situational, R.string.item_phase_situational_detail),
    Aggressive(R.string.item_phase_aggressive, R.string.item_phase_offensive_detail),
    AssassinAggressive(R.string.item_phase_assassin_aggressive, R.string.item_phase_assassin_aggressive_detail),
    SlayerAggressive(R.string.item_phase_slayer_aggressive, R.string.item_phase_slayer_aggressive_detail),
    Protective(R.string.item_phase_protective, R.string.item_phase_defensive_detail),
    StartingJungle(R.string.item_phase_starting_jungle, R.string.item_phase_starting_jungle_detail, true), // Jungle
    EarlyJungle(R.string.item_phase_early_jungle, R.string.item_phase_early_jungle_detail, true),
    EssentialJungle(R.string.item_phase_essential_jungle, R.string.item_phase_essential_jungle_detail, true),
    OffensiveJungle(R.string.item_phase_offensive, R.string.item_phase_offensive_detail, true),
    DefensiveJungle(R.string.item_phase_defensive, R.string.item_phase_defensive_detail, true),
    StandardJungle(R.string.item_phase_standard, R.string.item_phase_standard_detail, true),
    SituationalJungle(R.string.item_phase_situational, R.string.item_phase_situational_detail, true),
    AggressiveJungle(R.string.item_phase_aggressive, R.string.item_phase_offensive_detail, true),
    ProtectiveJungle(R.string.item_phase_protective, R.string.item_phase_defensive_detail, true),
    /**
     * Both Consumables entries use the same heading but different block types.
     */
    Consumables(R.string.item_category_working_name, R.string.item_category_explatin_text),
    ConsumablesJungle(R.string.item_category_consumables_working_name, R.string.item_category_explatin_text);

    private int key = 0;
    private int value = 0;

    private boolean smite = false;

    /**
     * Entries built with two arguments report isSmite() false. This includes ConsumablesJungle.
     */
    ItemBuildPhase(int left, int right) {
        this(left, right, false);
    }

    ItemBuildPhase(int left, int right, boolean smite) {
        this.key = left;
        this.value = right;

        this.smite = smite;
    }

    public int getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }

    public boolean isSmite() {
        return this.smite;
    }
};
