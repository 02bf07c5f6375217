/*
 * Keeps the medication form's four text views and the view model's four string LiveData in sync in
 * both directions. From model to view, setViewModel, LiveData changes reported through
 * onFieldChange, and invalidateAll each set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits, reads only the LiveData whose bits are set,
 * re-registers their observers and pushes the values into the views. From view to model, text
 * watchers installed during a full rebind call the four InverseBindingListener fields, which write
 * the edited text back into the matching LiveData. mDirtyFlags is shared across threads and is
 * only touched under synchronized(this).
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicationsViewModel;

public class FragmentPhrAddMedicationBindingImpl extends FragmentPhrAddMedicationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts. The map sends each layout id to its slot in the bindings array, so
        // lay_toolbar lands in slot 5 and gl_end in slot 10. Slots 0 to 4 (the root and the four
        // bound text views) are found through their binding tags instead.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_toolbar, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_cancel, 7);
        sViewsWithIds.put(R.id.tv_save, 8);
        sViewsWithIds.put(R.id.gl_start, 9);
        sViewsWithIds.put(R.id.gl_end, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;
    // listeners
    private InverseBindingListener etDosageTextListener = new InverseBindingListener() {
        // Runs after etDosage's text changes: it reads the current text and stores it in the view
        // model's dosage LiveData. mViewModel is copied to a local first, so a setViewModel on
        // another thread cannot swap the target between the null check and the write.
        @Override
        public void onChange() {
            // Inverse of viewModel.getDosage()
            //         is viewModel.getDosage().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etDosage);
            // localize variables for thread safety
            // viewModel
            PhrMedicationsViewModel viewModel = mViewModel;
            // viewModel.getDosage()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDosage = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // With no view model, or with getDosage returning null, the edit is dropped and
            // nothing is written.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelDosage = viewModel.getDosage();

                boolean viewModelDosageJavaLangObjectNull = false;
                viewModelDosageJavaLangObjectNull = (viewModelDosage) != (null);
                if (viewModelDosageJavaLangObjectNull) {




                    // setValue notifies the observer registered in executeBindings, which sets
                    // flag 0x2 and rebinds etDosage with the same text. The text adapter leaves a
                    // view alone when its text is unchanged, so the round trip stops there.
                    viewModelDosage.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener etNotesTextListener = new InverseBindingListener() {
        // Same steps as the dosage listener, writing etNotes' text into getNotes(); the change
        // comes back as flag 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.getNotes()
            //         is viewModel.getNotes().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etNotes);
            // localize variables for thread safety
            // viewModel.getNotes()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNotes = null;
            // viewModel
            PhrMedicationsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelNotes = viewModel.getNotes();

                boolean viewModelNotesJavaLangObjectNull = false;
                viewModelNotesJavaLangObjectNull = (viewModelNotes) != (null);
                if (viewModelNotesJavaLangObjectNull) {




                    viewModelNotes.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener etRxNumberTextListener = new InverseBindingListener() {
        // Copies etRxNumber's text into getRx(), which reports back as flag 0x8; nothing is
        // written when the model or that LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.getRx()
            //         is viewModel.getRx().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etRxNumber);
            // localize variables for thread safety
            // viewModel
            PhrMedicationsViewModel viewModel = mViewModel;
            // viewModel.getRx()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRx = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelRx = viewModel.getRx();

                boolean viewModelRxJavaLangObjectNull = false;
                viewModelRxJavaLangObjectNull = (viewModelRx) != (null);
                if (viewModelRxJavaLangObjectNull) {




                    viewModelRx.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener tvSelectMedicationTextListener = new InverseBindingListener() {
        // Any text change on tvSelectMedication, including one made by executeBindings from
        // getMedication(), is written back into getMedication(). The rebind that follows sees
        // equal text, so it stops there.
        @Override
        public void onChange() {
            // Inverse of viewModel.getMedication()
            //         is viewModel.getMedication().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvSelectMedication);
            // localize variables for thread safety
            // viewModel
            PhrMedicationsViewModel viewModel = mViewModel;
            // viewModel.getMedication()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMedication = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMedication = viewModel.getMedication();

                boolean viewModelMedicationJavaLangObjectNull = false;
                viewModelMedicationJavaLangObjectNull = (viewModelMedication) != (null);
                if (viewModelMedicationJavaLangObjectNull) {




                    viewModelMedication.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /* flag mapping
        flag 0 (0x1L): viewModel.notes
        flag 1 (0x2L): viewModel.dosage
        flag 2 (0x4L): viewModel.medication
        flag 3 (0x8L): viewModel.rx
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and fills an 11-slot array with the views found by tag or by id.
     */
    public FragmentPhrAddMedicationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPhrAddMedicationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData this binding can observe, local field ids 0 to 3 (notes,
        // dosage, medication, rx), matching onFieldChange and the updateLiveDataRegistration
        // calls.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Clears the binding tags that mapBindings read to locate the bound views and the layout
        // root.
        this.etDosage.setTag(null);
        this.etNotes.setTag(null);
        this.etRxNumber.setTag(null);
        this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.tvSelectMedication.setTag(null);
        // Tags root with this binding so a later lookup on the same view finds it.
        setRootTag(root);
        // Schedules the first full bind, which is also the pass that installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x20 is set, yet every group mask in executeBindings includes 0x20. A
                // full invalidate therefore refreshes all four texts, and it is the only path that
                // reinstalls the watchers.
                mDirtyFlags = 32L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means something changed since the last executeBindings took the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the same id that setViewModel announces through notifyPropertyChanged; any other
        // id returns false.
        if (18 == variableId) {
            setViewModel((PhrMedicationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PhrMedicationsViewModel ViewModel) {
        // The field is written before the flag is raised, so the rebind that follows reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of all four group masks (0x31, 0x32, 0x34, 0x38). A new model therefore
            // re-reads every LiveData and moves each observer over to the new model's LiveData.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding's properties that the view model changed.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local field id given to updateLiveDataRegistration to that LiveData's dirty
        // flag: 0 notes, 1 dosage, 2 medication, 3 rx. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotes((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDosage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMedication((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelRx((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNotes(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNotes, int fieldId) {
        // The LiveData observer reports a new value with fieldId 0. Only then is flag 0x1 set and
        // true returned, which lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDosage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDosage, int fieldId) {
        // Marks dosage (0x2) when getDosage() reports a new value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMedication(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMedication, int fieldId) {
        // Marks medication (0x4) when getMedication() reports a new value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRx(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRx, int fieldId) {
        // Marks rx (0x8) when getRx() reports a new value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. Changes that arrive while binding is in
        // progress set fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNotesGetValue = null;
        java.lang.String viewModelDosageGetValue = null;
        java.lang.String viewModelRxGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDosage = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNotes = null;
        com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicationsViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMedication = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRx = null;
        java.lang.String viewModelMedicationGetValue = null;

        // 0x3f covers all six flags; with none set, no LiveData is read, registered or pushed.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The notes group runs on mask 0x31: its own flag, a new view model, or a full
            // invalidate. For example, if only dosage changed the flags are 0x2, 0x2 & 0x31 is 0,
            // and notes are neither read nor rebound.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getNotes()
                        viewModelNotes = viewModel.getNotes();
                    }
                    // Points the observer for local field 0 at this LiveData, replacing any
                    // earlier one. With a null model the LiveData is null and observing stops.
                    updateLiveDataRegistration(0, viewModelNotes);


                    if (viewModelNotes != null) {
                        // read viewModel.getNotes().getValue()
                        viewModelNotesGetValue = viewModelNotes.getValue();
                    }
            }
            // Dosage, medication and rx follow the same steps, with masks 0x32, 0x34 and 0x38 and
            // local fields 1, 2 and 3.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDosage()
                        viewModelDosage = viewModel.getDosage();
                    }
                    updateLiveDataRegistration(1, viewModelDosage);


                    if (viewModelDosage != null) {
                        // read viewModel.getDosage().getValue()
                        viewModelDosageGetValue = viewModelDosage.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMedication()
                        viewModelMedication = viewModel.getMedication();
                    }
                    updateLiveDataRegistration(2, viewModelMedication);


                    if (viewModelMedication != null) {
                        // read viewModel.getMedication().getValue()
                        viewModelMedicationGetValue = viewModelMedication.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getRx()
                        viewModelRx = viewModel.getRx();
                    }
                    updateLiveDataRegistration(3, viewModelRx);


                    if (viewModelRx != null) {
                        // read viewModel.getRx().getValue()
                        viewModelRxGetValue = viewModelRx.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            // Pushes the dosage value, which is null when the model or its LiveData is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDosage, viewModelDosageGetValue);
        }
        // 0x20 is set only by invalidateAll, so the watchers are attached on the first bind and
        // after later full invalidations, not on each value change. The adapter swaps out the
        // watcher it added before.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDosage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDosageTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNotes, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNotesTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRxNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRxNumberTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvSelectMedication, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvSelectMedicationTextListener);
        }
        // Notes, rx and medication are set under the same masks that read them, so each view only
        // receives a value computed in this pass.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNotes, viewModelNotesGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRxNumber, viewModelRxGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelectMedication, viewModelMedicationGetValue);
        }
    }
}
