package app.generator.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * This class is for inflating the binding layout
 * */
abstract class BindingFragment<VB : ViewBinding> : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. The callers' !! throws outside that
     * window.
     */
    private var _binding: VB? = null

    /** Callers read it non-null; the !! throws outside that window. */
    val binding: VB get() = _binding!!

    /**
     * This one is an abstract method causing every subclass must
     * override this method
     * */
    abstract fun createBinding(): VB

    /**
     * Inflates the layout and binds it to [binding] root view
     * */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater and container passed in are not used here. createBinding must inflate the
        // view itself.
        _binding = createBinding()
        return _binding!!.root
    }

    /**
     * This method is Nullifying the Fragment binding
     * */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null // Nullifying the Fragment binding
    }

}
