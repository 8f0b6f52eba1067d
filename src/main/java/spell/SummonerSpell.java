/*
 * Wraps a summoner spell record and derives display data from it: an image name from the
 * lowercased key, and an HTML description built from the tooltip. The constructor loads each
 * variable into a SpellEffectText keyed by its variable key. It then rewrites the tooltip's span
 * tags as font tags and replaces every "{{ key }}" placeholder with its effect text, dropping
 * placeholders that have no matching variable. The remaining getters read straight through to the
 * record.
 */
package spell;

import java.util.ArrayList;
import java.util.HashMap;

import kr.lorvelor.riot.model.SpellVarsDto;
import kr.lorvelor.riot.model.SummonerSpellDto;

public class SummonerSpell {
    private SummonerSpellDto summonerSpellDto=null;
    private String imageName=null;
    private HashMap<String, SpellEffectText> effectsByKey =null;
    private String description=null;

    public SummonerSpell(SummonerSpellDto summonerSpellDto){
        this.summonerSpellDto=summonerSpellDto;
        // For example, key "SummonerFlash" gives "spell_summonerflash".
        this.imageName="spell_" +summonerSpellDto.key.toLowerCase();

        // Must run before buildDescription, which looks keys up in the map this call fills.
        loadEffects();
        buildDescription();
    }

    // Collects the keys written as "{{ key }}" placeholders in the text
    private ArrayList<String> parseVarKeys(String description){
        ArrayList<String> effectKeys=new ArrayList<>();

        // Example: "Deals {{ e1 }} damage" splits into "Deals " and "e1 }} damage"; only the
        // second contains " }}", so the part before it, "e1", is collected.
        String[] arr1= description.split("\\{\\{ ");
        for(String phrase1: arr1){

            String[] arr2= phrase1.split(" \\}\\}");
            if(arr2!=null && arr2.length>1){
                effectKeys.add(arr2[0]);
            }
        }

        return effectKeys;
    }

    private void buildDescription(){
        this.description=summonerSpellDto.tooltip;
        // Turns a tag such as <span class="colorFF9900"> into <font color="#FF9900">, so the class
        // suffix becomes the hex color; the next replace matches the closing tags.
        this.description=this.description.replace("<span class=\"color","<font color=\"#");
        this.description=this.description.replace("</span>","</font>");

        ArrayList<String> effectKeys=parseVarKeys(this.description);
        SpellEffectText spellEffectText=null;

        for(String key: effectKeys){
            spellEffectText=effectsByKey.get(key);
            if(spellEffectText!=null) {
                // String.replace swaps every occurrence, so a key listed twice changes nothing on
                // its second pass.
                this.description = this.description.replace("{{ " + key + " }}", spellEffectText.getEffectText());

            }else{
                this.description=this.description.replace("{{ "+key+" }}","");
            }
        }

    }

    private void loadEffects(){
        effectsByKey =new HashMap<>();

        ArrayList<SpellVarsDto> vars= summonerSpellDto.getVars();
        if(vars!=null && vars.size()>0){
            for(SpellVarsDto var:vars){
                // When a variable key repeats, the map keeps the text of the last such variable.
                effectsByKey.put(var.key,new SpellEffectText(var));
            }
        }
    }

    public String getCooldown() {
        return summonerSpellDto.cooldownBurn;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the first matching variable's coefficient list itself, or null when there are no
     * variables or no match.
     */
    public ArrayList<Double> getEffectList(String key){
        if(summonerSpellDto.vars!=null){
            for(SpellVarsDto spellVarsDto: summonerSpellDto.getVars()){

                if(spellVarsDto.key.equals(key)){
                    return spellVarsDto.coeff;
                }
            }
        }

        return null;
    }

    public String getImageName() {
        return imageName;
    }

    public String getKey() {
        return summonerSpellDto.key;
    }

    public String getName() {
        return summonerSpellDto.name;
    }

    public String getNameEn() {
        return summonerSpellDto.nameEn;
    }

    public String getRange() {
        return summonerSpellDto.rangeBurn;
    }

    public int getSummonerLevel() {
        return summonerSpellDto.summonerLevel;
    }

    public SummonerSpellDto getSummonerSpellDto() {
        return summonerSpellDto;
    }
}
