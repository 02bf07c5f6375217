/*
 * Declares the typed view references and bindable variables for the body measurement entry screen,
 * plus static ways to create the binding. The inflate overloads load
 * R.layout.fragment_phr_vitals_add_body_measurement through ViewDataBinding.inflateInternal. The
 * bind overloads attach to a view already inflated from that layout.
 * FragmentPhrVitalsAddBodyMeasurementBindingImpl in this document extends this class and supplies
 * the setters and the binding pass. Callers reach views through the public final fields and pass
 * data in with setViewModel, setAddBodyMeasurement and setConstants.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView;

public abstract class FragmentPhrVitalsAddBodyMeasurementBinding extends ViewDataBinding {
    /**
     * A nested binding for the included toolbar layout rather than a plain view. The subclass
     * forwards invalidation, pending checks, the lifecycle owner and each binding pass to it.
     */
    @NonNull
    public final LayoutAddVitalsToolbarBinding addVitalsToolbar;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    /**
     * Of the editable value fields, the subclass's binding pass changes only etNotesValue,
     * enabling it unless the view model is in view mode. The body part inputs are just exposed for
     * callers to read or fill.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etArmValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etCalfValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etChestValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etHipsValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etNotesValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etThighValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etWaistValue;
    /**
     * A custom image view type; the subclass casts slot 15 to it, so the layout element must be
     * this class.
     */
    @NonNull
    public final JalmeRenImageView imgFullBody;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layArm;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layBodyFields;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layCalf;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layChest;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layHips;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layThigh;
    /**
     * Unlike the other lay fields, this one is typed as a plain LinearLayout, and the subclass
     * casts slot 20 to that type, so the type has to follow the layout.
     */
    @NonNull
    public final LinearLayout layWaist;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvArmTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCalfTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvChestTitle;
    /**
     * Typed as an AppCompatEditText despite the tv prefix. The subclass sets a hint on it, not
     * text.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText tvDateTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDateTimeTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvHipsTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMeasurementYpe;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNotesTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvThighTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvWaistTitle;
    /**
     * Set through the subclass's setViewModel, which marks a dirty bit and requests a rebind. It
     * stays null until a view model is set.
     */
    @Bindable
    protected com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel mViewModel;
    /**
     * The subclass setters for this field and mConstants only store the reference, with no dirty
     * bit, notification or rebind. Setting either one alone therefore schedules no binding pass.
     */
    @Bindable
    protected Constants.BodyMeasurement mAddBodyMeasurement;
    @Bindable
    protected Constants mConstants;

    /**
     * The parameter order must match the super call in the subclass. Many neighbouring parameters
     * share a type, so a swap would assign the wrong view without any error. _localFieldCount is
     * passed straight to ViewDataBinding; the subclass passes 1.
     */
    protected FragmentPhrVitalsAddBodyMeasurementBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LayoutAddVitalsToolbarBinding addVitalsToolbar, androidx.cardview.widget.CardView cardView,
        androidx.appcompat.widget.AppCompatEditText etArmValue,
        androidx.appcompat.widget.AppCompatEditText etCalfValue,
        androidx.appcompat.widget.AppCompatEditText etChestValue,
        androidx.appcompat.widget.AppCompatEditText etHipsValue,
        androidx.appcompat.widget.AppCompatEditText etNotesValue,
        androidx.appcompat.widget.AppCompatEditText etThighValue,
        androidx.appcompat.widget.AppCompatEditText etWaistValue, JalmeRenImageView imgFullBody,
        androidx.appcompat.widget.LinearLayoutCompat layArm,
        androidx.appcompat.widget.LinearLayoutCompat layBodyFields,
        androidx.appcompat.widget.LinearLayoutCompat layCalf,
        androidx.appcompat.widget.LinearLayoutCompat layChest,
        androidx.appcompat.widget.LinearLayoutCompat layHips,
        androidx.appcompat.widget.LinearLayoutCompat layThigh, LinearLayout layWaist,
        androidx.appcompat.widget.AppCompatTextView tvArmTitle,
        androidx.appcompat.widget.AppCompatTextView tvCalfTitle,
        androidx.appcompat.widget.AppCompatTextView tvChestTitle,
        androidx.appcompat.widget.AppCompatEditText tvDateTime,
        androidx.appcompat.widget.AppCompatTextView tvDateTimeTitle,
        androidx.appcompat.widget.AppCompatTextView tvHipsTitle,
        androidx.appcompat.widget.AppCompatTextView tvMeasurementYpe,
        androidx.appcompat.widget.AppCompatTextView tvNotesTitle,
        androidx.appcompat.widget.AppCompatTextView tvThighTitle,
        androidx.appcompat.widget.AppCompatTextView tvWaistTitle) {
        // Java requires the super call before the fields are assigned; each field is final and is
        // set exactly once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.addVitalsToolbar = addVitalsToolbar;
        this.cardView = cardView;
        this.etArmValue = etArmValue;
        this.etCalfValue = etCalfValue;
        this.etChestValue = etChestValue;
        this.etHipsValue = etHipsValue;
        this.etNotesValue = etNotesValue;
        this.etThighValue = etThighValue;
        this.etWaistValue = etWaistValue;
        this.imgFullBody = imgFullBody;
        this.layArm = layArm;
        this.layBodyFields = layBodyFields;
        this.layCalf = layCalf;
        this.layChest = layChest;
        this.layHips = layHips;
        this.layThigh = layThigh;
        this.layWaist = layWaist;
        this.tvArmTitle = tvArmTitle;
        this.tvCalfTitle = tvCalfTitle;
        this.tvChestTitle = tvChestTitle;
        this.tvDateTime = tvDateTime;
        this.tvDateTimeTitle = tvDateTimeTitle;
        this.tvHipsTitle = tvHipsTitle;
        this.tvMeasurementYpe = tvMeasurementYpe;
        this.tvNotesTitle = tvNotesTitle;
        this.tvThighTitle = tvThighTitle;
        this.tvWaistTitle = tvWaistTitle;
    }

    //variable getters and setters
    public abstract void setViewModel(@Nullable com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel ViewModel);

    /**
     * Returns the last view model given to setViewModel, or null if none has been set.
     */
    public com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented in the subclass by storing the value only.
     */
    public abstract void setAddBodyMeasurement(@Nullable Constants.BodyMeasurement AddBodyMeasurement);

    public Constants.BodyMeasurement getAddBodyMeasurement() {
        return mAddBodyMeasurement;
    }

    /**
     * Implemented in the subclass by storing the value only.
     */
    public abstract void setConstants(@Nullable Constants Constants);

    public Constants getConstants() {
        return mConstants;
    }

    @NonNull
    public static FragmentPhrVitalsAddBodyMeasurementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhrVitalsAddBodyMeasurementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal returning a binding for this layout id.
        return (FragmentPhrVitalsAddBodyMeasurementBinding)ViewDataBinding.<FragmentPhrVitalsAddBodyMeasurementBinding>inflateInternal(inflater, R.layout.fragment_phr_vitals_add_body_measurement, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPhrVitalsAddBodyMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no layout params are generated for the
        // root element from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhrVitalsAddBodyMeasurementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentPhrVitalsAddBodyMeasurementBinding)ViewDataBinding.<FragmentPhrVitalsAddBodyMeasurementBinding>inflateInternal(inflater, R.layout.fragment_phr_vitals_add_body_measurement, null, false, bindingComponent);
    }

    public static FragmentPhrVitalsAddBodyMeasurementBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPhrVitalsAddBodyMeasurementBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for the layout id and casts it to this type.
        return (FragmentPhrVitalsAddBodyMeasurementBinding)bind(bindingComponent, view, R.layout.fragment_phr_vitals_add_body_measurement);
    }
}
