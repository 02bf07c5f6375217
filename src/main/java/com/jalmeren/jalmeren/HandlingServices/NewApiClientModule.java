/*
 * Supplies the shared ApiEndpointInterface and the Engine instance to Dagger injection, and hands
 * both off to static accessors.
 */
package com.jalmeren.jalmeren.HandlingServices;

import com.jalmeren.jalmeren.retrofit.ApiEndpointInterface;
import com.jalmeren.jalmeren.utils.Engine;

import dagger.Module;
import dagger.Provides;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;
import javax.inject.Singleton;

@Module
public abstract class NewApiClientModule {
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    private @interface ApiEndpointInterfaceServiceUrl {
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    private @interface ApiEndpointInterfaceService {
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    private @interface ApiEndpointInterfaceService1 {
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    private @interface ApiEndpointInterfaceService2 {
    }

    @Provides
    @Singleton
    public static ApiEndpointInterface buildService(){
        return ApiEndpointInterface.getApiEndPoint();
    }

    /**
     * This binding is unscoped, so it runs on every injection and returns whatever
     * Engine.getInstance gives.
     */
    @Provides
    public static Engine provideEngine() {
        return Engine.getInstance();
    }
}
