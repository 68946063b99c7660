/*
 * Connects Glide's generated-module hooks to the app's own configuration. The constructor creates
 * one GlideModelConfig, and every option, registry and manifest question is answered by that one
 * instance. The request manager factory decides what type Glide builds for each lifecycle.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.drabebex.baselib.imageloader.GlideModelConfig;
import com.drabebex.baselib.imageloader.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * The module Glide's annotation processor would generate for the app's @GlideModule
 * (GlideModelConfig). Glide finds it by name through reflection, passes every call on to
 * GlideModelConfig, and has Glide.with return the app's GlideRequests.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * Created once in the constructor and never replaced, so all three delegating methods act on
     * the same configuration object.
     */
    private final GlideModelConfig appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new GlideModelConfig();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no module class.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Each call to build creates a new GlideRequests from the four arguments it is given, so
        // each request manager Glide builds is of that subclass.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
