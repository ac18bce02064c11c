/*
 * Maps a list of Melek readings to itself, unchanged. loadMelekData applies it to the local
 * fallback data read after a failed server request.
 */
package com.ut.smarthome.v3.ui.device.control;

import com.ut.smarthome.v3.base.model.MelekData;

import io.reactivex.functions.Function;

import java.util.List;

public final class MelekListFallbackMapper implements Function<List<MelekData>, List<MelekData>> {

    public static final MelekListFallbackMapper INSTANCE = new MelekListFallbackMapper();

    private MelekListFallbackMapper() {
    }

    @Override
    public List<MelekData> apply(List<MelekData> data) throws Exception {
        return data;
    }
}
