package com.jalmeren.jalmeren.fragment.vital;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import javax.annotation.processing.Generated;

@OriginatingElement(
    topLevelClass = AsthmaTriggersFrag.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.InjectedFragmentGenerator")
public interface AsthmaTriggersFrag_GeneratedInjector {
  void injectAsthmaTriggersFrag(AsthmaTriggersFrag asthmaTriggersFrag);
}
