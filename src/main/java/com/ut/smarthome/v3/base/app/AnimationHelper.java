/*
 * Supplies enter and exit animations for page transitions, loaded once from the application
 * context when the singleton is first used. While firstPage is true it returns right-in and
 * fade-out. After markPendingSwitch followed by applyPendingSwitch it returns fade-in and
 * right-out, and reset restores the first pair.
 */
package com.ut.smarthome.v3.base.app;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ut.smarthome.v3.base.R;

public class AnimationHelper {

    private static class InstanceHolder {
        private static final AnimationHelper INSTANCE = new AnimationHelper();
    }

    public static AnimationHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private boolean firstPage;
    private Animation rightInAnimation;
    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;
    private Animation rightOutAnimation;
    private boolean pendingSwitch;

    public AnimationHelper() {
        firstPage = true;
        pendingSwitch = false;
        rightInAnimation = AnimationUtils.loadAnimation(BaseApplication.getAppContext(), R.anim.right_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(BaseApplication.getAppContext(), R.anim.fade_out);
        fadeInAnimation = AnimationUtils.loadAnimation(BaseApplication.getAppContext(), R.anim.fade_in);
        rightOutAnimation = AnimationUtils.loadAnimation(BaseApplication.getAppContext(), R.anim.right_out);
    }

    /**
     * Returns the same Animation objects on every call, so all callers share them.
     */
    public Animation getAnimation(boolean enter){
        if(enter){
            if(firstPage){
                return rightInAnimation;
            }
            return fadeInAnimation;
        }else{
            if(firstPage){
                return fadeOutAnimation;
            }
            return rightOutAnimation;
        }
    }

    public void reset(){
        firstPage = true;
        pendingSwitch = false;
    }

    public void markPendingSwitch(){
        pendingSwitch = true;
    }

    /**
     * pendingSwitch is not cleared here, so firstPage stays false until reset.
     */
    public void applyPendingSwitch(){
        if(pendingSwitch){
            firstPage = false;
        }
    }
}
