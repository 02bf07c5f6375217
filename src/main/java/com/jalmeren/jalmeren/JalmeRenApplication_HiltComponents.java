/*
 * Declares the dependency-injection graph that Dagger builds for the app through Hilt: one root
 * component annotated @Singleton and seven child subcomponents, one per Android lifetime. The root
 * installs the app-wide modules and builds the activity-retained and service children;
 * activity-retained builds activity and ViewModel children, activity builds fragment and view
 * children, and fragment builds view-with-fragment children. Each parent reaches a child through a
 * small builder module that names the child subcomponent and rebinds its Builder to Hilt's builder
 * interface. Hilt's component managers fetch those builders through the entry-point interfaces
 * each component implements. Activities and fragments get their fields through the injector
 * interfaces their components extend.
 */
package com.jalmeren.jalmeren;

import com.jalmeren.jalmeren.HandlingServices.NewApiClientModule;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.VitalsActivity_GeneratedInjector;
import com.jalmeren.jalmeren.activities.newview.AssignedVitalDevicesActivity_GeneratedInjector;
import com.jalmeren.jalmeren.activities.newview.NewProfileActivity_GeneratedInjector;
import com.jalmeren.jalmeren.fragment.vital.AddBloodPressureFrag_GeneratedInjector;
import com.jalmeren.jalmeren.fragment.vital.AddPulseOxiMeterFrag_GeneratedInjector;
import com.jalmeren.jalmeren.fragment.vital.AsthmaTriggersFrag_GeneratedInjector;
import com.jalmeren.jalmeren.fragment.vital.BloodPressureFrag_GeneratedInjector;
import com.jalmeren.jalmeren.fragment.vital.EcgVitalsFrag_GeneratedInjector;
import com.jalmeren.jalmeren.fragment.vital.HeightFrag_GeneratedInjector;
import com.jalmeren.jalmeren.fragment.vital.PhrVitalAddScoreFrag_GeneratedInjector;
import com.jalmeren.jalmeren.fragment.vital.PhrVitalScoreFrag_GeneratedInjector;
import com.jalmeren.jalmeren.fragment.vital.PhrVitalsAddEmotionsFrag_GeneratedInjector;
import com.jalmeren.jalmeren.fragment.vital.PhrVitalsEmotionsFrag_GeneratedInjector;
import com.jalmeren.jalmeren.fragment.vital.ProTimeINRFrag_GeneratedInjector;
import com.jalmeren.jalmeren.fragment.vital.PulseOxiMeterFrag_GeneratedInjector;
import com.jalmeren.jalmeren.fragment.vital.TemperatureFrag_GeneratedInjector;
import com.jalmeren.jalmeren.opentok.TwoPartyVideoChat_GeneratedInjector;
import com.jalmeren.jalmeren.viewModels.VitalViewModel_HiltModules;
import com.jalmeren.jalmeren.views.phr.PhrActivity_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.di.PhrModule;
import com.jalmeren.jalmeren.views.phr.di.PhrRepoModule;
import com.jalmeren.jalmeren.views.phr.fragments.PhrA1CFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddA1CFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddBloodGlucoseFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddExerciseFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddFamilyHistoryFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddImmunizationFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddMedicationFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddProcedureFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAllergiesFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrAllergyCategoryFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrBloodGlucoseFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrCompletedEncountersFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrConditionSearchFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrConditionSearchListView_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrConditionsFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrDiabetesManagementFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrDrugSearchFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrDrugSearchPackageFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrExerciseFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrFamilyHistoryFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrImmunizationFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrMedicalHealthSummaryFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrMedicalRecordsFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrMedicationSearchFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrMedicationsFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrProceduresFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddAsthmaTriggersFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddBloodPressureFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddBodyMeasurementFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddCholesterolFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddHeightFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddPainLevelFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddPeakLevelFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddProtimeINRFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddSleepingPatternsFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddTemperatureFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddWeightAndBmiFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsBodyMeasurementFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsCholesterolFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsCognifitFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsPainLevelFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsPeakLevelFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsSleepingPatternsFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsWeightAndBmiFragment_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.utils.PhrMedicalRecordUploadDialog_GeneratedInjector;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrAllergiesViewModel_HiltModules;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrAllergyCategoriesViewModel_HiltModules;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrCommonVitalsVM_HiltModules;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrCompletedEncountersViewModel_HiltModules;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrConditionViewModel_HiltModules;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrDrugSearchViewModel_HiltModules;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicalRecordViewModel_HiltModules;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicationsViewModel_HiltModules;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrSearchViewModel_HiltModules;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel_HiltModules;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel_HiltModules;
import com.jalmeren.presentation.ZoomMeetingActivity_GeneratedInjector;
import com.jalmeren.presentation.home_review.activities.ReviewActivity_GeneratedInjector;
import com.jalmeren.presentation.home_review.activities.ReviewViewModel_HiltModules;
import com.jalmeren.presentation.home_review.fragments.ReviewFragment_GeneratedInjector;
import com.jalmeren.presentation.viewmodel.NewProfileViewModel_HiltModules;
import com.jalmeren.presentation.viewmodel.RegistrationViewModel_HiltModules;
import com.jalmeren.presentation.viewmodel.SoapNotesWebViewViewModel_HiltModules;
import com.jalmeren.presentation.viewmodel.ZoomViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Acts only as a namespace: it is final, and all the real types are the nested abstract classes
 * and interfaces, which Dagger implements.
 */
