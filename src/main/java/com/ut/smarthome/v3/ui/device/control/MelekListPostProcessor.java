/*
 * Maps a list of Melek readings to itself, unchanged. loadMelekData applies it to the readings
 * queried from the local database when the device is on the LAN.
 */
package com.ut.smarthome.v3.ui.device.control;

import com.ut.smarthome.v3.base.model.MelekData;

import io.reactivex.functions.Function;

import java.util.List;

public final class MelekListPostProcessor implements Function<List<MelekData>, List<MelekData>> {

    public static final MelekListPostProcessor INSTANCE = new MelekListPostProcessor();

    private MelekListPostProcessor() {
    }

    @Override
    public List<MelekData> apply(List<MelekData> melekData) throws Exception {
        return melekData;
    }
}
