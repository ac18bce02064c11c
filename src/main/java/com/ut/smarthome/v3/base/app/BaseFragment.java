/*
 * Base for data-bound screens. onCreate hooks the back key, resets the shared transition
 * animation, obtains the ViewModel and starts observing its state. onCreateView inflates the
 * layout through data binding and pushes content below the status bar. onViewCreated registers
 * with EventBus, styles the status bar and wires a toolbar found by id, then calls the subclass's
 * initData and initView in that order. State arrays from the ViewModel drive a single
 * LoadingFragment field for loading and result dialogs. Toolbar navigation and the back key both
 * end in navigateBack.
 */
package com.ut.smarthome.v3.base.app;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.fragment.NavHostFragment;

import com.ut.smarthome.v3.base.R;
import com.ut.smarthome.v3.base.loading.LoadingFragment;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.common.util.DisplayUtil;
import com.ut.smarthome.v3.common.util.TaskDispatcher;
import com.ut.smarthome.v3.common.util.TypeResolver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T is the generated binding; VM is read at runtime from the second type argument of the concrete
 * subclass.
 */
public abstract class BaseFragment<T extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

    protected T binding;
    private LoadingFragment loadingDialog;
    private boolean statusBarVisible = true;
    /**
     * With the default activity store owner, fragments of one activity that declare the same VM
     * class receive the same instance.
     */
    public VM viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isBackPressEnabled()) {
            // The callback is bound to this fragment's lifecycle and enabled from creation, so
            // back presses reach navigateBack while the fragment is started.
            getActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        }
        startLoadingAnim();
        // Must precede observeState, which reads the viewModel field set here.
        initViewModel();
        observeState(viewModel);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // An animation set explicitly by the transaction or navigation wins; AnimationHelper
        // supplies one, chosen by the enter flag, only when none is set and transitions are
        // enabled.
        if (nextAnim != 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        if (!isTransitionEnabled()) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        return AnimationHelper.getInstance().getAnimation(enter);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params from XML are not applied against
        // the container.
        binding = DataBindingUtil.bind(inflater.inflate(getLayoutId(), null));
        if (binding != null) {
            int left = binding.getRoot().getPaddingLeft();
            int top = binding.getRoot().getPaddingTop();
            int right = binding.getRoot().getPaddingRight();
            int bottom = binding.getRoot().getPaddingBottom();
            // Example: a root top padding of 8 px and a status bar of 63 px give a top padding of
            // 71 px.
            binding.getRoot().setPadding(left, top + getStatusBarHeight(), right, bottom);
            if (getStatusBarHeight() == 0) {
                // A zero height makes isStatusBarLight false, so setStatusBarStyle uses a
                // transparent colour instead of white.
                statusBarVisible = false;
            }
        }
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the back callback registered in onCreate.
        backPressedCallback.remove();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Pairs with the guarded register in onViewCreated, which can run several times per attach
        // when the view is recreated.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * The Object parameter subscribes to every posted event type, and sticky delivery replays the
     * latest sticky event on registration; only EventBusMessage reaches onMessage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(Object o) {
        if (o instanceof EventBusMessage) {
            onMessage((EventBusMessage) o);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Fragments switched by show/hide do not get lifecycle resume/pause callbacks, so they
            // are called here to let subclass logic run.
            onResume();
        } else {
            onPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Transition bookkeeping: start marks a pending switch and stop applies it, both skipped
        // when transitions are disabled.
        resumeLoadingAnim();
    }

    @Override
    public void onStop() {
        super.onStop();
        pauseLoadingAnim();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guard avoids EventBus rejecting a second registration when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setStatusBarStyle();
        initToolbar();
        initData();
        initView();
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    private void initToolbar() {
        // binding is non-null here, since onViewCreated runs only after onCreateView returned a
        // view.
        View toolbar = binding.getRoot().findViewById(R.id.toolbar);
        if (toolbar != null && toolbar instanceof Toolbar) {
            Toolbar tb = (Toolbar) toolbar;
            // A subclass listener replaces the default back navigation entirely.
            if (getNavigationClickListener() != null) {
                tb.setNavigationOnClickListener(getNavigationClickListener());
            } else {
                tb.setNavigationOnClickListener(v -> {
                    try {
                        navigateBack(getBackRunnable());
                    } catch (Exception e) {
                        // ignore
                    }
                });
            }

            TextView titleView = tb.findViewById(R.id.tv_title);
            if (titleView != null) {
                titleView.setText(getTitle());
            }
        }

        // An icon resource takes precedence; the text view is used only when no icon is set and
        // getRightText is non-null.
        if (getRightIconRes() == 0) {
            if (getRightText() != null) {
                TextView tv = binding.getRoot().findViewById(R.id.tv_tool_right);
                if (tv != null) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(getRightText());
                    tv.setOnClickListener(getRightClickListener());
                    // getRightTextColor is a colour resource id; 0 keeps the layout's colour.
                    if (getRightTextColor() != 0) {
                        tv.setTextColor(getResources().getColor(getRightTextColor()));
                    }
                }
            }
        } else {
            ImageView ivRight = binding.getRoot().findViewById(R.id.iv_tool_right);
            if (ivRight != null) {
                ivRight.setVisibility(View.VISIBLE);
                ivRight.setImageResource(getRightIconRes());
                ivRight.setOnClickListener(getRightClickListener());
            }
        }
    }

    private void startLoadingAnim() {
        if (!isTransitionEnabled()) {
            return;
        }
        AnimationHelper.getInstance().reset();
    }

    private void resumeLoadingAnim() {
        if (!isTransitionEnabled()) {
            return;
        }
        AnimationHelper.getInstance().markPendingSwitch();
    }

    private void pauseLoadingAnim() {
        if (!isTransitionEnabled()) {
            return;
        }
        AnimationHelper.getInstance().applyPendingSwitch();
    }

    /**
     * 观察ViewModel中的状态数据
     */
    protected void observeState(BaseViewModel viewModel) {
        if (viewModel == null) {
            return;
        }

        // strs[0]: "0" = loading (strs[2] "1" = not cancelable), "1" = result, otherwise dismiss
        viewModel.stateLiveData.observe(BaseFragment.this, strs -> {
            if (strs[0].equals("0")) {
                if (strs[2].equals("1")) {
                    showCancelableLoadingDialog(strs[1]);
                } else {
                    showLoadingDialog(strs[1]);
                }
            } else if (strs[0].equals("1")) {
                showCustomDialog(strs[2].equals("1"), strs[1]);
            } else {
                dismissDialog();
            }
        });
    }

    /**
     * 返回布局layout的id
     *
     * @return Layout的id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化ViewModel，得到VM对应的ViewModel
     */
    protected void initViewModel() {
        // Index 1 selects VM; index 0 would be the binding type.
        Class<VM> vmClass = (Class<VM>) TypeResolver.getTypeArgument(getClass(), 1);
        viewModel = new ViewModelProvider(getStoreOwner()).get(vmClass);
    }

    /**
     * 初始化数据，和控件的监听等
     */
    protected abstract void initData();

    /**
     * 初始化View，包括各类View的初始化，初始值的设置
     */
    protected abstract void initView();

    /**
     * 收到event
     *
     * @param message event
     */
    protected void onMessage(EventBusMessage message) {

    }

    protected boolean isStatusBarLight() {
        return statusBarVisible;
    }

    public void setStatusBarStyle() {
        DisplayUtil.setStatusBarMode(getActivity(), 0x00000003, isStatusBarLight() ? Color.WHITE :
                Color.TRANSPARENT);
    }

    protected int getStatusBarHeight() {
        return DisplayUtil.getStatusBarHeight(getActivity());
    }

    protected View.OnClickListener getNavigationClickListener() {
        return null;
    }

    protected Runnable getBackRunnable() {
        return null;
    }

    protected boolean isTransitionEnabled() {
        return true;
    }

    protected boolean isBackPressEnabled() {
        return true;
    }

    protected View.OnClickListener getRightClickListener() {
        return null;
    }

    protected String getRightText() {
        return null;
    }

    protected int getRightTextColor() {
        return 0;
    }

    protected String getTitle() {
        return null;
    }

    protected int getRightIconRes() {
        return 0;
    }

    /**
     * Changes text and listener only; visibility is left as initToolbar or setRightVisible set it.
     */
    protected void setRightText(String str) {
        if (getRightIconRes() == 0) {
            TextView tv = binding.getRoot().findViewById(R.id.tv_tool_right);
            if (tv != null) {
                tv.setText(str);
                tv.setOnClickListener(getRightClickListener());
            }
        }
    }

    public void navigateBack(Runnable runnable) {
        if (runnable == null) {
            // Default action pops the navigation back stack; failures such as no NavController are
            // printed, not thrown.
            runnable = () -> {
                try {
                    NavHostFragment.findNavController(BaseFragment.this).popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
        }

        // Handed to TaskDispatcher's runThrottled rather than run directly, since toolbar taps and
        // the back key both arrive here.
        TaskDispatcher.getInstance(this)
                .runThrottled(210, runnable);
    }

    public void showCancelableLoadingDialog(String text) {
        // All four dialog methods lock on the fragment; a show call returns early while a dialog
        // is added, so a second loading request keeps the first dialog and its text.
        synchronized (this) {
            if (loadingDialog != null && loadingDialog.isAdded()) {
                return;
            }
            loadingDialog = new LoadingFragment(getParentFragmentManager());
            loadingDialog.setCancelable(false);
            loadingDialog.showLoading(text);
        }
    }

    public void showLoading() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog(String text) {
        synchronized (this) {
            if (loadingDialog != null && loadingDialog.isAdded()) {
                return;
            }
            loadingDialog = new LoadingFragment(getParentFragmentManager());
            loadingDialog.showLoading(text);
        }
    }

    public void dismissDialog() {
        synchronized (this) {
            if (loadingDialog != null && loadingDialog.isAdded()) {
                loadingDialog.dismiss();
                // Cleared so the next show call creates a fresh LoadingFragment.
                loadingDialog = null;
            }
        }
    }

    /**
     * Unlike the loading variants, a result always replaces any dialog already shown.
     */
    public void showCustomDialog(boolean success, String text) {
        synchronized (this) {
            if (loadingDialog != null && loadingDialog.isAdded()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            loadingDialog = new LoadingFragment(getParentFragmentManager());
            loadingDialog.showResult(success, text);
        }
    }

    protected void setRightVisible(boolean enable) {
        // Affects only the text view, not the right icon.
        TextView tv = binding.getRoot().findViewById(R.id.tv_tool_right);
        if (tv != null) {
            tv.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Override to scope the ViewModel to something other than the host activity.
     */
    protected ViewModelStoreOwner getStoreOwner() {
        return getActivity();
    }
    /**
     * Created during instance initialisation, so it exists before onCreate registers it and before
     * onDestroy removes it.
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            navigateBack(getBackRunnable());
        }
    };

    public boolean isSwipeEnabled() {
        return false;
    }
}
