/*
 * Shows a web page inside a fragment, with an optional image banner above it, and builds a new
 * WebView each time the page is loaded. initData reads the start URL and banner flag from the
 * arguments, appends the user id query, and asks the presenter for banner data when the flag is
 * "1". The presenter's reply arrives in onSuccess, which fills the banner. loadWebView destroys
 * any previous WebView, then creates and configures a new one, attaches the page client and key
 * listener, and loads the start URL; it runs on resume (unless VideoServiceActivity.isActive is
 * set), on pull-to-refresh and after a killed renderer, and onStop releases the view again.
 * Clicked links are either loaded in place or handed to other apps by intent.
 */
package app.ui

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.adapter.BannerImageAdapter2
import app.binding.FragmentOpenWebBinding
import app.config.UserSession
import app.log.DebugLog as Logger
import app.util.NetworkUtils
import app.util.ParamUtils
import com.live.handsomecall.activity.OpenWebActivity
import com.live.handsomecall.activity.VideoServiceActivity
import com.live.handsomecall.base.MvpFragment
import com.live.handsomecall.bean.BannerBean
import com.youth.banner.indicator.CircleIndicator
import com.scwang.smart.refresh.layout.api.RefreshLayout

class OpenWebFragment : MvpFragment<FragmentOpenWebBinding>() {

    /**
     * newInstance and create2 both build the fragment, storing the URL and banner flag under the
     * "URL" and "Banner" keys that initData reads back.
     */
    companion object Factory {
        /** A LINE link: the line: scheme, or a host with a "line" label. */
        @JvmStatic fun isLineLink(url: String): Boolean {
            // The scheme is compared ignoring case. Otherwise the host is split on dots and each
            // whole label is compared, so a label "LINE" matches but "online" does not. A URL with
            // no host gives null, which the == true check turns into false.
            val uri = Uri.parse(url)
            return "line".equals(uri.scheme, true) ||
                uri.host?.split('.')?.any { it.equals("line", true) } == true
        }

        @JvmStatic fun newInstance(url: String?, banner: String?): OpenWebFragment {
            return create2(url, banner)
        }

        /**
         * Either argument may be null. A null banner keeps the "0" default in initData, which
         * hides the banner.
         */
        fun create2(url: String?, banner: String?): OpenWebFragment {
            val fragment = OpenWebFragment()
            val args = Bundle()
            args.putString("URL", url)
            args.putString("Banner", banner)
            fragment.arguments = args
            return fragment
        }
    }

    private val tag = "OpenWebFragment"

    /**
     * Set by every loadWebView call and set to null by releaseWebView, so it is null between
     * onStop and the next load.
     */
    private var webView: WebView? = null

    /**
     * Built once in initData and reused for every page error, so a later error replaces the
     * message and buttons instead of opening a second dialog.
     */
    private var dialog: AlertDialog? = null

    /**
     * The start page with the user id query appended. It is also the page the back key returns to
     * and the page reloaded after a killed renderer.
     */
    private var url: String? = null
    /**
     * Only "1" requests and shows the banner; any other value hides it.
     */
    private var bannerType: String? = "0"
    /**
     * These three lists are index-aligned: entry i of each comes from the same banner item, and
     * the click listener reads links and titles by the clicked position.
     */
    private var bannerImages = mutableListOf<String>()
    private var bannerLinks = mutableListOf<String>()
    private var bannerTitles = mutableListOf<String>()

    override fun getViewBinding(): FragmentOpenWebBinding {
        return FragmentOpenWebBinding.inflate(layoutInflater)
    }

    override fun initData() {
        binding.webContainer.visibility = View.VISIBLE
        url = requireArguments().getString("URL")
        url += ParamUtils.encodeQuery("?user_id=" + UserSession.getUserId())

        // The flag is read again only when present, so the "0" default stays when no banner flag
        // was passed.
        if (requireArguments().getString("Banner") != null) {
            bannerType = requireArguments().getString("Banner")
        }

        // activity!! throws if the fragment is not attached at this point.
        dialog = AlertDialog.Builder(activity!!).create()

        if (TextUtils.equals("1", bannerType)) {
            // The reply comes back through onSuccess under the same "/index/banner" key.
            mPresenter!!.loadNetData("/index/banner", ParamUtils.commonParams(), BannerBean::class.java, true)
        } else {
            binding.bannerLayout.root.visibility = View.GONE
        }

        // Pull-to-refresh rebuilds the WebView and ends the refresh at once, without waiting for
        // the page to finish.
        binding.refreshLayout.setOnRefreshListener { h -> onRefresh(h) }
        binding.refreshLayout.setEnableLoadMore(false)

        binding.hiddenView.visibility = View.GONE
    }

    private fun onRefresh(h: RefreshLayout?) {
        loadWebView()
        binding.refreshLayout.finishRefresh()
    }

