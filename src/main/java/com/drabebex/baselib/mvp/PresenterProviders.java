/*
 * Builds and injects the presenters declared on an Activity or Fragment. Construction reads the
 * host's CreatePresenter list, instantiates each class into a PresenterStore keyed by canonical
 * name, then fills host fields marked PresenterVariable from that store; getPresenter and getStore
 * later read the same store.
 */
package com.drabebex.baselib.mvp;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * 管理 Presenter
 *
 */
public class PresenterProviders {

    private PresenterStore store = new PresenterStore();

    private Activity activity;
    private Fragment fragment;

    private Class<?> hostClass;

    public static PresenterProviders ofActivity(Activity activity) {
        return new PresenterProviders(activity, null);
    }

    public static PresenterProviders ofFragment(Fragment fragment) {
        return new PresenterProviders(null, fragment);
    }

    /**
     * Exactly one host is expected; with both null hostClass stays null and the reflection below
     * throws a NullPointerException, and with both set the fragment wins.
     */
    private PresenterProviders(Activity activity, Fragment fragment) {
        if (activity != null) {
            this.activity = activity;
            this.hostClass = this.activity.getClass();
        }

        if (fragment != null) {
            this.fragment = fragment;
            this.hostClass = this.fragment.getClass();
        }

        // Creation must precede injection, since injection only looks up instances already in the
        // store.
        createPresenters();
        injectPresenters();
    }

    private <P extends BasePresenter> PresenterProviders createPresenters() {
        CreatePresenter createPresenter = hostClass.getAnnotation(CreatePresenter.class);
        if (createPresenter != null) {
            Class<?>[] presenterClasses = createPresenter.presenter();
            for (Class<?> presenterClass : presenterClasses) {
                // The store key is the canonical name, which injection and getPresenter look up too.
                String presenterName = presenterClass.getCanonicalName();
                try {
                    // Each class needs an accessible no-argument constructor; one that throws a
                    // checked reflection error is logged and skipped, and a class listed twice
                    // replaces the first instance, which the store then clears.
                    this.store.put(presenterName, (P) presenterClass.newInstance());
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return this;
    }


    private <P extends BasePresenter> PresenterProviders injectPresenters() {
        // Only fields declared by the host class itself are scanned, not inherited ones.
        Field[] fields = hostClass.getDeclaredFields();
        for (Field field : fields) {
            Annotation[] annotations = field.getDeclaredAnnotations();
            if (annotations.length >= 1) {
                // Only a field's first declared annotation is checked, and the lookup uses the
                // field's declared type, so the field must be typed as the exact presenter class
                // listed.
                Annotation annotation = annotations[0];
                if (annotation instanceof PresenterVariable) {
                    String name = field.getType().getCanonicalName();
                    P presenter = (P) store.get(name);
                    if (presenter != null) {
                        try {
                            field.setAccessible(true);
                            field.set(fragment != null ? fragment : activity, presenter);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return this;
    }

    public <P extends BasePresenter> P getPresenter(int index) {
        CreatePresenter createPresenter = hostClass.getAnnotation(CreatePresenter.class);
        if (createPresenter == null) {
            return null;
        }

        if (createPresenter.presenter().length == 0) {
            return null;
        }

        // With presenter = {A.class, B.class}, index 1 returns the stored B and index 2 returns
        // null; null also comes back when the class failed to instantiate.
        if (index < 0 || index >= createPresenter.presenter().length) {
            return null;
        }

        String presenterName = createPresenter.presenter()[index].getCanonicalName();

        P p = (P)store.get(presenterName);
        if (p != null) {
            return p;
        }

        return null;
    }

    public PresenterStore getStore() {
        return store;
    }
}
