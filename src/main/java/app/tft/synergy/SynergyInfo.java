/*
 * Pairs one synergy record with the champions that share it, and renders the synergy's effect
 * texts as one string. The texts are joined by newlines for plain text or by <br/> for HTML. The
 * one-argument constructor leaves the champion list null.
 */
package app.tft.synergy;

import java.util.ArrayList;
import java.util.List;

import kr.lorvelor.riot.model_tft.TFTChampionDto;
import kr.lorvelor.riot.model_tft.TFTChampionSynergyDto;
import kr.lorvelor.riot.model_tft.TFTSynergyEffectDto;

public class SynergyInfo {
    private TFTChampionSynergyDto synergy;
    private List<TFTChampionDto> champions;

    public SynergyInfo(TFTChampionSynergyDto synergyDto) {
        synergy = synergyDto;
    }

    public SynergyInfo(TFTChampionSynergyDto synergyDto, List<TFTChampionDto> championDtoList) {
        synergy = synergyDto;
        champions = championDtoList;
    }

    /**
     * Puts the delimiter only between entries: effects "A", "B", "C" with "\n" give "A\nB\nC". A
     * null or empty effect list gives "".
     */
    private String joinEffects(String delimiter) {
        String displayText = "";
        ArrayList<TFTSynergyEffectDto> synergyList = getSynergyDto().getEffectList();
        if (synergyList != null && synergyList.size() > 0) {
            for (int i = 0; i < synergyList.size(); i++) {
                displayText += synergyList.get(i).effect;
                if (i < synergyList.size() - 1) displayText += delimiter;
            }
        }

        return displayText;
    }

    public List<TFTChampionDto> getChampionDtoList() {
        return champions;
    }

    public String getEffectListString() { return joinEffects("\n"); }

    public String getEffectListStringHtml() { return joinEffects("<br/>"); }

    public TFTChampionSynergyDto getSynergyDto() {
        return synergy;
    }

}
