/*
 * Wraps a list of ProductDev entries as deviceControlFormList, keeping the given reference, not a
 * copy.
 */
package com.ut.smarthome.v3.base.model;

import java.util.List;

public class MultiControlBody {
    public MultiControlBody(List<ProductDev> productDevList) {
        this.deviceControlFormList = productDevList;
    }

    List<ProductDev> deviceControlFormList;
}
