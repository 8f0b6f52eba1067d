/*
 * Turns one spell variable into display text. An "@extext" link takes the variable's extra text as
 * is. Otherwise the coefficient list is formatted as a single number or a "first-last" range, with
 * a localized level note added when the link is "@player.level". The text is computed once in the
 * constructor and is only read afterwards.
 */
package spell;

import java.util.ArrayList;

import kr.lorvelor.ppmain.R;
import kr.lorvelor.riot.model.SpellVarsDto;
import kr.lorvelor.ppmain.common.AppManager;

public class SpellEffectText {
    private String effectText = null;

    public SpellEffectText(SpellVarsDto spellVarsDto) {
        if(spellVarsDto.link!=null && spellVarsDto.link.equals("@extext")){
            this.effectText=spellVarsDto.extraText;
        }else{
            // An absent or empty coefficient list gives an empty string, which also keeps
            // formatCoefficients from reading index 0 of an empty list.
            if(spellVarsDto.coeff!=null && spellVarsDto.coeff.size()>0){
                this.effectText= formatCoefficients(spellVarsDto.coeff);

                if(spellVarsDto.link!=null && spellVarsDto.link.equals("@player.level")){
                    this.effectText+=" (" + AppManager.getInstance().getAppContext().getString(R.string.spell_txt_raised_with_level) + ")";
                }
            }else{
                this.effectText="";
            }
        }
    }

    private String formatCoefficients(ArrayList<Double> coefficients) {
        boolean sameCoefficients = true;
        Double prevCoeff = null;

        // Stops at the first value that differs from the one before it; for example, [5,5,5] keeps
        // sameCoefficients true, while [5,10,15] clears it at 10.
        for (Double coeff: coefficients){
            if(prevCoeff!=null){
                if(prevCoeff.doubleValue()!=coeff.doubleValue()){
                    sameCoefficients=false;
                    break;
                }
            }
            prevCoeff=coeff;
        }

        String effectText=null;
        Double firstCoeff=coefficients.get(0);
        if(sameCoefficients==true) {
            if(isFractional(firstCoeff)) {
                effectText=String.valueOf(firstCoeff);

            }else{
                effectText=String.valueOf(firstCoeff.intValue());
            }

        }else if(coefficients.size()>1){
            // Both ends are truncated to int, so [0.5, 1.5] becomes "0-1".
            effectText = firstCoeff.intValue() + "-" + coefficients.get(coefficients.size()-1).intValue();
        }else{
            if(isFractional(firstCoeff)) {
                effectText=String.valueOf(firstCoeff);

            }else{
                effectText=String.valueOf(firstCoeff.intValue());
            }
        }

        return effectText;
    }

    private boolean isFractional(Double coeff){
        return coeff.doubleValue()!=coeff.intValue();
    }

    public String getEffectText(){
        return  this.effectText;
    }
}
