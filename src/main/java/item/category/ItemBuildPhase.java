package item.category;

/**
 * Each phase pairs a label array resource (key) with a detail array resource (value). Several
 * entries share the same arrays: both Offensive variants and both Aggressive variants use the
 * offensive detail, and every Defensive and Protective variant uses the defensive detail. Editing
 * a shared resource therefore changes every phase that points to it.
 */
public enum ItemBuildPhase {
    Starting(R.array.item_phase_starting, R.array.item_phase_starting_detail),
    Early(R.array.item_phase_early, R.array.item_phase_early_detail),
    Essential(R.array.item_phase_essential, R.array.item_phase_essential_detail),
    Offensive(R.array.item_phase_offensive, R.array.item_phase_offensive_detail),
    Defensive(R.array.item_phase_defensive, R.array.item_phase_defensive_detail),
    AssassinDefensive(R.array.item_phase_assassin_defensive, R.array.item_phase_assassin_defensive_detail),
    SlayerDefensive(R.array.item_phase_slayer_defensive, R.array.item_phase_slayer_defensive_detail),
    Standard(R.array.item_phase_standard, R.array.item_phase_standard_detail),
    BaseKaynStandard(R.array.item_phase_base_kayn_standard, R.array.item_phase_base_kayn_standard_detail),
    AssassinStandard(R.array.item_phase_assassin_standard, R.array.item_phase_assassin_standard_detail),
    SlayerStandard(R.array.item_phase_slayer_standard, R.array.item_phase_slayer_standard_detail),
    Situational(R.array.item_phase_situational, R.array.item_phase_situational_detail),
    Aggressive(R.array.item_phase_aggressive, R.array.item_phase_offensive_detail),
    AssassinAggressive(R.array.item_phase_assassin_aggressive, R.array.item_phase_assassin_aggressive_detail),
    SlayerAggressive(R.array.item_phase_slayer_aggressive, R.array.item_phase_slayer_aggressive_detail),
    Protective(R.array.item_phase_protective, R.array.item_phase_defensive_detail),
    StartingJungle(R.array.item_phase_starting_jungle, R.array.item_phase_starting_jungle_detail, true), // Jungle
    EarlyJungle(R.array.item_phase_early_jungle, R.array.item_phase_early_jungle_detail, true),
    EssentialJungle(R.array.item_phase_essential_jungle, R.array.item_phase_essential_jungle_detail, true),
    OffensiveJungle(R.array.item_phase_offensive, R.array.item_phase_offensive_detail, true),
    DefensiveJungle(R.array.item_phase_defensive, R.array.item_phase_defensive_detail, true),
    StandardJungle(R.array.item_phase_standard, R.array.item_phase_standard_detail, true),
    SituationalJungle(R.array.item_phase_situational, R.array.item_phase_situational_detail, true),
    AggressiveJungle(R.array.item_phase_aggressive, R.array.item_phase_offensive_detail),
    ProtectiveJungle(R.array.item_phase_protective, R.array.item_phase_defensive_detail),
    /**
     * Both Consumables entries use the same detail array but different label arrays.
     */
    Consumables(R.array.item_category_working_name, R.array.item_category_explatin_text),
    ConsumablesJungle(R.array.item_category_consumables_working_name, R.array.item_category_explatin_text);

    private int key = 0;
    private int value = 0;

    private boolean smite = false;

    /**
     * Entries built with two arguments report isSmite() false. This includes AggressiveJungle,
     * ProtectiveJungle and ConsumablesJungle.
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
