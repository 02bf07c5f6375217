/*
 * Holds typed references to the seven id-bearing views of dialog_phr_medical_record_upload: two
 * buttons, two edit fields and three text views. The fields are final and set once in the
 * constructor, so a binding always refers to the views of the tree it was created for. Instances
 * come from inflate, for a new tree, or from bind, for an existing one. The overloads without a
 * component add DataBindingUtil's default component and forward to the deprecated overloads, which
 * reach the ViewDataBinding base.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Views of dialog_phr_medical_record_upload: the medical record upload form (file, title, description, date).
 */
public abstract class DialogPhrMedicalRecordUploadBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnCancel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnUpload;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etDescription;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etFileName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecordDate;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSelectFile;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  /**
   * The seven view parameters are in alphabetical field order, which the subclass follows when it
   * passes array slots 1 to 7. Changing either order alone would put a view into the wrong field
   * or fail a cast.
   */
  protected DialogPhrMedicalRecordUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatButton btnCancel,
      androidx.appcompat.widget.AppCompatButton btnUpload,
      androidx.appcompat.widget.AppCompatEditText etDescription,
      androidx.appcompat.widget.AppCompatEditText etFileName,
      androidx.appcompat.widget.AppCompatTextView tvRecordDate,
      androidx.appcompat.widget.AppCompatTextView tvSelectFile,
      androidx.appcompat.widget.AppCompatTextView tvTitle) {
    // The base constructor runs first, so the view fields are still null while it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnUpload = btnUpload;
    this.etDescription = etDescription;
    this.etFileName = etFileName;
    this.tvRecordDate = tvRecordDate;
    this.tvSelectFile = tvSelectFile;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPhrMedicalRecordUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPhrMedicalRecordUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPhrMedicalRecordUploadBinding>inflateInternal(inflater, R.layout.dialog_phr_medical_record_upload, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPhrMedicalRecordUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPhrMedicalRecordUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogPhrMedicalRecordUploadBinding>inflateInternal(inflater, R.layout.dialog_phr_medical_record_upload, null, false, component);
  }

  public static DialogPhrMedicalRecordUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPhrMedicalRecordUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(component, view, layoutId) is ViewDataBinding's lookup that creates the binding for the
    // given layout id. A view from a different layout produces another class, and this cast
    // throws.
    return (DialogPhrMedicalRecordUploadBinding)bind(component, view, R.layout.dialog_phr_medical_record_upload);
  }
}
