/*
 * Reflection helpers that let the base classes find their view model and binding classes from a
 * subclass's declaration, and inflate a binding through its generated static inflate method.
 */
package com.velrovan.mvvmfast.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * The first type argument of this class's generic superclasses that is a subclass of [type].
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.typeArgument(type: Class<*>): Class<T> {
    var superclass: Class<*> = javaClass
    // Walks up from the runtime class to Object, so an intermediate generic base is passed over
    // until a subclass binds real types.
    while (superclass != Any::class.java) {
        val generic = superclass.genericSuperclass
        if (generic is ParameterizedType) {
            // Type variables and parameterized arguments are not a Class and are skipped. For
            // ViewModelActivity<LoginViewModel, ActivityLoginBinding>, asking for ViewBinding
            // skips LoginViewModel and returns ActivityLoginBinding.
            generic.actualTypeArguments.firstOrNull { it is Class<*> && type.isAssignableFrom(it) }?.let { return it as Class<T> }
        }
        superclass = superclass.superclass
    }
    throw IllegalStateException("${javaClass.name} names no ${type.simpleName} type")
}

/**
 * Inflates the ViewBinding that this class names as a type argument.
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> Any.inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): VB =
    typeArgument<VB>(ViewBinding::class.java)
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, false) as VB

/**
 * Inflates the ViewBinding that this class names as a type argument into [container].
 */
internal fun <VB : ViewBinding> Any.inflateBindingInto(container: ViewGroup): VB =
    inflateBinding<VB>(LayoutInflater.from(container.context), container).also { container.addView(it.root) }
