/*
 * Shows a web page in a WebView with JavaScript enabled, turning page alerts into toasts and
 * main-frame load errors into a toast or a confirm dialog. The URL lives in the companion object
 * rather than in fragment arguments, so it must be set before the view is created. Whatever URL
 * was set last is the one any instance loads in onViewCreated.
 */
package app.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.fragment.app.Fragment

import accountauth.LoginUtils
import app.binding.WebViewBinding

class WebViewFragment : Fragment() {
    var binding: WebViewBinding? = null
    var toast: Toast? = null
    var dialog: AlertDialog? = null



    /**
     * All instances share one URL. For example, calling newInstance("a") and then newInstance("b")
     * before the first view is created makes both fragments load "b".
     */
    companion object Factory {
        private var url = ""

        fun newInstance(url: String): WebViewFragment {
            setUrl(url)
            return WebViewFragment()
        }
        fun setUrl(str: String) {
            url = str
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        LoginUtils.logDebug("onCreateView")
        this.binding = WebViewBinding.inflate(layoutInflater,viewGroup,false)
        return binding?.root
    }


    /**
     * Cancels the toast last shown by a page alert so that it does not stay on screen after the
     * fragment stops.
     */
    override fun onStop() {
        toast?.cancel()
        super.onStop()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        LoginUtils.logDebug("onViewCreated = $url")
        // One dialog is created for each view and reused for every error, so each error replaces
        // its message and buttons.
        dialog = AlertDialog.Builder(activity).create()

        binding?.webView?.settings?.allowFileAccess = false
        binding?.webView?.settings?.builtInZoomControls = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding?.webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        binding?.webView?.settings?.displayZoomControls = false
        binding?.webView?.settings?.useWideViewPort = true
        binding?.webView?.settings?.loadWithOverviewMode = true
        binding?.webView?.settings?.useWideViewPort = true
        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.webChromeClient = object : WebChromeClient() {
            // Returning true with the result cancelled ends the page's alert call without the
            // default WebView dialog. The message is shown as a toast that replaces any earlier
            // one.
            override fun onJsAlert(webView: WebView?, str: String?, str2: String?, jsResult: JsResult?): Boolean {
                LoginUtils.logDebug("onJsAlert : url = $str")
                LoginUtils.logDebug("onJsAlert : message = $str2")
                LoginUtils.logDebug("onJsAlert : result = $jsResult")
                toast?.cancel()
                toast = Toast.makeText(activity, str2, Toast.LENGTH_SHORT)
                toast?.show()
                jsResult?.cancel()
                return true
            }
        }

        binding?.webView?.webViewClient = object : WebViewClient() {

            // Builds a message from the error code. Codes 0 to 5 map to certificate texts, -2 is
            // handled on its own, and any other code leaves the message empty, so nothing is
            // shown. A null request is treated as main frame because only an explicit false skips
            // the handling.
            override fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError?) {
                super.onReceivedError(webView, webResourceRequest, webResourceError)
                // Main frame errors are handled only on API 23 and later, where WebResourceError
                // exposes errorCode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && webResourceRequest?.isForMainFrame != false) {
                    var str2 = ""
                    val errorCode = webResourceError!!.errorCode
                    if (errorCode != -2) {
                        when (errorCode) {
                            0 -> str2 = "The certificate is not yet valid"
                            1 -> str2 = "The certificate has expired."
                            2 -> str2 = "The certificate hostname mismatch."
                            3 -> str2 = "The certificate is untrusted."
                            4 -> str2 = "The certificate date is invalid."
                            5 -> str2 = "The certificate is invalid."
                        }
                    } else {
                        // For -2, a message is set only when a network is active. With no network
                        // the message stays empty, so no toast or dialog appears, but the WebView
                        // is still hidden.
                        if (isNetworkAvailable(activity!!)) {
                            str2 = "Network is not stable..please try again"
                        }
                        if (str2.isNotEmpty()) {
                            Toast.makeText(activity, str2, Toast.LENGTH_SHORT).show()
                        }
                        binding?.webView?.visibility = View.GONE
                    }
                    // Example: code 1 gives "The certificate has expired. Do you want to continue
                    // anyway?" Both buttons only log, so the choice does not change the page.
                    if (!TextUtils.equals("", str2)) {
                        val str4 = "$str2 Do you want to continue anyway?"
                        dialog?.setMessage(str4)
                        dialog?.setButton(DialogInterface.BUTTON_POSITIVE, "OK"){dialog,which ->
                            onOkPressed(dialog,which)
                        }
                        dialog?.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel"){dialog,which ->
                            onCancelPressed(dialog,which)
                        }
                        // The dialog is shown only if it is not already visible, so repeated
                        // errors update its text without opening it again.
                        if (!dialog?.isShowing!!) {
                            dialog?.show()
                        }
                    }
                }
            }

            private fun onCancelPressed(dialogInterface: DialogInterface, i: Int) {
                Log.d("CHECK", "Button cancel pressed")
            }

            private fun onOkPressed(dialogInterface: DialogInterface, i: Int) {
                Log.d("CHECK", "Button ok pressed")
            }
        }
        binding?.webView?.loadUrl(url)
    }

    /**
     * Counts a network that is connected or still connecting as available, and returns false when
     * there is no active network.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val activeNetworkInfo = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }


}
