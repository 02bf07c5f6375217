package com.jalmeren.jalmeren.views.phr.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import javax.annotation.processing.Generated;

@OriginatingElement(
    topLevelClass = PhrVitalsPeakLevelFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.InjectorEntryPointGenerator")
public interface PhrVitalsPeakLevelFragment_GeneratedInjector {
  void injectPhrVitalsPeakLevelFragment(PhrVitalsPeakLevelFragment phrVitalsPeakLevelFragment);
}
