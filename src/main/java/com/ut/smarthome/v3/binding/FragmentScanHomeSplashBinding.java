/*
 * Abstract base that stores the five views of a scanning screen in final public fields, filled
 * once by a subclass constructor after ViewDataBinding's own constructor has run. It declares no
 * variables or binding logic, so a subclass supplies dirty tracking and execution.
 */
package com.ut.smarthome.v3.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.king.zxing.ViewfinderView;

/**
 * Holds the views of the QR scanning screen: a camera preview, a viewfinder overlay and flash,
 * album and back buttons.
 */
public abstract class FragmentScanHomeSplashBinding extends ViewDataBinding {
	/**
	 * The three ImageView fields share a type, so only the constructor's argument position decides
	 * which view each one holds.
	 */
	public final ImageView flashButton;
	public final ImageView albumButton;
	public final ImageView backButton;
	public final ViewfinderView viewfinder;
	public final SurfaceView preview;

	/**
	 * The preview and viewfinder are passed separately so callers can drive the camera surface and
	 * the overlay independently.
	 */
	protected FragmentScanHomeSplashBinding(Object bindingComponent, View root, int localFieldCount
	  , ImageView flashButton
	  , ImageView albumButton
	  , ImageView backButton
	  , ViewfinderView viewfinder
	  , SurfaceView preview
	) {
		super(bindingComponent, root, localFieldCount);
		this.flashButton = flashButton;
		this.albumButton = albumButton;
		this.backButton = backButton;
		this.viewfinder = viewfinder;
		this.preview = preview;
	}
}