public final class JalmeRenApplication_HiltComponents {
  /**
   * Private, so the holder itself can never be instantiated.
   */
  private JalmeRenApplication_HiltComponents() {
  }

  /**
   * Child of FragmentC, for views created with a fragment context. It installs no modules and
   * extends no injector interfaces, so it holds only what it inherits from FragmentC and the
   * components above it.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * ViewWithFragmentComponentBuilder declares the view setter and build(); FragmentC hands this
     * builder out through ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Per-activity component and a child of ActivityRetainedC. Its modules let it create fragment
   * and view children and supply the activity-level bindings used by the default ViewModel
   * factories. Each *_GeneratedInjector interface adds a method that injects the fields of one
   * activity. Hilt casts this component to an activity's injector interface before injecting, so
   * only the seven activities whose interfaces are listed here can be injected through it.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements VitalsActivity_GeneratedInjector,
      AssignedVitalDevicesActivity_GeneratedInjector, NewProfileActivity_GeneratedInjector,
      TwoPartyVideoChat_GeneratedInjector, PhrActivity_GeneratedInjector,
      ZoomMeetingActivity_GeneratedInjector, ReviewActivity_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // ActivityRetainedC returns this builder through ActivityComponentBuilderEntryPoint. The
    // caller passes in the activity instance and then calls build(), so each activity gets its own
    // ActivityC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Outlives configuration changes of one activity and is a child of SingletonC; it creates the
   * ActivityC and ViewModelC children. Each KeyModule adds the class name of one Hilt ViewModel to
   * a set. The ViewModel factory checks that set to decide whether Hilt builds a requested
   * ViewModel or the default factory does. The 17 KeyModules here match the 17 BindsModules in
   * ViewModelC one for one, and a ViewModel needs an entry in both lists.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          NewProfileViewModel_HiltModules.KeyModule.class,
          PhrAllergiesViewModel_HiltModules.KeyModule.class,
          PhrAllergyCategoriesViewModel_HiltModules.KeyModule.class,
          PhrCommonVitalsVM_HiltModules.KeyModule.class,
          PhrCompletedEncountersViewModel_HiltModules.KeyModule.class,
          PhrConditionViewModel_HiltModules.KeyModule.class,
          PhrDrugSearchViewModel_HiltModules.KeyModule.class,
          PhrMedicalRecordViewModel_HiltModules.KeyModule.class,
          PhrMedicationsViewModel_HiltModules.KeyModule.class,
          PhrSearchViewModel_HiltModules.KeyModule.class,
          PhrViewModel_HiltModules.KeyModule.class,
          PhrVitalsViewModel_HiltModules.KeyModule.class,
          RegistrationViewModel_HiltModules.KeyModule.class,
          ReviewViewModel_HiltModules.KeyModule.class,
          SoapNotesWebViewViewModel_HiltModules.KeyModule.class,
          VitalViewModel_HiltModules.KeyModule.class,
          ZoomViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // SingletonC exposes this builder through ActivityRetainedComponentBuilderEntryPoint. Hilt's
    // retained-component manager uses it to build the ActivityRetainedC that survives rotation of
    // an activity.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-ViewModel component, built from ActivityRetainedC each time a Hilt ViewModel is created.
   * Each BindsModule puts one ViewModel into a map keyed by class name.
   * ViewModelFactoriesEntryPoint hands that map to HiltViewModelFactory, which looks up the
   * requested class. For example, when a fragment asks for PhrVitalsViewModel, its name is found
   * in the key set from ActivityRetainedC. A fresh ViewModelC is then built, and its map entry for
   * PhrVitalsViewModel supplies the instance.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          NewProfileViewModel_HiltModules.BindsModule.class,
          PhrAllergiesViewModel_HiltModules.BindsModule.class,
          PhrAllergyCategoriesViewModel_HiltModules.BindsModule.class,
          PhrCommonVitalsVM_HiltModules.BindsModule.class,
          PhrCompletedEncountersViewModel_HiltModules.BindsModule.class,
          PhrConditionViewModel_HiltModules.BindsModule.class,
          PhrDrugSearchViewModel_HiltModules.BindsModule.class,
          PhrMedicalRecordViewModel_HiltModules.BindsModule.class,
          PhrMedicationsViewModel_HiltModules.BindsModule.class,
          PhrSearchViewModel_HiltModules.BindsModule.class,
          PhrViewModel_HiltModules.BindsModule.class,
          PhrVitalsViewModel_HiltModules.BindsModule.class,
          RegistrationViewModel_HiltModules.BindsModule.class,
          ReviewViewModel_HiltModules.BindsModule.class,
          SoapNotesWebViewViewModel_HiltModules.BindsModule.class,
          VitalViewModel_HiltModules.BindsModule.class,
          ZoomViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // The builder takes the per-ViewModel inputs declared by ViewModelComponentBuilder, such as
    // the SavedStateHandle, before build(). The activity reaches it through
    // HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint on ActivityC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityC, for views built with an activity context. It has no modules and no view
   * injector interfaces, so no view gets its fields injected through it.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Reached through ViewComponentBuilderEntryPoint on ActivityC; the caller supplies the view
     * and then calls build().
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Per-fragment component and a child of ActivityC, so fragment code sees activity, retained and
   * singleton bindings. Its one module lets it build ViewWithFragmentC. The injector interfaces
   * cover the vital and PHR fragments, the medical-record upload dialog and the review fragment.
   * As with activities, Hilt casts this component to a fragment's injector before injecting.
   * FragmentEntryPoint gives fragments the same ViewModel factory wiring that activities get.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements AddBloodPressureFrag_GeneratedInjector, AddPulseOxiMeterFrag_GeneratedInjector, AsthmaTriggersFrag_GeneratedInjector, BloodPressureFrag_GeneratedInjector, EcgVitalsFrag_GeneratedInjector, HeightFrag_GeneratedInjector, PhrVitalAddScoreFrag_GeneratedInjector, PhrVitalScoreFrag_GeneratedInjector, PhrVitalsAddEmotionsFrag_GeneratedInjector, PhrVitalsEmotionsFrag_GeneratedInjector, ProTimeINRFrag_GeneratedInjector, PulseOxiMeterFrag_GeneratedInjector, TemperatureFrag_GeneratedInjector, PhrA1CFragment_GeneratedInjector, PhrAddA1CFragment_GeneratedInjector, PhrAddBloodGlucoseFragment_GeneratedInjector, PhrAddExerciseFragment_GeneratedInjector, PhrAddFamilyHistoryFragment_GeneratedInjector, PhrAddImmunizationFragment_GeneratedInjector, PhrAddMedicationFragment_GeneratedInjector, PhrAddProcedureFragment_GeneratedInjector, PhrAllergiesFragment_GeneratedInjector, PhrAllergyCategoryFragment_GeneratedInjector, PhrBloodGlucoseFragment_GeneratedInjector, PhrCompletedEncountersFragment_GeneratedInjector, PhrConditionSearchFragment_GeneratedInjector, PhrConditionSearchListView_GeneratedInjector, PhrConditionsFragment_GeneratedInjector, PhrDiabetesManagementFragment_GeneratedInjector, PhrDrugSearchFragment_GeneratedInjector, PhrDrugSearchPackageFragment_GeneratedInjector, PhrExerciseFragment_GeneratedInjector, PhrFamilyHistoryFragment_GeneratedInjector, PhrFragment_GeneratedInjector, PhrImmunizationFragment_GeneratedInjector, PhrMedicalHealthSummaryFragment_GeneratedInjector, PhrMedicalRecordsFragment_GeneratedInjector, PhrMedicationSearchFragment_GeneratedInjector, PhrMedicationsFragment_GeneratedInjector, PhrProceduresFragment_GeneratedInjector, PhrVitalsAddAsthmaTriggersFragment_GeneratedInjector, PhrVitalsAddBloodPressureFragment_GeneratedInjector, PhrVitalsAddBodyMeasurementFragment_GeneratedInjector, PhrVitalsAddCholesterolFragment_GeneratedInjector, PhrVitalsAddHeightFragment_GeneratedInjector, PhrVitalsAddPainLevelFragment_GeneratedInjector, PhrVitalsAddPeakLevelFragment_GeneratedInjector, PhrVitalsAddProtimeINRFragment_GeneratedInjector, PhrVitalsAddSleepingPatternsFragment_GeneratedInjector, PhrVitalsAddTemperatureFragment_GeneratedInjector, PhrVitalsAddWeightAndBmiFragment_GeneratedInjector, PhrVitalsBodyMeasurementFragment_GeneratedInjector, PhrVitalsCholesterolFragment_GeneratedInjector, PhrVitalsCognifitFragment_GeneratedInjector, PhrVitalsFragment_GeneratedInjector, PhrVitalsPainLevelFragment_GeneratedInjector, PhrVitalsPeakLevelFragment_GeneratedInjector, PhrVitalsSleepingPatternsFragment_GeneratedInjector, PhrVitalsWeightAndBmiFragment_GeneratedInjector, PhrMedicalRecordUploadDialog_GeneratedInjector, ReviewFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // ActivityC exposes this builder through FragmentComponentBuilderEntryPoint. A new FragmentC
    // is built for each fragment instance once the fragment has been passed in.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of SingletonC, for services. It lists no service injector interfaces, so no service gets
   * its fields injected through this graph.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Obtained through ServiceComponentBuilderEntryPoint on SingletonC; the service instance is
     * set before build().
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NewApiClientModule.class,
          PhrModule.class,
          PhrRepoModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements JalmeRenApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Installed in SingletonC. Listing ServiceC as a subcomponent makes Dagger provide
   * ServiceC.Builder inside SingletonC.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Rebinds that builder as ServiceComponentBuilder, the type ServiceComponentBuilderEntryPoint
     * returns. Without this line Dagger would report a missing binding for that entry point.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC; it declares ActivityRetainedC as the root's child.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Exposes the concrete builder as ActivityRetainedComponentBuilder, the only type the
     * retained-component manager works with. SingletonC's entry point returns it.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which makes each retained component the parent of the activity
   * components built under it.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Lets ActivityComponentBuilderEntryPoint on ActivityRetainedC return ActivityC.Builder under
     * Hilt's interface type.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, not ActivityC. This way ViewModelC cannot reach
   * activity-scoped bindings, which would otherwise hold an activity beyond its lifetime, since a
   * ViewModel outlives rotation.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Exposes the builder as ViewModelComponentBuilder, the type that ActivityCreatorEntryPoint
     * passes on to the ViewModel factory.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC; it declares ViewC as the activity's child.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Satisfies ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC; it declares FragmentC as the activity's child.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Satisfies FragmentComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC; it declares ViewWithFragmentC as the fragment's child.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Satisfies ViewWithFragmentComponentBuilderEntryPoint on FragmentC. It follows the same
     * rebinding pattern as the other six builder modules.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
