/*
 * Builds a screen from save and add buttons, a list, an empty view and two included layout
 * bindings, plus a LinkageEditViewModel field that a subclass fills through setState. The
 * constructor calls the base class first, then stores each view. It registers each included
 * binding as contained right after storing it, so both are attached before the constructor
 * returns.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.ui.smart.linkage.LinkageEditViewModel;

/**
 * Base for the linkage edit screen with two included layouts, a list, an empty view and save and
 * add buttons.
 */
public abstract class FragmentManualSceneSetting1Binding extends ViewDataBinding {
	public final Button saveButton;
	/**
	 * Typed as the included layout's own binding, so its views are reached through this object
	 * rather than from fields here.
	 */
	public final LayoutSceneEditIconBinding headerInclude;
	public final LayoutSceneEditNameBinding footerInclude;
	public final View emptyView;
	public final RecyclerView list;
	public final Button addButton;
	/**
	 * Protected and not final, so setState in the subclass can write it; it stays null until then.
	 */
	protected LinkageEditViewModel sceneState;

	protected FragmentManualSceneSetting1Binding(Object bindingComponent, View root, int localFieldCount
	  , Button saveButton
	  , LayoutSceneEditIconBinding headerInclude
	  , LayoutSceneEditNameBinding footerInclude
	  , View emptyView
	  , RecyclerView list
	  , Button addButton
	) {
		super(bindingComponent, root, localFieldCount);
		this.saveButton = saveButton;
		this.headerInclude = headerInclude;
		// Registering each included binding ties its lifecycle and pending rebinds to this parent.
		setContainedBinding(this.headerInclude);
		this.footerInclude = footerInclude;
		setContainedBinding(this.footerInclude);
		this.emptyView = emptyView;
		this.list = list;
		this.addButton = addButton;
	}

	/**
	 * The subclass stores the LinkageEditViewModel and requests a rebind.
	 */
	public abstract void setState(LinkageEditViewModel state);
}
