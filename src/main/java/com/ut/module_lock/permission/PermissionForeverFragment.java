/*
 * Fragment for the permanent permission option; it only inflates include_dk_permission_forever and
 * has no state or listeners.
 */
package com.ut.module_lock.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ut.module_lock.R;
import com.ut.module_lock.activity2.BaseFragment;

public class PermissionForeverFragment extends BaseFragment {
    private View rootView = null;

    public static PermissionForeverFragment newInstance() {
        return new PermissionForeverFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept, so later calls to onCreateView return the same view.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.include_dk_permission_forever, container, false);
        }
        return rootView;
    }
}
