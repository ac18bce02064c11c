/*
 * Binds a BgMusicResultDialog view model to a media-control layout: a seek bar with a time text, a
 * title text and five image buttons. The model's six observable fields are registered in local
 * slots 0–5, and onFieldChange maps a change in each one to its own dirty bit. Setting the model
 * sets 0x40 and invalidateAll sets 0x80. executeBindings takes and clears the flags, recomputes
 * only the values whose mask hits a set bit, then pushes them to the views. Clicks go through
 * ClickDelegate to onAction, which calls a model method chosen by source id. Dragging the seek bar
 * writes the position back through progressListener.
 */
package com.ut.smarthome.v3.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.SeekBarUtils;
import com.ut.smarthome.v3.listener.ClickDelegate;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.BgMusicResultDialog;

public class MusicPlayerBinding extends MediaControlBinding implements ClickDelegate.ClickAction {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9–12 are filled from these ids for views that have no binding expressions; tagged
     * views take slots 0–8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.imageView23, 10);
        sViewsWithIds.put(R.id.imageView24, 11);
        sViewsWithIds.put(R.id.imageView25, 12);
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback4;
    // Inverse Binding Event Handlers
    // writes the seek bar position back into the view model's progress field
    private InverseBindingListener progressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int progress = MusicPlayerBinding.this.progressBar.getProgress();
            BgMusicResultDialog viewModel = MusicPlayerBinding.this.item;
            // With no model or no progress field the drag is simply not written back.
            if (viewModel != null) {
                ObservableField<Integer> progressField = viewModel.progress;
                if (progressField != null) {
                    progressField.set(progress);
                }
            }
        }
    };

    public MusicPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots in all: 0–8 from binding tags, 9–12 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * 6 is the number of observable slots, matching the six cases in onFieldChange.
     */
    private MusicPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) { super(bindingComponent, root, 6, (FrameLayout) bindings[9], (ImageView) bindings[10], (ImageView) bindings[11], (ImageView) bindings[12], (ImageButton) bindings[4], (ImageButton) bindings[5], (ImageButton) bindings[6], (ImageButton) bindings[7], (ImageButton) bindings[8], (TextView) bindings[1], (SeekBar) bindings[3], (TextView) bindings[2]);
        this.playButton.setTag(null);
        this.nextButton.setTag(null);
        this.prevButton.setTag(null);
        this.pauseButton.setTag(null);
        this.stopButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
// listeners
        mCallback4 = new ClickDelegate(this, 4);
        mCallback2 = new ClickDelegate(this, 2);
        mCallback1 = new ClickDelegate(this, 1);
        mCallback3 = new ClickDelegate(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested in executeBindings, so this recomputes every
                // value and also runs the one-time listener and drawable setup.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 13 is the view model's variable id; any other id is rejected with false.
            if (13 == variableId) {
                setViewModel((BgMusicResultDialog) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(BgMusicResultDialog ViewModel) {
        this.item = ViewModel;
        synchronized(this) {
            // 0x40 is in every value mask, so a new model re-reads and re-registers all six
            // fields. It is not in the 0x80 setup mask, so listeners are not reattached.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    private boolean onChangeProgress(ObservableField<Integer> androidDatabindingObservableFieldInteger, int fieldId) {
        // fieldId 0 is the whole-observable change id; other ids are ignored and return false so
        // no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLevel(ObservableField<Integer> androidDatabindingObservableFieldInteger, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimerText(ObservableField<String> androidDatabindingObservableFieldString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMode(ObservableField<Integer> androidDatabindingObservableFieldInteger, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaying(ObservableField<Boolean> androidDatabindingObservableFieldBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMuted(ObservableField<Boolean> androidDatabindingObservableFieldBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 progress, 1
        // level, 2 timerText, 3 mode, 4 playing, 5 muted.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeLevel((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeTimerText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeMode((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangePlaying((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeMuted((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onAction(int sourceId, View view) {
        // Each branch reads item at click time, so with no model set a click does nothing; ids 1–4
        // map to titleText, playButton, prevButton and stopButton as wired in executeBindings.
        if (sourceId == 1) {
            final BgMusicResultDialog viewModel = item;
            final boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.cycleAudioSource();
            }
        } else if (sourceId == 2) {
            final BgMusicResultDialog viewModel = item;
            final boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.cycleLevel();
            }
        } else if (sourceId == 3) {
            final BgMusicResultDialog viewModel = item;
            final boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.togglePlaying();
            }
        } else if (sourceId == 4) {
            final BgMusicResultDialog viewModel = item;
            final boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.toggleMuted();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared under the lock; a field change during this pass sets a
            // new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        final BgMusicResultDialog viewModel = item;
        Drawable mutedDrawable;
        String progressText;
        String timerText;
        int level;
        Drawable playingDrawable;
        float modeAlpha;
        int progress;
        boolean modeEnabled;
        // 0xff covers bits 0–7; if none is set every value takes its default and no view is
        // touched below.
        if ((dirtyFlags & 0xffL) != 0) {
            // Each value mask is its own field bit plus 0x40 (model) and 0x80 (invalidate), e.g.
            // 0xc1 = 0x1 | 0x40 | 0x80; the later masks use 0x2, 0x4, 0x8, 0x10 and 0x20 the same
            // way.
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField<Integer> progressValue = viewModel != null ? viewModel.progress : null;
                // updateRegistration points slot 0 at the current field, so after a model swap the
                // old model's progress no longer triggers rebinds.
                updateRegistration(0, progressValue);
                // safeUnbox turns null into 0, so a missing model or field shows progress 0 and
                // the text "0".
                progress = ViewDataBinding.safeUnbox(progressValue != null ? progressValue.get() : null);
                progressText = String.valueOf(progress);
            } else {
                progress = 0;
                progressText = null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<Integer> levelValue = viewModel != null ? viewModel.level : null;
                updateRegistration(1, levelValue);
                level = ViewDataBinding.safeUnbox(levelValue != null ? levelValue.get() : null);
            } else {
                level = 0;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<String> timerTextValue = viewModel != null ? viewModel.timerText : null;
                updateRegistration(2, timerTextValue);
                timerText = timerTextValue != null ? timerTextValue.get() : null;
            } else {
                timerText = null;
            }
            long modeDirty = dirtyFlags & 0xc8L;
            if (modeDirty != 0) {
                ObservableField<Integer> modeValue = viewModel != null ? viewModel.mode : null;
                updateRegistration(3, modeValue);
                // the controls are only usable in mode 2
                modeEnabled = ViewDataBinding.safeUnbox(modeValue != null ? modeValue.get() : null) == 2;
                if (modeDirty != 0) {
                    // Bits 0x400 and up only record the branch taken; no mask below reads them.
                    dirtyFlags |= modeEnabled ? 0x800L : 0x400L;
                }
                // E.g. mode 1 gives alpha 0.4 with the controls disabled; mode 2 gives alpha 1.0
                // with them enabled.
                modeAlpha = modeEnabled ? 1.0f : 0.4f;
            } else {
                modeAlpha = 0.0f;
                modeEnabled = false;
            }
            long playingDirty = dirtyFlags & 0xd0L;
            if (playingDirty != 0) {
                ObservableField<Boolean> playingValue = viewModel != null ? viewModel.playing : null;
                updateRegistration(4, playingValue);
                boolean playing = ViewDataBinding.safeUnbox(playingValue != null ? playingValue.get() : null);
                if (playingDirty != 0) {
                    dirtyFlags |= playing ? 0x200L : 0x100L;
                }
                Context context;
                int drawableId;
                // prevButton shows the stop image while playing and the play image otherwise; its
                // click calls togglePlaying.
                if (playing) {
                    context = prevButton.getContext();
                    drawableId = R.drawable.device_music_stop;
                } else {
                    context = prevButton.getContext();
                    drawableId = R.drawable.device_music_play;
                }
                playingDrawable = AppCompatResources.getDrawable(context, drawableId);
            } else {
                playingDrawable = null;
            }
            long mutedDirty = dirtyFlags & 0xe0L;
            if (mutedDirty != 0) {
                ObservableField<Boolean> mutedValue = viewModel != null ? viewModel.muted : null;
                updateRegistration(5, mutedValue);
                // A null muted field unboxes to false, so stopButton shows the mute-open image.
                boolean muted = ViewDataBinding.safeUnbox(mutedValue != null ? mutedValue.get() : null);
                if (mutedDirty != 0) {
                    dirtyFlags |= muted ? 0x2000L : 0x1000L;
                }
                Context context;
                int drawableId;
                if (muted) {
                    context = stopButton.getContext();
                    drawableId = R.drawable.device_music_muteclose;
                } else {
                    context = stopButton.getContext();
                    drawableId = R.drawable.device_music_muteopen;
                }
                mutedDrawable = AppCompatResources.getDrawable(context, drawableId);
            } else {
                mutedDrawable = null;
            }
        } else {
            // These defaults are never applied, because every view update below is gated by a mask
            // that would also be zero.
            mutedDrawable = null;
            modeAlpha = 0.0f;
            modeEnabled = false;
            level = 0;
            progress = 0;
            progressText = null;
            playingDrawable = null;
            timerText = null;
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // View.setAlpha exists only from API 11, so alpha is skipped below that while the
            // enabled state is still set.
            if(getBuildSdkInt() >= 11) {
                this.playButton.setAlpha(modeAlpha);
                this.nextButton.setAlpha(modeAlpha);
                this.prevButton.setAlpha(modeAlpha);
                this.pauseButton.setAlpha(modeAlpha);
                this.stopButton.setAlpha(modeAlpha);
            }
            this.playButton.setEnabled(modeEnabled);
            this.nextButton.setEnabled(modeEnabled);
            this.prevButton.setEnabled(modeEnabled);
            this.pauseButton.setEnabled(modeEnabled);
            this.stopButton.setEnabled(modeEnabled);
            // The seek bar is disabled outside mode 2 but keeps its alpha, unlike the five
            // buttons.
            this.progressBar.setEnabled(modeEnabled);
        }
        // One-time setup runs only on the 0x80 bit, so setViewModel alone never reattaches
        // listeners or reloads these drawables.
        if ((dirtyFlags & 0x80L) != 0) {
            this.playButton.setOnClickListener(this.mCallback2);
            this.prevButton.setOnClickListener(this.mCallback3);
            this.stopButton.setOnClickListener(this.mCallback4);
            this.titleText.setOnClickListener(this.mCallback1);
            ViewBindingAdapters.setDrawableStart(this.titleText, AppCompatResources.getDrawable(titleText.getContext(), R.drawable.device_music_cd), this.titleText.getResources().getDimension(R.dimen.dimen_20dp), this.titleText.getResources().getDimension(R.dimen.dimen_20dp));
            SeekBarUtils.setSeekBarDrawable(this.progressBar, AppCompatResources.getDrawable(progressBar.getContext(), R.drawable.device_curtain_lrpinch));
            // Only the attribute-changed listener is given, so a user drag reaches the model
            // through progressListener; the three nulls leave the other seek-bar callbacks unset.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.progressBar, null, null, null, progressListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The level value becomes the image level of playButton's drawable.
            this.playButton.setImageLevel(level);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.prevButton, playingDrawable);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.stopButton, mutedDrawable);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // titleText shows the model's timer text, not a track title.
            TextViewBindingAdapter.setText(this.titleText, timerText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Both views come from one value, e.g. progress 37 moves the seek bar to 37 and sets
            // timeText to "37".
            SeekBarBindingAdapter.setProgress(this.progressBar, progress);
            TextViewBindingAdapter.setText(this.timeText, progressText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.progress
        flag 1 (0x2L): item.level
        flag 2 (0x4L): item.timerText
        flag 3 (0x8L): item.mode
        flag 4 (0x10L): item.playing
        flag 5 (0x20L): item.muted
        flag 6 (0x40L): item
        flag 7 (0x80L): null
    flag mapping end*/
}
