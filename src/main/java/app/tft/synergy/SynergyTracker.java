/*
 * Counts the added keys that equal its synergy's own key, then compares that count with the count
 * thresholds on the synergy's effect list. isCompleteSynergy is true once the count reaches the
 * first effect's count. getCompleteEffectDto picks the last effect whose count is reached, falling
 * back to the first. Both need a non-empty effect list.
 */
package app.tft.synergy;

import java.util.ArrayList;

import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.riot.model_tft.TFTChampionSynergyDto;
import kr.lorvelor.riot.model_tft.TFTSynergyEffectDto;

/**
 * 시너지 효과가 적용된 상태를 체크하는 클래스
 */
public class SynergyTracker {

    private TFTChampionSynergyDto synergy;
    private ArrayList<String> addedKeys;

    public SynergyTracker(TFTChampionSynergyDto synergyDto) {
        synergy = synergyDto;
        addedKeys = new ArrayList<>();
    }

  private boolean matchesKey(String key) {

      if(synergy.key.equals(key)) {
          return true;
      } else {
          return false;
      }
  }

  public void addSynergy(String key) {
      // Null or empty keys are ignored before matching.
      if (StringUtils.isNullOrEmpty(key)) return;

      if (matchesKey(key)) {
          // Repeats are each counted, so adding the same key twice gives size 2.
          addedKeys.add(key);
      }
  }

  public TFTSynergyEffectDto getCompleteEffectDto() {
      ArrayList<TFTSynergyEffectDto> synergyList = synergy.getEffectList();
      // The first effect is the default even when its count is not reached.
      TFTSynergyEffectDto displayEffectDto = synergyList.get(0);
      if (synergyList.size() > 1) {
          for (int i = synergyList.size() - 1; i >= 0; i--) {
              // Scanning from the end picks the last reached entry: counts 2, 4, 6 with size 5
              // give the effect with count 4.
              if (size() >= synergyList.get(i).count) {
                  displayEffectDto = synergyList.get(i);
                  break;
              }
          }
      }
      return displayEffectDto;
  }

  public TFTChampionSynergyDto getSynergyDto() {
      return synergy;
  }

  public boolean isCompleteSynergy() {
      ArrayList<TFTSynergyEffectDto> synergyList = synergy.getEffectList();
      if(size() >= synergyList.get(0).count) {
          return true;
      } else {
          return false;
      }
  }

  public int size() {
      return addedKeys.size();
  }

}
