/*
 * Wires the app's object graph with Dagger and Hilt. A root singleton component builds shared
 * network and repository objects, and child components for retained activity state, activities,
 * fragments, views, view models and services are created from it on demand. Each child builder
 * receives its ancestor component objects and one Android object, checks that object for null, and
 * builds an implementation that keeps references back up the chain. Activities and fragments are
 * filled through members-injector calls that set an engine value. View models are made by numbered
 * switching providers that are looked up by class name. Root-level objects reached through
 * DoubleCheck wrappers are built at most once per root component, while view models and service
 * handlers are built fresh on each request.
 */
package com.jalmeren.jalmeren;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.jalmeren.data.IvisitService;
import com.jalmeren.data.repo_impl.IvisitRepoImpl;
import com.jalmeren.domain.repo.IvisitRepo;
import com.jalmeren.jalmeren.HandlingServices.NewApiClientModule_BuildServiceFactory;
import com.jalmeren.jalmeren.HandlingServices.NewApiClientModule_ProvideEngineFactory;
import com.jalmeren.jalmeren.HandlingServices.NewServiceHandler;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.VitalsActivity;
import com.jalmeren.jalmeren.activities.newview.AssignedVitalDevicesActivity;
import com.jalmeren.jalmeren.activities.newview.NewProfileActivity;
import com.jalmeren.jalmeren.activities.newview.NewProfileActivity_MembersInjector;
import com.jalmeren.jalmeren.fragment.vital.AddBloodPressureFrag;
import com.jalmeren.jalmeren.fragment.vital.AddBloodPressureFrag_MembersInjector;
import com.jalmeren.jalmeren.fragment.vital.AddPulseOxiMeterFrag;
import com.jalmeren.jalmeren.fragment.vital.AddPulseOxiMeterFrag_MembersInjector;
import com.jalmeren.jalmeren.fragment.vital.AsthmaTriggersFrag;
import com.jalmeren.jalmeren.fragment.vital.BloodPressureFrag;
import com.jalmeren.jalmeren.fragment.vital.EcgVitalsFrag;
import com.jalmeren.jalmeren.fragment.vital.HeightFrag;
import com.jalmeren.jalmeren.fragment.vital.PhrVitalAddScoreFrag;
import com.jalmeren.jalmeren.fragment.vital.PhrVitalAddScoreFrag_MembersInjector;
import com.jalmeren.jalmeren.fragment.vital.PhrVitalScoreFrag;
import com.jalmeren.jalmeren.fragment.vital.PhrVitalScoreFrag_MembersInjector;
import com.jalmeren.jalmeren.fragment.vital.PhrVitalsAddEmotionsFrag;
import com.jalmeren.jalmeren.fragment.vital.PhrVitalsAddEmotionsFrag_MembersInjector;
import com.jalmeren.jalmeren.fragment.vital.PhrVitalsEmotionsFrag;
import com.jalmeren.jalmeren.fragment.vital.PhrVitalsEmotionsFrag_MembersInjector;
import com.jalmeren.jalmeren.fragment.vital.ProTimeINRFrag;
import com.jalmeren.jalmeren.fragment.vital.PulseOxiMeterFrag;
import com.jalmeren.jalmeren.fragment.vital.TemperatureFrag;
import com.jalmeren.jalmeren.fragment.vital.TemperatureFrag_MembersInjector;
import com.jalmeren.jalmeren.opentok.TwoPartyVideoChat;
import com.jalmeren.jalmeren.retrofit.ApiEndpointInterface;
import com.jalmeren.jalmeren.viewModels.VitalViewModel;
import com.jalmeren.jalmeren.viewModels.VitalViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.views.phr.PhrActivity_MembersInjector;
import com.jalmeren.jalmeren.views.phr.di.PhrModule;
import com.jalmeren.jalmeren.views.phr.di.PhrModule_ProvideIvisitServiceFactory;
import com.jalmeren.jalmeren.views.phr.di.PhrModule_ProvideOkHttpClientFactory;
import com.jalmeren.jalmeren.views.phr.di.PhrModule_ProvidePhrServiceFactory;
import com.jalmeren.jalmeren.views.phr.di.PhrModule_ProvideRetrofitFactory;
import com.jalmeren.jalmeren.views.phr.di.PhrModule_ProvideUseCaseFactory;
import com.jalmeren.jalmeren.views.phr.fragments.PhrA1CFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddA1CFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddA1CFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddBloodGlucoseFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddBloodGlucoseFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddExerciseFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddExerciseFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddFamilyHistoryFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddFamilyHistoryFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddImmunizationFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddImmunizationFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddMedicationFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddMedicationFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddProcedureFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddProcedureFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAllergiesFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAllergyCategoryFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAllergyCategoryFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrBloodGlucoseFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrBloodGlucoseFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrCompletedEncountersFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrCompletedEncountersFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrConditionSearchFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrConditionSearchListView;
import com.jalmeren.jalmeren.views.phr.fragments.PhrConditionsFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrConditionsFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrDiabetesManagementFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrDrugSearchFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrDrugSearchFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrDrugSearchPackageFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrExerciseFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrFamilyHistoryFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrFamilyHistoryFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrImmunizationFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrMedicalHealthSummaryFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrMedicalHealthSummaryFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrMedicalRecordsFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrMedicalRecordsFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrMedicationSearchFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrMedicationsFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrMedicationsFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrProceduresFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddAsthmaTriggersFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddAsthmaTriggersFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddBloodPressureFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddBloodPressureFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddBodyMeasurementFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddBodyMeasurementFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddCholesterolFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddCholesterolFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddHeightFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddHeightFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddPainLevelFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddPainLevelFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddPeakLevelFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddPeakLevelFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddProtimeINRFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddProtimeINRFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddSleepingPatternsFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddSleepingPatternsFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddTemperatureFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddTemperatureFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddWeightAndBmiFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddWeightAndBmiFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsBodyMeasurementFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsBodyMeasurementFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsCholesterolFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsCholesterolFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsCognifitFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsCognifitFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsPainLevelFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsPainLevelFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsPeakLevelFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsPeakLevelFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsSleepingPatternsFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsSleepingPatternsFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsWeightAndBmiFragment;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsWeightAndBmiFragment_MembersInjector;
import com.jalmeren.jalmeren.views.phr.repo.PhrRepo;
import com.jalmeren.jalmeren.views.phr.repoImpl.PhrRepoImpl;
import com.jalmeren.jalmeren.views.phr.services.PhrServices;
import com.jalmeren.jalmeren.views.phr.useCase.GetUserIdUseCase;
import com.jalmeren.jalmeren.views.phr.utils.PhrMedicalRecordUploadDialog;
import com.jalmeren.jalmeren.views.phr.utils.PhrMedicalRecordUploadDialog_MembersInjector;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrAllergiesViewModel;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrAllergiesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrAllergyCategoriesViewModel;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrAllergyCategoriesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrCommonVitalsVM;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrCommonVitalsVM_HiltModules_KeyModule_ProvideFactory;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrCompletedEncountersViewModel;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrCompletedEncountersViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrConditionViewModel;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrConditionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrDrugSearchViewModel;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrDrugSearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicalRecordViewModel;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicalRecordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicationsViewModel;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicationsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrSearchViewModel;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrSearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalmeren.presentation.ZoomMeetingActivity;
import com.jalmeren.presentation.home_review.activities.ReviewActivity;
import com.jalmeren.presentation.home_review.activities.ReviewViewModel;
import com.jalmeren.presentation.home_review.activities.ReviewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalmeren.presentation.home_review.fragments.ReviewFragment;
import com.jalmeren.presentation.viewmodel.NewProfileViewModel;
import com.jalmeren.presentation.viewmodel.NewProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalmeren.presentation.viewmodel.RegistrationViewModel;
import com.jalmeren.presentation.viewmodel.RegistrationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalmeren.presentation.viewmodel.SoapNotesWebViewViewModel;
import com.jalmeren.presentation.viewmodel.SoapNotesWebViewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalmeren.presentation.viewmodel.ZoomViewModel;
import com.jalmeren.presentation.viewmodel.ZoomViewModel_HiltModules_KeyModule_ProvideFactory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds the whole component tree as nested static classes. The outer class has no state of its own
 * and offers only builder() as its entry point. The suppressed warnings cover the raw Provider
 * casts and the unchecked (T) casts used in every switching provider below.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerJalmeRenApplication_HiltComponents_SingletonC {
  // Private, so a root component can only be obtained through builder() and its Builder.
  private DaggerJalmeRenApplication_HiltComponents_SingletonC() {
  }

  // Each call returns a fresh Builder. Two builders produce two independent graphs, each with its
  // own OkHttpClient, Retrofit, services and repositories.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the modules the root component needs before build(). Every setter rejects null at the
  // moment it is called, so a bad argument fails at the call site rather than inside build().
  public static final class Builder {
    /**
     * Required. build() refuses to run without it, and ViewModelCImpl.newServiceHandler later
     * takes the application context from this module.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Optional. If it is still null when build() runs, a default PhrModule is created in its
     * place.
     */
    private PhrModule phrModule;

    private Builder() {
    }

    /**
     * Stores the module after a null check, so passing null throws a NullPointerException here.
     * Calling it twice keeps only the last module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Only checks the module for null; the module is not kept by the component.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // The argument is checked and then dropped; no field records it and build() never looks at
      // it.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Lets a caller supply its own PhrModule. That instance is then handed to every OkHttp,
     * Retrofit, service and use-case factory call in SingletonCImpl.SwitchingProvider.
     */
    public Builder phrModule(PhrModule phrModule) {
      this.phrModule = Preconditions.checkNotNull(phrModule);
      return this;
    }

    /**
     * Validates the collected modules and assembles the root component. No object in the graph is
     * created yet; SingletonCImpl only sets up providers.
     */
    public JalmeRenApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if applicationContextModule(...) was never called. Only this
      // module is checked, because phrModule has a fallback.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // PhrModule is the only module with a fallback, built with its no-argument constructor. The
      // builder field itself is updated, so a second build() on the same builder reuses that same
      // default module.
      if (phrModule == null) {
        this.phrModule = new PhrModule();
      }
      // Each build() call creates a new SingletonCImpl, so repeated calls yield separate singleton
      // graphs.
      return new SingletonCImpl(applicationContextModule, phrModule);
    }
  }

  // Builds the retained-activity component. It needs nothing beyond the root component, so build()
  // has no requirement checks.
  private static final class ActivityRetainedCBuilder implements JalmeRenApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public JalmeRenApplication_HiltComponents.ActivityRetainedC build() {
      // Every build() returns a new ActivityRetainedCImpl. Each one has its own memoized
      // ActivityRetainedLifecycle.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Builder for an activity component. activity(...) must be called before build(), or build()
  // throws.
  private static final class ActivityCBuilder implements JalmeRenApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Set by activity(...). build() requires it, but ActivityCImpl's constructor does not store
     * it.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects null immediately with a NullPointerException. The returned builder allows chaining
      // into build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public JalmeRenApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException when activity(...) was skipped.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builder for a fragment component. It carries all three ancestor components so the fragment
  // component can reach the activity's view-model factory and pass ancestors on to view builders.
  private static final class FragmentCBuilder implements JalmeRenApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Set by fragment(...). build() requires it, though FragmentCImpl does not keep it.
     */
    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public JalmeRenApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException when fragment(...) was skipped.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builder for a view hosted inside a fragment. It carries all four ancestors, including the
  // fragment component that created it.
  private static final class ViewWithFragmentCBuilder implements JalmeRenApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public JalmeRenApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException when view(...) was skipped. The View itself is not kept by
      // the component that results.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builder for a view attached directly to an activity. Unlike ViewWithFragmentCBuilder, it has
  // no fragment component in its chain.
  private static final class ViewCBuilder implements JalmeRenApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public JalmeRenApplication_HiltComponents.ViewC build() {
      // Throws IllegalStateException when view(...) was skipped.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builds one view-model component per view model being created. Both savedStateHandle(...) and
  // viewModelLifecycle(...) must be set before build().
  private static final class ViewModelCBuilder implements JalmeRenApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Kept so the view models that take a SavedStateHandle (switch cases 6, 8 and 11) receive the
     * handle passed for this particular view model.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public JalmeRenApplication_HiltComponents.ViewModelC build() {
      // Checked before the lifecycle, so when both are missing the IllegalStateException names
      // SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The parent is the retained-activity component. ViewModelCImpl receives no ActivityCImpl or
      // FragmentCImpl, so nothing it builds can draw on those components.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builder for an Android Service component. It is parented directly on the root, skipping the
  // activity levels.
  private static final class ServiceCBuilder implements JalmeRenApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public JalmeRenApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Throws IllegalStateException when service(...) was skipped. The Service passed on is not
      // stored by ServiceCImpl.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Component for views that live inside a fragment. It keeps its four ancestors but declares no
  // injections or bindings of its own.
  private static final class ViewWithFragmentCImpl extends JalmeRenApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * The View argument is accepted but not stored, so nothing in this component can depend on it.
     */
    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Fragment component. It sets the engine field on fragments that have one, shares its activity's
  // view-model factory, and creates builders for views hosted in the fragment.
  private static final class FragmentCImpl extends JalmeRenApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Calling this leaves ReviewFragment untouched. Every other empty inject method in this class
     * (HeightFrag, PhrA1CFragment, PhrAllergiesFragment and the rest) behaves the same way, so any
     * field those fragments expect must be set by other means.
     */
    @Override
    public void injectReviewFragment(ReviewFragment reviewFragment) {
    }

    /**
     * Delegates to the private helper that sets the engine field. The instance the helper returns
     * is discarded, since the fragment was changed in place.
     */
    @Override
    public void injectTemperatureFrag(TemperatureFrag temperatureFrag) {
      injectTemperatureFrag2(temperatureFrag);
    }

    @Override
    public void injectHeightFrag(HeightFrag heightFrag) {
    }

    @Override
    public void injectAsthmaTriggersFrag(AsthmaTriggersFrag asthmaTriggersFrag) {
    }

    @Override
    public void injectPulseOxiMeterFrag(PulseOxiMeterFrag pulseOxiMeterFrag) {
    }

    @Override
    public void injectBloodPressureFrag(BloodPressureFrag bloodPressureFrag) {
    }

    @Override
    public void injectProTimeINRFrag(ProTimeINRFrag proTimeINRFrag) {
    }

    @Override
    public void injectEcgVitalsFrag(EcgVitalsFrag ecgVitalsFrag) {
    }

    @Override
    public void injectAddPulseOxiMeterFrag(AddPulseOxiMeterFrag addPulseOxiMeterFrag) {
      // Same delegation as for TemperatureFrag. The engine value is fetched when this call runs,
      // not when the component was built.
      injectAddPulseOxiMeterFrag2(addPulseOxiMeterFrag);
    }

    @Override
    public void injectAddBloodPressureFrag(AddBloodPressureFrag addBloodPressureFrag) {
      injectAddBloodPressureFrag2(addBloodPressureFrag);
    }

    @Override
    public void injectPhrVitalAddScoreFrag(PhrVitalAddScoreFrag phrVitalAddScoreFrag) {
      injectPhrVitalAddScoreFrag2(phrVitalAddScoreFrag);
    }

    @Override
    public void injectPhrVitalScoreFrag(PhrVitalScoreFrag phrVitalScoreFrag) {
      injectPhrVitalScoreFrag2(phrVitalScoreFrag);
    }

    @Override
    public void injectPhrVitalsAddEmotionsFrag(PhrVitalsAddEmotionsFrag phrVitalsAddEmotionsFrag) {
      injectPhrVitalsAddEmotionsFrag2(phrVitalsAddEmotionsFrag);
    }

    @Override
    public void injectPhrVitalsEmotionsFrag(PhrVitalsEmotionsFrag phrVitalsEmotionsFrag) {
      injectPhrVitalsEmotionsFrag2(phrVitalsEmotionsFrag);
    }

    /**
     * Empty: PhrDiabetesManagementFragment receives nothing from this component.
     */
    @Override
    public void injectPhrDiabetesManagementFragment(
        PhrDiabetesManagementFragment phrDiabetesManagementFragment) {
    }

    @Override
    public void injectPhrAddA1CFragment(PhrAddA1CFragment phrAddA1CFragment) {
      injectPhrAddA1CFragment2(phrAddA1CFragment);
    }

    @Override
    public void injectPhrAddBloodGlucoseFragment(
        PhrAddBloodGlucoseFragment phrAddBloodGlucoseFragment) {
      injectPhrAddBloodGlucoseFragment2(phrAddBloodGlucoseFragment);
    }

    @Override
    public void injectPhrA1CFragment(PhrA1CFragment phrA1CFragment) {
    }

    @Override
    public void injectPhrBloodGlucoseFragment(PhrBloodGlucoseFragment phrBloodGlucoseFragment) {
      // PhrBloodGlucoseFragment gets its engine set, while the sibling PhrA1CFragment above gets
      // nothing. This shows that list-style fragments do not all share one rule.
      injectPhrBloodGlucoseFragment2(phrBloodGlucoseFragment);
    }

    @Override
    public void injectPhrVitalsFragment(PhrVitalsFragment phrVitalsFragment) {
    }

    @Override
    public void injectPhrVitalsSleepingPatternsFragment(
        PhrVitalsSleepingPatternsFragment phrVitalsSleepingPatternsFragment) {
      injectPhrVitalsSleepingPatternsFragment2(phrVitalsSleepingPatternsFragment);
    }

    @Override
    public void injectPhrVitalsCholesterolFragment(
        PhrVitalsCholesterolFragment phrVitalsCholesterolFragment) {
      injectPhrVitalsCholesterolFragment2(phrVitalsCholesterolFragment);
    }

    @Override
    public void injectPhrVitalsPeakLevelFragment(
        PhrVitalsPeakLevelFragment phrVitalsPeakLevelFragment) {
      injectPhrVitalsPeakLevelFragment2(phrVitalsPeakLevelFragment);
    }

    @Override
    public void injectPhrVitalsWeightAndBmiFragment(
        PhrVitalsWeightAndBmiFragment phrVitalsWeightAndBmiFragment) {
      injectPhrVitalsWeightAndBmiFragment2(phrVitalsWeightAndBmiFragment);
    }

    @Override
    public void injectPhrVitalsPainLevelFragment(
        PhrVitalsPainLevelFragment phrVitalsPainLevelFragment) {
      injectPhrVitalsPainLevelFragment2(phrVitalsPainLevelFragment);
    }

    @Override
    public void injectPhrVitalsBodyMeasurementFragment(
        PhrVitalsBodyMeasurementFragment phrVitalsBodyMeasurementFragment) {
      injectPhrVitalsBodyMeasurementFragment2(phrVitalsBodyMeasurementFragment);
    }

    @Override
    public void injectPhrVitalsAddCholesterolFragment(
        PhrVitalsAddCholesterolFragment phrVitalsAddCholesterolFragment) {
      injectPhrVitalsAddCholesterolFragment2(phrVitalsAddCholesterolFragment);
    }

    @Override
    public void injectPhrVitalsAddProtimeINRFragment(
        PhrVitalsAddProtimeINRFragment phrVitalsAddProtimeINRFragment) {
      injectPhrVitalsAddProtimeINRFragment2(phrVitalsAddProtimeINRFragment);
    }

    @Override
    public void injectPhrVitalsAddTemperatureFragment(
        PhrVitalsAddTemperatureFragment phrVitalsAddTemperatureFragment) {
      injectPhrVitalsAddTemperatureFragment2(phrVitalsAddTemperatureFragment);
    }

    @Override
    public void injectPhrVitalsAddSleepingPatternsFragment(
        PhrVitalsAddSleepingPatternsFragment phrVitalsAddSleepingPatternsFragment) {
      injectPhrVitalsAddSleepingPatternsFragment2(phrVitalsAddSleepingPatternsFragment);
    }

    @Override
    public void injectPhrVitalsAddAsthmaTriggersFragment(
        PhrVitalsAddAsthmaTriggersFragment phrVitalsAddAsthmaTriggersFragment) {
      injectPhrVitalsAddAsthmaTriggersFragment2(phrVitalsAddAsthmaTriggersFragment);
    }

    @Override
    public void injectPhrVitalsAddWeightAndBmiFragment(
        PhrVitalsAddWeightAndBmiFragment phrVitalsAddWeightAndBmiFragment) {
      injectPhrVitalsAddWeightAndBmiFragment2(phrVitalsAddWeightAndBmiFragment);
    }

    @Override
    public void injectPhrVitalsAddBloodPressureFragment(
        PhrVitalsAddBloodPressureFragment phrVitalsAddBloodPressureFragment) {
      injectPhrVitalsAddBloodPressureFragment2(phrVitalsAddBloodPressureFragment);
    }

    @Override
    public void injectPhrVitalsAddPeakLevelFragment(
        PhrVitalsAddPeakLevelFragment phrVitalsAddPeakLevelFragment) {
      injectPhrVitalsAddPeakLevelFragment2(phrVitalsAddPeakLevelFragment);
    }

    @Override
    public void injectPhrVitalsAddPainLevelFragment(
        PhrVitalsAddPainLevelFragment phrVitalsAddPainLevelFragment) {
      injectPhrVitalsAddPainLevelFragment2(phrVitalsAddPainLevelFragment);
    }

    @Override
    public void injectPhrVitalsAddBodyMeasurementFragment(
        PhrVitalsAddBodyMeasurementFragment phrVitalsAddBodyMeasurementFragment) {
      injectPhrVitalsAddBodyMeasurementFragment2(phrVitalsAddBodyMeasurementFragment);
    }

    @Override
    public void injectPhrVitalsAddHeightFragment(
        PhrVitalsAddHeightFragment phrVitalsAddHeightFragment) {
      injectPhrVitalsAddHeightFragment2(phrVitalsAddHeightFragment);
    }

    @Override
    public void injectPhrVitalsCognifitFragment(
        PhrVitalsCognifitFragment phrVitalsCognifitFragment) {
      injectPhrVitalsCognifitFragment2(phrVitalsCognifitFragment);
    }

    @Override
    public void injectPhrMedicalHealthSummaryFragment(
        PhrMedicalHealthSummaryFragment phrMedicalHealthSummaryFragment) {
      injectPhrMedicalHealthSummaryFragment2(phrMedicalHealthSummaryFragment);
    }

    @Override
    public void injectPhrConditionsFragment(PhrConditionsFragment phrConditionsFragment) {
      injectPhrConditionsFragment2(phrConditionsFragment);
    }

    /**
     * Empty, as is the following PhrConditionSearchListView method. Only PhrConditionsFragment in
     * this search group gets an engine value.
     */
    @Override
    public void injectPhrConditionSearchFragment(
        PhrConditionSearchFragment phrConditionSearchFragment) {
    }

    @Override
    public void injectPhrConditionSearchListView(
        PhrConditionSearchListView phrConditionSearchListView) {
    }

    @Override
    public void injectPhrMedicationsFragment(PhrMedicationsFragment phrMedicationsFragment) {
      injectPhrMedicationsFragment2(phrMedicationsFragment);
    }

    @Override
    public void injectPhrMedicationSearchFragment(
        PhrMedicationSearchFragment phrMedicationSearchFragment) {
    }

    @Override
    public void injectPhrAddMedicationFragment(PhrAddMedicationFragment phrAddMedicationFragment) {
      injectPhrAddMedicationFragment2(phrAddMedicationFragment);
    }

    @Override
    public void injectPhrDrugSearchFragment(PhrDrugSearchFragment phrDrugSearchFragment) {
      // PhrDrugSearchFragment gets an engine, but PhrDrugSearchPackageFragment just below does
      // not.
      injectPhrDrugSearchFragment2(phrDrugSearchFragment);
    }

    @Override
    public void injectPhrDrugSearchPackageFragment(
        PhrDrugSearchPackageFragment phrDrugSearchPackageFragment) {
    }

    @Override
    public void injectPhrFragment(PhrFragment phrFragment) {
      injectPhrFragment2(phrFragment);
    }

    @Override
    public void injectPhrMedicalRecordsFragment(PhrMedicalRecordsFragment phrMedicalRecordsFragment) {
      injectPhrMedicalRecordsFragment2(phrMedicalRecordsFragment);
    }

    @Override
    public void injectPhrFamilyHistoryFragment(PhrFamilyHistoryFragment phrFamilyHistoryFragment) {
      injectPhrFamilyHistoryFragment2(phrFamilyHistoryFragment);
    }

    @Override
    public void injectPhrAddFamilyHistoryFragment(
        PhrAddFamilyHistoryFragment phrAddFamilyHistoryFragment) {
      injectPhrAddFamilyHistoryFragment2(phrAddFamilyHistoryFragment);
    }

    @Override
    public void injectPhrAllergiesFragment(PhrAllergiesFragment phrAllergiesFragment) {
    }

    @Override
    public void injectPhrAllergyCategoryFragment(
        PhrAllergyCategoryFragment phrAllergyCategoryFragment) {
      injectPhrAllergyCategoryFragment2(phrAllergyCategoryFragment);
    }

    @Override
    public void injectPhrImmunizationFragment(PhrImmunizationFragment phrImmunizationFragment) {
    }

    @Override
    public void injectPhrAddImmunizationFragment(
        PhrAddImmunizationFragment phrAddImmunizationFragment) {
      injectPhrAddImmunizationFragment2(phrAddImmunizationFragment);
    }

    @Override
    public void injectPhrProceduresFragment(PhrProceduresFragment phrProceduresFragment) {
    }

    @Override
    public void injectPhrAddProcedureFragment(PhrAddProcedureFragment phrAddProcedureFragment) {
      injectPhrAddProcedureFragment2(phrAddProcedureFragment);
    }

    @Override
    public void injectPhrExerciseFragment(PhrExerciseFragment phrExerciseFragment) {
    }

    @Override
    public void injectPhrAddExerciseFragment(PhrAddExerciseFragment phrAddExerciseFragment) {
      injectPhrAddExerciseFragment2(phrAddExerciseFragment);
    }

    @Override
    public void injectPhrCompletedEncountersFragment(
        PhrCompletedEncountersFragment phrCompletedEncountersFragment) {
      injectPhrCompletedEncountersFragment2(phrCompletedEncountersFragment);
    }

    @Override
    public void injectPhrMedicalRecordUploadDialog(
        PhrMedicalRecordUploadDialog phrMedicalRecordUploadDialog) {
      // The upload dialog goes through this fragment component like the fragments do, and receives
      // an engine through its own members injector.
      injectPhrMedicalRecordUploadDialog2(phrMedicalRecordUploadDialog);
    }

    /**
     * Fragments reuse their activity's factory. A view model requested from a fragment is
     * therefore resolved against the same 17 keys, through a new ViewModelCBuilder parented on the
     * same retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component as the parent, so every view created under this fragment
      // has a chain back to it and to its activity.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Calls provideEngine() anew for each fragment injected and passes the result to the
     * fragment's members injector. Whether fragments end up holding one shared engine depends on
     * that factory, not on this component.
     */
    private TemperatureFrag injectTemperatureFrag2(TemperatureFrag instance) {
      TemperatureFrag_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private AddPulseOxiMeterFrag injectAddPulseOxiMeterFrag2(AddPulseOxiMeterFrag instance) {
      AddPulseOxiMeterFrag_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private AddBloodPressureFrag injectAddBloodPressureFrag2(AddBloodPressureFrag instance) {
      AddBloodPressureFrag_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalAddScoreFrag injectPhrVitalAddScoreFrag2(PhrVitalAddScoreFrag instance) {
      PhrVitalAddScoreFrag_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalScoreFrag injectPhrVitalScoreFrag2(PhrVitalScoreFrag instance) {
      PhrVitalScoreFrag_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalsAddEmotionsFrag injectPhrVitalsAddEmotionsFrag2(PhrVitalsAddEmotionsFrag instance) {
      PhrVitalsAddEmotionsFrag_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalsEmotionsFrag injectPhrVitalsEmotionsFrag2(PhrVitalsEmotionsFrag instance) {
      PhrVitalsEmotionsFrag_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    /**
     * Every helper from here to the end of the class follows the same two steps: fetch an engine
     * value, then hand it with the instance to that class's own members injector. Adding an
     * injected fragment means adding a helper of this shape and calling it from the matching
     * override above.
     */
    private PhrAddA1CFragment injectPhrAddA1CFragment2(PhrAddA1CFragment instance) {
      PhrAddA1CFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrAddBloodGlucoseFragment injectPhrAddBloodGlucoseFragment2(
        PhrAddBloodGlucoseFragment instance) {
      PhrAddBloodGlucoseFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrBloodGlucoseFragment injectPhrBloodGlucoseFragment2(
        PhrBloodGlucoseFragment instance) {
      PhrBloodGlucoseFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalsSleepingPatternsFragment injectPhrVitalsSleepingPatternsFragment2(
        PhrVitalsSleepingPatternsFragment instance) {
      PhrVitalsSleepingPatternsFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalsCholesterolFragment injectPhrVitalsCholesterolFragment2(
        PhrVitalsCholesterolFragment instance) {
      PhrVitalsCholesterolFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalsPeakLevelFragment injectPhrVitalsPeakLevelFragment2(
        PhrVitalsPeakLevelFragment instance) {
      PhrVitalsPeakLevelFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalsWeightAndBmiFragment injectPhrVitalsWeightAndBmiFragment2(
        PhrVitalsWeightAndBmiFragment instance) {
      PhrVitalsWeightAndBmiFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalsPainLevelFragment injectPhrVitalsPainLevelFragment2(
        PhrVitalsPainLevelFragment instance) {
      PhrVitalsPainLevelFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalsBodyMeasurementFragment injectPhrVitalsBodyMeasurementFragment2(
        PhrVitalsBodyMeasurementFragment instance) {
      PhrVitalsBodyMeasurementFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalsAddCholesterolFragment injectPhrVitalsAddCholesterolFragment2(
        PhrVitalsAddCholesterolFragment instance) {
      PhrVitalsAddCholesterolFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalsAddProtimeINRFragment injectPhrVitalsAddProtimeINRFragment2(
        PhrVitalsAddProtimeINRFragment instance) {
      PhrVitalsAddProtimeINRFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalsAddTemperatureFragment injectPhrVitalsAddTemperatureFragment2(
        PhrVitalsAddTemperatureFragment instance) {
      PhrVitalsAddTemperatureFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalsAddSleepingPatternsFragment injectPhrVitalsAddSleepingPatternsFragment2(
        PhrVitalsAddSleepingPatternsFragment instance) {
      PhrVitalsAddSleepingPatternsFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalsAddAsthmaTriggersFragment injectPhrVitalsAddAsthmaTriggersFragment2(
        PhrVitalsAddAsthmaTriggersFragment instance) {
      PhrVitalsAddAsthmaTriggersFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalsAddWeightAndBmiFragment injectPhrVitalsAddWeightAndBmiFragment2(
        PhrVitalsAddWeightAndBmiFragment instance) {
      PhrVitalsAddWeightAndBmiFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalsAddBloodPressureFragment injectPhrVitalsAddBloodPressureFragment2(
        PhrVitalsAddBloodPressureFragment instance) {
      PhrVitalsAddBloodPressureFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalsAddPeakLevelFragment injectPhrVitalsAddPeakLevelFragment2(
        PhrVitalsAddPeakLevelFragment instance) {
      PhrVitalsAddPeakLevelFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalsAddPainLevelFragment injectPhrVitalsAddPainLevelFragment2(
        PhrVitalsAddPainLevelFragment instance) {
      PhrVitalsAddPainLevelFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalsAddBodyMeasurementFragment injectPhrVitalsAddBodyMeasurementFragment2(
        PhrVitalsAddBodyMeasurementFragment instance) {
      PhrVitalsAddBodyMeasurementFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalsAddHeightFragment injectPhrVitalsAddHeightFragment2(
        PhrVitalsAddHeightFragment instance) {
      PhrVitalsAddHeightFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrVitalsCognifitFragment injectPhrVitalsCognifitFragment2(
        PhrVitalsCognifitFragment instance) {
      PhrVitalsCognifitFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrMedicalHealthSummaryFragment injectPhrMedicalHealthSummaryFragment2(
        PhrMedicalHealthSummaryFragment instance) {
      PhrMedicalHealthSummaryFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrConditionsFragment injectPhrConditionsFragment2(PhrConditionsFragment instance) {
      PhrConditionsFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrMedicationsFragment injectPhrMedicationsFragment2(PhrMedicationsFragment instance) {
      PhrMedicationsFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrAddMedicationFragment injectPhrAddMedicationFragment2(
        PhrAddMedicationFragment instance) {
      PhrAddMedicationFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrDrugSearchFragment injectPhrDrugSearchFragment2(PhrDrugSearchFragment instance) {
      PhrDrugSearchFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    /**
     * PhrFragment is injected the same way as its child fragments. Each one fetches its own engine
     * value at injection time instead of copying it from a parent.
     */
    private PhrFragment injectPhrFragment2(PhrFragment instance) {
      PhrFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrMedicalRecordsFragment injectPhrMedicalRecordsFragment2(
        PhrMedicalRecordsFragment instance) {
      PhrMedicalRecordsFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrFamilyHistoryFragment injectPhrFamilyHistoryFragment2(
        PhrFamilyHistoryFragment instance) {
      PhrFamilyHistoryFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrAddFamilyHistoryFragment injectPhrAddFamilyHistoryFragment2(
        PhrAddFamilyHistoryFragment instance) {
      PhrAddFamilyHistoryFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrAllergyCategoryFragment injectPhrAllergyCategoryFragment2(
        PhrAllergyCategoryFragment instance) {
      PhrAllergyCategoryFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrAddImmunizationFragment injectPhrAddImmunizationFragment2(
        PhrAddImmunizationFragment instance) {
      PhrAddImmunizationFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrAddProcedureFragment injectPhrAddProcedureFragment2(
        PhrAddProcedureFragment instance) {
      PhrAddProcedureFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrAddExerciseFragment injectPhrAddExerciseFragment2(PhrAddExerciseFragment instance) {
      PhrAddExerciseFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrCompletedEncountersFragment injectPhrCompletedEncountersFragment2(
        PhrCompletedEncountersFragment instance) {
      PhrCompletedEncountersFragment_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    /**
     * The last helper in this component. Like the others it returns the instance it received, and
     * the caller ignores that return value.
     */
    private PhrMedicalRecordUploadDialog injectPhrMedicalRecordUploadDialog2(
        PhrMedicalRecordUploadDialog instance) {
      PhrMedicalRecordUploadDialog_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }
  }

  // Component for views attached directly to an activity. Like ViewWithFragmentCImpl, it keeps
  // only references to its ancestors.
  private static final class ViewCImpl extends JalmeRenApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    /**
     * The View argument is not stored, so this component has nothing view-specific to offer.
     */
    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Activity component. It sets the engine on the two activities that need it, supplies the
  // view-model key set and factory, and creates fragment and view builders parented on itself.
  private static final class ActivityCImpl extends JalmeRenApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Calling this leaves VitalsActivity untouched. The same is true of the other empty activity
     * inject methods here (TwoPartyVideoChat, AssignedVitalDevicesActivity, ReviewActivity,
     * ZoomMeetingActivity).
     */
    @Override
    public void injectVitalsActivity(VitalsActivity vitalsActivity) {
    }

    @Override
    public void injectTwoPartyVideoChat(TwoPartyVideoChat twoPartyVideoChat) {
    }

    /**
     * PhrActivity and NewProfileActivity are the only activities in this component that get a
     * field set. Both go through private helpers at the bottom of the class.
     */
    @Override
    public void injectPhrActivity(PhrActivity phrActivity) {
      injectPhrActivity2(phrActivity);
    }

    @Override
    public void injectAssignedVitalDevicesActivity(
        AssignedVitalDevicesActivity assignedVitalDevicesActivity) {
    }

    @Override
    public void injectNewProfileActivity(NewProfileActivity newProfileActivity) {
      injectNewProfileActivity2(newProfileActivity);
    }

    @Override
    public void injectReviewActivity(ReviewActivity reviewActivity) {
    }

    @Override
    public void injectZoomMeetingActivity(ZoomMeetingActivity zoomMeetingActivity) {
    }

    /**
     * Builds a new factory object on each call. It pairs the current key set with a fresh
     * ViewModelCBuilder, so every view model built through it gets its own ViewModelCImpl under
     * the shared retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Builds a new immutable set of 17 keys on each call, one from each view model's key
      // provider. This list must name the same classes as ViewModelCImpl.getHiltViewModelMap, so
      // that every key here has a provider there; a class added to one list and not the other
      // breaks that pairing.
      return ImmutableSet.<String>of(NewProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PhrAllergiesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PhrAllergyCategoriesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PhrCommonVitalsVM_HiltModules_KeyModule_ProvideFactory.provide(), PhrCompletedEncountersViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PhrConditionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PhrDrugSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PhrMedicalRecordViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PhrMedicationsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PhrSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PhrViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PhrVitalsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RegistrationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReviewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SoapNotesWebViewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VitalViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ZoomViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Gives direct access to a view-model builder, parented on the retained component exactly as
      // in getHiltInternalFactoryFactory. Each call returns a new builder.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // New builder on each call. This activity component is passed down as the parent of every
      // fragment created from it.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // New builder on each call, for views attached directly to this activity rather than to a
      // fragment.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private NewProfileActivity injectNewProfileActivity2(NewProfileActivity instance) {
      // Sets the activity's engine field from a fresh provideEngine() call, made when injection
      // runs.
      NewProfileActivity_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }

    private PhrActivity injectPhrActivity2(PhrActivity instance) {
      // Same pattern for PhrActivity. Its fragments make their own provideEngine() calls later,
      // through FragmentCImpl.
      PhrActivity_MembersInjector.injectEngine(instance, NewApiClientModule_ProvideEngineFactory.provideEngine());
      return instance;
    }
  }

  // One instance is built per view model. It holds that view model's SavedStateHandle and 17
  // providers, and none of the providers is wrapped in DoubleCheck, so each get() constructs a new
  // view model.
  private static final class ViewModelCImpl extends JalmeRenApplication_HiltComponents.ViewModelC {
    /**
     * Read by switch cases 6, 8 and 11 through viewModelCImpl. Because each ViewModelCImpl is
     * built for one view model, the handle belongs to that view model.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each provider field is assigned in initialize() with an id matching its position here:
     * newProfileViewModelProvider is 0 and zoomViewModelProvider is 16.
     */
    private Provider<NewProfileViewModel> newProfileViewModelProvider;

    private Provider<PhrAllergiesViewModel> phrAllergiesViewModelProvider;

    private Provider<PhrAllergyCategoriesViewModel> phrAllergyCategoriesViewModelProvider;

    private Provider<PhrCommonVitalsVM> phrCommonVitalsVMProvider;

    private Provider<PhrCompletedEncountersViewModel> phrCompletedEncountersViewModelProvider;

    private Provider<PhrConditionViewModel> phrConditionViewModelProvider;

    private Provider<PhrDrugSearchViewModel> phrDrugSearchViewModelProvider;

    private Provider<PhrMedicalRecordViewModel> phrMedicalRecordViewModelProvider;

    private Provider<PhrMedicationsViewModel> phrMedicationsViewModelProvider;

    private Provider<PhrSearchViewModel> phrSearchViewModelProvider;

    private Provider<PhrViewModel> phrViewModelProvider;

    private Provider<PhrVitalsViewModel> phrVitalsViewModelProvider;

    private Provider<RegistrationViewModel> registrationViewModelProvider;

    private Provider<ReviewViewModel> reviewViewModelProvider;

    private Provider<SoapNotesWebViewViewModel> soapNotesWebViewViewModelProvider;

    private Provider<VitalViewModel> vitalViewModelProvider;

    private Provider<ZoomViewModel> zoomViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // Stored as a field so the providers can read it later, when get() runs, rather than
      // capturing it now.
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Not cached: each call makes a new NewServiceHandler, so PhrCommonVitalsVM,
     * RegistrationViewModel, VitalViewModel and ZoomViewModel each get their own. The handler's
     * context comes from the root's ApplicationContextModule. Its ApiEndpointInterface comes from
     * the root's memoized buildServiceProvider, so all handlers share that one object, while the
     * engine is fetched anew.
     */
    private NewServiceHandler newServiceHandler() {
      return new NewServiceHandler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.buildServiceProvider.get(), NewApiClientModule_ProvideEngineFactory.provideEngine());
    }

    /**
     * Creates all 17 providers without building any view model. Each id must match its case in
     * SwitchingProvider.get(): a wrong id makes a provider return a different class than its field
     * and map key name, and an id above 16 throws AssertionError on first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.newProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.phrAllergiesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.phrAllergyCategoriesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.phrCommonVitalsVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.phrCompletedEncountersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.phrConditionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.phrDrugSearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.phrMedicalRecordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.phrMedicationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.phrSearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.phrViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.phrVitalsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.registrationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.reviewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.soapNotesWebViewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.vitalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.zoomViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Builds a new map on each call, from fully qualified class name to provider. The expected
      // size of 17 matches the entry count, and ImmutableMap's build() throws
      // IllegalArgumentException if two keys are the same. For example, looking up the
      // PhrVitalsViewModel key returns phrVitalsViewModelProvider; its get() runs case 11, which
      // builds a new PhrVitalsViewModel from the shared PhrRepo, this component's SavedStateHandle
      // and a fresh engine value.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(17).put("com.jalmeren.presentation.viewmodel.NewProfileViewModel", ((Provider) newProfileViewModelProvider)).put("com.jalmeren.jalmeren.views.phr.viewmodels.PhrAllergiesViewModel", ((Provider) phrAllergiesViewModelProvider)).put("com.jalmeren.jalmeren.views.phr.viewmodels.PhrAllergyCategoriesViewModel", ((Provider) phrAllergyCategoriesViewModelProvider)).put("com.jalmeren.jalmeren.views.phr.viewmodels.PhrCommonVitalsVM", ((Provider) phrCommonVitalsVMProvider)).put("com.jalmeren.jalmeren.views.phr.viewmodels.PhrCompletedEncountersViewModel", ((Provider) phrCompletedEncountersViewModelProvider)).put("com.jalmeren.jalmeren.views.phr.viewmodels.PhrConditionViewModel", ((Provider) phrConditionViewModelProvider)).put("com.jalmeren.jalmeren.views.phr.viewmodels.PhrDrugSearchViewModel", ((Provider) phrDrugSearchViewModelProvider)).put("com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicalRecordViewModel", ((Provider) phrMedicalRecordViewModelProvider)).put("com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicationsViewModel", ((Provider) phrMedicationsViewModelProvider)).put("com.jalmeren.jalmeren.views.phr.viewmodels.PhrSearchViewModel", ((Provider) phrSearchViewModelProvider)).put("com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel", ((Provider) phrViewModelProvider)).put("com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel", ((Provider) phrVitalsViewModelProvider)).put("com.jalmeren.presentation.viewmodel.RegistrationViewModel", ((Provider) registrationViewModelProvider)).put("com.jalmeren.presentation.home_review.activities.ReviewViewModel", ((Provider) reviewViewModelProvider)).put("com.jalmeren.presentation.viewmodel.SoapNotesWebViewViewModel", ((Provider) soapNotesWebViewViewModelProvider)).put("com.jalmeren.jalmeren.viewModels.VitalViewModel", ((Provider) vitalViewModelProvider)).put("com.jalmeren.presentation.viewmodel.ZoomViewModel", ((Provider) zoomViewModelProvider)).build();
    }

    /**
     * One class stands in for all 17 view-model providers. The int id chosen in initialize()
     * decides which constructor get() calls.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction and checked on every get(); ids 0 to 16 are valid.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // No caching here, so repeated get() calls on one provider return distinct view-model
        // objects. Memoization happens only inside the root's providers that these cases read.
        switch (id) {
          case 0: // com.jalmeren.presentation.viewmodel.NewProfileViewModel 
          // Takes the root's single IvisitRepo and GetUserIdUseCase. If this is the first request
          // in the app, it triggers their creation, which for IvisitRepo runs root cases 0, 1, 2
          // and 3 in turn.
          return (T) new NewProfileViewModel(NewApiClientModule_ProvideEngineFactory.provideEngine(), singletonCImpl.provideIVisitRepoProvider.get(), singletonCImpl.provideUseCaseProvider.get());

          case 1: // com.jalmeren.jalmeren.views.phr.viewmodels.PhrAllergiesViewModel 
          // Uses the shared PhrRepo. On first use, PhrRepoImpl, PhrServices, Retrofit and
          // OkHttpClient are created in that chain; later calls reuse them.
          return (T) new PhrAllergiesViewModel(singletonCImpl.providePhrRepoProvider.get(), NewApiClientModule_ProvideEngineFactory.provideEngine());

          case 2: // com.jalmeren.jalmeren.views.phr.viewmodels.PhrAllergyCategoriesViewModel 
          return (T) new PhrAllergyCategoriesViewModel(NewApiClientModule_ProvideEngineFactory.provideEngine());

          case 3: // com.jalmeren.jalmeren.views.phr.viewmodels.PhrCommonVitalsVM 
          // Worked trace for the first PhrCommonVitalsVM in a fresh app. newServiceHandler() reads
          // buildServiceProvider, which runs root case 7 once. providePhrRepoProvider then runs
          // case 5, which needs case 6, which needs case 2, which needs case 3. After that, every
          // later view model gets the same repository and Retrofit without rebuilding them.
          return (T) new PhrCommonVitalsVM(viewModelCImpl.newServiceHandler(), singletonCImpl.providePhrRepoProvider.get());

          case 4: // com.jalmeren.jalmeren.views.phr.viewmodels.PhrCompletedEncountersViewModel 
          // Needs only the shared PhrRepo: no engine and no handle.
          return (T) new PhrCompletedEncountersViewModel(singletonCImpl.providePhrRepoProvider.get());

          case 5: // com.jalmeren.jalmeren.views.phr.viewmodels.PhrConditionViewModel 
          return (T) new PhrConditionViewModel(singletonCImpl.providePhrRepoProvider.get(), NewApiClientModule_ProvideEngineFactory.provideEngine(), singletonCImpl.provideUseCaseProvider.get());

          case 6: // com.jalmeren.jalmeren.views.phr.viewmodels.PhrDrugSearchViewModel 
          // Gets the SavedStateHandle stored on this ViewModelCImpl, along with the shared
          // repository. It takes no engine.
          return (T) new PhrDrugSearchViewModel(singletonCImpl.providePhrRepoProvider.get(), viewModelCImpl.savedStateHandle);

          case 7: // com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicalRecordViewModel 
          return (T) new PhrMedicalRecordViewModel(singletonCImpl.providePhrRepoProvider.get(), NewApiClientModule_ProvideEngineFactory.provideEngine(), singletonCImpl.provideUseCaseProvider.get());

          case 8: // com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicationsViewModel 
          // Receives the repository, an engine value and the SavedStateHandle, in that order.
          return (T) new PhrMedicationsViewModel(singletonCImpl.providePhrRepoProvider.get(), NewApiClientModule_ProvideEngineFactory.provideEngine(), viewModelCImpl.savedStateHandle);

          case 9: // com.jalmeren.jalmeren.views.phr.viewmodels.PhrSearchViewModel 
          return (T) new PhrSearchViewModel(singletonCImpl.providePhrRepoProvider.get(), NewApiClientModule_ProvideEngineFactory.provideEngine());

          case 10: // com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel 
          return (T) new PhrViewModel(NewApiClientModule_ProvideEngineFactory.provideEngine());

          case 11: // com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel 
          // Argument order here is repository, SavedStateHandle, then engine, which differs from
          // PhrMedicationsViewModel above.
          return (T) new PhrVitalsViewModel(singletonCImpl.providePhrRepoProvider.get(), viewModelCImpl.savedStateHandle, NewApiClientModule_ProvideEngineFactory.provideEngine());

          case 12: // com.jalmeren.presentation.viewmodel.RegistrationViewModel 
          // Gets its own NewServiceHandler plus a separate engine value. The handler fetches an
          // engine of its own as well.
          return (T) new RegistrationViewModel(NewApiClientModule_ProvideEngineFactory.provideEngine(), viewModelCImpl.newServiceHandler());

          case 13: // com.jalmeren.presentation.home_review.activities.ReviewViewModel 
          return (T) new ReviewViewModel(NewApiClientModule_ProvideEngineFactory.provideEngine());

          case 14: // com.jalmeren.presentation.viewmodel.SoapNotesWebViewViewModel 
          return (T) new SoapNotesWebViewViewModel(NewApiClientModule_ProvideEngineFactory.provideEngine());

          case 15: // com.jalmeren.jalmeren.viewModels.VitalViewModel 
          // Needs only a NewServiceHandler, which is created for this view model alone.
          return (T) new VitalViewModel(viewModelCImpl.newServiceHandler());

          case 16: // com.jalmeren.presentation.viewmodel.ZoomViewModel 
          return (T) new ZoomViewModel(viewModelCImpl.newServiceHandler(), NewApiClientModule_ProvideEngineFactory.provideEngine());

          // Reached only for ids outside 0 to 16. The bad id becomes the error's detail message.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Parent of both the activity and view-model components. Its only binding is a memoized
  // ActivityRetainedLifecycle.
  private static final class ActivityRetainedCImpl extends JalmeRenApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck makes the first get() run case 0, and every later call on this component
      // returns that same lifecycle object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // New builder on each call, parented on this retained component. Activities built through it
      // share its lifecycle and its view-model parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the memoized lifecycle, creating it on the first call.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Provider with a single case. Id 0 is the only value it accepts.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 throws AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service component. It keeps only the root reference, does not store the Service, and declares
  // no injections.
  private static final class ServiceCImpl extends JalmeRenApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // Root component. It owns the two modules and ten providers; all providers except the two Impl
  // ones are memoized, so OkHttpClient, Retrofit, both services, both repositories, the use case
  // and ApiEndpointInterface are each built once, on first demand.
  private static final class SingletonCImpl extends JalmeRenApplication_HiltComponents.SingletonC {
    /**
     * Read only when a NewServiceHandler is made, to supply the application context.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Not memoized itself. It serves only as the delegate wrapped by provideIVisitRepoProvider,
     * and a direct get() on it would build a new IvisitRepoImpl each time.
     */
    private Provider<IvisitRepoImpl> ivisitRepoImplProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Delegate for providePhrRepoProvider, and not memoized on its own, in the same way as
     * ivisitRepoImplProvider.
     */
    private Provider<PhrRepoImpl> phrRepoImplProvider;

    /**
     * Memoized ApiEndpointInterface, read by ViewModelCImpl.newServiceHandler. Every handler
     * therefore shares one instance per root.
     */
    private Provider<ApiEndpointInterface> buildServiceProvider;

    /**
     * One Retrofit per root. It is shared by IvisitService and PhrServices.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<IvisitService> provideIvisitServiceProvider;

    private Provider<IvisitRepo> provideIVisitRepoProvider;

    private Provider<PhrServices> providePhrServiceProvider;

    private Provider<PhrRepo> providePhrRepoProvider;

    private Provider<GetUserIdUseCase> provideUseCaseProvider;

    /**
     * Passed to every PhrModule factory call in SwitchingProvider. It is either the caller's
     * module or the default from Builder.build().
     */
    private final PhrModule phrModule;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        PhrModule phrModuleParam) {
      // Both modules are assigned before initialize(). Providers read them only later, when get()
      // is called, so none is touched during construction.
      this.phrModule = phrModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam, phrModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final PhrModule phrModuleParam) {
      // Assignment builds nothing; creation waits until the first get(). Ids need not follow
      // assignment order: OkHttpClient is set first but has id 3, and only the id-to-case match
      // matters.
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 3));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 2));
      this.provideIvisitServiceProvider = DoubleCheck.provider(new SwitchingProvider<IvisitService>(singletonCImpl, 1));
      // Must be assigned before the next line wraps it. DoubleCheck.provider rejects a null
      // delegate, so swapping these two lines would fail when the component is built.
      this.ivisitRepoImplProvider = new SwitchingProvider<IvisitRepoImpl>(singletonCImpl, 0);
      // The raw cast lets a Provider<IvisitRepoImpl> stand behind Provider<IvisitRepo>.
      // DoubleCheck then makes the repository a single instance for this root.
      this.provideIVisitRepoProvider = DoubleCheck.provider((Provider) ivisitRepoImplProvider);
      // Memoized, so the engine value passed in at first creation stays inside the one
      // GetUserIdUseCase.
      this.provideUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetUserIdUseCase>(singletonCImpl, 4));
      this.providePhrServiceProvider = DoubleCheck.provider(new SwitchingProvider<PhrServices>(singletonCImpl, 6));
      this.phrRepoImplProvider = new SwitchingProvider<PhrRepoImpl>(singletonCImpl, 5);
      this.providePhrRepoProvider = DoubleCheck.provider((Provider) phrRepoImplProvider);
      // Set last, but nothing depends on order here, because the SwitchingProviders read
      // singletonCImpl's fields only when get() runs.
      this.buildServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiEndpointInterface>(singletonCImpl, 7));
    }

    @Override
    public void injectJalmeRenApplication(JalmeRenApplication jalmeRenApplication) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Builds a new empty immutable set on every call. No value is contributed to it here.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call yields a new builder, and so a new retained component with its own lifecycle.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // New builder per call. Services attach straight to the root, so they see root-level
      // bindings only.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Provider for the root's objects, selected by ids 0 to 7. Each case reads other providers
     * through singletonCImpl, which forms the dependency chain at get() time.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.jalmeren.data.repo_impl.IvisitRepoImpl 
          // Reached only through the DoubleCheck wrapper, so it runs once per root and passes in
          // the single IvisitService.
          return (T) new IvisitRepoImpl(singletonCImpl.provideIvisitServiceProvider.get());

          case 1: // com.jalmeren.data.IvisitService 
          // Builds the IvisitService from the PhrModule and the shared Retrofit. On first use this
          // creates Retrofit, and through it the OkHttpClient.
          return (T) PhrModule_ProvideIvisitServiceFactory.provideIvisitService(singletonCImpl.phrModule, singletonCImpl.provideRetrofitProvider.get());

          case 2: // retrofit2.Retrofit 
          // Retrofit is built from the memoized OkHttpClient and an engine value. Because this
          // result is memoized, the engine fetched at first creation is the one the Retrofit
          // keeps.
          return (T) PhrModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.phrModule, singletonCImpl.provideOkHttpClientProvider.get(), NewApiClientModule_ProvideEngineFactory.provideEngine());

          case 3: // okhttp3.OkHttpClient 
          // The only root case that depends on nothing but the PhrModule, so it sits at the bottom
          // of the Retrofit chain.
          return (T) PhrModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.phrModule);

          case 4: // com.jalmeren.jalmeren.views.phr.useCase.GetUserIdUseCase 
          return (T) PhrModule_ProvideUseCaseFactory.provideUseCase(singletonCImpl.phrModule, NewApiClientModule_ProvideEngineFactory.provideEngine());

          case 5: // com.jalmeren.jalmeren.views.phr.repoImpl.PhrRepoImpl 
          // Wraps the single PhrServices. Its result is memoized through providePhrRepoProvider.
          return (T) new PhrRepoImpl(singletonCImpl.providePhrServiceProvider.get());

          case 6: // com.jalmeren.jalmeren.views.phr.services.PhrServices 
          // Uses the same Retrofit as IvisitService, so both services share one OkHttpClient.
          return (T) PhrModule_ProvidePhrServiceFactory.providePhrService(singletonCImpl.phrModule, singletonCImpl.provideRetrofitProvider.get());

          case 7: // com.jalmeren.jalmeren.retrofit.ApiEndpointInterface 
          // Built without the PhrModule or the shared Retrofit. This factory call takes no
          // arguments.
          return (T) NewApiClientModule_BuildServiceFactory.buildService();

          // Reached only for ids outside 0 to 7. The bad id becomes the error's detail message.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
