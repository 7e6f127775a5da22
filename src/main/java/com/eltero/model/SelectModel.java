/*
 * One choice shown in SelectPopup. key is the text shown in the row, and a flag of "1" draws that
 * row in the title colour.
 */
package com.eltero.model;

public class SelectModel {
    private String id;
    /**
     * SelectPopup compares this with "1" when it draws the row, so it must be set by then.
     */
    private String flag;
    private String key;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