    /**
     * Reports only whether an active network is connected, not whether the server can be reached.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    private fun loadWebView() {
        Logger.log(tag + " tacking : onResume")
        // The old WebView is destroyed and the container emptied first, so each call starts with a
        // fresh instance and the container never holds two.
        webView?.destroy()
        webView = null
        binding.webContainer.removeAllViews()

        // Show the web view or the offline message depending on connectivity
        if (isNetworkAvailable()) {
            binding.webContainer.visibility = View.VISIBLE
            binding.errorLayout.errorContainer.visibility = View.GONE
        } else {
            // When offline, only the container is hidden behind the error text; the code below
            // still builds the WebView and loads the URL.
            binding.webContainer.visibility = View.GONE
            binding.errorLayout.errorContainer.visibility = View.VISIBLE
            binding.errorLayout.errorText.text = "No internet connection"
        }

        // context is null once the fragment is detached; webView then stays null and the safe
        // calls skip the settings.
        webView = context?.let { WebView(it) }
        val settings = webView?.settings
        settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        settings?.useWideViewPort = true
        settings?.loadWithOverviewMode = true
        settings?.saveFormData = true
        // JavaScript, DOM storage, zoom and geolocation are enabled. Multiple windows are off, so
        // links that ask for a new window stay in this view.
        settings?.javaScriptEnabled = true
        settings?.setSupportZoom(true)
        settings?.setGeolocationEnabled(true)
        settings?.domStorageEnabled = true
        settings?.setSupportMultipleWindows(false)

        webView?.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Runs for every page that finishes, including pages reached later through links.
                binding.loadingIndicator?.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // Errors are examined only on API 23 and up, where WebResourceError exposes
                // errorCode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    var message = ""
                    Logger.log("onReceivedError : " + error.errorCode)
                    when (error.errorCode) {
                        WebViewClient.ERROR_HOST_LOOKUP -> {
                            // A host lookup failure gets a message only while the device reports a
                            // connection; when offline, no dialog is shown.
                            if (NetworkUtils.isConnected(activity!!)) {
                                message = "Network is not stable..please try again"
                            }
                        }

                        SslError.SSL_DATE_INVALID -> message = "The certificate date is invalid."
                        SslError.SSL_EXPIRED -> message = "The certificate has expired."
                        SslError.SSL_IDMISMATCH -> message = "The certificate hostname mismatch."
                        SslError.SSL_INVALID -> message = "The certificate is invalid."
                        SslError.SSL_NOTYETVALID -> message = "The certificate is not yet valid"
                        SslError.SSL_UNTRUSTED -> message = "The certificate is untrusted."
                        else -> {
                        }
                    }
                    // Codes not matched above leave message empty, so no dialog appears. Otherwise
                    // the shared dialog is refilled and shown only if it is not already visible.
                    if (!TextUtils.equals("", message)) {
                        message += " Do you want to continue anyway?"
                        dialog?.setMessage(message)
                        dialog?.setButton(AlertDialog.BUTTON_POSITIVE, "OK"
                        ) { di, i -> onOkClick(di, i) }
                        dialog?.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel"
                        ) { di, i -> onCancelClick(di, i) }
                        if (!dialog!!.isShowing) dialog?.show()
                    }
                }
            }

            override fun onRenderProcessGone(
                view: WebView?,
                detail: RenderProcessGoneDetail?
            ): Boolean {
                // Returning true tells the system the app has handled the lost renderer, and
                // returning false lets the system end the app's process. Only a renderer killed by
                // the system (didCrash false) is handled. A crash, an exception or an API level
                // below 26 returns false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        // Reload the start page when the renderer was killed rather than crashed
                        if (detail != null && !detail.didCrash()) {
                            // url here is the fragment's start URL field, since this method has no
                            // url parameter.
                            if (url != null) {
                                // Rebuilds the WebView, since the one whose renderer was killed
                                // can no longer load pages.
                                loadWebView()
                            }
                            return true
                        }
                    } catch (ex: Exception) {
                    }
                    return false
                }
                return false
            }

            // Each path ends by returning true, so the WebView never navigates on its own. Store
            // links go to a store app, Facebook and LINE links go to an external viewer, and all
            // other links load in this same view.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Logger.log("UrlLoading $url")
                if (url.contains("play.google.com") || url.contains("market://details")
                ) {
                    try {
                        // With the Play Store app installed, its browser activity opens this app's
                        // own listing, not the clicked URL. Without it, the clicked URL goes to
                        // any viewer.
                        if (isPackageInstalled(activity, "com.android.vending")) {
                            val intent = Intent(Intent.ACTION_VIEW).setData(
                                Uri.parse("market://details?id=" + activity!!.packageName)
                            )
                            intent.setClassName(
                                "com.android.vending", "com.android.vending.AssetBrowserActivity"
                            )
                            activity!!.startActivity(intent)
                        } else {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            activity!!.startActivity(intent)
                        }
                    } catch (e: ActivityNotFoundException) {
                        // If no activity handles the first intent, the clicked URL is tried once
                        // more with a plain view intent.
                        try {
                            val viewIntent = Intent("android.intent.action.VIEW", Uri.parse(url))
                            activity!!.startActivity(viewIntent)
                        } catch (e2: ActivityNotFoundException) {
                            e2.printStackTrace()
                        }
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (url.contains("facebook") || isLineLink(url)) {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    activity!!.startActivity(browserIntent)
                } else {
                    view.loadUrl(url)
                }
                return true
            }

            private fun onOkClick(di: DialogInterface, i: Int) {
                Log.d("CHECK", "Button ok pressed")
            }

            private fun onCancelClick(di: DialogInterface, i: Int) {
                Log.d("CHECK", "Button cancel pressed")
            }
        }
        webView?.setOnKeyListener { view, i, keyEvent -> onKey(view, i, keyEvent) }
        binding.webContainer.addView(webView)

        // With no start URL, the new view is left empty.
        if (url != null) {
            webView?.loadUrl(url!!)
        }
        Logger.log(tag + "url : " + url)
    }

    /**
     * Handles only key-down events. Back on any page other than the start page reloads the start
     * page instead of going back through history, and the event is consumed. On the start page,
     * back returns false so the host can handle it.
     */
    private fun onKey(view: View?, i: Int, keyEvent: KeyEvent): Boolean {
        if (keyEvent.action == KeyEvent.ACTION_DOWN) {
            Logger.log("" + (webView?.url + " = " + url))
            // Back key returns to the start page while the web view is elsewhere
            if (i == KeyEvent.KEYCODE_BACK) {
                if (!TextUtils.equals(webView?.url, url)) {
                    if (url != null && webView != null) {
                        webView?.loadUrl(url!!)
                    }
                    return true
                }
            }
        }
        return false
    }

