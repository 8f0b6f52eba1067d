/*
 * Wraps one BradaBexStatsDto and exposes four of its modifier fields as floats. statsDto must not
 * be null, since each getter reads it directly.
 */
package app.bradabex.data;

import kr.lorvelor.riot.model.BradaBexStatsDto;

public class RuneStats {
    private BradaBexStatsDto statsDto;

    public RuneStats(BradaBexStatsDto statsDto) {
        this.statsDto = statsDto;
    }

    public float getPercentAttackSpeed() {
        return (float) statsDto.PercentAttackSpeedMod;
    }

    public float getAdaptivePhysicalDamage() {
        return (float) statsDto.FlatPhysicalDamageAdaptiveMod;
    }

    public float getAdaptiveMagicDamage() {
        return (float) statsDto.FlatMagicDamageAdaptiveMod;
    }

    public float getHp() {
        return (float) statsDto.FlatHPPoolMod;
    }
}
