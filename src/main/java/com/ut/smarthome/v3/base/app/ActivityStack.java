/*
 * Tracks open FragmentActivity instances in one shared stack, newest on top, with at most one
 * entry per class for activities added through push. getInstance must run first because it creates
 * the stack. The finish methods drop entries and call finish(), while removeActivity only drops an
 * entry.
 */
package com.ut.smarthome.v3.base.app;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.util.Iterator;
import java.util.Stack;

//activity栈管理模块
public class ActivityStack {

    private static Stack<FragmentActivity> activities;
    private static ActivityStack instance;
    private ActivityStack(){

    }

    public static ActivityStack getInstance(){
        if(null == instance){
            instance = new ActivityStack();
            activities = new Stack<>();
        }
        return instance;
    }

    /**
     * Matches on the exact runtime class. An existing entry of that class is removed without being
     * finished, so pushing a second instance of class A moves A to the top instead of stacking
     * two.
     */
    public void push(FragmentActivity activity){
        boolean existSame = false;
        FragmentActivity sameActivity = null;
        Iterator<FragmentActivity> activityIterator = activities.iterator();
        while (activityIterator.hasNext()){
            FragmentActivity a = activityIterator.next();
            if(a.getClass().equals(activity.getClass())){
                existSame = true;
                sameActivity = a;
                break;
            }
        }
        if(existSame){
            activities.remove(sameActivity);
            activities.add(activity);
        }else{
            activities.add(activity);
        }
    }

    public FragmentActivity peek(){
        if(!activities.empty()){
            return activities.lastElement();
        }
        return null;
    }


    public void finishActivity(FragmentActivity activity){
        if(null != activity){
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * Loops over a copy because finishActivity removes from the live stack while the loop runs.
     * Subclasses of cls are not matched.
     */
    public void finishActivitiesOfClass(Class<?> cls){
        Stack<FragmentActivity> acts = new Stack<>();
        acts.addAll(activities);
        for(FragmentActivity activity : acts){
            if(activity.getClass().equals(cls)){
                finishActivity(activity);
            }
        }
        acts.clear();
    }

    /**
     * Pops and finishes from the top until the top activity's simple class name equals the
     * target's, which leaves the target open. If no activity matches, the whole stack is emptied.
     */
    public void finishActivitiesAbove(Class<?> target){
        if (null == activities) {
            return;
        }
        while (!activities.empty()) {
            // 当前栈最顶层activity
            Activity top = activities.lastElement();
            if (top.getClass().getSimpleName().equals(target.getSimpleName())) {
                return;
            }else{
                // 弹出
                top.finish();
                activities.pop();
            }
        }
    }

    /**
     * Matches by class, not identity, so the first entry of the argument's class is removed even
     * when it is another instance.
     */
    public void removeActivity(FragmentActivity activity){
        boolean existSame = false;
        FragmentActivity sameActivity = null;
        Iterator<FragmentActivity> activityIterator = activities.iterator();
        while (activityIterator.hasNext()){
            FragmentActivity a = activityIterator.next();
            if(a.getClass().equals(activity.getClass())){
                existSame = true;
                sameActivity = a;
                break;
            }
        }
        if(existSame){
            activities.remove(sameActivity);
        }
    }
}
