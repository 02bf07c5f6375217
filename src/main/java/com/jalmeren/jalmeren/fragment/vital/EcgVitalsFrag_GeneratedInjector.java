package com.jalmeren.jalmeren.fragment.vital;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import javax.annotation.processing.Generated;

@OriginatingElement(
    topLevelClass = EcgVitalsFrag.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.InjectedFragmentGenerator")
public interface EcgVitalsFrag_GeneratedInjector {
  void injectEcgVitalsFrag(EcgVitalsFrag ecgVitalsFrag);
}
