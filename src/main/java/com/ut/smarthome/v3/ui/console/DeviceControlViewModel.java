/*
 * Declares nothing of its own and only passes the Application to DeviceConsoleViewModel, so every
 * behaviour comes from that superclass.
 */
package com.ut.smarthome.v3.ui.console;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * The view model of the console screens (ConsoleFragment, ScenesConsoleFragment and their
 * bindings): the console members are those of DeviceConsoleViewModel.
 */
public class DeviceControlViewModel extends DeviceConsoleViewModel {

    public DeviceControlViewModel(@NonNull Application application) {
        super(application);
    }
}
