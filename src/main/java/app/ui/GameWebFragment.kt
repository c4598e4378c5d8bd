/*
 * Shows a web page from the "URL" argument in a WebView, with a banner carousel from
 * "/index/banner" on top when the "Banner" argument is "1". newInstance puts both arguments in a
 * Bundle. initData reads them, starts the banner request, wires pull-to-refresh and configures the
 * WebView, then loads the page through startLoad for logged-in users and shows the error layout
 * for everyone else. The WebViewClient turns load failures into the error layout or a reused
 * AlertDialog, and routes clicked links to the store, external apps, OpenGameActivity or the same
 * WebView.
 */
package app.ui

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.live.handsomecall.R
import com.live.handsomecall.activity.OpenGameActivity
import com.live.handsomecall.activity.OpenWebActivity
import com.live.handsomecall.base.MvpFragment
import com.live.handsomecall.bean.BannerBean
import com.youth.banner.indicator.CircleIndicator
import app.adapter.BannerImageAdapter2
import app.binding.FragmentOpenWebBinding
import app.log.DebugLog
import app.util.ChatUtils
import app.util.RequestParams

class GameWebFragment : MvpFragment<FragmentOpenWebBinding>() {
    /**
     * Prefix for the load log line in startLoad.
     */
    private val logTag = "OpenGameWebFragment"
    /**
     * Page address from the "URL" argument and the base for isSameHostAsPage; when it is null,
     * startLoad loads nothing.
     */
    private var url: String? = null
    /**
     * Created in initData and shared by every load error, so at most one prompt is visible at a
     * time.
     */
    private lateinit var dialog : AlertDialog

    /**
     * The three banner lists are filled in step from one response, so one position indexes the
     * image, link and title alike.
     */
    private var bannerImages: MutableList<String> = ArrayList()


    private var bannerLinks: MutableList<String> = ArrayList()


    private var bannerTitles: MutableList<String> = ArrayList()


    /**
     * Stays "0" unless a "Banner" argument is given; only "1" requests banners.
     */
    private var bannerType: String? = "0"

    override fun initData() {
        binding.webView.visibility = View.VISIBLE
        url = arguments?.getString("URL")

        if (arguments?.getString("Banner") != null) {
            bannerType = arguments?.getString("Banner")
        }
        // Must exist before the WebView can report errors, since onReceivedError uses this
        // lateinit dialog.
        dialog = AlertDialog.Builder(activity).create()

        if (TextUtils.equals("1", bannerType)) {
            mPresenter.loadNetData(
                "/index/banner",
                RequestParams.getParams(),
                BannerBean::class.java,
                true
            )
        } else {
            // Any value other than "1", including the default "0", hides the banner area.
            binding.bannerLayout.root.visibility = View.GONE
        }
        // finishRefresh runs in both branches, so the spinner always stops; a logged-out refresh
        // shows the error layout without changing its text.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->

            if (isLogin) {
                startLoad()
            } else {
                binding.errorLayout.errorContainer.visibility = View.VISIBLE

            }
            binding.refreshLayout.finishRefresh()
        }

        // Only pull-to-refresh is used, so load-more is off.
        binding.refreshLayout.setEnableLoadMore(false)

