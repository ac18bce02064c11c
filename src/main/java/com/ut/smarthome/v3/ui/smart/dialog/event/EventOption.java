/*
 * Describes one choice in an event dialog: a display name, a product device id, a status value and
 * a comparison condition, plus observable selected and enabled flags that bound views can watch.
 * Both constructors start an option unselected and enabled; the three-argument one leaves
 * condition at 0. The dialogs change status, condition and the flags in place on the same objects.
 */
package com.ut.smarthome.v3.ui.smart.dialog.event;

import androidx.databinding.ObservableField;

import java.util.Objects;

public class EventOption {

    public String name;             // display name

    /**
     * Matched by the dialogs against device config ids and against the product devs stored on a
     * device.
     */
    public int productDevId;
    public int status;
    public int condition;

    public ObservableField<Boolean> selected = new ObservableField<>();   // whether selected
    public ObservableField<Boolean> enabled = new ObservableField<>();    // enabled state

    public Object tag;

    public EventOption(String name, int productDevId, int status) {
        this.name = name;
        this.productDevId = productDevId;
        this.status = status;

        selected.set(false);
        enabled.set(true);
    }

    public EventOption(String name, int productDevId, int status, int condition) {
        this.name = name;
        this.productDevId = productDevId;
        this.status = status;
        this.condition = condition;

        selected.set(false);
        enabled.set(true);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        EventOption options = (EventOption)obj;

        // Condition, tag and the two flags are left out, so options that differ only in those
        // compare equal; hashCode uses the same three fields to stay consistent with this.
        return this.productDevId == options.productDevId &&
                this.status == options.status &&
                Objects.equals(this.name, options.name);
    }

    @Override
    public int hashCode() {

        return Objects.hash(name, productDevId, status);
    }
}
