/*
 * Gson target for a mastery list: data maps string keys to MasteryDto entries beside a single tree
 * object.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;
import java.util.HashMap;

//Mastery (목록용)
public class MasteryListDto implements Serializable {
    private static final long serialVersionUID = -7833489927740491725L;
    public HashMap<String, MasteryDto> data;
    public MasteryTreeDto tree;
}