        // setupWebView hides the error layout, so it runs before the login check below to keep the
        // logged-out error visible.
        setupWebView()
        binding.headerView.visibility = View.GONE
        if (isLogin) {
            startLoad()
        } else {
            binding.errorLayout.errorContainer.visibility = View.VISIBLE
            binding.errorLayout.errorMessage.text = "Please login."

            binding.webView.visibility = View.GONE
        }
    }


    private fun setupWebView(){
        binding.errorLayout.errorContainer.visibility = View.GONE
        val settings = binding.webView.settings
        // A wide viewport with overview mode lets pages use their viewport meta tag and start
        // zoomed out to the screen width.
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.saveFormData = true
        settings.javaScriptEnabled = true
        settings.setGeolocationEnabled(true)
        settings.domStorageEnabled = true
        settings.setSupportMultipleWindows(false)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // The safe call leaves this step out when the binding has no loading view.
                binding.loadingView?.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // errorCode and description on WebResourceError need API 23, so on older devices
                // an error gets only the default handling above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    DebugLog.log("onReceivedError : " + error.errorCode)


                        // Codes not listed yield an empty string, which means no prompt.
                        val description =
                        when (error.errorCode) {
                            // The WebView is hidden on a main-frame host-lookup failure. The returned
                            // text is non-empty only when the network is connected, so only then
                            // does the prompt below appear.
                            ERROR_HOST_LOOKUP -> {

                                var message = ""
                                if (ChatUtils.isNetworkConnected(activity!!))
                                {
                                    message = "Network is not stable..please try again"

                                }

                                if (request.isForMainFrame) {
                                    binding.webView.visibility = View.GONE
                                    binding.errorLayout.errorContainer.visibility = View.VISIBLE
                                    binding.errorLayout.errorMessage.text = "Network is not stable..please try again"
                                }
                                message
                                }

                            SslError.SSL_IDMISMATCH -> "The certificate hostname mismatch."
                            SslError.SSL_NOTYETVALID -> "The certificate is not yet valid"

                            SslError.SSL_EXPIRED -> {
                                "The certificate has expired."

                            }

                            SslError.SSL_UNTRUSTED -> {
                                "The certificate is untrusted."

                            }

                            SslError.SSL_DATE_INVALID -> {
                                "The certificate date is invalid."

                            }

                            SslError.SSL_INVALID -> {
                                "The certificate is invalid."

                            }

                            else -> {
                                ""

                            }
                        }
                    // The message and both buttons are set again on each error, and isShowing
                    // keeps show from being called on a dialog that is already visible; both
                    // buttons only write a log line.
                    if (!TextUtils.equals("", description))
                    {
                        val message = "$description Do you want to continue anyway?"

                        dialog.setMessage(message)

                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK") { dialog: DialogInterface?, which: Int -> Log.d("CHECK", "Button ok pressed") }

                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel") { dialog: DialogInterface?, which: Int -> Log.d("CHECK", "Button cancel pressed") }

                        if (!dialog.isShowing)
                        {
                            dialog.show()
                        }
                    }
                }


            }

            override fun shouldOverrideKeyEvent(
                view: WebView,
                event: KeyEvent
            ): Boolean {
                return super.shouldOverrideKeyEvent(view, event)
            }


            // Checks run in order: store links, then "facebook" and LINE links, then game links,
            // and all others load in place. Returning true means the WebView never follows a link by itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                DebugLog.log("UrlLoadingGame  $url")
                // With the Play Store installed, the store opens on this app's own package id, not
                // on the id in the clicked link. Without the store, or if that activity is
                // missing, the link itself goes to any app that handles it, and other exceptions
                // are only printed.
                if (url.contains("play.google.com") || url.contains("market://details")) {
                    try {
                        if (isPackageInstalled(activity, "com.android.vending"))
                        {
                            val intent1 = Intent(Intent.ACTION_VIEW)
                            intent1.data = Uri.parse("market://details?id=" + activity!!.packageName)
                            intent1.setClassName(
                                "com.android.vending",
                                "com.android.vending.AssetBrowserActivity"
                            )
                            activity!!.startActivity(intent1)
                        }
                        else
                        {
                            activity!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                    } catch (anfe: ActivityNotFoundException) {
                        activity!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        anfe.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (url.contains("facebook") || OpenWebFragment.isLineLink(url)) {
                    activity!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } else if (url.contains("/play") || url.contains("?game_id") || url.contains(
                        "game"
                    )
                ) {
                    val i = Intent(activity, OpenGameActivity::class.java)
                    // CLEAR_TOP closes the activities stacked above an existing OpenGameActivity
                    // in the task instead of piling another on top.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    if (isSameHostAsPage(url)) {
                        i.putExtra("link", url + RequestParams.buildParams(""))
                    } else {
                        i.putExtra("link", url)
                    }
                    i.putExtra("title", getString(R.string.text_game_center))
                    activity!!.startActivity(i)
                } else {
                    // Every remaining link stays inside this WebView.
                    view.loadUrl(url)
                }
                DebugLog.log(url)

                return true
            }
        }
        // On a back key press, the WebView steps back through its history and consumes the key;
        // with no history, or for any other key, false lets the event go on.
        binding.webView.setOnKeyListener(View.OnKeyListener { v: View?, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack() // go back in webview history

                    return@OnKeyListener true // return true to prevent activity exit
                }
            }

            false
        })
    }


    /**
     * Returns false when the page url is null or has no host; a link without a host gives null,
     * which never equals a host.
     */
    private fun isSameHostAsPage(link: String): Boolean {
        val base = url ?: return false
        val baseHost = Uri.parse(base).host ?: return false
        return baseHost.equals(Uri.parse(link).host, ignoreCase = true)
    }


    private fun isPackageInstalled(context: Context?, packagename: String): Boolean {
        // getPackageInfo throws NameNotFoundException for a missing package, which becomes false;
        // a null context throws before that.
        val pm = context!!.packageManager
        val installed = try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return installed
    }


    public override fun onDestroyView() {
        super.onDestroyView()
        // Releases the WebView once the fragment's view is gone.
        binding.webView?.removeAllViews()
        binding.webView?.destroy()
    }

    override fun <B : Any?> onSuccess(url: String, `object`: B) {
        // Any other url is ignored.
        if ("/index/banner" == url) {
            val bannerBean = `object` as BannerBean

            DebugLog.log("getIsBannerNull = " + bannerBean.isBannerNull)
            // "0" marks a reply carrying banner data. The lists are replaced rather than appended
            // to, so a repeated reply does not duplicate slides.
            if (TextUtils.equals("0", bannerBean.isBannerNull)) {
                bannerImages = ArrayList()
                bannerLinks = ArrayList()
                bannerTitles = ArrayList()

                for (i in 0 until bannerBean.data.size) {
                    bannerImages.add(bannerBean.data[i].img)
                    bannerLinks.add(bannerBean.data[i].link)
                    bannerTitles.add(bannerBean.data[i].name)
                }

                val bannerImageAdapter2 = BannerImageAdapter2(requireActivity(),bannerImages)
                binding.bannerLayout.banner.apply {
                    setIndicator(CircleIndicator(activity))
                    adapter = bannerImageAdapter2
                    // The click position indexes bannerLinks and bannerTitles, which line up with
                    // the images given to the adapter; the page opens in OpenWebActivity tagged
                    // with type "banner".
                    setOnBannerListener { data: Any?, position: Int ->
                        val listIntent = Intent(activity, OpenWebActivity::class.java)
                        listIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        listIntent.putExtra("link", bannerLinks[position])
                        listIntent.putExtra(
                            "title",
                            bannerTitles[position]
                        )
                        listIntent.putExtra("type", "banner")
                        startActivity(listIntent)
                    }
                }
            }
        }
    }


    override fun startLoad() {
        // Resets the screen to the web page and hides any error, so a refresh after a failure
        // shows the page again; with a null url, only the log line runs.
        binding.webView.visibility = View.VISIBLE
        binding.errorLayout.errorContainer.visibility = View.GONE

        if (url != null) {
            binding.webView.loadUrl(url!!)
        }
        DebugLog.log("${logTag}url : $url")
    }


    override fun getViewBinding(): FragmentOpenWebBinding {
        return FragmentOpenWebBinding.inflate(layoutInflater)
    }



    companion object {
        /**
         * The keys "URL" and "Banner" must match those read in initData; a null type leaves
         * bannerType at "0".
         */
        @JvmStatic
        fun newInstance(url: String?, type: String?): GameWebFragment {
            val fragment = GameWebFragment()
            val args = Bundle()
            args.putString("URL", url)
            args.putString("Banner", type)
            fragment.arguments = args
            return fragment
        }
    }



}
