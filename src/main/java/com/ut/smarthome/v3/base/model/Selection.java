/*
 * Holds one selectable setting: an id, a name, an ordered map from option label to status code,
 * the current status and its label. Status and label stay in step through the map, so options must
 * be set before either the title or the status can be derived from the other.
 */
package com.ut.smarthome.v3.base.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class Selection {
    private int selectionId;
    private int selectedStatus;
    private String name;
    private String selectionTitle;
    /**
     * Insertion order decides which label wins when two labels share a code.
     */
    private LinkedHashMap<String, Integer> options;

    public String getName() {
        return name;
    }

    public LinkedHashMap<String, Integer> getOptions() {
        return options;
    }

    public int getSelectedStatus() {
        return selectedStatus;
    }

    public int getSelectionId() {
        return selectionId;
    }

    public String getSelectionTitle() {
        return selectionTitle;
    }

    public void initSelectionTitle(){
        // With options {Off=0, On=1} and status 1, the loop stops at On. With no match the title
        // is left as it was, and options that were never set throw here.
        for (Map.Entry<String, Integer> entry : getOptions().entrySet()) {
            if(entry.getValue() == getSelectedStatus()){
                setSelectionTitle(entry.getKey());
                break;
            }
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptions(LinkedHashMap<String, Integer> options) {
        this.options = options;
    }

    public void setSelectedStatus(int selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    public void setSelectionId(int selectionId) {
        this.selectionId = selectionId;
    }

    public void setSelectionTitle(String selectionTitle) {
        this.selectionTitle = selectionTitle;
        if(options != null){
            if(options.containsKey(selectionTitle)){
                selectedStatus = options.get(selectionTitle);
            }
        }
    }
}
