package app.util2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the view binding a screen names as its type argument (BaseActivity<VB>,
 * BaseFragment<VB>), through the binding's static inflate method.
 */
object BindingUtils {
    @JvmStatic
    fun <VB : ViewBinding> inflateActivityBinding(activity: Any, inflater: LayoutInflater): VB {
        @Suppress("UNCHECKED_CAST")
        return bindingClass(activity).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as VB
    }

    @JvmStatic
    fun <VB : ViewBinding> inflateFragmentBinding(
        fragment: Any, inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): VB {
        @Suppress("UNCHECKED_CAST")
        return bindingClass(fragment).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, attachToParent) as VB
    }

    /** The first ViewBinding type argument met going up from the owner's class. */
    private fun bindingClass(owner: Any): Class<*> {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                generic.actualTypeArguments.forEach {
                    if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) return it
                }
            }
            type = type.superclass
        }
        throw IllegalStateException("no ViewBinding type argument on ${owner.javaClass.name}")
    }
}
