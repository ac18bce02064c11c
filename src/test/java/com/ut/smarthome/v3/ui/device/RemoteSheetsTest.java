package com.ut.smarthome.v3.ui.device;

import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.base.model.devids.RemoteFanDevIds;
import com.ut.smarthome.v3.base.model.devids.RemoteTvIds;
import com.ut.smarthome.v3.binding.AirConditionBinding4;
import com.ut.smarthome.v3.binding.CardGridBinding;
import com.ut.smarthome.v3.binding.FanItemBindingBase;
import com.ut.smarthome.v3.binding.HomeDetailBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The IR remotes' control sheets (AC, TV, fan and the host's TV box), each opened from the home list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartHomeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class RemoteSheetsTest extends DeviceSheetScreens {

    @Test
    public void theAcRemoteSheetsPowerButtonTurnsTheAirConditionerOff() {
        RemoteAcFragment sheet = openSheet("AC remote", RemoteAcFragment.class);
        AirConditionBinding4 remote = sheetBinding(sheet);

        tap(remote.bottomDivider);

        waitForCloudStatus("AC remote", new AirConditionDevIds(70001).getSwitchId(), 0);
    }

    @Test
    public void theTvRemoteSheetsMuteButtonSendsMute() {
        RemoteTvFragment sheet = openSheet("TV remote", RemoteTvFragment.class);
        HomeDetailBinding remote = sheetBinding(sheet);

        tap(remote.iconEighth);

        waitForCloudStatus("TV remote", RemoteTvIds.getMuteId(), 1);
    }

    @Test
    public void theFanRemoteSheetsPowerButtonSendsPower() {
        RemoteFanFragment sheet = openSheet("Fan remote", RemoteFanFragment.class);
        FanItemBindingBase remote = sheetBinding(sheet);

        tap(remote.powerText);

        waitForCloudStatus("Fan remote", RemoteFanDevIds.getPowerId(), 1);
    }

    @Test
    public void theTvBoxSheetsButtonSendsItsKeyThroughTheHost() {
        RemoteTvBoxFragment sheet = openSheet("TV box remote", RemoteTvBoxFragment.class);
        CardGridBinding remote = sheetBinding(sheet);

        tap(remote.iconFirst);

        waitForCloudStatus("TV box remote", 0, 35);
    }
}
