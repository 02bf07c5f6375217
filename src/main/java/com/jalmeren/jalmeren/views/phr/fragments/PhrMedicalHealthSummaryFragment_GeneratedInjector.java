package com.jalmeren.jalmeren.views.phr.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import javax.annotation.processing.Generated;

@OriginatingElement(
    topLevelClass = PhrMedicalHealthSummaryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.InjectorEntryPointGenerator")
public interface PhrMedicalHealthSummaryFragment_GeneratedInjector {
  void injectPhrMedicalHealthSummaryFragment(PhrMedicalHealthSummaryFragment phrMedicalHealthSummaryFragment);
}
