/*
 * Robolectric tests that drive key enrolment with no lock connected and collect every callback
 * into lists and queues. The first test checks the fingerprint prompts for given steps, the steps
 * reported back, and the error reported when the final step's command fails. The second test
 * checks that a failed command of KeyRegistHelper comes back as a tip and leaves its step at 0.
 * Each test waits up to five seconds for the report, since it comes asynchronously.
 */
package com.ut.cloudbase.cloudManage;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ut.cloudbase.entity.AuthRecord;
import com.ut.cloudbase.util.EnumCollection;
import com.ut.unilink.cloudLock.request.ErrorMessages;
import com.ut.unilink.persisant.ConstParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockKeyAddPresenterTest {
    /**
     * Each entry is the step number, with " last" appended when updateStep reports isBack.
     */
    private final List<String> steps = new ArrayList<>();
    /**
     * A blocking queue lets the test wait for an error delivered later, possibly from another
     * thread.
     */
    private final BlockingQueue<RxUnilinkManager.BleOperateExection> errors = new LinkedBlockingQueue<>();

    @Test
    public void fingerprintStepsGivePromptsAndTheLastStepEndsRegistration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manager is initialised before the presenter is built.
        RxUnilinkManager.init(app);
        AuthRecord lock = new AuthRecord(1, 1, "11:22:33:44:55:66", 1, "AAAAAAAAAAAAAAAAAAAAAA==");
        LockKeyAddPresenter presenter = new LockKeyAddPresenter(app, lock, EnumCollection.DeviceKeyType.FINGERPRINT.ordinal(),
                new LockKeyAddPresenter.KeyAddCallback() {
                    public void onKeyRegist(ConstParams.KeyRegistType type, int ret, int result, int numType) { }
                    public void updateStep(int step, boolean isBack) { steps.add(step + (isBack ? " last" : "")); }
                    public void onRegistError(RxUnilinkManager.BleOperateExection error) { errors.add(error); }
                });

        assertEquals("Place your finger on the sensor", presenter.getFingerTip(0));
        presenter.getFingerTip(3);
        assertEquals("Fingerprint failed", presenter.getFingerTip(8));
        assertEquals("[0, 3 last]", steps.toString());

        // Step 7 sends END to the lock; with no lock connected the command fails and is reported.
        assertEquals("Fingerprint recorded", presenter.getFingerTip(7));
        // If the wait times out, poll returns null and the next line throws, which fails the test.
        RxUnilinkManager.BleOperateExection error = errors.poll(5, TimeUnit.SECONDS);
        assertEquals(2001, error.getErrorCode());
        assertEquals(1043, error.getCmdType());
        assertEquals(ErrorMessages.message(-2), error.getMessage());
    }

    @Test
    public void aFailedEnrolmentCommandOfTheAddScreenIsToldAsATip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RxUnilinkManager.init(app);
        AuthRecord lock = new AuthRecord(1, 1, "11:22:33:44:55:66", 1, "AAAAAAAAAAAAAAAAAAAAAA==");
        BlockingQueue<String> tips = new LinkedBlockingQueue<>();
        KeyRegistHelper helper = new KeyRegistHelper(app, lock, EnumCollection.DeviceKeyType.ICCARD.ordinal(),
                new KeyRegistHelper.KeyRegistCallback() {
                    public void onStepComplete() { }
                    public void onTip(String text) { tips.add(text); }
                });

        // START goes to the lock; with no lock connected the command fails
        helper.resumeRegist();

        assertEquals(ErrorMessages.message(-2), tips.poll(5, TimeUnit.SECONDS));
        // The step field is read directly and must stay 0 after the failed START.
        assertEquals("the flow has not started", 0, helper.step);
    }
}
