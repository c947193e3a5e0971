package com.king.base.utils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates the ViewBinding that a subclass names as a type argument of one of the base classes.
 */
public class BindingUtils {

    public static ViewBinding inflate(Class<?> subclass, Class<?> base, int index, LayoutInflater inflater, ViewGroup parent) {
        // Walks up from the concrete class to the parameterized base it extends.
        Type type = subclass.getGenericSuperclass();
        // Stops at the parameterized form of base, such as BaseActivity<ActivityAccountBinding>;
        // subclass must extend base with concrete type arguments.
        while (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != base) {
            type = ((Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type)).getGenericSuperclass();
        }
        try {
            // index picks the type argument, which must be a class, not a type variable.
            Class<?> bindingClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[index];
            // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) with attach
            // set to false.
            return (ViewBinding) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (Exception e) {
            // Reflection failures come out as unchecked exceptions.
            throw new RuntimeException(e);
        }
    }
}
