/*
 * Abstract base that stores nine views of a scene screen in final public fields, set once by a
 * subclass constructor: two icons, two refresh-and-list pairs, a layout, a plain View and a title.
 * It declares no variables, so any data shown must come from the subclass's execution pass.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding for two side-by-side lists, each inside its own SwipeRefreshLayout.
 */
public abstract class FragmentSceneBinding extends ViewDataBinding {

  /**
   * imageView and imageView10 share a type, so only their position in the constructor's argument
   * list tells which view each one holds.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView10;

  /**
   * Left pair: mSwipeLeft owns refresh for mRyLeft only.
   */
  @NonNull
  public final SwipeRefreshLayout mSwipeLeft;

  @NonNull
  public final RecyclerView mRyLeft;

  /**
   * Right pair: mSwipeRight owns refresh for mRyRight only, independent of the left list.
   */
  @NonNull
  public final SwipeRefreshLayout mSwipeRight;

  @NonNull
  public final RecyclerView mRyRight;

  @NonNull
  public final LinearLayout scanLayout;

  /**
   * Typed as a plain View, so callers get only View methods, such as visibility changes, without a
   * cast.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order pairs each swipe layout with the list that follows it. Keep the pairs adjacent
   * when editing.
   */
  protected FragmentSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView imageView10, SwipeRefreshLayout mSwipeLeft,
      RecyclerView mRyLeft, SwipeRefreshLayout mSwipeRight, RecyclerView mRyRight,
      LinearLayout scanLayout, View view2, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.imageView10 = imageView10;
    this.mSwipeLeft = mSwipeLeft;
    this.mRyLeft = mRyLeft;
    this.mSwipeRight = mSwipeRight;
    this.mRyRight = mRyRight;
    this.scanLayout = scanLayout;
    this.view2 = view2;
    this.titleText = titleText;
  }
}
