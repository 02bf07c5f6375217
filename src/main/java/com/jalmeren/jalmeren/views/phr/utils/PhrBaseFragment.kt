/*
 * Base for PHR screens, giving them shared helpers for a progress dialog, toasts, snackbars, the
 * soft keyboard and navigation. onViewCreated calls the subclass's setOnClickListener once the
 * view exists, so subclasses wire their listeners there and must call super if they override
 * onViewCreated. showProgress looks for an existing progress dialog by the tag "Progress" in the
 * child fragment manager.
 */
package com.jalmeren.jalmeren.views.phr.utils

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.views.phr.Utils
import com.google.android.material.snackbar.Snackbar

abstract class PhrBaseFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListener()
    }

    protected fun showProgress(show: Boolean, desc: String = Utils.localizedString("kMsgLoading")) {
        val progressDialog = PhrProgressDialog.getInstance(false, desc)
        try {
            // A show request while a fragment tagged Progress is present does nothing, so repeated
            // calls do not stack dialogs.
            if (show && !progressDialog.isAdded) {
                val prev = childFragmentManager.findFragmentByTag("Progress")
                if (prev == null) {
                    progressDialog.show(childFragmentManager, "Progress")
                    // Runs the show transaction now, so an immediate next call already finds the
                    // tag.
                    childFragmentManager.executePendingTransactions()
                }
            } else {
                progressDialog.dismissDialog()
            }
        } catch (e: Exception) {
            // Fragment manager errors, such as showing after state was saved, are printed and
            // swallowed, and the caller carries on.
            e.printStackTrace()
        }
    }

    abstract fun setOnClickListener()

    protected fun showToast(context: Context, text: String, length: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, text, length).show()
    }

    // Receiver form, requireContext().showToast(text), as most screens call it.
    @JvmName("showToastOn") protected fun Context.showToast(text: String, length: Int = Toast.LENGTH_SHORT) = showToast(this, text, length)

    /**
     * Does not show the snackbar: the callback gets it and must call show() itself.
     */
    protected fun showSnackBar(
        view: View,
        content: String,
        setAnchor: Boolean = false,
        callback: (Snackbar) -> Unit
    ) {
        Snackbar.make(view, content, Snackbar.LENGTH_LONG).apply {
            if (setAnchor) {
                anchorView = view
            }
            callback(this)
        }
    }

    /**
     * The callback runs twice: first with false before show(), for setup, then with true when the
     * action is tapped.
     */
    protected fun showActionSnackBar(
        view: View,
        content: String,
        actionText: String = Utils.localizedString("kOk"),
        setAnchor: Boolean = false,
        callback: Snackbar.(Boolean) -> Unit
    ) {
        Snackbar.make(view, content, Snackbar.LENGTH_INDEFINITE).apply {
            if (setAnchor) {
                anchorView = view
            }
            setAction(actionText) {
                callback(true)
            }
            callback(false)
            show()
        }
    }

    // Receiver form with the snackbar passed in, as the add-exercise screen calls it.
    protected fun View.showActionSnackBar(content: String, callback: (Snackbar, Boolean) -> Unit) = showActionSnackBar(this, content) { callback(this, it) }

    fun closeSoftKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        val view = requireActivity().currentFocus
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    protected fun openSoftKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // This toggles the keyboard, so calling it while the keyboard is open closes it.
        imm?.toggleSoftInputFromWindow(requireView().windowToken, InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * findNavController throws IllegalStateException if this fragment is not inside a NavHost.
     */
    fun navigateTo(resId: Int, args: Bundle? = null) {
        findNavController().navigate(resId, args)
    }
}
