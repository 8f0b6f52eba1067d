/*
 * Pairs a MatchDto with one participant's ParticipantDto2, plus strings prepared for display: kill
 * participation, game mode, two time texts, and champion and spell image names.
 */
package matchinfo;

import riot.api.dto.MatchDto;
import riot.api.dto.ParticipantDto2;

import java.io.Serializable;

public class ParticipantInfo implements Serializable {
    public MatchDto matchDto;
    public ParticipantDto2 participantDto;
    public String killParticipation;
    public String gameMode;
    public String playingTime;
    public String playTime;
    public String championImageName;
    public String championKey;
    public String firstSpellImageName;
    public String secondSpellImageName;
}
