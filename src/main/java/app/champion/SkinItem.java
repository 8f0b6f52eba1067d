/*
 * Holds one skin's display data around a SkinDto: id, image number and chroma flag are read from
 * the DTO on each call, while name, rp, video ID and chroma details are kept in local fields. rp
 * starts as "0", and the video and chroma fields stay null until their setters run.
 */
package app.champion;

import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.riot.model.SkinDto;

public class SkinItem {
    private SkinDto skinDto = null;
    private String name = null;
    private String rp = null;
    private String youtubeID = null;
    private String chromaPrice = null;
    private String chromaName = null;

    public SkinItem(SkinDto cskinDto)
    {
        skinDto = cskinDto;
        name = cskinDto.name;

        // The DTO and its name must be non-null, since name.equals is called here; the name
        // "default" is replaced by a localized string.
        if (name.equals("default")) {
            name = AppManager.getInstance().getAppContext().getString(R.string.skin_default); // 기본 챔피언 스킨
        }

        rp = "0";
    }

    public int getId()
    {
        return skinDto.id;
    }

    public String getName()
    {
        return name;
    }

    public int getImageNum()
    {
        return skinDto.num;
    }

    public String getRp()
    {
        return rp;
    }

    public boolean isChromaPack() { return skinDto.chromas; }

    public String getYoutubeID()
    {
        return youtubeID;
    }

    public void setRp(String crp)
    {
        rp = crp;
    }

    public void setYoutubeID(String cyoutubeID)
    {
        youtubeID = cyoutubeID;
    }

    public String getChromaPrice() { return chromaPrice; }
    
    public void setChromaPrice(String pchromaPrice) { chromaPrice = pchromaPrice; }
    
    public String getChromaName() { return chromaName; }
    
    public void setChromaName(String pchromaName) { chromaName = pchromaName; }

}
