/*
 * ORMLite row holding one version string; its integer id is generated by the database on insert
 * unless it is set to a nonzero value first.
 */
package kr.lorvelor.riot.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class VersionDto implements Serializable {
    private static final long serialVersionUID = 1837509708824836222L;

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, index = true)
    public int _id;

    @DatabaseField
    public String version;
}
