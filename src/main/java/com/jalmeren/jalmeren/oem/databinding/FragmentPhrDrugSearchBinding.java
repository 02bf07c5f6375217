/*
 * Declares typed references to the views of the drug search layout, including the nested toolbar
 * binding, along with the bindable Constants variable and the static inflate and bind entry
 * points. The overloads without a component take DataBindingUtil's default component and forward
 * to the overloads that pass the fixed layout resource to ViewDataBinding. ViewDataBinding creates
 * the concrete subclass, which fills the final fields through the protected constructor and
 * implements setConstants. getConstants reads the field that setConstants writes.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.controllers.HelveticaRegularEditText;
import com.jalmeren.jalmeren.utils.Constants;

public abstract class FragmentPhrDrugSearchBinding extends ViewDataBinding {
    @NonNull
    public final HelveticaRegularEditText Searchlist;
    @NonNull
    public final ConstraintLayout allTb;
    @NonNull
    public final TextView etSearchs;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final RecyclerView rvPhrDrugs;
    /**
     * A binding object for the included toolbar layout, not a view; its own views and rebinds are
     * reached through it.
     */
    @NonNull
    public final PhrToolbarBinding tbMedicationsList;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView tvNoData;

    @Bindable
    protected Constants mConstants;

    protected FragmentPhrDrugSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HelveticaRegularEditText Searchlist
        , ConstraintLayout allTb
        , TextView etSearchs
        , ImageView imgBack
        , RecyclerView rvPhrDrugs
        , PhrToolbarBinding tbMedicationsList
        , Toolbar toolbar
        , AppCompatTextView tvNoData
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.Searchlist = Searchlist;
        this.allTb = allTb;
        this.etSearchs = etSearchs;
        this.imgBack = imgBack;
        this.rvPhrDrugs = rvPhrDrugs;
        this.tbMedicationsList = tbMedicationsList;
        this.toolbar = toolbar;
        this.tvNoData = tvNoData;
    }

    @Bindable
    public Constants getConstants() {
        return mConstants;
    }

    /**
     * Left to the subclass, which decides whether setting the value marks the binding dirty.
     */
    public abstract void setConstants(@Nullable Constants constants);

    @NonNull
    public static FragmentPhrDrugSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhrDrugSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPhrDrugSearchBinding>inflateInternal(inflater, com.jalmeren.jalmeren.oem.R.layout.fragment_phr_drug_search, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPhrDrugSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhrDrugSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: the tree is returned unattached and without parent layout
        // parameters.
        return ViewDataBinding.<FragmentPhrDrugSearchBinding>inflateInternal(inflater, com.jalmeren.jalmeren.oem.R.layout.fragment_phr_drug_search, null, false, component);
    }

    @NonNull
    public static FragmentPhrDrugSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static FragmentPhrDrugSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found for the fixed layout resource, so the view must have been
        // inflated from fragment_phr_drug_search.
        return (FragmentPhrDrugSearchBinding) bind(component, view, com.jalmeren.jalmeren.oem.R.layout.fragment_phr_drug_search);
    }
}
