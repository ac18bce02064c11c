/*
 * Serves a fixed list of fragments to a view pager, with page i being the i-th fragment, so the
 * list passed in decides both the page count and the page order.
 */
package com.ut.module_lock.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ut.module_lock.activity2.BaseFragment;

import java.util.List;

public class LockPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public LockPagerAdapter(FragmentManager mgr, List<BaseFragment> fragments) {
        super(mgr);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public BaseFragment getItem(int i) {
        return fragments.get(i);
    }
}
