/*
 * Keeps a process-wide stack of the fragments shown in one container of an activity. Pushing hides
 * the top fragment and adds the new one; popping removes the top and shows the one below. init
 * must run before getInstance returns a usable object, and each init rebinds the activity and
 * container and empties the stack. When one fragment or none is left, popping finishes the top
 * activity instead.
 */
package com.ut.smarthome.v3.base.app;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ut.smarthome.v3.base.R;

import java.util.Stack;

public class FragmentNavigator {

    /**
     * Null until init runs; getInstance returns it unchanged.
     */
    private static FragmentNavigator instance;
    /**
     * The activity whose support fragment manager runs the transactions and whose views contain
     * containerId.
     */
    private FragmentActivity fragmentManager;
    private int containerId;
    private Stack<Fragment> fragmentStack;

    private FragmentNavigator() {
        //empty
    }

    public static FragmentNavigator getInstance() {
        return instance;
    }

    public static FragmentNavigator init(FragmentActivity fragmentMnger, int containerId) {
        if (instance == null) {
            instance = new FragmentNavigator();
        }
        instance.fragmentManager = fragmentMnger;
        instance.containerId = containerId;
        if (instance.fragmentStack == null) {
            instance.fragmentStack = new Stack<>();
        }
        // Only the stack is emptied; fragments already added to the previously bound activity are
        // not removed here.
        instance.fragmentStack.removeAllElements();

        return instance;
    }

    private FragmentTransaction applyPopAnimation(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.anim.left_in, R.anim.right_out,
                R.anim.right_in, R.anim.left_out);
        return transaction;
    }

    /**
     * Arguments are enter, exit, pop-enter and pop-exit: the new fragment comes in with right_in
     * while the old one leaves with left_out, and the pop set reverses this.
     */
    private FragmentTransaction applyPushAnimation(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out,
                R.anim.left_in, R.anim.right_out);
        return transaction;
    }

    /**
     * 开始一个事务，并提供切换动画
     */
    public FragmentTransaction beginTransaction() {
        FragmentTransaction tans = fragmentManager.getSupportFragmentManager().beginTransaction();
        applyPushAnimation(tans);
        return tans;
    }

    /**
     * @return 是否成功回退
     */
    public boolean popFragment() {
        if (fragmentStack.size() > 1) {
            Fragment last = fragmentStack.lastElement();
            // A top fragment with swipe enabled is left in place and true is returned, so nothing
            // is popped here.
            if (last instanceof BaseFragment && ((BaseFragment) last).isSwipeEnabled()) {
                return true;
            }
            fragmentStack.remove(last);
            FragmentTransaction trans = beginTransaction();
            // The push animations set by beginTransaction are replaced here, since this later
            // setCustomAnimations call applies to the remove and show that follow.
            applyPopAnimation(trans);
            trans.remove(last);
            if (fragmentStack.size() == 0) {
                trans.commit();
                fragmentManager.findViewById(containerId).setVisibility(View.GONE);
            } else {
                trans.show(fragmentStack.lastElement());
                trans.commit();
            }
            return true;
        } else {
            // With one fragment or none left, the activity on top of ActivityStack is finished and
            // false tells the caller that no fragment was popped.
            ActivityStack.getInstance().peek().finish();
            return false;
        }

    }

    public void showFragment(Fragment fragment) {
        if (fragmentManager.findViewById(containerId).getVisibility() == View.GONE) {
            fragmentManager.findViewById(containerId).setVisibility(View.VISIBLE);
        }

        if (fragmentStack.size() > 0) {
            FragmentTransaction trans = beginTransaction();
            trans.hide(fragmentStack.lastElement());
            trans.add(containerId, fragment);
            trans.commit();
        } else {
            FragmentTransaction trans = beginTransaction();
            trans.add(containerId, fragment);
            trans.commit();
        }
        // Pushed after the commit, so the stack top is now the newly added fragment and the next
        // push or pop hides or removes it.
        fragmentStack.push(fragment);
    }
}
