/*
 * Item group record with a key plus MaxGroupOwnable, which is kept as a string rather than a
 * number.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;

public class GroupDto implements Serializable {
    private static final long serialVersionUID = -7112484011725453939L;
    public String MaxGroupOwnable;
    public String key;
}