    override fun <B> onSuccess(url: String, responseObject: B) {
        when (url) {
            "/index/banner" -> {
                val response = responseObject as BannerBean
                Logger.log("getIsBannerNull = " + response.isBannerNull)
                // Banner items are used only when isBannerNull is "0"; any other value leaves the
                // banner as it was.
                if (TextUtils.equals("0", response.isBannerNull)) {
                    // The lists are replaced rather than appended to, so a repeated reply starts
                    // from empty.
                    bannerImages = mutableListOf()
                    bannerLinks = mutableListOf()
                    bannerTitles = mutableListOf()
                    for (i in 0 until response.data.size) {
                        bannerImages.add(response.data[i].img)
                        bannerLinks.add(response.data[i].link)
                        bannerTitles.add(response.data[i].name)
                    }
                    val mAdapter = BannerImageAdapter2(requireActivity(), bannerImages)
                    binding.bannerLayout.banner.setIndicator(CircleIndicator(activity))
                    binding.bannerLayout.banner.setAdapter(mAdapter)
                    // position indexes the lists filled above. A click opens OpenWebActivity with
                    // that item's link and title.
                    binding.bannerLayout.banner.setOnBannerListener { data, position ->
                        val intent = Intent(activity, OpenWebActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.putExtra("link", bannerLinks[position])
                        intent.putExtra("title", bannerTitles[position])
                        intent.putExtra("type", "banner")
                        startActivity(intent)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Shows the same offline layout as loadWebView, but with a different message and without
     * loading anything.
     */
    override fun startLoad() {
        if (isNetworkAvailable()) {
            binding.webContainer.visibility = View.VISIBLE
        } else {
            //ERROR
            binding.webContainer.visibility = View.GONE
            binding.errorLayout.errorContainer.visibility = View.VISIBLE
            binding.errorLayout.errorText.text = "Network is not stable..please try again"
        }
    }

    /**
     * A NameNotFoundException means the package is not installed. A null context throws through
     * the !!.
     */
    private fun isPackageInstalled(context: Context?, packageName: String): Boolean {
        val packageManager = context!!.packageManager
        return try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Each resume builds a new WebView and reloads the start page, so any navigation inside the
     * page is lost. The exception is while VideoServiceActivity.isActive is set.
     */
    override fun onResume() {
        Logger.log("OpenWeb : onResume")
        if (!VideoServiceActivity.isActive) {
            loadWebView()
        }
        super.onResume()
    }

    override fun onPause() {
        Logger.log("OpenWeb : onPause")
        super.onPause()
    }

    override fun onStop() {
        Logger.log("OpenWeb : onStop")
        // The WebView is destroyed on every stop, which pairs with the rebuild in onResume.
        releaseWebView()
        super.onStop()
    }

    override fun onDestroyView() {
        Logger.log("OpenWeb : onDestroyView")
        super.onDestroyView()
    }

    override fun onDestroy() {
        Logger.log("OpenWeb : onDestroy")
        super.onDestroy()
    }

    private fun releaseWebView() {
        Logger.log("OpenWeb : webview onDestroyView")
        // The view is removed from the container before it is destroyed. webView is null
        // afterwards, so getWebView returns null until the next load.
        binding.webContainer.removeAllViews()
        webView?.destroy()
        webView = null
    }

    fun getWebView(): WebView? {
        return webView
    }
}
